/*
 * Launches a named online player upward on command. It uses the same shared punched list as manual
 * punches, so the target's fall damage is cancelled for 300 ticks. Power, sound and effect come
 * from the config, and bad sound or effect names are reported to the console, not to the sender.
 * Exactly one argument is needed; other argument counts do nothing.
 */
package me.wolf.playerpunch.commands.impl;

import java.util.Arrays;

import me.wolf.playerpunch.PlayerPunchPlugin;
import me.wolf.playerpunch.commands.BaseCommand;
import me.wolf.playerpunch.utils.ColorUtil;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class RemotePunchCommand extends BaseCommand {

    private final PlayerPunchPlugin instance = PlayerPunchPlugin.getInstance();

    public RemotePunchCommand() {
        super("remotepunch");
        setAliases(Arrays.asList("rp", "remp", "remotep"));
        setDescription("A command to remotely punch a player into the air");
    }

    @Override
    protected void run(CommandSender sender, String[] args) {
        Player player = (Player) sender;
        FileConfiguration cfg = instance.getConfig();
        if (player.hasPermission("playerpunch.remote")) {
            if (args.length == 1) {
                // Exact name match only, so a partial name resolves to null and the sender gets
                // the invalid-target message.
                Player target = Bukkit.getPlayerExact(args[0]);
                if (target != null) {
                    // Added before the launch so that the landing is already covered by the
                    // fall-damage handler.
                    instance.getPunched().add(target.getUniqueId());

                    // Only vertical velocity is set, replacing any current motion. getInt
                    // truncates the power to a whole number, so a configured 2.5 launches at 2
                    // blocks per tick.
                    target.setVelocity(new Vector().setY(instance.getConfig().getInt("remote-punch-power")));

                    // 300 ticks is 15 seconds at the normal 20 ticks per second; the task removes
                    // one occurrence of the target's UUID.
                    Bukkit.getScheduler().runTaskLater(instance, () -> instance.getPunched().remove(target.getUniqueId()), 300);

                    try {
                        // Sound.valueOf and Effect.valueOf throw for an unknown or null name, and
                        // the catch turns that into a console message. A bad sound also skips the
                        // effect.
                        target.playSound(target.getLocation(), Sound.valueOf(cfg.getString("remote-punch-sound")), 1, 1);
                        target.getWorld().playEffect(target.getLocation(), Effect.valueOf(cfg.getString("remote-punch-effect")), 20);
                    } catch (Exception e) {
                        Bukkit.getServer().getConsoleSender().sendMessage(ColorUtil.colorize("&4Invalid Sound Type or Particle Type"));
                    }
                } else {
                    player.sendMessage(ColorUtil.colorize(cfg.getString("invalid-target")));
                }
            }
        } else {
            player.sendMessage(ColorUtil.colorize(cfg.getString("no-permission")));
        }
    }
}
