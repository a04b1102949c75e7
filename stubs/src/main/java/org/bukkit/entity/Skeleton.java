// Stand-in for the Spigot API (see README): a skeleton.
package org.bukkit.entity;

import org.bukkit.Location;

public class Skeleton extends Creature {
    public Skeleton(Location location) {
        super(EntityType.SKELETON, location);
    }
}
