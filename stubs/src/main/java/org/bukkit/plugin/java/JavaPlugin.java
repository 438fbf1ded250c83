// Server API stand-in: not served here.
package org.bukkit.plugin.java;

import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public final Map<String, Command> commands = new HashMap<>();

    public abstract void onEnable();

    public Command getCommand(String name) { return commands.get(name); }

    public Server getServer() { return Bukkit.server; }

    /**
     * Named by class, not the real plug-in logger.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
}
