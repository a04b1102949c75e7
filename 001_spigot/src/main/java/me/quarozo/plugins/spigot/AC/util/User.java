/*
 * Wraps one Player with per-player state: public session flags that other code reads and writes,
 * and settings kept in the player's persistent data container under plugin-namespaced keys. The
 * constructor stores defaults for missing keys so that later reads find a value, which vanish and
 * isInVanish rely on when they call equals on the stored integer. vanish switches the isvanished
 * flag between 0 and 1. Each switch hides or shows the player, broadcasts a fake leave or join
 * line, updates Main's vanish lists and fires VanishEvent or UnvanishEvent.
 */
package me.quarozo.plugins.spigot.AC.util;

import me.quarozo.plugins.spigot.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class User {
    private Main plugin = Main.getPlugin(Main.class);
    private Player player;
    /**
     * MsgCommand sets this to whoever last sent this user's player a private message.
     */
    public Player lastTypedPlayer;
    public PersistentDataContainer data;
    public boolean joining = false;
    public boolean allow_ban = true;
    public Chest ch;
    public boolean silentContainer = false;
    public boolean onInspector = false;
    public boolean isHoldingInventory = false;

    public User(Player player) {
        this.player = player;
        this.lastTypedPlayer = null;


        data = player.getPersistentDataContainer();

        // Each key is written only when it is absent, so existing values survive when a new User
        // is built for the same player.
        if (!data.has(new NamespacedKey(plugin,"isvanished"), PersistentDataType.INTEGER))
            data.set(new NamespacedKey(plugin, "isvanished"), PersistentDataType.INTEGER, 0);


        if (!data.has(new NamespacedKey(plugin,"sb"), PersistentDataType.INTEGER))
            data.set(new NamespacedKey(plugin, "sb"), PersistentDataType.INTEGER, 0);

        if (!data.has(new NamespacedKey(plugin,"prefix"), PersistentDataType.STRING))
            data.set(new NamespacedKey(plugin, "prefix"), PersistentDataType.STRING, "");
        if (!data.has(new NamespacedKey(plugin,"admininfo"), PersistentDataType.STRING))
            data.set(new NamespacedKey(plugin, "admininfo"), PersistentDataType.STRING, "Администратор пока не написал информацию о игроке");
        if (!data.has(new NamespacedKey(plugin,"selfinfo"), PersistentDataType.STRING))
            data.set(new NamespacedKey(plugin, "selfinfo"), PersistentDataType.STRING, "Пользователь пока-что не добавил информацию о себе");
        if (!data.has(new NamespacedKey(plugin,"messagecolor"), PersistentDataType.STRING))
            data.set(new NamespacedKey(plugin, "messagecolor"), PersistentDataType.STRING, "&w");
        if (!data.has(new NamespacedKey(plugin,"namecolor"), PersistentDataType.STRING))
            data.set(new NamespacedKey(plugin, "namecolor"), PersistentDataType.STRING, "&6");
    }

    public Player getPlayer() {
        return player;
    }

    public void vanish() {
        // Flag 0 means visible: hide the player from every online player whose lowercased name is
        // not in Main.DEV, and show them to those whose name is.
        if (data.get(new NamespacedKey(plugin, "isvanished"), PersistentDataType.INTEGER).equals(0)) {
            Main.vanishedPlayers.add(player);
            player.sendMessage("Whos");
            for (Player players : Bukkit.getOnlinePlayers()) {
                if (!Main.DEV.contains(players.getName().toLowerCase())) players.hidePlayer(plugin, player);
                else players.showPlayer(plugin, player);
                // The fake leave line goes to every online player, the vanishing player included.
                players.sendMessage(ChatColor.YELLOW + player.getName() + " left the game");

            }
            Main.notVanishedPlayers.remove(Main.getUser(player));
            data.set(new NamespacedKey(plugin, "isvanished"), PersistentDataType.INTEGER, 1);
            Bukkit.getPluginManager().callEvent(new VanishEvent(player));
        }
        else if (data.get(new NamespacedKey(plugin, "isvanished"), PersistentDataType.INTEGER).equals(1)) {
            Main.vanishedPlayers.remove(player);
            player.sendMessage("UnWhos");
            for (Player players : Bukkit.getOnlinePlayers()) {
                players.showPlayer(plugin, player);

                // the first two characters of the prefix are used as its color code
                String[] args = Main.getUser(player).data.get(new NamespacedKey(plugin, "prefix"), PersistentDataType.STRING).split("");
                try{
                    // Worked example: prefix "&cAdmin" splits into single characters, colorCode is
                    // "&c" and the line reads "&c&cAdmin Name" before translation. An empty or
                    // one-character prefix gives a one-element array, so args[1] throws and the
                    // plain yellow line is sent instead.
                    String colorCode = args[0]+args[1];
                    players.sendMessage(ChatColor.translateAlternateColorCodes('&',colorCode+Main.getUser(player).data.get(new NamespacedKey(plugin, "prefix"), PersistentDataType.STRING)+" "+player.getName())+ChatColor.YELLOW+" присоединился к игре");
                }catch (ArrayIndexOutOfBoundsException eX){
                    players.sendMessage(ChatColor.YELLOW + player.getName() + " присоединился к игре");
                }

            }

            Main.notVanishedPlayers.add(Main.getUser(player));
            data.set(new NamespacedKey(plugin, "isvanished"), PersistentDataType.INTEGER, 0);
            Bukkit.getPluginManager().callEvent(new UnvanishEvent(player));
        }
    }
    /**
     * ban and unban only flip the isvanished flag. They send no messages, fire no events and leave
     * Main.vanishedPlayers and notVanishedPlayers unchanged.
     */
    public void ban(){
        data.set(new NamespacedKey(plugin, "isvanished"), PersistentDataType.INTEGER, 1);
    }

    public void unban(){
        data.set(new NamespacedKey(plugin, "isvanished"), PersistentDataType.INTEGER, 0);
    }

    public boolean isInVanish(){
        // This relies on the constructor having stored the isvanished key; if the key were
        // missing, get would return null.
        return data.get(new NamespacedKey(plugin, "isvanished"), PersistentDataType.INTEGER).equals(1);
    }
}
