/*
 * Carries one player to the listeners of this event type. All instances share one static
 * HandlerList, returned by getHandlers and by the static getHandlerList that Bukkit needs to
 * register listeners.
 */
package me.quarozo.plugins.spigot.AC.util;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by User.vanish() for the player it shows again.
 */
public class UnvanishEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private Player player;

    public UnvanishEvent(Player player){
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
