/* Stand-in for the Bukkit API and server: not the real Bukkit. */
package org.bukkit;

public enum Effect {
    MOBSPAWNER_FLAMES,
    ENDER_SIGNAL
}
