/* Stand-in for the Bukkit API and server: not the real Bukkit. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * A plug-in's main class: config.yml in its data folder, with the jar's copy as defaults.
 */
public abstract class JavaPlugin {

    private Logger logger;
    private File configFile;
    private FileConfiguration config;

    /**
     * Called by the server before onEnable.
     */
    public final void init(String name, File dataFolder) {
        logger = Logger.getLogger(name);
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return logger;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        // With no config.yml on the class path, Files.copy gets null and throws
        // NullPointerException, whereas Bukkit's saveResource throws IllegalArgumentException.
        try (InputStream jar = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(jar, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig() {
        try (InputStream jar = getClass().getClassLoader().getResourceAsStream("config.yml");
                InputStream file = configFile.exists() ? new FileInputStream(configFile) : null) {
            config = new FileConfiguration(file, new FileConfiguration(jar, null));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
