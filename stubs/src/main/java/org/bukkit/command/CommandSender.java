// Server API stand-in: not served here.
package org.bukkit.command;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

public class CommandSender {

    public final String name;

    public CommandSender(String name) { this.name = name; }

    public void sendMessage(Component message) {
        // Only text components work here; a real sender takes any component.
        System.out.println("[" + name + "] " + ((TextComponent) message).content());
    }
}
