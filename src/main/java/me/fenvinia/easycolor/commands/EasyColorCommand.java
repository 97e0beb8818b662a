/*
 * Handles /easycolor in three shapes: reload, hex1 hex2 for the sender, and name hex1 hex2 for any
 * player. It checks shape, permission, sender type and both hex codes in that order, then has
 * ColorManager apply the gradient to an online target or store it for an offline one, and answers
 * with a message looked up by key.
 */
package me.fenvinia.easycolor.commands;

import me.fenvinia.easycolor.EasyColor;
import me.fenvinia.easycolor.managers.ColorManager;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** /easycolor: свой или чужой градиент, reload. */
public class EasyColorCommand implements CommandExecutor {

    private final EasyColor plugin;

    public EasyColorCommand(EasyColor plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        boolean reload = args.length == 1 && args[0].equalsIgnoreCase("reload");
        if (!reload && args.length != 2 && args.length != 3) return reply(sender, "usage");
        // Only the two-word self form skips this check, so reload and setting another player's
        // gradient need easycolor.admin.
        if (args.length != 2 && !sender.hasPermission("easycolor.admin")) return reply(sender, "no-permission");
        if (reload) {
            plugin.getConfigManager().reload();
            return reply(sender, "reloaded");
        }
        if (args.length == 2 && !(sender instanceof Player)) return reply(sender, "player-only");
        ColorManager colors = plugin.getColorManager();
        // The codes are always the last two words, so /easycolor Alice 000000 FFFFFF gives target
        // Alice, hex1 000000 and hex2 FFFFFF.
        String hex1 = args[args.length - 2];
        String hex2 = args[args.length - 1];
        if (!colors.isValidHex(hex1) || !colors.isValidHex(hex2)) return reply(sender, "invalid-hex");
        OfflinePlayer target = args.length == 2 ? (Player) sender : plugin.getServer().getOfflinePlayer(args[0]);
        if (target.getPlayer() != null) {
            colors.setGradient(target.getPlayer(), hex1, hex2);
        } else {
            colors.setGradientOffline(target.getUniqueId(), hex1, hex2, target.getName());
        }
        if (args.length == 2) return reply(sender, "gradient-set");
        sender.sendMessage(plugin.getConfigManager().getMessageWithPlayer("gradient-set-other", target.getName()));
        return true;
    }

    /**
     * Always true, so Bukkit never adds the plugin.yml usage text on top of the reply.
     */
    private boolean reply(CommandSender sender, String key) {
        sender.sendMessage(plugin.getConfigManager().getMessage(key));
        return true;
    }
}
