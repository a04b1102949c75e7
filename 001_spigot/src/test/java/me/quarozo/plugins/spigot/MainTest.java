/*
 * Each test gets its own Server in a JUnit temporary folder and drives it with console lines
 * through run. It then checks server.printed, whose entries start with the receiver's name in
 * brackets, or reads state through Main's statics, data or an Events listener. Main.onDisable
 * empties USERS and onEnable rebuilds DEV, so neither carries over between tests.
 */
package me.quarozo.plugins.spigot;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.quarozo.plugins.spigot.AC.util.CheckMaterial;
import me.quarozo.plugins.spigot.AC.util.DupeEvent;
import me.quarozo.plugins.spigot.AC.util.Hologram;
import me.quarozo.plugins.spigot.AC.util.InvConfig;
import me.quarozo.plugins.spigot.AC.util.PlayerDupeEvent;
import me.quarozo.plugins.spigot.AC.util.UnvanishEvent;
import me.quarozo.plugins.spigot.AC.util.User;
import me.quarozo.plugins.spigot.AC.util.VanishEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in, after CreeperInspector, in the stand-in server, through its console lines. */
class MainTest {
    /**
     * JUnit gives each test a new empty folder, so files the plug-ins write under the world
     * container never reach another test.
     */
    @TempDir
    File dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        // The trailing "." makes getAbsolutePath end in a separator and a dot, so a file name
        // appended straight to it lands inside dir, not beside it.
        server = new Server(new File(dir, "."), System.out);
        // The test's own class loader finds each plug-in's plugin.yml on the test classpath, and
        // each plug-in is enabled after those it depends on.
        server.load(getClass().getClassLoader());
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private void run(String... lines) {
        // A line the server cannot follow is not thrown. It is added to printed as a "cannot
        // follow" entry, so it shows up as an unexpected line.
        for (String line : lines) server.line(line);
    }

    private String data(String name, String key) {
        // The player must be online. For any other name server.getPlayer gives null, and
        // Main.getUser then throws NullPointerException.
        return Main.getUser(server.getPlayer(name)).data.get(new NamespacedKey(Main.getPlugin(Main.class), key), PersistentDataType.STRING);
    }

    /** Keeps every event of the plug-in that it is handed. */
    public static class Events implements Listener {
        final List<Event> got = new ArrayList<>();

        @EventHandler
        public void on(VanishEvent e) {
            got.add(e);
        }

        @EventHandler
        public void on(UnvanishEvent e) {
            got.add(e);
        }

        @EventHandler
        public void on(DupeEvent e) {
            got.add(e);
        }

        @EventHandler
        public void on(PlayerDupeEvent e) {
            got.add(e);
        }
    }

    @Test
    void msgReachesAnOnlinePlayerAndIsEchoed() {
        // Carol is not online and the bare /msg names no one, so both give Alice the offline
        // reply. The console gets the players-only line.
        run("join Alice 0 64 0", "join Bob 3 64 0", "cmd Alice /msg Bob hi there", "cmd Alice /msg Carol hi",
                "cmd Alice /msg", "cmd console /msg Bob hi");
        assertEquals(List.of("[Bob] [§6ЛС§r] Alice-> Я: hi there", "[Alice] [§6ЛС§r] Я -> Bob: hi there",
                "[Alice] §cИгрок оффлайн", "[Alice] §cИгрок оффлайн", "[console] only players can execute this command"), server.printed);
        assertEquals("Alice", Main.getUser(server.getPlayer("Bob")).lastTypedPlayer.getName());
    }

    @Test
    void tryReachesThePlayersWithinLocalChatDistanceOnly() {
        // Bob is 100 blocks from Alice and Carol is 101, so the two expected lines place the local
        // chat limit between 100 and 101. The bare /try prints nothing.
        run("join Alice 0 64 0", "join Bob 100 64 0", "join Carol 101 64 0", "cmd Alice /try", "cmd Alice /try opens the door");
        assertEquals(2, server.printed.size());
        assertTrue(server.printed.get(0).startsWith("[Alice] *Alice opens the door* ["));
        assertTrue(server.printed.get(1).startsWith("[Bob] *Alice opens the door* ["));
    }

