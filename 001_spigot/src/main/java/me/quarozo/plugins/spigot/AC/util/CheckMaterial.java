/*
 * Abstract block-type test: the Location overload reads the block's type and hands it to the
 * Material overload that subclasses implement.
 */
package me.quarozo.plugins.spigot.AC.util;

import org.bukkit.Location;
import org.bukkit.Material;

public abstract class CheckMaterial {

    public final boolean checkMaterial(Location l){
        return checkMaterial(l.getBlock().getType());
    }

    public abstract boolean checkMaterial(Material mat);
}
