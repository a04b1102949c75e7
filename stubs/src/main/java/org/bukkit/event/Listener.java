// Stand-in for the Spigot API (see README): a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
