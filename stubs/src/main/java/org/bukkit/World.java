/* Stand-in for the Bukkit API and server: not the real Bukkit. */
package org.bukkit;

public class World {

    public void playEffect(Location location, Effect effect, int data) {
        System.out.println("* effect " + effect);
    }
}
