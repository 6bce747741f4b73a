/* Stand-in for the Bukkit API and server: not the real Bukkit. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * An operator holds every permission and others none, as no plugin.yml declares them.
 */
public class Player extends Entity implements CommandSender {

    private final boolean op;

    public Player(String name, boolean op) {
        super(name);
        this.op = op;
    }

    public String getDisplayName() {
        return getName();
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message.replace("\n", "\n[" + getName() + "] "));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("* " + getName() + " hears " + sound);
    }
}
