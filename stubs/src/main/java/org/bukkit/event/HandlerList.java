// Stand-in for the Spigot API (see README): an event type's handlers; the PluginManager finds them itself, so this one holds none.
package org.bukkit.event;

public class HandlerList {
}
