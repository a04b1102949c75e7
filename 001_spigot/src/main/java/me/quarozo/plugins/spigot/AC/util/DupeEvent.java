/*
 * Defines a custom Bukkit event that carries the suspected players and the duplicated item stacks,
 * keeping both arrays exactly as passed. One static HandlerList serves both getHandlers and the
 * static getHandlerList, which Bukkit's event system looks up when it registers listeners.
 */
package me.quarozo.plugins.spigot.AC.util;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class DupeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private Player[] suspects;
    private ItemStack[] duped_items;


    public DupeEvent(Player[] suspects, ItemStack[] items){
        this.suspects = suspects;
        this.duped_items = items;
    }
    public Player[] getSuspects() {
        return suspects;
    }

    public ItemStack[] getDuped_items() {
        return duped_items;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
