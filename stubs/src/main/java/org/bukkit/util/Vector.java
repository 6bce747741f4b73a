/* Stand-in for the Bukkit API and server: not the real Bukkit. */
package org.bukkit.util;

public class Vector {

    private double y;

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    @Override
    public String toString() {
        return "(0.0, " + y + ", 0.0)";
    }
}
