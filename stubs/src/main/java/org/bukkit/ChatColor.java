// Stand-in for the Bukkit server API: the chat colours the plug-in uses, as section-sign codes.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), RED('c'), GRAY('7'), BOLD('l');

    final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String translateAlternateColorCodes(char alternate, String text) {
        return text.replaceAll("\\Q" + alternate + "\\E(?=[0-9A-Fa-fK-Ok-oRr])", "\u00a7");
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("\u00a7[0-9A-Fa-fK-Ok-oRr]", "");
    }
}
