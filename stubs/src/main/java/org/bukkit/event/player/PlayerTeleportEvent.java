// Server API stand-in: not served here.
package org.bukkit.event.player;

public class PlayerTeleportEvent {

    public enum TeleportCause { NETHER_PORTAL, END_PORTAL }
}
