/*
 * Runs the plug-in end to end on the stub server. Before each test a fresh temp plugins folder
 * gets a server with the plug-in enabled, Alice joined with easycolor.use and Bob with no
 * permissions, while System.out is captured. nick() fills the placeholders for any name, joined or
 * not, and said() returns and clears what was printed since its last call.
 */
package me.fenvinia.easycolor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class EasyColorTest {

    @TempDir
    File dir;
    Server server;
    EasyColor plugin;
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        // Set before the server starts, so the join output from start() is captured too.
        System.setOut(new PrintStream(out, true, UTF_8));
        server = new Server(dir);
        plugin = (EasyColor) server.load();
        server.run("join Alice easycolor.use");
        server.run("join Bob");
    }

    UUID uuid(String name) {
        return server.getOfflinePlayer(name).getUniqueId();
    }

    String nick(String name) {
        // ColorSet_x is expected to stay unreplaced, which checks that an unknown parameter yields
        // null.
        return PlaceholderAPI.setPlaceholders(server.getOfflinePlayer(name), "%ColorSet_Nick% %ColorSet_x%");
    }

    String said() {
        String text = out.toString(UTF_8);
        out.reset();
        return text;
    }

    @Test
    void placeholderAndJoin() throws Exception {
        assertTrue(said().matches("(?s)Alice display name: <white>Alice\n.*Bob tab-list name: <gray>Bob\n"));
        assertEquals("§fAlice %ColorSet_x%", nick("Alice"));
        // Zed never joined and has no stored entry, so the expected nick is the first eight
        // characters of Zed's UUID in §7.
        assertEquals("§7" + uuid("Zed").toString().substring(0, 8) + " %ColorSet_x%", nick("Zed"));
        assertNull(PlaceholderAPI.EXPANSIONS.get("colorset").onRequest(null, "Nick"));
        // Stored straight into data.yml while Cy is offline; with two letters, C takes the first
        // color and y the second.
        plugin.getDataStorage().saveGradient(uuid("Cy"), "FF0000", "0000FF", "Cy");
        assertEquals("§x§f§f§0§0§0§0C§x§0§0§0§0§f§fy %ColorSet_x%", nick("Cy"));
        server.run("join Cy easycolor.use");
        assertEquals("§x§f§f§0§0§0§0C§x§0§0§0§0§f§fy %ColorSet_x%", nick("Cy"));
        assertTrue(said().endsWith("tab-list name: <#ff0000>C</#ff0000><#0000ff>y\n"));
    }

    @Test
    void ownGradientIsAppliedAndSurvivesRestart() throws Exception {
        said();
        // The first code carries a # and the second none; the restart check below expects both
        // stored without it.
        server.run("Alice /easycolor #FF0000 0000FF");
        assertTrue(said().startsWith("Alice display name: <#ff0000>A"));
        // A second Server on the same folder reads data.yml from disk, so this proves the save
        // reached the file.
        EasyColor restarted = (EasyColor) new Server(dir).load();
        assertEquals("FF0000:0000FF", restarted.getDataStorage().getGradient(uuid("Alice")));
        assertEquals("Alice", restarted.getDataStorage().getStoredName(uuid("Alice")));
    }

    @Test
    void otherPlayersGradient() throws Exception {
        server.run("console /easycolor Alice 000000 FFFFFF");
        server.run("console /easycolor Cy abcdef 654321");
        assertTrue(nick("Alice").startsWith("§0A"));
        assertTrue(nick("Cy").startsWith("§x§a§b§c§d§e§fC§x§6§5§4§3§2§1y"));
    }

    @Test
    void reloadReadsEditedConfig() throws Exception {
        Path config = dir.toPath().resolve("EasyColor/config.yml");
        // Edits default-color on disk; after reload the placeholder for Bob is expected to use
        // #111111, while his rejoined name still shows <gray>.
        Files.writeString(config, Files.readString(config).replace(" default-color: \"#AAAAAA", " default-color: \"#111111"));
        server.run("console /easycolor reload");
        assertTrue(nick("Bob").startsWith("§x§1§1§1§1§1§1Bob"));
        said();
        server.run("join Bob");
        assertTrue(said().contains("<gray>Bob"));
    }

    @Test
    void commandRefusals() throws Exception {
        // In order: a three-digit code (invalid-hex), one word (usage), another player's gradient
        // without admin (no-permission), and the console using the self form (player-only).
        for (String line : new String[] {"Bob 00FF00 #123", "Bob 00FF00", "Bob Alice 000000 FFFFFF", "console 1 2"}) {
            server.run(line.replaceFirst(" ", " /easycolor "));
        }
        assertTrue(said().matches("(?s).*Неверный.*/easycolor.*Нет прав.*Только.*"));
        assertNull(plugin.getDataStorage().getGradient(uuid("Bob")));
        assertNull(plugin.getDataStorage().getGradient(uuid("Alice")));
    }

    @Test
    void rules() {
        var colors = plugin.getColorManager();
        assertTrue(colors.isValidHex("#1A2b3C") && colors.isValidHex("1A2b3C"));
        assertFalse(colors.isValidHex("#123") || colors.isValidHex("12345678"));
        // The second code contains a colon, so the stored value has three parts; Alice's nick is
        // expected to fall back to §f.
        plugin.getDataStorage().saveGradient(uuid("Alice"), "FF0000", "00FF00:0000FF", "Alice");
        assertTrue(nick("Alice").startsWith("§fAlice"));
        assertEquals(colors.parse("<red>Сообщение не найдено: x"), plugin.getConfigManager().getMessage("x"));
    }
}
