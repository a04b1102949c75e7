// Stand-in for the Spigot API (see README): a player's inventory: slot 0 is the main hand, slot 40 the off hand.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    public PlayerInventory(String title) {
        super(41, title);
    }

    public ItemStack getItemInMainHand() {
        return getItem(0) == null ? new ItemStack() : getItem(0);
    }

    public ItemStack getItemInOffHand() {
        return getItem(40) == null ? new ItemStack() : getItem(40);
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
