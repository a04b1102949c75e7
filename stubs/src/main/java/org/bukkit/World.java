// Stand-in for the Spigot API (see README): the one flat world: stone below y 64, air from there up.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    final List<Entity> entities = new CopyOnWriteArrayList<>();

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return Environment.NORMAL;
    }

    /** The creatures and armor stands in this world, and the players online in it. */
    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>(entities);
        for (Entity p : Bukkit.getOnlinePlayers()) if (p.getWorld() == this) all.add(p);
        return all;
    }

    public Entity spawnEntity(Location l, EntityType type) {
        Entity e = switch (type) {
            case CREEPER -> new Creeper(l);
            case SKELETON -> new Skeleton(l);
            case ZOMBIE -> new Zombie(l);
            case ARMOR_STAND -> new ArmorStand(l);
            default -> throw new IllegalArgumentException("cannot spawn " + type);
        };
        entities.add(e);
        return e;
    }
}
