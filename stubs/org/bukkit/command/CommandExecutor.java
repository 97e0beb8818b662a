package org.bukkit.command;

/** Stand-in for the Paper server: what runs a command. */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
