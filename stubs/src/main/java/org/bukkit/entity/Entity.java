/* Stand-in for the Bukkit API and server: not the real Bukkit. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();

    public Entity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public World getWorld() {
        return new World();
    }

    public Location getLocation() {
        return new Location();
    }

    // The only entities here are the online players.
    public boolean isValid() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    public void setVelocity(Vector velocity) {
        System.out.println("* " + name + " velocity " + velocity);
    }
}
