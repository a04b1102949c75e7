// Stand-in for the Spigot API (see README): a zombie.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends Creature {
    public Zombie(Location location) {
        super(EntityType.ZOMBIE, location);
    }
}
