/*
 * Builds MiniMessage colour tags around a player's name, parses them into Adventure components and
 * sets them as display and tab-list names. Gradients enter through setGradient or
 * setGradientOffline, which strip the leading '#' and save both hex values with the name. They
 * come back from the plugin's data storage as a string that is split on ':' and used only when it
 * yields exactly two parts. Online players are gated by the easycolor.use permission, while the
 * offline lookup does no permission check. Fallback colours are read from the config manager on
 * every call, so a config reload takes effect on the next lookup.
 */
package me.fenvinia.easycolor.managers;

import java.util.UUID;
import java.util.regex.Pattern;

import me.fenvinia.easycolor.EasyColor;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.entity.Player;

public class ColorManager {

    private final EasyColor plugin;
    private final MiniMessage miniMessage = MiniMessage.miniMessage();
    /**
     * Anchored at both ends, so it accepts exactly six hex digits with at most one leading '#':
     * "#1A2b3C" and "1a2b3c" pass, while "#12345" and "##123456" fail.
     */
    private static final Pattern HEX_PATTERN = Pattern.compile("^#?[0-9a-fA-F]{6}$");

    public ColorManager(EasyColor plugin) {
        this.plugin = plugin;
    }

    public boolean isValidHex(String hex) {
        return HEX_PATTERN.matcher(hex).matches();
    }

    /**
     * Removes at most one leading '#', so "#FF0000" becomes "FF0000" and "FF0000" comes back
     * unchanged; the tag builders need this because they write their own '#'.
     */
    public String cleanHex(String hex) {
        return hex.startsWith("#") ? hex.substring(1) : hex;
    }

    /**
     * For example, hex1 "#FF0000", hex2 "00FF00" and text "Steve" give
     * "<gradient:#FF0000:#00FF00>Steve</gradient>".
     */
    public String buildGradientTag(String hex1, String hex2, String text) {
        return String.format(
                "<gradient:#%s:#%s>%s</gradient>",
                cleanHex(hex1), cleanHex(hex2), text
        );
    }

    public String buildSolidTag(String hex, String text) {
        return String.format("<color:#%s>%s</color>", cleanHex(hex), text);
    }

    public Component parse(String miniMessageString) {
        return miniMessage.deserialize(miniMessageString);
    }

    /**
     * Возвращает Component для отображения ника онлайн-игрока.
     * <ul>
     *   <li>Есть права + сохранённый градиент → gradient</li>
     *   <li>Есть права + нет градиента → premium-default-color</li>
     *   <li>Нет прав → default-color</li>
     * </ul>
     */
    public Component getDisplayComponent(Player player) {
        String stored = plugin.getDataStorage().getGradient(player.getUniqueId());
        boolean hasPremium = player.hasPermission("easycolor.use");
        if (hasPremium) {
            if (stored != null) {
                // A stored value counts only if splitting on ':' gives exactly two pieces; any
                // other shape falls through to the premium default below.
                String[] parts = stored.split(":");
                if (parts.length == 2) {
                    return parse(buildGradientTag(parts[0], parts[1], player.getName()));
                }
            }
            // Есть права, но не задавал градиент — premium-default
            return parse(buildSolidTag(plugin.getConfigManager().getPremiumDefaultColor(), player.getName()));
        }
        // Players without the permission get default-color here, whereas applyDefault uses
        // no-permission-color; both keys fall back to #AAAAAA.
        return parse(buildSolidTag(plugin.getConfigManager().getDefaultColor(), player.getName()));
    }

    /**
     * Возвращает Component для ника офлайн-игрока по UUID (без проверки прав).
     * Сохранённый градиент, иначе default-color.
     */
    public Component getDisplayComponentOffline(UUID uuid) {
        String stored = plugin.getDataStorage().getGradient(uuid);
        String name = plugin.getDataStorage().getStoredName(uuid);
        // When no name was saved, the first eight characters of the UUID string, its first hex
        // group, stand in as the shown name.
        if (name == null) name = uuid.toString().substring(0, 8);
        // There is no permission check here, so an offline player with a saved gradient shows it
        // even without easycolor.use.
        if (stored != null) {
            String[] parts = stored.split(":");
            if (parts.length == 2) {
                return parse(buildGradientTag(parts[0], parts[1], name));
            }
        }
        return parse(buildSolidTag(plugin.getConfigManager().getDefaultColor(), name));
    }

    public void setGradient(Player player, String hex1, String hex2) {
        String h1 = cleanHex(hex1);
        String h2 = cleanHex(hex2);
        // The gradient is saved even when the player lacks the permission, so
        // restoreGradientIfAvailable can apply it later once the permission is granted.
        plugin.getDataStorage().saveGradient(player.getUniqueId(), h1, h2, player.getName());
        if (player.hasPermission("easycolor.use")) {
            applyGradient(player, h1, h2);
        }
    }

    public void setGradientOffline(UUID uuid, String hex1, String hex2, String playerName) {
        plugin.getDataStorage().saveGradient(uuid, cleanHex(hex1), cleanHex(hex2), playerName);
    }

    /**
     * Gives the display name and the tab-list name the same component; the debug line prints the
     * hex values as they were passed, each after a '#'.
     */
    public void applyGradient(Player player, String hex1, String hex2) {
        Component comp = parse(buildGradientTag(hex1, hex2, player.getName()));
        player.displayName(comp);
        player.playerListName(comp);
        if (plugin.getConfigManager().isDebug())
            plugin.getLogger().info("[DEBUG] Applied gradient to " + player.getName() + ": #" + hex1 + " -> #" + hex2);
    }

    /**
     * Применяет цвет для игроков без прав easycolor.use.
     */
    public void applyDefault(Player player) {
        String hex = plugin.getConfigManager().getNoPermissionColor();
        Component comp = parse(buildSolidTag(hex, player.getName()));
        player.displayName(comp);
        player.playerListName(comp);
    }

    /**
     * Применяет цвет для игроков с правами easycolor.use, но без сохранённого градиента.
     */
    public void applyPremiumDefault(Player player) {
        String hex = plugin.getConfigManager().getPremiumDefaultColor();
        Component comp = parse(buildSolidTag(hex, player.getName()));
        player.displayName(comp);
        player.playerListName(comp);
        if (plugin.getConfigManager().isDebug())
            plugin.getLogger().info("[DEBUG] Applied premium-default color to " + player.getName() + ": #" + hex);
    }

    /**
     * The permission is checked before storage is read, so without it a saved gradient is ignored;
     * with it, a missing or malformed stored value leads to the premium default.
     */
    public void restoreGradientIfAvailable(Player player) {
        if (!player.hasPermission("easycolor.use")) {
            applyDefault(player);
            return;
        }
        String stored = plugin.getDataStorage().getGradient(player.getUniqueId());
        if (stored != null) {
            String[] parts = stored.split(":");
            if (parts.length == 2) {
                applyGradient(player, parts[0], parts[1]);
                return;
            }
        }
        // Есть права, но градиент не задавал — premium-default
        applyPremiumDefault(player);
    }
}
