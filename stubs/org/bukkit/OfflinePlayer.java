package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;

/** Stand-in for the Paper server: a player known by name, with an offline-mode UUID. */
public class OfflinePlayer {

    private final String name;
    private final UUID uuid;
    boolean online;

    public OfflinePlayer(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Player getPlayer() {
        return online ? (Player) this : null;
    }
}
