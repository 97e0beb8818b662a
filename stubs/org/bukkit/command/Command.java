package org.bukkit.command;

/** Stand-in for the Paper server: a plug-in's command, handed to its executor. */
public class Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor != null) return executor.onCommand(sender, this, label, args);
        System.out.println("Unknown command: " + label);
        return false;
    }
}
