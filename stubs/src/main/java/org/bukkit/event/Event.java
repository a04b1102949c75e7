// Stand-in for the Spigot API (see README): something that happened, passed to the listeners' handlers.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
