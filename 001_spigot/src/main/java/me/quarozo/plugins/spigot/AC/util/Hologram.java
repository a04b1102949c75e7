package me.quarozo.plugins.spigot.AC.util;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

public class Hologram {

    private ArrayList<ArmorStand> lines;
    private World world;
    private Location l;

    /**
     * Spawns one invisible, named, gravity-free armor stand per given line at l in its world, and
     * keeps them in the list that getLines returns.
     */
    public Hologram(Location l, String... lines){
        this.l = l;
        this.world = l.getWorld();
        setLines(new ArrayList<>());

        for (String s : lines) {
            ArmorStand holo = (ArmorStand) world.spawnEntity(l, EntityType.ARMOR_STAND);
            holo.setVisible(false);
            holo.setCustomNameVisible(true);
            holo.setCustomName(s);
            holo.setGravity(false);
            this.lines.add(holo);
        }
    }

    public ArrayList<ArmorStand> getLines() {
        return lines;
    }

    public void setLines(ArrayList<ArmorStand> lines) {
        this.lines = lines;
    }
}
