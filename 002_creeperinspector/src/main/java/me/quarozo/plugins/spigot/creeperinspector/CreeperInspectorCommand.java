/*
 * Toggles the sender's inspector flag when the cr command runs and reports the new state; a sender
 * that is not a player gets no reply.
 */
package me.quarozo.plugins.spigot.creeperinspector;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CreeperInspectorCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            // getUser finds the User created for this player on join or on enable.
            User u = CreeperInspector.getUser((Player) sender);
            if(u.cr_i) {
                u.cr_i = false;
                sender.sendMessage(ChatColor.GREEN + "Inspector has been disabled");
            } else {
                u.cr_i = true;
                sender.sendMessage(ChatColor.GREEN + "Inspector has been enabled");
            }
        }
        // Returning true stops Bukkit from printing the command's usage text.
        return true;
    }

}
