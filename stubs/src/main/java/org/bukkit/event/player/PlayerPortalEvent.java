// Server API stand-in: not served here.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

/** Like the other events here, it keeps its own location, whose world setTo changes. */
public record PlayerPortalEvent(Player getPlayer, TeleportCause getCause, Location getTo) {

    public Location getFrom() { return getPlayer.location; }

    public void setTo(Location to) { getTo.setWorld(to.getWorld()); }
}
