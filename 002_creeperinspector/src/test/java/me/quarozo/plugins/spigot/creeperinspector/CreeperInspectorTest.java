package me.quarozo.plugins.spigot.creeperinspector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in in the stand-in server, through its console lines. */
class CreeperInspectorTest {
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
    void crSwitchesTheInspectorOfAPlayerAndIgnoresTheConsole() {
        run("join Alice 0 64 0", "cmd Alice /cr", "cmd Alice /cr", "cmd console /cr");
        assertEquals(List.of("[Alice] §aInspector has been enabled", "[Alice] §aInspector has been disabled"), server.printed);
    }
}
