package me.quarozo.plugins.spigot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in, after CreeperInspector, in the stand-in server, through its console lines. */
class MainTest {
    @TempDir
    File dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(new File(dir, "."), System.out);
        server.load(getClass().getClassLoader());
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private void run(String... lines) {
        for (String line : lines) server.line(line);
    }

    @Test
    void msgReachesAnOnlinePlayerAndIsEchoed() {
        run("join Alice 0 64 0", "join Bob 3 64 0", "cmd Alice /msg Bob hi there");
        assertEquals(List.of("[Bob] [§6ЛС§r] Alice-> Я: hi there", "[Alice] [§6ЛС§r] Я -> Bob: hi there"), server.printed);
        assertEquals("Alice", Main.getUser(server.getPlayer("Bob")).lastTypedPlayer.getName());
    }
}
