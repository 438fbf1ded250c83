package net.oblevik.worldReRoller;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.bukkit.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class WorldReRollerTest {

    @TempDir
    File folder;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        server.load(getClass().getClassLoader());
    }

    /**
     * Runs each line in order as console input, then checks the name of the world alex is in; with
     * no lines it only checks.
     */
    void assertAlexIn(String world, String... lines) throws Exception {
        for (String line : lines) {
            server.line(line);
        }
        assertEquals(world, server.players.get("alex").location.getWorld().getName());
    }

    @Test
    void enable() throws Exception {
        // Copies the list, since getWorlds hands out the server's live list, which the second
        // start would change.
        List<World> worlds = List.copyOf(Bukkit.getWorlds());
        assertEquals("[NORMAL, NORMAL, NETHER, THE_END]", worlds.stream().map(World::environment).toList().toString());
        // A second server on the same folder reads the saved seed files, so its worlds compare
        // equal as records to the first ones.
        start();
        assertEquals(worlds, Bukkit.getWorlds());
    }

    @Test
    void reroll() throws Exception {
        assertAlexIn("world", "join alex", "portal alex nether", "hurt alex", "rerollworld");
        // Ticks 1 to 19 must leave the reroll still running; tick 20 must then find no task left.
        for (int tick = 1; tick < 20; tick++) {
            server.tick();
            if (tick == 10) {
                server.line("rerollworld"); // refused while generating
            }
        }
        assertFalse(server.tick());
        long seed = Bukkit.getWorld("active_world").seed();
        // The three worlds after the lobby must share the seed of active_world.
        assertEquals(List.of(seed, seed, seed), Bukkit.getWorlds().stream().skip(1).map(World::seed).toList());
        assertAlexIn("active_world");
        // Every value set by the hurt line must be back to its start value or cleared.
        assertEquals("alex: health 20.0, food 20, saturation 20.0, fire 0, level 0, exp 0.0, items [], armor null, off hand null,"
                + " effects []", server.players.get("alex").toString());
        // A reroll while alex is in active_world must send him to the lobby, and respawning must
        // then bring him back to active_world.
        assertAlexIn("world", "rerollworld");
        assertAlexIn("active_world", "respawn alex");
        // Runs out all tasks before checking that the new active world's folder is on disk.
        while (server.tick()) {}
        assertTrue(new File(folder, "active_world").exists());
    }

    @Test
    void portals() throws Exception {
        assertAlexIn("active_world_nether", "join alex", "portal alex nether");
        assertAlexIn("active_world", "portal alex nether");
        assertAlexIn("active_world_the_end", "portal alex end");
        assertAlexIn("active_world", "portal alex end");
        // With a bed in the nether, leaving the end must lead to the nether rather than to the
        // overworld.
        assertAlexIn("active_world_nether", "portal alex nether", "bed alex", "portal alex nether", "portal alex end",
                "portal alex end");
        // After a reroll sends alex to the lobby, a nether portal there must leave him in world.
        assertAlexIn("world", "rerollworld", "portal alex nether");
    }

    @Test
    void respawn() throws Exception {
        assertAlexIn("active_world", "join alex", "portal alex nether", "respawn alex");
        // A bed set in the nether must make respawn return there.
        assertAlexIn("active_world_nether", "portal alex nether", "bed alex", "respawn alex");
    }

    @Test
    void login() throws Exception {
        assertAlexIn("active_world", "join alex");
        // Quitting and joining again must keep alex in the nether world he left.
        assertAlexIn("active_world_nether", "portal alex nether", "quit alex", "join alex");
    }
}
