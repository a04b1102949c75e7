// Stand-in for a Spigot server (see README): loads the plug-ins of the plugin.yml files that its
// class loader finds, keeps the players and the one world, and follows console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File worldContainer;
    private final PrintStream out;
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> known = new HashMap<>();
    private final List<Player> online = new CopyOnWriteArrayList<>();
    /** Every line printed so far, for a test to read. */
    public final List<String> printed = new CopyOnWriteArrayList<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        public String getName() {
            return "CONSOLE";
        }

        public boolean isOp() {
            return true;
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(File worldContainer, PrintStream out) {
        this.worldContainer = worldContainer;
        this.out = out;
        // Each new Server replaces the static one, so each test can build its own. Spigot's
        // Bukkit.setServer throws once a server is set.
        Bukkit.server = this;
    }

    /** Usage: java -jar stubs.jar PLUGIN.jar...; then console lines on standard input. */
    public static void main(String[] args) throws Exception {
        URL[] jars = new URL[args.length];
        for (int i = 0; i < args.length; i++) jars[i] = new File(args[i]).toURI().toURL();
        Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        server.load(new URLClassLoader(jars, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) server.line(line);
        server.stop();
    }

    /** Creates and enables the plug-in of each plugin.yml, each after the plug-ins it depends on. */
    public void load(ClassLoader loader) throws Exception {
        Map<URL, Map<String, Object>> waiting = new HashMap<>();
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            try (InputStream in = url.openStream()) {
                waiting.put(url, new Yaml().load(in));
            }
        }
        List<String> enabled = new ArrayList<>();
        while (!waiting.isEmpty()) {
            // When no waiting plug-in has all its depend names enabled, loading stops here with
            // IllegalStateException and the rest stay unloaded. Spigot logs that plug-in and still
            // loads the others.
            URL next = waiting.keySet().stream()
                    .filter(u -> enabled.containsAll((List<?>) waiting.get(u).getOrDefault("depend", List.of())))
                    .findFirst().orElseThrow(() -> new IllegalStateException("missing dependency of " + waiting.values()));
            Map<String, Object> yml = waiting.remove(next);
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(next, yml);
            plugins.add(plugin);
            plugin.onEnable();
            enabled.add(plugin.getName());
        }
    }

    public void stop() {
        for (int i = plugins.size() - 1; i >= 0; i--) plugins.get(i).onDisable();
    }

    public synchronized void print(String line) {
        printed.add(line);
        out.println(line);
    }

    /** Follows one console line (see README); one that cannot be followed is answered by one line. */
    public void line(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "join" -> {
                    Player p = known.computeIfAbsent(a[1].toLowerCase(), k -> new Player(a[1], null));
                    p.teleport(location(a, 2));
                    if (!online.contains(p)) online.add(p);
                    pluginManager.callEvent(new PlayerJoinEvent(p));
                }
                case "quit" -> {
                    Player p = player(a[1]);
                    pluginManager.callEvent(new PlayerQuitEvent(p));
                    online.remove(p);
                }
                case "op" -> player(a[1]).setOp(true);
                case "hold" -> player(a[1]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(a[2]), 1));
                case "spawn" -> world.spawnEntity(location(a, 3), EntityType.valueOf(a[1])).setCustomName(a[2]);
                case "target" -> ((Creature) entity(a[1])).setTarget((LivingEntity) entity(a[2]));
                case "rightclick" -> pluginManager.callEvent(new PlayerInteractEntityEvent(player(a[1]), entity(a[2])));
                case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player(a[1]), Action.RIGHT_CLICK_BLOCK,
                        location(a, 2).getBlock(), EquipmentSlot.HAND));
                case "explode" -> {
                    List<org.bukkit.block.Block> blocks = new ArrayList<>();
                    for (int i = 2; i < a.length; i += 3) blocks.add(location(a, i).getBlock());
                    pluginManager.callEvent(new EntityExplodeEvent(entity(a[1]), blocks));
                }
                case "cmd" -> command(a[1].equalsIgnoreCase("console") ? console : player(a[1]), a[2].substring(1),
                        Arrays.copyOfRange(a, 3, a.length));
                default -> throw new IllegalArgumentException("unknown line");
            }
        } catch (RuntimeException e) {
            print("cannot follow \"" + line + "\": " + e);
        }
    }

    private void command(CommandSender sender, String label, String[] args) {
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            // This stub skips a command that has no executor set, while in Spigot a
            // PluginCommand's executor defaults to its own plug-in.
            if (command != null && command.getExecutor() != null) {
                // The boolean result is ignored here, while Spigot sends the command's usage text
                // when an executor returns false.
                command.getExecutor().onCommand(sender, command, label, args);
                return;
            }
        }
        // This stub turns an unknown command into a "cannot follow" line, while Spigot tells the
        // sender that the command is unknown.
        throw new IllegalArgumentException("unknown command /" + label);
    }

    private Location location(String[] a, int from) {
        return new Location(world, Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
    }

    private Player player(String name) {
        Player p = getPlayer(name);
        if (p == null) throw new IllegalArgumentException("no player online called " + name);
        return p;
    }

    private Entity entity(String id) {
        for (Entity e : world.getEntities())
            if (id.equals(e.getCustomName()) || e instanceof Player p && p.getName().equalsIgnoreCase(id)) return e;
        throw new IllegalArgumentException("no entity called " + id);
    }

    public File getWorldContainer() {
        return worldContainer;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    public Player getPlayer(String name) {
        // Only a whole name matches here, case ignored, while Spigot's getPlayer also accepts a
        // name prefix.
        for (Player p : online) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public World getWorld() {
        return world;
    }
}
