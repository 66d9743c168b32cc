package de;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/** Drives the plugin through the stand-in server with the console lines a user types. */
class MainTest {

    /**
     * JUnit gives each test its own empty folder, so a godmode file saved by one test never
     * reaches another.
     */
    @TempDir
    File folder;
    /**
     * The server prints here with autoflush, and UTF-8 is used both when writing and when reading
     * back, so ✔, ✘ and § compare correctly.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void load() throws Exception {
        // Drops output from an earlier server, so the enable message checked by the first test
        // comes only from this one.
        buffer.reset();
        server = new Server(folder, new PrintStream(buffer, true, StandardCharsets.UTF_8));
    }

    /** Plays the lines and returns what they printed. */
    private String run(String... lines) throws Exception {
        // Discards the enable output and earlier runs, so the returned text holds only what these
        // lines printed.
        buffer.reset();
        for (String line : lines) {
            server.run(line);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static void assertContains(String out, String... parts) {
        for (String part : parts) {
            // The failure message is built only when the check fails, and it shows the whole
            // output.
            assertTrue(out.contains(part), () -> part + " not in:\n" + out);
        }
    }

    private static Player player(String name) {
        return Bukkit.getPlayerExact(name);
    }

    @Test
    void enablesRunsAllCommandsAndDisables() throws Exception {
        // The buffer is read before any run, because run resets it and would discard the enable
        // message.
        assertContains(buffer.toString(StandardCharsets.UTF_8), "[Hi] [Super] successfully loaded");
        String out = run("join Alex", "op Alex", "as Alex PlTest", "as Alex fly", "as Alex heal", "as Alex godmode",
                "as Alex vanish", "stop");
        assertContains(out, "System check finished", "Flying is now", "You have been healed", "Godmode aktiviert",
                "Vanish aktiviert", "[Hi] [Super] successfully ended");
    }

    @Test
    void plTestChecksFromPlayerAndConsole() throws Exception {
        // Alex is not op here, so the check must work without permissions, and no ✘ may appear for
        // a player.
        String out = run("join Alex", "as Alex PlTest");
        assertContains(out, "✔ You are a player", "✔ Bukkit API works. Players online: 1", "✔ Main plugin class loaded: Super");
        assertFalse(out.contains("✘"));
        assertContains(run("PlTest"), "✘ You are not a player");
    }

    @Test
    void flyTogglesAndRejects() throws Exception {
        // Bob stays non-op so that he can stand for the refused case.
        run("join Alex", "op Alex", "join Bob", "as Alex fly");
        Player alex = player("Alex");
        assertTrue(alex.getAllowFlight() && alex.isFlying());
        run("as Alex fly");
        assertFalse(alex.getAllowFlight() || alex.isFlying());
        // Only the prefix al is given, and the result must still name Alex and turn his flight
        // back on.
        assertContains(run("fly al"), "[to Alex] [Hi] §6Flying is now §2enabled", "You have §2enabled§6 flying for Alex");
        assertTrue(alex.isFlying());
        // These lines are a non-op sender, the console with no target, an unknown name and one
        // argument too many, and none of them may change anyone's flight.
        String out = run("as Bob fly", "fly", "fly Carl", "fly Alex Bob");
        assertContains(out, "[to Bob] [Hi] §cYou do not have the permissions", "You have to be a player",
                "Spieler wurde nicht gefunden", "Usage: /fly [player]");
        assertFalse(player("Bob").getAllowFlight());
        assertTrue(alex.isFlying());
    }

    @Test
    void healRestoresHealthAndFood() throws Exception {
        // From the starting 20, the damage leaves Alex at 15 and Bob at 13.
        run("join Alex", "op Alex", "join Bob", "damage Alex 5", "damage Bob 7");
        Player alex = player("Alex");
        alex.setFoodLevel(3);
        run("as Alex heal");
        assertEquals(20, alex.getHealth());
        assertEquals(20, alex.getFoodLevel());
        assertContains(run("heal Bob", "heal Carl"), "You have healed Bob", "Spieler wurde nicht gefunden");
        assertEquals(20, player("Bob").getHealth());
        // The maximum is changed only after the heals: Alex keeps 20 under a maximum of 40, while
        // Bob is cut to 10, so the heal must fill each player to their own maximum rather than a
        // fixed 20.
        alex.setMaxHealth(40);
        player("Bob").setMaxHealth(10);
        run("as Alex heal", "heal Bob");
        assertEquals(40, alex.getHealth());
        assertEquals(10, player("Bob").getHealth());
    }

    @Test
    void godmodeBlocksDamageAndOutlastsReload() throws Exception {
        // Godmode cancels the 5 damage, so Alex keeps 20.
        run("join Alex", "op Alex", "join Bob", "as Alex godmode", "damage Alex 5");
        assertEquals(20, player("Alex").getHealth());
        // The second toggle turns godmode off, so the same damage leaves 20 - 5 = 15.
        run("as Alex godmode", "damage Alex 5");
        assertEquals(15, player("Alex").getHealth());
        // Bob lacks op and cannot toggle Alex, Carl is not online, and the console enables godmode
        // for Bob, so Alex takes 5 more and drops to 10.
        String out = run("as Bob godmode Alex", "godmode Carl", "godmode Bob", "damage Alex 5");
        assertContains(out, "You do not have permission to toggle godmode for others.", "Player not found.",
                "Godmode for Bob has been §aenabled");
        assertEquals(10, player("Alex").getHealth());
        run("stop");
        // A new server over the same folder must read Bob's godmode back from disk, and the same
        // name gives the same UUID, so Bob's 5 damage is cancelled.
        load();
        run("join Bob", "damage Bob 5");
        assertEquals(20, player("Bob").getHealth());
    }

    @Test
    void vanishHidesFromOthers() throws Exception {
        run("join Alex", "op Alex", "join Bob", "as Alex vanish");
        Player alex = player("Alex");
        Player bob = player("Bob");
        // Vanish hides Alex from the others but not from himself.
        assertFalse(bob.canSee(alex));
        assertTrue(alex.canSee(alex));
        run("as Alex vanish");
        assertTrue(bob.canSee(alex));
        // The console vanishes Bob, then Bob, who is not op, is refused when he tries to toggle it
        // himself, so he stays hidden from Alex.
        String out = run("vanish Bob", "as Bob vanish");
        assertContains(out, "You have §2enabled§6 vanish for Bob", "[to Bob] [Hi] §cYou don't have permission");
        assertFalse(alex.canSee(bob));
    }

    @Test
    void joinMessageIsBroadcast() throws Exception {
        // Bob's own join line reaches Bob as well, because the server adds the player to the
        // online list before the join event is broadcast.
        assertContains(run("join Alex", "join Bob"), "[to Alex] [Hi] [Super] §6Bob joined the server",
                "[to Bob] [Hi] [Super] §6Bob joined the server");
    }
}
