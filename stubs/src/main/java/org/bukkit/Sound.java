/* Stand-in for the Bukkit API and server: not the real Bukkit. */
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_ATTACK_KNOCKBACK,
    ENTITY_FIREWORK_ROCKET_LAUNCH
}
