package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for the Paper server: the plug-in's base class, set up by Server.load(). */
public abstract class JavaPlugin {

    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    public void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public abstract void onEnable();

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginDescriptionFile getDescription() {
        return new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
    }

    public Logger getLogger() {
        return Logger.getLogger(dataFolder.getName());
    }

    public Command getCommand(String name) {
        return commands.computeIfAbsent(name, n -> new Command());
    }

    /**
     * Null until reloadConfig runs, unlike Bukkit, which loads config.yml on first call;
     * reloadConfig here also sets no defaults from the jar.
     */
    public FileConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        try {
            dataFolder.mkdirs();
            if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
