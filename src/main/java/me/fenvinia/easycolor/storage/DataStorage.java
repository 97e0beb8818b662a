/*
 * Holds every gradient from data.yml in memory, loaded once when built; reads never touch the
 * disk, and each save writes the whole file again.
 */
package me.fenvinia.easycolor.storage;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import me.fenvinia.easycolor.EasyColor;

import org.bukkit.configuration.file.YamlConfiguration;

/** data.yml: {@code <uuid>.gradient} ("hex1:hex2") и {@code <uuid>.name} */
public class DataStorage {

    private final EasyColor plugin;
    private final File file;
    private final YamlConfiguration data;

    public DataStorage(EasyColor plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "data.yml");
        // A missing data.yml gives an empty configuration, so every lookup returns null.
        this.data = YamlConfiguration.loadConfiguration(file);
    }

    public String getGradient(UUID uuid) {
        return data.getString(uuid + ".gradient");
    }

    public String getStoredName(UUID uuid) {
        return data.getString(uuid + ".name");
    }

    public void saveGradient(UUID uuid, String hex1, String hex2, String playerName) {
        data.set(uuid + ".gradient", hex1 + ":" + hex2);
        data.set(uuid + ".name", playerName);
        // A failed write is only logged; the value stays in memory, so reads in this run still
        // return it.
        try {
            data.save(file);
        } catch (IOException e) {
            plugin.getLogger().warning("data.yml: " + e);
        }
    }
}
