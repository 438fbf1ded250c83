/*
 * Routes players between the three active dimensions in WORLD_NAMES and keeps respawns and logins
 * out of the lobby world. Overworld and nether portal trips are retargeted to the matching active
 * dimension. Leaving the active end goes to the player's respawn point or the active overworld
 * spawn. Respawns without a bed or anchor, and logins placed in the first loaded world, go to the
 * active overworld spawn.
 */
package net.oblevik.worldReRoller;

import static net.oblevik.worldReRoller.WorldReRoller.WORLD_NAMES;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.spigotmc.event.player.PlayerSpawnLocationEvent;

public class PortalListener implements Listener {

    @EventHandler
    public void onPlayerPortal(PlayerPortalEvent event) {
        Location to = event.getTo();
        if (to == null) return;

        World fromWorld = event.getFrom().getWorld();
        if (fromWorld == null) return;

        if (fromWorld.getName().equals(WORLD_NAMES[0])) {
            if (event.getCause() == PlayerTeleportEvent.TeleportCause.NETHER_PORTAL) {
                // Only the world of the target is swapped, so the coordinates the server computed
                // for the portal exit are kept.
                to.setWorld(Bukkit.getWorld(WORLD_NAMES[1]));
            } else if (event.getCause() == PlayerTeleportEvent.TeleportCause.END_PORTAL) {
                to.setWorld(Bukkit.getWorld(WORLD_NAMES[2]));
            }
        } else if (fromWorld.getName().equals(WORLD_NAMES[1])) {
            if (event.getCause() == PlayerTeleportEvent.TeleportCause.NETHER_PORTAL) {
                to.setWorld(Bukkit.getWorld(WORLD_NAMES[0]));
            }
        } else if (fromWorld.getName().equals(WORLD_NAMES[2])) {
            // Any exit from the active end lands at the player's respawn location when one is set,
            // else at the overworld spawn; if the overworld is not loaded the target stays
            // unchanged.
            World overworld = Bukkit.getWorld(WORLD_NAMES[0]);
            if (overworld != null) {
                Location bedSpawn = event.getPlayer().getRespawnLocation();
                if (bedSpawn != null) {
                    to = bedSpawn;
                } else {
                    to = overworld.getSpawnLocation();
                }
            }
        }

        // Portal events from worlds outside the three active names reach here with the server's
        // own target.
        event.setTo(to);
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        if (event.isBedSpawn() || event.isAnchorSpawn()) {
            return;
        }

        World activeWorld = Bukkit.getWorld(WORLD_NAMES[0]);
        if (activeWorld != null) {
            event.setRespawnLocation(activeWorld.getSpawnLocation());
        }
    }

    @EventHandler
    public void onPlayerSpawnLocation(PlayerSpawnLocationEvent event) {
        Location loginLocation = event.getSpawnLocation();
        // The first loaded world counts as the lobby; logins placed in any other world keep their
        // location.
        World lobbyWorld = Bukkit.getWorlds().get(0);

        if (loginLocation.getWorld().equals(lobbyWorld)) {
            World activeWorld = Bukkit.getWorld(WORLD_NAMES[0]);
            if (activeWorld != null) {
                event.setSpawnLocation(activeWorld.getSpawnLocation());
            }
        }
    }
}
