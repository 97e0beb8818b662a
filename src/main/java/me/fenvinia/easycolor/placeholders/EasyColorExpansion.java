package me.fenvinia.easycolor.placeholders;

import me.fenvinia.easycolor.EasyColor;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PlaceholderAPI expansion для плагина EasyColor.
 *
 * <p>Идентификатор: {@code ColorSet}<br>
 * Плейсхолдер:      {@code %ColorSet_Nick%}
 *
 * <h3>Логика</h3>
 * <ul>
 *   <li>Игрок онлайн, есть права {@code easycolor.use}:
 *     <ul>
 *       <li>Есть сохранённый градиент → gradient</li>
 *       <li>Нет градиента → premium-default-color (solid)</li>
 *     </ul>
 *   </li>
 *   <li>Игрок онлайн, нет прав → default-color (solid)</li>
 *   <li>Игрок офлайн → сохранённый градиент, иначе default-color (solid)</li>
 * </ul>
 */
public class EasyColorExpansion extends PlaceholderExpansion {

    private final EasyColor plugin;

    /** Сериализатор в legacy-формат hex-цветов §x§R§R§G§G§B§B */
    private final LegacyComponentSerializer legacySerializer = LegacyComponentSerializer.builder()
            .hexColors()
            .useUnusualXRepeatedCharacterHexFormat()
            .build();

    public EasyColorExpansion(EasyColor plugin) {
        this.plugin = plugin;
    }

    @Override
    public @NotNull String getIdentifier() {
        return "ColorSet";
    }

    @Override
    public @NotNull String getAuthor() {
        return "ExampleAuthor";
    }

    @Override
    public @NotNull String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist() {
        // Keeps the expansion registered when PlaceholderAPI reloads.
        return true;
    }

    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    public @Nullable String onRequest(OfflinePlayer offlinePlayer, @NotNull String params) {
        // Matched case-insensitively, so %ColorSet_nick% also works. Returning null marks the
        // placeholder as unknown.
        if (offlinePlayer == null || !params.equalsIgnoreCase("Nick")) {
            return null;
        }

        // Null when the player is offline. The offline path does no permission check and uses the
        // stored gradient or default-color.
        Player online = offlinePlayer.getPlayer();
        Component comp;

        if (online != null) {
            comp = plugin.getColorManager().getDisplayComponent(online);
        } else {
            comp = plugin.getColorManager().getDisplayComponentOffline(offlinePlayer.getUniqueId());
        }

        return legacySerializer.serialize(comp);
    }
}
