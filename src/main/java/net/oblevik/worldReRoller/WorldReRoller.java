/*
 * Plugin entry point that makes sure the three active dimensions are loaded at startup, then
 * registers the reroll command and the portal listener.
 */
package net.oblevik.worldReRoller;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.plugin.java.JavaPlugin;

public final class WorldReRoller extends JavaPlugin {

    /**
     * Both arrays are index-aligned: 0 is the overworld, 1 the nether and 2 the end, an order
     * PortalListener and RerollCommand rely on.
     */
    public static final String[] WORLD_NAMES = {"active_world", "active_world_nether", "active_world_the_end"};
    public static final World.Environment[] ENVIRONMENTS = {World.Environment.NORMAL, World.Environment.NETHER, World.Environment.THE_END};

    @Override
    public void onEnable() {
        loadOrCreateActiveWorlds();

        getCommand("rerollworld").setExecutor(new RerollCommand(this));
        getServer().getPluginManager().registerEvents(new PortalListener(), this);

        getLogger().info("WorldReRoller (Multi-Dimension) has been enabled!");
    }

    private void loadOrCreateActiveWorlds() {
        for (int i = 0; i < WORLD_NAMES.length; i++) {
            String name = WORLD_NAMES[i];
            World world = Bukkit.getWorld(name);
            if (world == null) {
                getLogger().info("Generating " + name + " for the first time...");
                WorldCreator creator = new WorldCreator(name);
                creator.environment(ENVIRONMENTS[i]);
                // No seed is set here, unlike in a reroll; createWorld loads an existing folder of
                // this name or generates a new world.
                creator.createWorld();
            }
        }
    }
}
