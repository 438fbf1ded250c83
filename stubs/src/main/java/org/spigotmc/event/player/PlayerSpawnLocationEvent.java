// Server API stand-in: not served here.
package org.spigotmc.event.player;

import org.bukkit.Location;

public record PlayerSpawnLocationEvent(Location getSpawnLocation) {

    public void setSpawnLocation(Location location) { getSpawnLocation.setWorld(location.getWorld()); }
}
