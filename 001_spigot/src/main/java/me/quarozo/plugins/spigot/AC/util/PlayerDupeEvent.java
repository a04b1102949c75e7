/*
 * Defines a custom Bukkit event that names one duper, a set of suspects and the duplicated item
 * stacks, all stored as passed. As Bukkit requires for events, one static HandlerList is returned
 * both by getHandlers and by the static getHandlerList.
 */
package me.quarozo.plugins.spigot.AC.util;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class PlayerDupeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private Player duper;
    private Player[] suspects;
    private ItemStack[] duped_item;

    public PlayerDupeEvent(Player duper, Player[] suspects, ItemStack[] items){
        this.duper = duper;
        this.suspects = suspects;
        this.duped_item = items;
    }

    public Player getDuper() {
        return duper;
    }

    public Player[] getSuspects() {
        return suspects;
    }

    public ItemStack[] getDuped_item() {
        return duped_item;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
