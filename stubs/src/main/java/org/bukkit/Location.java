/* Stand-in for the Bukkit API and server: not the real Bukkit. */
package org.bukkit;

public class Location {
}
