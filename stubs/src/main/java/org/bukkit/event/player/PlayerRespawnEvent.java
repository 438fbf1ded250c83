// Server API stand-in: not served here.
package org.bukkit.event.player;

import org.bukkit.Location;

public record PlayerRespawnEvent(Location getRespawnLocation, boolean isBedSpawn) {

    /** The stand-in has no respawn anchors. */
    public boolean isAnchorSpawn() { return false; }

    public void setRespawnLocation(Location location) { getRespawnLocation.setWorld(location.getWorld()); }
}
