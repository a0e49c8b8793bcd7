package org.bukkit;

/** Stand-in for Bukkit's ChatColor: a colour code put before chat text. */
public enum ChatColor {
    GOLD('6'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
