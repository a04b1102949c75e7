// Stand-in for the Spigot API (see README): an amount of one material; a bean, so that YAML can write and read it.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private Material type = Material.AIR;
    private int amount = 1;

    public ItemStack() {
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack i && i.type == type && i.amount == amount;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + amount;
    }

    @Override
    public String toString() {
        return type + " x" + amount;
    }
}