    @Test
    void playercolorStoresTheColourThatTheNewUserKeeps() {
        run("join Alice 0 64 0", "join Bob 3 64 0");
        // A User made for a new player is expected to store &6 as name colour, &w as message
        // colour and no prefix text.
        assertEquals("&6", data("Bob", "namecolor"));
        assertEquals("&w", data("Bob", "messagecolor"));
        assertEquals("", data("Bob", "prefix"));
        // Bob, who is not an op, is refused. Op Alice changes Bob's name colour with no reply.
        // Colour is no known option and Carol is offline, so both get replies.
        run("cmd Bob /playercolor name Alice &c", "op Alice", "cmd Alice /playercolor name Bob &c",
                "cmd Alice /playercolor colour Bob &c", "cmd Alice /playercolor name Carol &c", "quit Bob", "join Bob 3 64 0");
        // Quit and join give back the same Player object, because the server keeps every player it
        // has seen. This is how the colour is expected to outlive the User that onJoin replaces.
        assertEquals("&c", data("Bob", "namecolor"));
        assertEquals(List.of("[Bob] §cНедостаточно прав!", "[Alice] §cНеизвестный аргумент!", "[Alice] §cИгрок оффлайн!"),
                server.printed);
    }

    @Test
    void cinspectorSwitchesTheCreeperInspector() {
        // Alice is 1 block from the creeper and Bob is 29, so Alice is the one expected to be
        // named. Bob, who is not an op, is refused.
        run("join Alice 0 64 0", "join Bob 30 64 0", "spawn CREEPER c 1 64 0", "explode c 1 63 0", "cmd Bob /cinspector",
                "op Alice", "cmd Alice /cinspector");
        assertTrue(server.printed.contains("[Alice] §bИнспектор взрывов криперов включен"));
        run("click Alice 1 63 0");
        assertTrue(server.printed.contains("[Alice] Alice"));
        run("cmd Alice /cinspector");
        assertTrue(server.printed.contains("[Alice] §bИнспектор взрывов криперов вылючен"));
        assertTrue(server.printed.contains("[Bob] §cНедостаточно прав"));
    }

    @Test
    void openinvAndOpenenderShowThePlayersItems() {
        // Bob holds one diamond and his ender chest is empty, so that line ends at the colon. An
        // offline name and a missing name both give the offline reply.
        run("join Alice 0 64 0", "join Bob 3 64 0", "hold Bob DIAMOND", "cmd Alice /openinv Bob", "cmd Alice /openender Bob",
                "cmd Alice /openinv Carol", "cmd Alice /openinv", "cmd Alice /openender");
        assertEquals(List.of("[Alice] opens Bob inventory: DIAMOND x1", "[Alice] opens Bob ender chest: ", "[Alice] §cИгрок оффлайн",
                "[Alice] §cИгрок оффлайн", "[Alice] §cИгрок оффлайн"), server.printed);
    }

    @Test
    void vanishHidesFromAllButDevAndShowsAgain() {
        Events events = new Events();
        Bukkit.getPluginManager().registerEvents(events, Main.getPlugin(Main.class));
        // The name is added after load because onEnable rebuilds DEV from config.yml. It is in
        // lower case because DEV holds lower-case names.
        Main.DEV.add("dev");
        run("join Alice 0 64 0", "join Bob 5 64 0", "join Dev 3 64 0");
        User alice = Main.getUser(server.getPlayer("Alice"));
        alice.vanish();
        assertTrue(alice.isInVanish());
        // The vanished Alice is expected to be hidden from Bob but still shown to Dev, who also
        // gets a leave message for her.
        assertTrue(server.printed.containsAll(List.of("[Bob] hides Alice", "[Dev] shows Alice", "[Dev] §eAlice left the game")));
        alice.data.set(new NamespacedKey(Main.getPlugin(Main.class), "prefix"), PersistentDataType.STRING, "&cAdmin");
        server.printed.clear();
        alice.vanish();
        assertFalse(alice.isInVanish());
        assertTrue(server.printed.containsAll(List.of("[Alice] shows Alice", "[Dev] §c§cAdmin Alice§e присоединился к игре")));
        // Index 1 holding the UnvanishEvent means the first vanish call fired exactly one event
        // that reached this listener.
        assertTrue(events.got.get(0) instanceof VanishEvent && events.got.get(1) instanceof UnvanishEvent);
        assertSame(alice.getPlayer(), ((UnvanishEvent) events.got.get(1)).getPlayer());
    }

