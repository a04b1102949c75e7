package me.quarozo.plugins.spigot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.quarozo.plugins.spigot.AC.util.InvConfig;
import me.quarozo.plugins.spigot.AC.util.User;
import me.quarozo.plugins.spigot.commands.CreeperInspector;
import me.quarozo.plugins.spigot.commands.LocalTryCommand;
import me.quarozo.plugins.spigot.commands.MsgCommand;
import me.quarozo.plugins.spigot.commands.OpenEnderCommand;
import me.quarozo.plugins.spigot.commands.OpenInvCommand;
import me.quarozo.plugins.spigot.commands.PlayercolorCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Keeps a User per online player, the vanish lists and the DEV names.
 */
public final class Main extends JavaPlugin implements Listener {

    /**
     * Keyed by player UUID. Filled for online players on enable and on join, and emptied on quit.
     */
    public static HashMap<UUID, User> USERS = new HashMap<>();
    public static ArrayList<Player> vanishedPlayers = new ArrayList<>();
    public static ArrayList<User> notVanishedPlayers = new ArrayList<>();
    /**
     * Lower-case names from the dev list of config.yml.
     */
    public static ArrayList<String> DEV = new ArrayList<>();

    @Override
    public void onEnable() {
        // InvConfig must be set up before anything else of it is used
        InvConfig.setup();
        DEV = new ArrayList<>();
        for (String name : getConfig().getStringList("dev")) {
            DEV.add(name.toLowerCase());
        }
        getCommand("cinspector").setExecutor(new CreeperInspector());
        getCommand("try").setExecutor(new LocalTryCommand());
        getCommand("msg").setExecutor(new MsgCommand());
        getCommand("openinv").setExecutor(new OpenInvCommand());
        getCommand("openender").setExecutor(new OpenEnderCommand());
        getCommand("playercolor").setExecutor(new PlayercolorCommand());
        Bukkit.getPluginManager().registerEvents(this, this);
        for (Player p : Bukkit.getOnlinePlayers()) {
            USERS.put(p.getUniqueId(), new User(p));
        }
    }

    @Override
    public void onDisable() {
        USERS.clear();
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        USERS.put(e.getPlayer().getUniqueId(), new User(e.getPlayer()));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        USERS.remove(e.getPlayer().getUniqueId());
    }

    public static User getUser(Player p) {
        return USERS.get(p.getUniqueId());
    }

    public static void printLoshperd(CommandSender sender, String text) {
        sender.sendMessage(text);
    }
}
