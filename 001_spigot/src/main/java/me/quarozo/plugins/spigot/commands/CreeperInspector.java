/*
 * Handles a player-only command that, for senders with the lgchat.cinstpector permission, switches
 * the inspector flag on the player's creeperinspector User and reports the new state in chat.
 * Senders without the permission get a red error, and non-players are answered through
 * Main.printLoshperd. Every path returns true, so Bukkit never prints the command's usage text.
 */
package me.quarozo.plugins.spigot.commands;

import me.quarozo.plugins.spigot.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class CreeperInspector implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player){
            if (sender.hasPermission("lgchat.cinstpector")){
                Player p = ((Player)sender);
                // Flips CreeperInspector's own inspector flag, the one /cr switches, and reads no arguments.
                me.quarozo.plugins.spigot.creeperinspector.User u = me.quarozo.plugins.spigot.creeperinspector.CreeperInspector.getUser(p);
                // The flag is read and written directly on the shared User, so any code that
                // checks cr_i sees the change at once.
                if (u.cr_i){
                    u.cr_i = false;
                    p.sendMessage(ChatColor.AQUA+"Инспектор взрывов криперов вылючен");
                }else {
                    u.cr_i = true;
                    p.sendMessage(ChatColor.AQUA+"Инспектор взрывов криперов включен");
                }
            }else {
                sender.sendMessage(ChatColor.RED+"Недостаточно прав");
            }
        }else {
            Main.printLoshperd(sender, "only players can execute this command");
        }

        return true;
    }
}
