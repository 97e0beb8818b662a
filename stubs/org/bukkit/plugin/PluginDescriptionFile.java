package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Paper server: the fields of plugin.yml. */
public class PluginDescriptionFile extends FileConfiguration {

    public PluginDescriptionFile(InputStream in) {
        root = new Yaml().load(in);
    }

    public String getVersion() {
        return getString("version");
    }
}
