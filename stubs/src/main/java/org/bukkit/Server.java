// Game server stand-in: not served here. Loads the plug-in, runs ticks and console lines.
package org.bukkit;

import static org.bukkit.event.player.PlayerTeleportEvent.TeleportCause.*;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.spigotmc.event.player.PlayerSpawnLocationEvent;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final File folder;
    final List<World> worlds = new ArrayList<>();
    final List<Player> online = new ArrayList<>();
    final CommandSender console = new CommandSender("console");
    public final Map<String, Player> players = new HashMap<>();
    private final Map<Method, Listener> handlers = new HashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;
    private JavaPlugin plugin;

    /** The lobby is loaded first, as on a real server. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
        new WorldCreator("world").createWorld();
    }

    /** The stand-in server is its own plug-in manager too. */
    public Server getPluginManager() { return this; }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Only public handler methods are found here, while a real server also takes
            // non-public handlers declared by the listener's class.
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
        }
    }

    <T> T call(T event) throws ReflectiveOperationException {
        for (Method method : handlers.keySet()) {
            // Handlers run in the map's hash order, unlike a real server, which calls them in
            // order of their priority.
            if (method.getParameterTypes()[0].isInstance(event)) method.invoke(handlers.get(method), event);
        }
        return event;
    }

    /**
     * The plugin argument is ignored, and scheduling the same Runnable again replaces its earlier
     * entry, whereas a real scheduler keeps each call as its own task and returns it.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, tick + delay); }

    /** Returns whether any task is left. */
    public boolean tick() {
        tick++;
        new ArrayList<>(tasks.keySet()).stream().filter(task -> tasks.get(task) <= tick).forEach(task -> {
            tasks.remove(task);
            task.run();
        });
        return !tasks.isEmpty();
    }

    public void load(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Map<String, ?>> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass("" + yml.get("main")).getConstructor().newInstance();
        yml.get("commands").keySet().forEach(name -> plugin.commands.put(name, new Command()));
        plugin.onEnable();
    }

    public void line(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        Command command = plugin.commands.get(words[0]);
        if (command != null) {
            command.executor.onCommand(console, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        Player player = players.computeIfAbsent(words.length > 1 ? words[1] : "", Player::new);
        Location lobby = worlds.get(0).getSpawnLocation(), at = player.location, bed = player.respawnLocation;
        switch (words[0]) {
            case "join" -> {
                // One whose world is gone comes to the lobby, as on a real server.
                player.location = at != null && worlds.contains(at.getWorld()) ? at : lobby;
                call(new PlayerSpawnLocationEvent(player.location));
                online.add(player);
            }
            case "quit" -> online.remove(player);
            case "portal" -> player.location = call(new PlayerPortalEvent(player, words[2].equals("end") ? END_PORTAL : NETHER_PORTAL,
                    new Location(at.getWorld()))).getTo();
            case "bed" -> player.respawnLocation = new Location(at.getWorld());
            case "respawn" -> player.location = call(new PlayerRespawnEvent(new Location((bed != null ? bed : lobby).getWorld()),
                    bed != null)).getRespawnLocation();
            case "hurt" -> {
                player.health = player.food = player.fireTicks = player.level = 5;
                player.saturation = player.exp = .5f;
                player.items.add(player.offHand = "shield");
                player.armor = new String[] {"boots"};
                player.effects.add(new PotionEffect("poison"));
            }
            case "list" -> worlds.forEach(world -> System.out.println(world + " " + world.getPlayers()));
            default -> System.out.println("Unknown line: " + line);
        }
    }

    /** Takes the plug-in jar and the folder of the worlds. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[1]));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        // One thread runs 20 ticks a second and the console lines between them.
        ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
        thread.scheduleAtFixedRate(server::tick, 0, 50, TimeUnit.MILLISECONDS);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            thread.execute(() -> {
                try {
                    server.line(line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        thread.submit(() -> { while (server.tick()) {} }).get();
        thread.shutdown();
    }
}
