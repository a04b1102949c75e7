// Stand-in for the Spigot API (see README): the colours that CreeperInspector sends, written as the client's colour codes.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), GREEN('a'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
