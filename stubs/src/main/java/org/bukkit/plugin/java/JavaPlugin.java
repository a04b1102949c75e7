// Stand-in for the Spigot API (see README): a plug-in as its plugin.yml declares it; the Server creates and enables it.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private String name;
    private URL description;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    /** Called by the Server with the plugin.yml that it read from this plug-in's jar. */
    public void init(URL description, Map<String, Object> yml) {
        this.description = description;
        name = (String) yml.get("name");
        if (yml.get("commands") instanceof Map<?, ?> declared)
            for (Object command : declared.keySet()) commands.put((String) command, new PluginCommand((String) command));
    }

    public String getName() {
        return name;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** The config.yml beside this plug-in's plugin.yml, in its own jar; empty when there is none. */
    public FileConfiguration getConfig() {
        if (config == null) {
            try (Reader reader = new InputStreamReader(new URL(description, "config.yml").openStream(), StandardCharsets.UTF_8)) {
                config = YamlConfiguration.loadConfiguration(reader);
            } catch (IOException e) {
                config = new YamlConfiguration();
            }
        }
        return config;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        for (JavaPlugin p : Bukkit.getServer().getPlugins()) if (type.isInstance(p)) return type.cast(p);
        throw new IllegalArgumentException(type + " is not loaded");
    }
}
