/* Stand-in for the Bukkit API and server: not the real Bukkit. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {

    private final String name;
    private List<String> aliases = new ArrayList<>();

    protected Command(String name) {
        this.name = name;
    }

    public String getLabel() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }

    // No listing here shows a description, so none is kept.
    public void setDescription(String description) {
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
