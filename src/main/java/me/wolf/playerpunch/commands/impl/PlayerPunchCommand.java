/*
 * Handles the main admin command. With no arguments it shows an info banner, with "help" a list of
 * commands, and with "reload" it rereads the config from disk. Each case is tested separately, so
 * any other argument combination silently does nothing. Senders without playerpunch.admin get the
 * configured no-permission message instead.
 */
package me.wolf.playerpunch.commands.impl;

import java.util.Arrays;

import me.wolf.playerpunch.PlayerPunchPlugin;
import me.wolf.playerpunch.commands.BaseCommand;
import me.wolf.playerpunch.utils.ColorUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerPunchCommand extends BaseCommand {

    /**
     * Captured when the command is constructed, so the plugin's static instance must already be
     * set by then.
     */
    private final PlayerPunchPlugin instance = PlayerPunchPlugin.getInstance();

    public PlayerPunchCommand() {
        super("PlayerPunch");
        setAliases(Arrays.asList("pp", "playerp", "pplayer"));
        setDescription("Main Command");
    }

    @Override
    protected void run(CommandSender sender, String[] args) {
        // Every branch below, including the permission check and all replies, goes through this
        // Player reference.
        Player player = (Player) sender;
        if (player.hasPermission("playerpunch.admin")) {
            if (args.length == 0) {
                player.sendMessage(ColorUtil.colorize("&7&m--------------------------------------------\n"
                        + "&bThis server is running &bPlayerPunch version 1.0 &7 \n"
                        + "&bAuthor: &7Alex Example \n"
                        + "&b/playerpunch help &7for the help command \n"
                        + "&7&m--------------------------------------------"));
            }
            if(args.length == 1 && args[0].equalsIgnoreCase("help")){
                player.sendMessage(ColorUtil.colorize("&7&m-------------------------------------------- \n" +
                        "&b/remotepunch &7- Remotely punches a player into the sky \n" +
                        "&bLeft clicking a player &7- Punches them into the sky \n" +
                        "&b/playerpunch &7- The main info command \n" +
                        "&b/playerpunch punchmessage &7- Change your manual punch message \n" +
                        "&b/playerpunch remotemessage &7- Change your remote punch message \n" +
                        "&7&m-------------------------------------------- "));
            }
            if(args.length == 1 && args[0].equalsIgnoreCase("reload")){
                player.sendMessage(ColorUtil.colorize("&aReloaded the PlayerPunch config!"));
                // The confirmation is sent before the reload happens. Later getConfig calls then
                // see the new values, except the listener's cooldown cache expiry, which was fixed
                // when the listener was built.
                instance.reloadConfig();
            }

        } else {
            // If the key is missing, colorize returns the literal text "Null value" rather than
            // throwing.
            player.sendMessage(ColorUtil.colorize(instance.getConfig().getString("no-permission")));
        }
    }
}