    @Test
    void dupeEventsReachListenersWithWhatTheyWereMadeWith() {
        Events events = new Events();
        Bukkit.getPluginManager().registerEvents(events, Main.getPlugin(Main.class));
        run("join Alice 0 64 0");
        Player[] suspects = {server.getPlayer("Alice")};
        ItemStack[] items = {new ItemStack(Material.DIAMOND, 64)};
        Bukkit.getPluginManager().callEvent(new DupeEvent(suspects, items));
        Bukkit.getPluginManager().callEvent(new PlayerDupeEvent(suspects[0], suspects, items));
        assertSame(items, ((DupeEvent) events.got.get(0)).getDuped_items());
        PlayerDupeEvent e = (PlayerDupeEvent) events.got.get(1);
        assertSame(suspects[0], e.getDuper());
        assertSame(suspects, e.getSuspects());
        assertSame(items, e.getDuped_item());
    }

    @Test
    void invConfigGivesBackTheSavedItemsSlotForSlot() {
        run("join Alice 0 64 0", "hold Alice FLINT_AND_STEEL");
        Player alice = server.getPlayer("Alice");
        assertArrayEquals(new ItemStack[54], InvConfig.getInv(alice).getContents());
        assertArrayEquals(new ItemStack[54], InvConfig.getSECInv().getContents());
        alice.getInventory().setItem(7, new ItemStack(Material.DIAMOND, 3));
        Inventory manager = Bukkit.createInventory(null, 54, "Plugin Manager");
        manager.setItem(53, new ItemStack(Material.TNT, 2));
        InvConfig.saveInv(alice, alice.getInventory());
        InvConfig.saveSECInv(manager);
        InvConfig.save();
        // Arrays.copyOf pads the player's contents with nulls, or cuts them, to the 54 slots
        // getInv is expected to give. The held item and the diamonds in slot 7 must come back in
        // place.
        assertArrayEquals(Arrays.copyOf(alice.getInventory().getContents(), 54), InvConfig.getInv(alice).getContents());
        assertArrayEquals(manager.getContents(), InvConfig.getSECInv().getContents());
    }

    @Test
    void hologramSpawnsAnInvisibleNamedStandPerLine() {
        Location l = new Location(server.getWorld(), 1, 70, 2);
        List<ArmorStand> lines = new Hologram(l, "first", "second").getLines();
        assertEquals(List.of("first", "second"), lines.stream().map(ArmorStand::getCustomName).toList());
        for (ArmorStand stand : lines) {
            assertTrue(!stand.isVisible() && stand.isCustomNameVisible() && !stand.hasGravity());
            // assertSame expects each stand at the very Location passed in, so every line sits at
            // the same point.
            assertSame(l, stand.getLocation());
        }
        assertTrue(server.getWorld().getEntities().containsAll(lines));
    }

    @Test
    void checkMaterialAppliesItsRuleToTheBlockAtALocation() {
        CheckMaterial stone = new CheckMaterial() {
            @Override
            public boolean checkMaterial(Material mat) {
                return mat == Material.STONE;
            }
        };
        // The world is stone below y 64 and air from y 64 up, so the rule holds at y 63 and fails
        // at y 64.
        assertTrue(stone.checkMaterial(new Location(server.getWorld(), 0, 63, 0)));
        assertFalse(stone.checkMaterial(new Location(server.getWorld(), 0, 64, 0)));
    }
}
