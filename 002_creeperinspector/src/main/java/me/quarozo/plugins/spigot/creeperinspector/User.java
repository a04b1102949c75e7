/*
 * Pairs one player with cr_i, the inspector toggle that the cr command flips and right-clicks
 * read.
 */
package me.quarozo.plugins.spigot.creeperinspector;

import org.bukkit.entity.Player;

public class User {

    private Player player;
    public boolean cr_i = false;

    public User(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
