/*
 * Sends a private message from one player to the online player named by args[0], echoes it back to
 * the sender, and records the sender as lastTypedPlayer on the recipient's User. A missing or
 * offline target gets the same offline error, and non-players are answered through
 * Main.printLoshperd.
 */
package me.quarozo.plugins.spigot.commands;

import me.quarozo.plugins.spigot.AC.util.User;
import me.quarozo.plugins.spigot.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class MsgCommand implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player){
            Player pl = ((Player)sender);
            if (args.length > 0 && Bukkit.getPlayer(args[0]) != null){
                Player p = Bukkit.getPlayer(args[0]);
                User u = Main.getUser(p);
                u.lastTypedPlayer = pl;
                String message = "";
                // Skips args[0], the target, and joins the rest with single spaces: arguments Bob,
                // hi, there give "hi there". With only a target, the message is empty.
                for (int in = 0; in < args.length; in++) {
                    if (in != 0){
                        message += args[in];
                        if (in != args.length-1) message += " ";
                    }
                }
                p.sendMessage("["+ChatColor.GOLD+"ЛС"+ChatColor.RESET+"] " + sender.getName() + "-> Я: " + message);
                sender.sendMessage("["+ChatColor.GOLD+"ЛС"+ChatColor.RESET+"] " + "Я -> " + args[0] + ": " + message);

            }else sender.sendMessage(ChatColor.RED+"Игрок оффлайн");
        }else Main.printLoshperd(sender, "only players can execute this command");
        return true;
    }
}
