/*
 * Records who is blamed for each block a creeper explosion destroys, and holds the per-player
 * inspector toggles. On enable it registers the Listeners handler and the cr command, and creates
 * a User for each player already online; the listener adds and removes Users on join and quit.
 * Each flag overload runs one read-modify-write cycle on a JSON file whose path is built from the
 * world container's path: parse the whole object, or start empty when the file has zero length,
 * add one record per block keyed by the block's location text, then rewrite the file in full. The
 * inspector reads records back by that same key.
 */
package me.quarozo.plugins.spigot.creeperinspector;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public final class CreeperInspector extends JavaPlugin implements Listener {

    /**
     * Maps a creeper to the player who last right-clicked it holding flint and steel in either
     * hand; a later click by another player replaces the entry. When a creeper explodes, the
     * listener checks this map first and removes the entry, so a tracked creeper is blamed on that
     * player instead of on whoever stands nearest.
     */
    public static HashMap<Entity, Player> clicks = new HashMap<>();
    /**
     * Per-player state keyed by UUID. It is filled on enable and on join, and cleared on quit and
     * on disable. Lookups through getUser return null for a UUID with no entry.
     */
    public static HashMap<UUID, User> USERS = new HashMap<>();
    /**
     * Same text as the path that every flag overload and the inspector lookup build inline.
     */
    public static final String db_path = Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt";

    @Override
    public void onEnable() {
        // Plugin startup logic
        Bukkit.getPluginManager().registerEvents(new Listeners(this), this);
        // Players already online when the plugin enables, as after a reload, fire no join event,
        // so their User is created here; without it getUser would return null for them.
        for (Player p : Bukkit.getOnlinePlayers()) {
            USERS.put(p.getUniqueId(), new User(p));
        }
        // getCommand returns null when cr is not declared in the plugin's descriptor;
        // requireNonNull then throws and the enable fails.
        Objects.requireNonNull(getCommand("cr")).setExecutor(new CreeperInspectorCommand());
    }

    /**
     * USERS is static, so it outlives this instance; clearing it here and rebuilding it in
     * onEnable keeps it matched to the players online.
     */
    @Override
    public void onDisable() {
        // Plugin shutdown logic
        USERS.clear();
    }

    /**
     * Uses 3D straight-line distance with an inclusive bound. Players in another world than the
     * entity are skipped, as Location.distance would throw for them.
     */
    public static ArrayList<Player> getPlayersNearEntity(Entity e, double range) {
        ArrayList<Player> result = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            // The world test comes first, so distance is only measured within one world. Example:
            // an entity at (0, 64, 0) and a player at (3, 64, 4) are 5 apart, which is inside a
            // range of 7; a player at exactly 7.0 also counts.
            if (e.getWorld().equals(p.getWorld()) && e.getLocation().distance(p.getLocation()) <= range)
                result.add(p);
        }
        return result;
    }

    /**
     * Blames p for every block in blocks and stores the other players' names as bystanders. The
     * listener passes everyone within 7 blocks of the creeper, which includes p; p is left out by
     * comparing names.
     */
    public static void flag(Player p, List<Block> blocks, Collection<Player> players) {
        // Database maps each exploded block's [world, environment, x, y, z] to the suspect's data
        File jsonFile = new File(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt");
        // File.length is 0 both for an empty file and for one that does not exist yet, so the
        // first call starts from a new object and only later calls parse.
        boolean empty = jsonFile.length() == 0;
        JSONObject aJson;
        try {
            JSONParser parser = new JSONParser();
            if (empty)
                aJson = new JSONObject();
            else {
                try (FileReader reader = new FileReader(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt")) {
                    // The whole database is held in memory while the call runs. The cast expects a
                    // JSON object at the top level; any other top-level value throws
                    // ClassCastException, which the catch below does not handle.
                    aJson = (JSONObject) parser.parse(reader);
                }
            }

            // Creating JSON array of nearest player names
            JSONArray nearestPlayers = new JSONArray();
            for (Player pl : players) {
                if (!pl.getName().equals(p.getName()))
                    nearestPlayers.add(pl.getName());
            }
            // Each block gets its own record object, but all records share the nearestPlayers
            // array built above. An empty blocks list still rewrites the file with the content
            // just read.
            for (Block b : blocks) {
                JSONArray blockData = new JSONArray();
                JSONObject json = new JSONObject();
                json.put("player-name", p.getName());
                json.put("uuid", p.getUniqueId().toString());
                json.put("nearestPlayers", nearestPlayers);
                blockData.add(b.getLocation().getWorld().getName());
                blockData.add(b.getLocation().getWorld().getEnvironment().toString());
                // Block locations hold whole coordinates as doubles, e.g. 10.0, 64.0, -3.0.
                // onInteract builds the same array from the clicked block, so the key text matches
                // exactly.
                blockData.add(b.getLocation().getX());
                blockData.add(b.getLocation().getY());
                blockData.add(b.getLocation().getZ());

                // The key is the array's text, e.g. ["world","NORMAL",10.0,64.0,-3.0], as the keys
                // read back from the file are. A later hit on the same block replaces the earlier
                // record.
                aJson.put(blockData.toJSONString(), json);
            }
            // Saving block data to database
            try {
                // Opening with append false truncates the file, so the full object is written back
                // on each call, old records and new.
                FileWriter file = new FileWriter(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt", false);
                try {
                    file.write(aJson.toJSONString());
                    file.flush();
                } catch (IOException ex) {
                    Bukkit.getLogger().severe("Creeper inspector database cannot save");
                    ex.printStackTrace();
                } finally {
                    // The finally block closes the writer even when the write failed, and logs a
                    // separate message if flushing or closing fails.
                    try {
                        file.flush();
                        file.close();
                    } catch (IOException exx) {
                        Bukkit.getLogger().severe("Creeper inspector database cannot save 2");
                        exx.printStackTrace();
                    }
                }
            } catch (IOException exx) {
                // Reached when the FileWriter cannot be opened, e.g. when the directory is not
                // writable; only the stack trace is printed.
                exx.printStackTrace();
            }
        } catch (IOException | ParseException e) {
            // A read or parse failure ends the call before the writer is opened, so the file on
            // disk is left as it was and these blocks go unrecorded.
            e.printStackTrace();
        }
    }

    /**
     * Same as the three-argument form, but with no bystanders: nearestPlayers is an empty array.
     */
    public static void flag(Player p, List<Block> blocks) {
        // Database maps each exploded block's [world, environment, x, y, z] to the suspect's data
        File jsonFile = new File(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt");
        // Same read-modify-write cycle as the three-argument form; only the record contents
        // differ.
        boolean empty = jsonFile.length() == 0;
        JSONObject aJson;
        try {
            JSONParser parser = new JSONParser();
            if (empty)
                aJson = new JSONObject();
            else {
                try (FileReader reader = new FileReader(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt")) {
                    aJson = (JSONObject) parser.parse(reader);
                }
            }

            for (Block b : blocks) {
                JSONArray blockData = new JSONArray();
                JSONObject json = new JSONObject();
                json.put("player-name", p.getName());
                json.put("uuid", p.getUniqueId().toString());
                // Each record gets its own empty array, so the inspector prints the bystander
                // heading with no names under it.
                json.put("nearestPlayers", new JSONArray());
                blockData.add(b.getLocation().getWorld().getName());
                blockData.add(b.getLocation().getWorld().getEnvironment().toString());
                blockData.add(b.getLocation().getX());
                blockData.add(b.getLocation().getY());
                blockData.add(b.getLocation().getZ());

                // A record already stored for this block by any overload is replaced.
                aJson.put(blockData.toJSONString(), json);
            }
            // Saving block data to database
            try {
                FileWriter file = new FileWriter(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt", false);
                try {
                    file.write(aJson.toJSONString());
                    file.flush();
                } catch (IOException ex) {
                    Bukkit.getLogger().severe("Creeper inspector database cannot save");
                    ex.printStackTrace();
                } finally {
                    try {
                        file.flush();
                        file.close();
                    } catch (IOException exx) {
                        Bukkit.getLogger().severe("Creeper inspector database cannot save 2");
                        exx.printStackTrace();
                    }
                }
            } catch (IOException exx) {
                exx.printStackTrace();
            }
        } catch (IOException | ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * Records a suspect given only by name and UUID. The uuid is stored as its text.
     */
    public static void flag(String name, UUID uuid, List<Block> blocks) {
        // Database maps each exploded block's [world, environment, x, y, z] to the suspect's data
        File jsonFile = new File(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt");
        boolean empty = jsonFile.length() == 0;
        JSONObject aJson;
        try {
            JSONParser parser = new JSONParser();
            if (empty)
                aJson = new JSONObject();
            else {
                try (FileReader reader = new FileReader(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt")) {
                    aJson = (JSONObject) parser.parse(reader);
                }
            }

            for (Block b : blocks) {
                JSONArray blockData = new JSONArray();
                JSONObject json = new JSONObject();
                // The listener passes the type text of a mob's target here, so a player targeted
                // by a skeleton is stored under the name PLAYER together with that player's UUID.
                json.put("player-name", name);
                json.put("uuid", uuid.toString());
                json.put("nearestPlayers", new JSONArray());
                blockData.add(b.getLocation().getWorld().getName());
                blockData.add(b.getLocation().getWorld().getEnvironment().toString());
                blockData.add(b.getLocation().getX());
                blockData.add(b.getLocation().getY());
                blockData.add(b.getLocation().getZ());

                aJson.put(blockData.toJSONString(), json);
            }
            // Saving block data to database
            try {
                FileWriter file = new FileWriter(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt", false);
                try {
                    file.write(aJson.toJSONString());
                    file.flush();
                } catch (IOException ex) {
                    Bukkit.getLogger().severe("Creeper inspector database cannot save");
                    ex.printStackTrace();
                } finally {
                    try {
                        file.flush();
                        file.close();
                    } catch (IOException exx) {
                        Bukkit.getLogger().severe("Creeper inspector database cannot save 2");
                        exx.printStackTrace();
                    }
                }
            } catch (IOException exx) {
                exx.printStackTrace();
            }
        } catch (IOException | ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a non-player entity, using its type's text as the name.
     */
    public static void flag(Entity et, List<Block> blocks) {
        // Database maps each exploded block's [world, environment, x, y, z] to the suspect's data
        File jsonFile = new File(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt");
        boolean empty = jsonFile.length() == 0;
        JSONObject aJson;
        try {
            JSONParser parser = new JSONParser();
            if (empty)
                aJson = new JSONObject();
            else {
                try (FileReader reader = new FileReader(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt")) {
                    aJson = (JSONObject) parser.parse(reader);
                }
            }

            for (Block b : blocks) {
                JSONArray blockData = new JSONArray();
                JSONObject json = new JSONObject();
                // The name field holds the entity type's text, e.g. CREEPER, so the inspector
                // shows the type rather than a player name.
                json.put("player-name", et.getType().toString());
                json.put("uuid", et.getUniqueId().toString());
                json.put("nearestPlayers", new JSONArray());
                blockData.add(b.getLocation().getWorld().getName());
                blockData.add(b.getLocation().getWorld().getEnvironment().toString());
                blockData.add(b.getLocation().getX());
                blockData.add(b.getLocation().getY());
                blockData.add(b.getLocation().getZ());

                aJson.put(blockData.toJSONString(), json);
            }
            // Saving block data to database
            try {
                FileWriter file = new FileWriter(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt", false);
                try {
                    file.write(aJson.toJSONString());
                    file.flush();
                } catch (IOException ex) {
                    Bukkit.getLogger().severe("Creeper inspector database cannot save");
                    ex.printStackTrace();
                } finally {
                    try {
                        file.flush();
                        file.close();
                    } catch (IOException exx) {
                        Bukkit.getLogger().severe("Creeper inspector database cannot save 2");
                        exx.printStackTrace();
                    }
                }
            } catch (IOException exx) {
                exx.printStackTrace();
            }
        } catch (IOException | ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when USERS has no entry for p's UUID; onEnable and the join handler create one
     * for each online player.
     */
    public static User getUser(Player p) {
        return USERS.get(p.getUniqueId());
    }
}
