/*
 * Drives the plug-in through the stub server and judges it only by the text printed to standard
 * output. Before each test, output goes to a buffer and the plug-in is enabled with a temporary
 * data folder. Then alice and bob join as operators, who hold every permission, and carol joins
 * without. Console lines then act for players with commands, hits and falls, and the stub prints
 * the messages, velocities, sounds and damage outcomes that the assertions search for.
 */
package me.wolf.playerpunch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.wolf.playerpunch.utils.ColorUtil;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs through the plug-in as the stand-in server enables it, driven by console lines.
 */
class PlayerPunchPluginTest {

    @TempDir
    File folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh server, and that
     * server becomes the one Bukkit returns.
     */
    private final Server server = new Server();

    @BeforeEach
    void enable() {
        // Output is redirected before enable so that anything the plug-in prints during start-up
        // is captured too.
        System.setOut(new PrintStream(out, true));
        server.enable(new PlayerPunchPlugin(), "PlayerPunch", folder);
        type("join alice op", "join bob op", "join carol");
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    private void type(String... lines) {
        for (String line : lines) {
            server.console(line);
        }
    }

    private void assertPrinted(String text) {
        // Searches all output so far, and the expected text doubles as the failure message.
        assertTrue(out.toString().contains(text), text);
    }

    private void editConfig(String text, String replacement) throws Exception {
        Path config = folder.toPath().resolve("config.yml");
        Files.writeString(config, Files.readString(config).replace(text, replacement));
        // The edited file takes effect only after the reload command, which alice may run as an
        // operator.
        type("alice /playerpunch reload");
    }

    @Test
    void enableWritesConfigAndRegistersAliasesInAnyCase() {
        assertTrue(new File(folder, "config.yml").isFile());
        // Mixed-case labels work because the command map lowercases both the stored labels and the
        // word it looks up.
        type("alice /PP", "alice /RemP nobody");
        assertPrinted("[alice] §bThis server is running");
        assertPrinted("[alice] §cThat player is not online.");
    }

    @Test
    void helpListsCommands() {
        type("alice /playerpunch help");
        assertPrinted("[alice] §b/remotepunch §7- Remotely punches");
    }

    @Test
    void reloadUsesEditedValues() throws Exception {
        // The leading newline limits the match to the key at the start of a line.
        editConfig("\npunch-power: 2", "\npunch-power: 7");
        type("alice hit bob");
        assertPrinted("* bob velocity (0.0, 7.0, 0.0)");
    }

    @Test
    void remotePunchLaunchesTarget() {
        type("alice /remotepunch bob");
        assertPrinted("* bob velocity (0.0, 4.0, 0.0)\n* bob hears ENTITY_FIREWORK_ROCKET_LAUNCH");
    }

    @Test
    void punchLaunchesTargetTellsEveryoneAndDoesNoDamage() {
        type("alice hit bob");
        assertPrinted("* bob velocity (0.0, 2.0, 0.0)");
        assertPrinted("[alice] §ealice punched bob");
        assertPrinted("[bob] §ealice punched bob");
        assertPrinted("[carol] §ealice punched bob");
        assertPrinted("* bob: damage cancelled");
    }

    @Test
    void fallDamageIsCancelledFor300TicksAfterAPunch() {
        type("alice hit bob", "bob fall");
        assertPrinted("* bob: damage cancelled\n* bob: damage cancelled");
        // Each tick runs the tasks whose due tick has been reached, so after 300 ticks any task
        // queued by the punch with a delay of up to 300 has run.
        for (int tick = 0; tick < 300; tick++) {
            server.getScheduler().tick();
        }
        type("bob fall");
        assertPrinted("* bob took damage");
    }

    @Test
    void withoutPermissionCommandsAndPunchesAreRefused() {
        type("carol /playerpunch", "alice hit carol");
        assertPrinted("[carol] §cYou do not have permission");
        assertPrinted("[alice] §cYou do not have permission to do that.\n* carol took damage");
    }

    @Test
    void secondPunchWithinCooldownOnlyWarns() {
        type("alice hit bob", "alice hit bob");
        assertPrinted("[alice] §cWait a moment");
        // Splitting on a text found once gives two pieces, so bob was launched only by the first
        // hit.
        assertEquals(2, out.toString().split("bob velocity").length);
    }

    @Test
    void unknownSoundIsReportedAndPunchStillLaunches() throws Exception {
        editConfig("ENTITY_PLAYER_ATTACK_KNOCKBACK", "NO_SUCH_SOUND");
        type("alice hit bob");
        // The warning comes before the cancel line, so it is printed while the hit event is still
        // being handled.
        assertPrinted("§4Invalid Sound Type or Particle Type\n* bob: damage cancelled");
        assertPrinted("* bob velocity (0.0, 2.0, 0.0)");
    }

    @Test
    void colorizeHandlesNullAndJoinsLines() {
        assertEquals("Null value", ColorUtil.colorize((String) null));
        assertEquals("§aone\ntwo", ColorUtil.colorize("&aone", "two"));
    }
}
