/*
 * Regenerates all three active dimensions with one fresh random seed and resets every online
 * player. The command empties the active worlds by teleporting their players to the lobby spawn. A
 * task scheduled 20 ticks later unloads each world without saving, deletes its folder and
 * recreates it. Once the new overworld exists, every online player is moved to its spawn with
 * health, hunger, inventory, experience and effects reset. A busy flag rejects new requests until
 * that task finishes.
 */
package net.oblevik.worldReRoller;

import static net.oblevik.worldReRoller.WorldReRoller.ENVIRONMENTS;
import static net.oblevik.worldReRoller.WorldReRoller.WORLD_NAMES;

import java.io.File;
import java.util.Random;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

public class RerollCommand implements CommandExecutor {

    private final JavaPlugin plugin;
    /**
     * Set when a reroll starts and cleared at the end of the scheduled task; commands and
     * scheduler tasks both run on the main server thread.
     */
    private boolean isGenerating = false;

    public RerollCommand(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (isGenerating) {
            sender.sendMessage(Component.text("Worlds are already generating. Please wait!").color(NamedTextColor.RED));
            return true;
        }

        // Index 0 of the loaded worlds is the lobby, the same rule PortalListener applies to
        // logins.
        World lobbyWorld = Bukkit.getWorlds().get(0);
        isGenerating = true;

        Bukkit.broadcast(Component.text("Re-rolling the Universe! Brace for heavy lag...").color(NamedTextColor.GOLD));

        Location lobbySpawn = lobbyWorld.getSpawnLocation();
        for (String worldName : WORLD_NAMES) {
            World world = Bukkit.getWorld(worldName);
            if (world != null) {
                for (Player player : world.getPlayers()) {
                    player.teleport(lobbySpawn);
                    player.sendMessage(Component.text("You have been moved to the lobby while the dimensions regenerate.").color(NamedTextColor.YELLOW));
                }
            }
        }

        Bukkit.getScheduler().runTaskLater(plugin, () -> {

            long newSeed = new Random().nextLong();

            // Index i pairs each name with ENVIRONMENTS[i], so both arrays must keep the same
            // order and length; every dimension gets the same newSeed.
            for (int i = 0; i < WORLD_NAMES.length; i++) {
                String name = WORLD_NAMES[i];
                World world = Bukkit.getWorld(name);

                if (world != null) {
                    // Unloading with save false discards unsaved chunks; the folder is deleted
                    // only when the unload succeeds, while the world is recreated either way.
                    if (Bukkit.unloadWorld(world, false)) {
                        deleteDirectory(world.getWorldFolder());
                    }
                }

                WorldCreator creator = new WorldCreator(name);
                creator.seed(newSeed);
                creator.environment(ENVIRONMENTS[i]);
                Bukkit.createWorld(creator);
            }

            World newEnd = Bukkit.getWorld(WORLD_NAMES[2]);
            if (newEnd != null) {
                newEnd.setKeepSpawnInMemory(true);
            }

            World newOverworld = Bukkit.getWorld(WORLD_NAMES[0]);
            if (newOverworld != null) {
                Location newSpawn = newOverworld.getSpawnLocation();

                // The reset covers every online player, including those still in the lobby.
                for (Player player : Bukkit.getOnlinePlayers()) {
                    player.teleport(newSpawn);

                    double maxHealth = player.getAttribute(Attribute.MAX_HEALTH).getValue();
                    player.setHealth(maxHealth);
                    player.setFoodLevel(20);
                    player.setSaturation(20f);
                    player.setFireTicks(0);

                    player.getInventory().clear();
                    player.getInventory().setArmorContents(null);
                    player.getInventory().setItemInOffHand(null);

                    player.setLevel(0);
                    player.setExp(0f);

                    player.getActivePotionEffects().forEach(effect -> player.removePotionEffect(effect.getType()));
                }

                Bukkit.broadcast(Component.text("World generation complete! Welcome to the new seed. Inventories and stats have been wiped!").color(NamedTextColor.GREEN));
            } else {
                sender.sendMessage(Component.text("Critical error: Overworld failed to generate.").color(NamedTextColor.DARK_RED));
            }

            isGenerating = false;

        }, 20L);

        return true;
    }

    /**
     * Deletes depth-first, removing files and subfolders before the folder itself, and returns
     * whether that final delete of path succeeded; a missing path skips the listing and its delete
     * returns false.
     */
    private boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteDirectory(file);
                    } else {
                        file.delete();
                    }
                }
            }
        }
        return path.delete();
    }
}
