/*
 * Turns one player hitting another into a launch. The hit's damage is cancelled, the target is
 * sent upward, a chat message goes to everyone online, and a sound and effect play at the target.
 * A separate handler cancels FALL damage for players in the plugin's shared punched list; punches
 * fill that list and a delayed task empties it after 300 ticks. Cooldowns per puncher live in a
 * cache storing when each may punch again.
 */
package me.wolf.playerpunch.listeners;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.wolf.playerpunch.PlayerPunchPlugin;
import me.wolf.playerpunch.utils.ColorUtil;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

public class PunchListener implements Listener {

    /**
     * Captured at construction, so the plugin instance and its config must exist before this
     * listener is built.
     */
    private final PlayerPunchPlugin instance = PlayerPunchPlugin.getInstance();

    /**
     * Maps a puncher's UUID to the millisecond time their cooldown ends. Entries expire 10 seconds
     * after the configured cooldown, so a 5 second cooldown keeps entries for 15 seconds. The
     * stored deadline decides the cooldown, and expiry only clears old entries. The duration is
     * read once, so a config reload does not change it.
     */
    private final Cache<UUID, Long> cooldown =
            CacheBuilder.newBuilder().expireAfterWrite(instance.getConfig().getInt("punch-cooldown") + 10, TimeUnit.SECONDS)
            .build();

    /**
     * Ensure punched players do not take any fall damage
     * @param event the damage event
     */
    @EventHandler
    public void onFallDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            EntityDamageEvent.DamageCause cause = event.getCause();
            // Only falls are cancelled, and only while the player's UUID is still in the punched
            // list; other damage causes pass through even inside the 300-tick window.
            if (cause == EntityDamageEvent.DamageCause.FALL && instance.getPunched().contains(player.getUniqueId())) {
                event.setCancelled(true);
            }
        }
    }


    /**
     * An event that handles the punching
     */
    @EventHandler
    public void onPunch(EntityDamageByEntityEvent event) {
        // Hits where either side is not a player are ignored, including projectiles, since the
        // damager there is the projectile entity.
        if (event.getDamager() instanceof Player && event.getEntity() instanceof Player) {
            Player player = (Player) event.getDamager();
            Player target = (Player) event.getEntity();
            UUID uuid = player.getUniqueId();
            UUID targetUUID = target.getUniqueId();
            // if the player's do not have perms then no punchy >:(
            if (player.hasPermission("playerpunch.punch") && target.hasPermission("playerpunch.punchable")) {
                // isValid is false for a dead or removed target, which leads to the invalid-target
                // message instead.
                if (target.isValid()) {
                    // Both checks are needed because an entry can outlive its deadline by 10
                    // seconds. Example with a 5 second cooldown: a punch at t stores t+5000; a hit
                    // at t+3000 is refused, while a hit at t+6000 is accepted though the entry is
                    // still cached.
                    if (cooldown.asMap().containsKey(uuid) && cooldown.asMap().get(uuid) > System.currentTimeMillis()) {
                        // The event is not cancelled here, so a refused punch deals normal hit
                        // damage.
                        player.sendMessage(ColorUtil.colorize(instance.getConfig().getString("cooldown-message")));
                    } else {
                        // This adds the target to the punch list to cancel fall damage.
                        instance.getPunched().add(targetUUID);
                        // Velocity is replaced, not added, so the target's horizontal motion is
                        // dropped and only the configured upward speed remains.
                        target.setVelocity(new Vector().setY(instance.getConfig().getInt("punch-power")));
                        // remove the target from the punch list after 300 ticks
                        Bukkit.getScheduler().runTaskLater(instance, () -> instance.getPunched().remove(targetUUID), 300);
                        // broadcast the punch message
                        Bukkit.getOnlinePlayers().forEach(onlinePlayer -> onlinePlayer.sendMessage(
                                ColorUtil.colorize(String.join("\n", instance.getConfig().getStringList("manualpunch-msg")))
                                .replace("{puncher}", player.getDisplayName())
                                .replace("{target}", target.getDisplayName())
                        ));
                        // Invalid or missing sound and effect names throw from valueOf and are
                        // reported to the console. The event is still cancelled and the cooldown
                        // still stored afterwards.
                        try {
                            target.playSound(target.getLocation(), Sound.valueOf(instance.getConfig().getString("punch-sound")), 1, 1);
                            target.getWorld().playEffect(target.getLocation(), Effect.valueOf(instance.getConfig().getString("punch-effect")), 1);
                        } catch (Exception e) {
                            Bukkit.getServer().getConsoleSender().sendMessage(ColorUtil.colorize("&4Invalid Sound Type or Particle Type"));
                        }
                        // cancel the event that we do not get any DMG to players
                        event.setCancelled(true);
                        // Put the cooldown into the cache allowing it to schedule removal
                        cooldown.put(uuid, System.currentTimeMillis() + instance.getConfig().getInt("punch-cooldown") * 1000);
                    }
                } else {
                    // As with the cooldown branch, the hit is left uncancelled and deals normal
                    // damage.
                    player.sendMessage(ColorUtil.colorize(instance.getConfig().getString("invalid-target")));
                }
            } else {
                // Sent to the attacker whenever either permission is missing, including when only
                // the target lacks playerpunch.punchable; the hit still deals normal damage.
                player.sendMessage(ColorUtil.colorize(instance.getConfig().getString("no-permission")));
            }
        }
    }


}
