// Stand-in for the Spigot API (see README): the materials of the stand-in world and of the items a player can hold.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, DIAMOND, FLINT_AND_STEEL, TNT
}
