package me.wolf.playerpunch.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * A command that the plug-in adds to the command map itself; the map's call goes on to run.
 */
public abstract class BaseCommand extends Command {

    protected BaseCommand(String name) {
        super(name);
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        run(sender, args);
        return true;
    }

    protected abstract void run(CommandSender sender, String[] args);
}
