/*
 * Runs a local role-play attempt. The player's arguments become an action text, a coin flip
 * decides success or failure, and the line goes to the players that
 * CreeperInspector.getPlayersNearEntity returns for the sender within the radius in config key
 * local-chat-dis. A player who gives no arguments gets no reply, and non-players are answered
 * through Main.printLoshperd.
 */
package me.quarozo.plugins.spigot.commands;

import java.util.Random;

import me.quarozo.plugins.spigot.Main;
import me.quarozo.plugins.spigot.creeperinspector.CreeperInspector;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class LocalTryCommand implements CommandExecutor {
    private Main plugin = Main.getPlugin(Main.class);

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player){
            if (args.length > 0){
                Player p = ((Player) sender);
                Random r = new Random();

                // nextBoolean gives each outcome an equal chance, and a new Random is built on
                // each call.
                boolean success = r.nextBoolean();

                String s = "";
                if (success) s = "["+ChatColor.GREEN+"Успешно"+ChatColor.RESET+"]";
                else s = "["+ChatColor.RED+"Неуспешно"+ChatColor.RESET+"]";
                String action = "";
                int counter = 0;
                // Joins the arguments with single spaces and no trailing space: ["opens", "door"]
                // becomes "opens door".
                for (String st : args) {
                    if (counter != args.length-1){
                        action += st+" ";
                    }else action += st;
                    counter++;
                }
                for (Player pl : CreeperInspector.getPlayersNearEntity(p, plugin.getConfig().getDouble("local-chat-dis"))){
                    pl.sendMessage("*" + p.getName() + " " + action + "* "+s);
                }

            }
        }else {
            Main.printLoshperd(sender, "only players can execute this command");
        }
        return true;
    }
}
