// Stand-in for the Spigot API (see README): a key of a plug-in's own namespace.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {
    private final String text;

    public NamespacedKey(JavaPlugin plugin, String key) {
        text = plugin.getName().toLowerCase() + ":" + key;
    }

    @Override
    public String toString() {
        return text;
    }
}
