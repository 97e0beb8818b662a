package org.bukkit.event;

/** Stand-in for the Paper server: marks a class that holds event handlers. */
public interface Listener {
}
