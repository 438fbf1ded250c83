// Server API stand-in: not served here.
package org.bukkit;

import java.util.*;

import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;

public final class Bukkit {

    public static Server server;

    public static World getWorld(String name) {
        return server.worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    public static List<World> getWorlds() { return server.worlds; }

    public static World createWorld(WorldCreator creator) { return creator.createWorld(); }

    /** Refuses while players are in the world, as a real server does. */
    public static boolean unloadWorld(World world, boolean save) {
        return world.getPlayers().isEmpty() && server.worlds.remove(world);
    }

    /** The stand-in server is its own scheduler. */
    public static Server getScheduler() { return server; }

    public static Collection<Player> getOnlinePlayers() { return server.online; }

    public static void broadcast(Component message) {
        server.console.sendMessage(message);
        server.online.forEach(player -> player.sendMessage(message));
    }
}
