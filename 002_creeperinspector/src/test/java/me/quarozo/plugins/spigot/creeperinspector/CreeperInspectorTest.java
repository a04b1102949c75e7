/*
 * Each test gets a new Server in its own JUnit temporary folder, feeds it console lines through
 * run and checks server.printed. assertEquals on printed pins the whole list and its order, while
 * assertPrinted only needs each given line somewhere in it.
 */
package me.quarozo.plugins.spigot.creeperinspector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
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
        // The trailing "." means creepers.txt, appended to the absolute path in one test, lands
        // inside dir.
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

    private void assertPrinted(String... lines) {
        for (String line : lines) assertTrue(server.printed.contains(line), line);
    }

    @Test
    void crSwitchesTheInspectorOfAPlayerAndIgnoresTheConsole() {
        // The console's /cr is expected to print nothing, since only two lines follow.
        run("join Alice 0 64 0", "cmd Alice /cr", "cmd Alice /cr", "cmd console /cr");
        assertEquals(List.of("[Alice] §aInspector has been enabled", "[Alice] §aInspector has been disabled"), server.printed);
        run("quit Alice");
        assertTrue(CreeperInspector.USERS.isEmpty());
    }

    @Test
    void theIgniterIsShownForABlownBlockAndNotFoundForAnother() throws Exception {
        // Alice lights creeper c with flint and steel. Then c blows 2 63 0 and 3 63 0, and the
        // explode line takes coordinate triples after the entity.
        run("join Alice 0 64 0", "hold Alice FLINT_AND_STEEL", "spawn CREEPER c 2 64 0", "rightclick Alice c",
                "explode c 2 63 0 3 63 0");
        run("cmd Alice /cr", "click Alice 3 63 0");
        assertPrinted("[Alice] §aBlow-ups at §r3 63 0", "[Alice] Alice", "[Alice] §bPlayers near blow");
        run("click Alice 9 63 9");
        assertPrinted("[Alice] §aBlow-ups at §r9 63 9", "[Alice] not found");
    }

    @Test
    void theNearestPlayerIsTheSuspectAndTheOthersAreNearTheBlow() throws Exception {
        run("join Alice 0 64 0", "join Bob 5 64 0", "spawn CREEPER c 1 64 0", "explode c 1 63 0");
        run("cmd Bob /cr", "click Bob 1 63 0");
        // Alice is 1 block from the creeper and Bob is 4, so Alice is named and Bob is listed near
        // the blow.
        assertPrinted("[Bob] Alice", "[Bob] §bPlayers near blow", "[Bob] Bob");
        // Blown again, after the file was read back: the block keeps one record, the newer one.
        server.printed.clear();
        // Creeper d is 1 block from Bob and about 5.1 from Alice, so Bob is now the one named.
        run("spawn CREEPER d 5 64 1", "explode d 1 63 0", "click Bob 1 63 0");
        assertPrinted("[Bob] Bob", "[Bob] Alice");
        String text = Files.readString(new File(server.getWorldContainer().getAbsolutePath() + "creepers.txt").toPath());
        // Equal first and last positions mean the coordinates appear at most once in the file.
        assertEquals(text.indexOf("1.0,63.0,0.0"), text.lastIndexOf("1.0,63.0,0.0"));
    }

    @Test
    void theTargetOfANearZombieIsRecordedAndTheFileStaysReadable() {
        // No one to blame: no zombie within 7, then a zombie with no target.
        run("join Alice 50 64 0", "spawn CREEPER a 80 64 0", "explode a 80 63 0", "spawn CREEPER b 90 64 0",
                "spawn ZOMBIE y 91 64 0", "explode b 90 63 0");
        assertEquals(List.of(), server.printed);
        // Zombie z, 2 blocks from creeper c, targets Alice. The record is expected to hold PLAYER,
        // not her name.
        run("spawn CREEPER c 20 64 0", "spawn ZOMBIE z 22 64 0", "target z Alice", "explode c 20 63 0");
        run("spawn CREEPER d 49 64 0", "explode d 49 63 0");
        run("cmd Alice /cr", "click Alice 20 63 0");
        assertPrinted("[Alice] PLAYER");
    }
}
