// Server API stand-in: not served here.
package org.bukkit;

import java.io.*;
import java.nio.file.*;
import java.util.Random;

public class WorldCreator {

    private final String name;
    private Long seed;
    private World.Environment environment = World.Environment.NORMAL;

    public WorldCreator(String name) { this.name = name; }

    public WorldCreator seed(long seed) {
        this.seed = seed;
        return this;
    }

    public WorldCreator environment(World.Environment environment) {
        this.environment = environment;
        return this;
    }

    /** Loads the seed saved in the world's folder, else makes one and saves it. */
    public World createWorld() {
        World loaded = Bukkit.getWorld(name);
        if (loaded != null) return loaded;
        Path seedFile = new File(Bukkit.server.folder, name).toPath().resolve("seed");
        try {
            // A seed saved in the folder wins over the one set here, as a real server keeps an
            // existing world's seed.
            seed = Files.exists(seedFile) ? Long.parseLong(Files.readString(seedFile)) : seed != null ? seed : new Random().nextLong();
            Files.createDirectories(seedFile.getParent());
            Files.writeString(seedFile, "" + seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        World world = new World(name, environment, seed);
        Bukkit.server.worlds.add(world);
        return world;
    }
}
