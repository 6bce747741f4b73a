package me.wolf.playerpunch.utils;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;

public final class ColorUtil {

    /**
     *
     * @param input is the String input that is given for colouring
     */
    public static String colorize(final String input) {
        // A missing config value prints "Null value" instead of throwing.
        return input == null ? "Null value" : ChatColor.translateAlternateColorCodes('&', input);
    }

    /**
     *
     * @param messages is the parameter for when multiple lines are requested
     */
    public static String colorize(String... messages) {
        // Lines are joined with newlines before translation.
        return colorize(StringUtils.join(messages, "\n"));
    }


    private ColorUtil() {
    }

}
