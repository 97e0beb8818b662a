/*
 * Passes each joining player to ColorManager.restoreGradientIfAvailable; registered once in
 * EasyColor.onEnable, it holds no state beyond the plug-in.
 */
package me.fenvinia.easycolor.listeners;

import me.fenvinia.easycolor.EasyColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private final EasyColor plugin;

    public JoinListener(EasyColor plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        plugin.getColorManager().restoreGradientIfAvailable(event.getPlayer());
    }
}
