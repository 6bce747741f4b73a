/* Stand-in for the Bukkit API and server: not the real Bukkit. */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.jar.JarFile;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the jars in plugins/, then runs console lines, events and tasks on one thread, 20 ticks a second.
 */
public class Server {

    private final CommandMap commandMap = new CommandMap();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    final List<Player> players = new ArrayList<>();
    final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server() {
        // Each new Server replaces the static one, which lets every test start with a fresh
        // server, whereas Bukkit refuses to set its server a second time.
        Bukkit.server = this;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        // This console sender only prints the message and carries none of the permissions that
        // Bukkit's console sender has.
        return message -> System.out.println(message);
    }

    public void enable(JavaPlugin plugin, String name, File dataFolder) {
        plugin.init(name, dataFolder);
        plugins.add(plugin);
        plugin.onEnable();
    }

    private void load(File jar) throws Exception {
        Map<String, Object> description;
        try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Class<?> main = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader())
                .loadClass((String) description.get("main"));
        enable((JavaPlugin) main.getConstructor().newInstance(), name, new File("plugins", name));
    }

    /**
     * Runs one console line: join NAME [op], NAME /command args, NAME hit TARGET or NAME fall.
     */
    public void console(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = Bukkit.getPlayerExact(words[0]);
        Player target = words.length > 2 ? Bukkit.getPlayerExact(words[2]) : null;
        if (words[0].equals("join") && words.length > 1) {
            players.add(new Player(words[1], words.length > 2 && words[2].equals("op")));
            System.out.println(words[1] + " joined");
        } else if (player != null && words.length > 1 && words[1].startsWith("/")) {
            commandMap.dispatch(player, line.substring(line.indexOf('/') + 1));
        } else if (player != null && target != null && words[1].equals("hit")) {
            damage(new EntityDamageByEntityEvent(player, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK));
        } else if (player != null && words.length == 2 && words[1].equals("fall")) {
            damage(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL));
        } else {
            System.out.println("Type join NAME [op], NAME /command, NAME hit TARGET, NAME fall or stop");
        }
    }

    private void damage(EntityDamageEvent event) {
        pluginManager.callEvent(event);
        System.out.println("* " + event.getEntity().getName() + (event.isCancelled() ? ": damage cancelled" : " took damage"));
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(jar);
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        new Thread(() -> {
            Scanner in = new Scanner(System.in);
            for (String line = ""; !line.equals("stop"); lines.add(line)) {
                line = in.hasNextLine() ? in.nextLine().trim() : "stop";
            }
        }).start();
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line.equals("stop")) {
                    server.plugins.forEach(JavaPlugin::onDisable);
                    return;
                }
                try {
                    server.console(line);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            server.scheduler.tick();
            Thread.sleep(50);
        }
    }
}
