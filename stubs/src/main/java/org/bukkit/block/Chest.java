// Stand-in for the Spigot API (see README): a chest's block state; no block here is a chest.
package org.bukkit.block;

public interface Chest {
}
