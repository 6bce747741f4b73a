/*
 * Bootstraps the punch plugin: on enable it stores itself in a static field, writes the default
 * config, then registers the two commands and the punch listener. Commands go straight into the
 * server's command map through reflection. The plugin also owns the shared list of UUIDs of
 * players launched by a punch. The remote command and the listener add to it, and the listener
 * reads it to cancel fall damage.
 */
package me.wolf.playerpunch;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.wolf.playerpunch.commands.BaseCommand;
import me.wolf.playerpunch.commands.impl.PlayerPunchCommand;
import me.wolf.playerpunch.commands.impl.RemotePunchCommand;
import me.wolf.playerpunch.listeners.PunchListener;
import me.wolf.playerpunch.utils.ColorUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerPunchPlugin extends JavaPlugin {

    private static PlayerPunchPlugin instance;

    /**
     * Each punch adds one entry and a task removes one occurrence 300 ticks later, so a player
     * punched twice in that window appears twice and stays protected until both entries are gone.
     */
    private final List<UUID> punched = new ArrayList<>();

    @Override
    public void onEnable() {
        // Must run before registerCommands and registerListeners, because the commands and the
        // listener read getInstance() in their field initialisers and would otherwise capture
        // null.
        instance = this;
        getLogger().info(ColorUtil.colorize("&aEnabled PlayerPunch"));
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        registerCommands();
        registerListeners();
    }

    @Override
    public void onDisable() {
        getLogger().info(ColorUtil.colorize("&4Disabled PlayerPunch"));
    }

    private void registerCommands() {
        Arrays.<BaseCommand>asList(new RemotePunchCommand(), new PlayerPunchCommand()).forEach(this::registerCommand);
    }


    private void registerListeners() {
        Arrays.asList(new PunchListener()).forEach(listener -> Bukkit.getPluginManager().registerEvents(listener, this));
    }


    private void registerCommand(Command command) {
        try {
            // Reads the server implementation's commandMap field by reflection; if this fails, the
            // stack trace is printed and that command is not registered.
            Field commandMapField = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            commandMapField.setAccessible(true);
            CommandMap commandMap = (CommandMap) commandMapField.get(Bukkit.getServer());
            // The label is also passed as the fallback prefix, so the command is reachable as
            // label:label too.
            commandMap.register(command.getLabel(), command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PlayerPunchPlugin getInstance() {
        return instance;
    }

    public List<UUID> getPunched() {
        return punched;
    }

}
