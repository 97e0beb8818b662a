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
        assertEquals("§7" + uuid("Zed").toString().substring(0, 8) + " %ColorSet_x%", nick("Zed"));
        plugin.getDataStorage().saveGradient(uuid("Cy"), "FF0000", "0000FF", "Cy");
        assertEquals("§x§f§f§0§0§0§0C§x§0§0§0§0§f§fy %ColorSet_x%", nick("Cy"));
        server.run("join Cy easycolor.use");
        assertEquals("§x§f§f§0§0§0§0C§x§0§0§0§0§f§fy %ColorSet_x%", nick("Cy"));
        assertTrue(said().endsWith("tab-list name: <#ff0000>C</#ff0000><#0000ff>y\n"));
    }

    @Test
    void gradientSurvivesRestart() throws Exception {
        plugin.getDataStorage().saveGradient(uuid("Alice"), "FF0000", "0000FF", "Alice");
        EasyColor restarted = (EasyColor) new Server(dir).load();
        assertEquals("FF0000:0000FF", restarted.getDataStorage().getGradient(uuid("Alice")));
        assertEquals("Alice", restarted.getDataStorage().getStoredName(uuid("Alice")));
    }

    @Test
    void rules() {
        var colors = plugin.getColorManager();
        assertTrue(colors.isValidHex("#1A2b3C") && colors.isValidHex("1A2b3C"));
        assertFalse(colors.isValidHex("#123") || colors.isValidHex("12345678"));
        plugin.getDataStorage().saveGradient(uuid("Alice"), "FF0000", "00FF00:0000FF", "Alice");
        assertTrue(nick("Alice").startsWith("§fAlice"));
        assertEquals(colors.parse("<red>Сообщение не найдено: x"), plugin.getConfigManager().getMessage("x"));
    }
}
