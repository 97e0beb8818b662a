/*
 * Plug-in entry point: onEnable writes the default config.yml if none exists, builds the config,
 * storage and color managers (each handed this plug-in), registers the join listener and the
 * /easycolor executor, and registers the placeholder expansion only when PlaceholderAPI is
 * enabled. The command and listener reach the managers through the getters below.
 */
package me.fenvinia.easycolor;

import me.fenvinia.easycolor.commands.EasyColorCommand;
import me.fenvinia.easycolor.listeners.JoinListener;
import me.fenvinia.easycolor.managers.ColorManager;
import me.fenvinia.easycolor.managers.ConfigManager;
import me.fenvinia.easycolor.placeholders.EasyColorExpansion;
import me.fenvinia.easycolor.storage.DataStorage;

import org.bukkit.plugin.java.JavaPlugin;

public class EasyColor extends JavaPlugin {

    private ConfigManager configManager;
    private DataStorage dataStorage;
    private ColorManager colorManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        configManager = new ConfigManager(this);
        dataStorage = new DataStorage(this);
        colorManager = new ColorManager(this);
        getServer().getPluginManager().registerEvents(new JoinListener(this), this);
        // Bukkit's getCommand returns null for a command missing from plugin.yml, so easycolor
        // must be declared there or this line throws.
        getCommand("easycolor").setExecutor(new EasyColorCommand(this));
        if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            new EasyColorExpansion(this).register();
        }
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public DataStorage getDataStorage() {
        return dataStorage;
    }

    public ColorManager getColorManager() {
        return colorManager;
    }
}
