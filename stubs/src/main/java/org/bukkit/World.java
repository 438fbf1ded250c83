// Server API stand-in: not served here.
package org.bukkit;

import java.io.File;
import java.util.List;

import org.bukkit.entity.Player;

public record World(String getName, Environment environment, long seed) {

    public enum Environment { NORMAL, NETHER, THE_END }

    public File getWorldFolder() { return new File(Bukkit.server.folder, getName); }

    public List<Player> getPlayers() {
        return Bukkit.server.online.stream().filter(player -> player.location.getWorld() == this).toList();
    }

    public Location getSpawnLocation() { return new Location(this); }

    /** No chunks are kept in the stand-in. */
    public void setKeepSpawnInMemory(boolean keep) {}
}
