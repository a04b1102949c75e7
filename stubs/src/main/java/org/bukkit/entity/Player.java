// Stand-in for the Spigot API (see README): a player; what is sent or shown to it is printed on the console.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory;
    private final Inventory enderChest;
    private final PersistentDataContainer data = new PersistentDataContainer();
    private boolean op;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.name = name;
        inventory = new PlayerInventory(name + " inventory");
        enderChest = new Inventory(27, name + " ender chest");
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** An operator holds every permission; nobody else holds any. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    /**
     * Only prints; unlike Spigot, the player is not hidden, and showPlayer likewise changes
     * nothing.
     */
    public void hidePlayer(JavaPlugin plugin, Player player) {
        Bukkit.getServer().print("[" + name + "] hides " + player.getName());
    }

    public void showPlayer(JavaPlugin plugin, Player player) {
        Bukkit.getServer().print("[" + name + "] shows " + player.getName());
    }

    /**
     * Only prints the contents and returns nothing, where Spigot opens a window and returns its
     * view.
     */
    public void openInventory(Inventory inventory) {
        Bukkit.getServer().print("[" + name + "] opens " + inventory);
    }
}
