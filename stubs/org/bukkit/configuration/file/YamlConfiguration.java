package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Paper server: a FileConfiguration read from a YAML file; a missing file gives an empty one. */
public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            Map<String, Object> map = new Yaml().load(Files.readString(file.toPath()));
            if (map != null) config.root = map;
        } catch (IOException e) {
            // Файла нет: пустая конфигурация.
        }
        return config;
    }
}
