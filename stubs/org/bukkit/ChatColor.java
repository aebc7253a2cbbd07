// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
    BLUE, DARK_RED;

    public String toString() { return "\u00a7" + "94".charAt(ordinal()); }

    public static String translateAlternateColorCodes(char altChar, String text) {
        // Keeps case; Bukkit lowercases codes.
        return text.replaceAll("(?i)\\Q" + altChar + "\\E([0-9a-fk-or])", "\u00a7$1");
    }
}
