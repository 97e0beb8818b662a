/*
 * Test harness, not Bukkit's Server interface: load() builds and enables the plug-in named in
 * plugin.yml, and run() takes lines like join Alice perm, quit Alice, papi Alice text or Alice
 * /easycolor args.
 */
package org.bukkit;

import java.io.File;
import java.util.*;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Paper server: loads the plug-in that plugin.yml names and runs console lines. */
public class Server {

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, OfflinePlayer> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.load();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) server.run(in.nextLine().trim());
    }

    public JavaPlugin load() throws Exception {
        var description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, description.getString("name")));
        plugin.onEnable();
        return plugin;
    }

    public void run(String line) throws Exception {
        String[] words = (line + " ").split("\\s+", 3);
        String rest = words.length > 2 ? words[2].trim() : "";
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        OfflinePlayer player = getOfflinePlayer(words[1]);
        // A player who never joined has no Player, so their command lines print Unknown.
        CommandSender sender = words[0].equals("console") ? console : getOfflinePlayer(words[0]).getPlayer();
        if (words[0].equals("join")) {
            player = new Player(words[1], Set.of(args));
            player.online = true;
            players.put(words[1], player);
            pluginManager.callEvent(new PlayerJoinEvent((Player) player));
        } else if (words[0].equals("quit")) {
            player.online = false;
        } else if (words[0].equals("papi")) {
            System.out.println(PlaceholderAPI.setPlaceholders(player, rest));
        } else if (sender != null && words[1].startsWith("/")) {
            plugin.getCommand(words[1].substring(1)).execute(sender, words[1].substring(1), args);
        } else {
            System.out.println("Unknown: " + line);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return players.getOrDefault(name, new OfflinePlayer(name));
    }
}
