/*
 * Stores inventory contents in a playerdata.yml file in the server's world container, keyed by
 * player UUID under "user." and with one shared "cec" slot. setup must run first, because it fills
 * the static file and fileConfig that every other method uses. The save methods only write to the
 * in-memory fileConfig, while getInv and getSECInv re-read the file from disk. A saved inventory
 * therefore only comes back after save() has written it.
 */
package me.quarozo.plugins.spigot.AC.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InvConfig {
    private static File file;
    private static FileConfiguration fileConfig;

    public static void setup(){
        file = new File(Bukkit.getServer().getWorldContainer().getAbsolutePath(), "playerdata.yml");

        // A failed createNewFile is only logged, and loadConfiguration below still runs.
        if (!file.exists()){
            try{
                file.createNewFile();
            }catch (IOException e){
                Bukkit.getLogger().severe("Cannon Init Playerdata YAML configuration.");
            }
        }

        fileConfig = YamlConfiguration.loadConfiguration(file);

    }

    public static FileConfiguration get(){
        return fileConfig;
    }

    public static void save(){
        try{
            fileConfig.save(file);
        }catch (IOException e){
            Bukkit.getLogger().severe("Cannon save config.");
        }
    }

    public static void reload(){
        fileConfig = YamlConfiguration.loadConfiguration(file);
    }

    public static void saveInv(Player p, Inventory inv) {
        fileConfig.set("user."+p.getUniqueId(), inv.getContents());
    }
    public static Inventory getInv(Player p) {
        // The 54-slot inventory has no holder and is titled with the player's name.
        Inventory inv = Bukkit.createInventory(null, 54, p.getName());

        YamlConfiguration c = YamlConfiguration.loadConfiguration(file);

        // A player with no saved entry gets an empty inventory.
        ItemStack[] contents = ((List<ItemStack>) c.get("user."+p.getUniqueId(), List.of())).toArray(new ItemStack[0]);


        inv.setContents(contents);

        return inv;
    }

    public static void saveSECInv(Inventory inv) {
        fileConfig.set("cec", inv.getContents());
    }

    public static Inventory getSECInv() {
        Inventory inv = Bukkit.createInventory(null, 54, "Plugin Manager");

        YamlConfiguration c = YamlConfiguration.loadConfiguration(file);

        ItemStack[] contents = ((List<ItemStack>) c.get("cec", List.of())).toArray(new ItemStack[0]);


        inv.setContents(contents);

        return inv;
    }
}
