/*
 * Wraps the plugin's YAML configuration and exposes nickname limits, fallback colours,
 * duplicate-nick flags, the debug switch and MiniMessage-formatted messages. Each getter reads the
 * cached FileConfiguration on every call with a hard-coded default. Values therefore change only
 * after reload() swaps in a freshly loaded config. The constructor calls reload, so config is set
 * before any getter can run.
 */
package me.fenvinia.easycolor.managers;

import me.fenvinia.easycolor.EasyColor;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    private final EasyColor plugin;
    private FileConfiguration config;
    private final MiniMessage mm = MiniMessage.miniMessage();

    public ConfigManager(EasyColor plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        // reloadConfig re-reads config.yml from disk before getConfig returns it; without this
        // step the old in-memory values would be kept.
        plugin.reloadConfig();
        this.config = plugin.getConfig();
    }

    public int getMaxLength() {
        // When the key is absent, the length limits default to 16 for the maximum and 3 for the
        // minimum.
        return config.getInt("nick.max-length", 16);
    }

    public int getMinLength() {
        return config.getInt("nick.min-length", 3);
    }

    public boolean isRequireAlphanumeric() {
        return config.getBoolean("nick.require-alphanumeric", true);
    }

    public String getDefaultColor() {
        return config.getString("nick.default-color", "#AAAAAA");
    }

    public String getNoPermissionColor() {
        return config.getString("nick.no-permission-color", "#AAAAAA");
    }

    public String getPremiumDefaultColor() {
        return config.getString("nick.premium-default-color", "#FFFFFF");
    }

    public boolean isPreventDuplicateNicks() {
        return config.getBoolean("nick.prevent-duplicate-nicks", true);
    }

    public boolean isPreventDuplicateStrict() {
        return config.getBoolean("nick.prevent-duplicate-nicks-strict", false);
    }

    /** Возвращает debug-настройку — выводить ли дебаг-логи при применении градиентов */
    public boolean isDebug() {
        return config.getBoolean("debug", false);
    }

    /**
     * Читает сообщение из config.yml и применяет MiniMessage.
     * Дополнительные теги (например {@code <player>}) передаются как resolvers.
     *
     * @param key       ключ в секции messages
     * @param resolvers дополнительные теги
     * @return Adventure Component
     */
    public Component getMessage(String key, TagResolver... resolvers) {
        // A missing key yields a red "message not found" line that names the key, so callers get a
        // visible component instead of null.
        String raw = config.getString("messages." + key, "<red>Сообщение не найдено: " + key);
        // With no resolvers the plain deserialize is used; otherwise all resolvers are merged into
        // one combined resolver.
        if (resolvers.length == 0) {
            return mm.deserialize(raw);
        }
        return mm.deserialize(raw, TagResolver.resolver(resolvers));
    }

    public Component getMessage(String key) {
        // The empty array is passed explicitly so the call binds to the varargs overload; writing
        // getMessage(key) here would select this same method and recurse without end.
        return getMessage(key, new TagResolver[0]);
    }

    public Component getMessageWithPlayer(String key, String playerName) {
        // Placeholder.unparsed inserts the name as literal text, so the <player> tag shows it
        // without interpreting any tags inside it.
        return getMessage(key, Placeholder.unparsed("player", playerName));
    }

    public Component getMessageWithLength(String key, int length) {
        // For example, a length of 16 turns the message's <length> tag into the text "16".
        return getMessage(key, Placeholder.unparsed("length", String.valueOf(length)));
    }
}
