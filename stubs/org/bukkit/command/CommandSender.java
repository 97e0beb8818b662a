package org.bukkit.command;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

/** Stand-in for the Paper server: who runs a command; a message is printed as MiniMessage. */
public interface CommandSender {

    String getName();

    boolean hasPermission(String permission);

    default void sendMessage(Component message) {
        System.out.println("[to " + getName() + "] " + MiniMessage.miniMessage().serialize(message));
    }
}
