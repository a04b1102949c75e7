// Stand-in for the Spigot API (see README): a block of the flat world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final Location location;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public Material getType() {
        return location.getY() < 64 ? Material.STONE : Material.AIR;
    }
}
