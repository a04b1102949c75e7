// Stand-in for the Spigot API (see README): a titled row of slots, empty ones null.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        contents = new ItemStack[size];
        this.title = title;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        if (items.length > contents.length) throw new IllegalArgumentException("Invalid inventory size");
        for (int i = 0; i < contents.length; i++) contents[i] = i < items.length ? items[i] : null;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    /** The title, then the items in their slots' order. */
    @Override
    public String toString() {
        List<String> items = new ArrayList<>();
        for (ItemStack i : contents) if (i != null) items.add(i.toString());
        return title + ": " + String.join(", ", items);
    }
}
