/*
 * Lets a player open another online player's inventory by name. A missing argument or an offline
 * target yields an error line, and non-players are answered through Main.printLoshperd.
 */
package me.quarozo.plugins.spigot.commands;

import me.quarozo.plugins.spigot.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Opens the inventory of the online player args[0] for the sender. Returning true keeps Bukkit from
 * printing usage.
 */
public class OpenInvCommand implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player){
            // This null check guards the second getPlayer lookup below, and both lookups run
            // within the same call.
            if (args.length > 0 && Bukkit.getPlayer(args[0]) != null){
                ((Player) sender).openInventory(Bukkit.getPlayer(args[0]).getInventory());
            }else sender.sendMessage(ChatColor.RED+"Игрок оффлайн");
        }else Main.printLoshperd(sender, "only players can execute this command");
        return true;
    }
}
