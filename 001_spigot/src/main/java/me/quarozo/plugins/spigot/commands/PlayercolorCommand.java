/*
 * Lets an operator or a holder of lgchat.prefix set an online player's name or message color
 * string in that player's persistent data. The value goes under the namecolor or messagecolor key,
 * which User fills with defaults. The value is stored as typed, without any check. Senders without
 * rights get a red error.
 */
package me.quarozo.plugins.spigot.commands;

import me.quarozo.plugins.spigot.AC.util.User;
import me.quarozo.plugins.spigot.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

public class PlayercolorCommand implements CommandExecutor {

    private Main plugin = Main.getPlugin(Main.class);

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        if (sender.isOp() || sender.hasPermission("lgchat.prefix")){
            // Exactly three arguments are needed: kind, player name and value. For example, name
            // Steve &c stores "&c" under namecolor. Any other count is ignored with no reply.
            if (args.length == 3){
                if (Bukkit.getPlayer(args[1]) != null){
                    User u = Main.getUser(Bukkit.getPlayer(args[1]));
                    if (args[0].equalsIgnoreCase("name")){
                        u.data.set(new NamespacedKey(plugin, "namecolor"), PersistentDataType.STRING,  args[2]);
                    }else if (args[0].equalsIgnoreCase("message")){
                        u.data.set(new NamespacedKey(plugin, "messagecolor"), PersistentDataType.STRING,  args[2]);
                    }else {
                        sender.sendMessage(ChatColor.RED+"Неизвестный аргумент!");
                    }
                }else {
                    sender.sendMessage(ChatColor.RED+"Игрок оффлайн!");
                }
            }

        }else {
            sender.sendMessage(ChatColor.RED+"Недостаточно прав!");
        }


        return true;
    }
}
