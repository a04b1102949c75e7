// Stand-in for the Spigot API (see README): a command that a plug-in declares.
package org.bukkit.command;

public class Command {
    final String name;

    public Command(String name) {
        this.name = name;
    }
}
