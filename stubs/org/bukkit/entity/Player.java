package org.bukkit.entity;

import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/** Stand-in for the Paper server: an online player; each new name is printed as MiniMessage. */
public class Player extends OfflinePlayer implements CommandSender {

    private final Set<String> permissions;

    public Player(String name, Set<String> permissions) {
        super(name);
        this.permissions = permissions;
    }

    /**
     * Only names given on join count, unlike Bukkit, which also honors op status and permission
     * defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void displayName(Component name) {
        System.out.println(getName() + " display name: " + MiniMessage.miniMessage().serialize(name));
    }

    public void playerListName(Component name) {
        System.out.println(getName() + " tab-list name: " + MiniMessage.miniMessage().serialize(name));
    }
}
