package me.quarozo.plugins.spigot.creeperinspector;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Tracks creeper ignitions and explosions, answers inspector clicks, and keeps USERS in step with
 * joins and quits.
 */
public class Listeners implements Listener {

    private CreeperInspector plugin;

    public Listeners(CreeperInspector plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onExplode(EntityExplodeEvent e) {
        // The work runs in the handler's own thread, so it reads the event, its block list, the world
        // and the shared maps while the event is still current.
        ((Runnable) () -> {
            // Check entity exploding
            if (e.getEntity() instanceof Creeper) {
                // An explicit flint-and-steel ignition takes priority over guessing from
                // proximity.
                if (CreeperInspector.clicks.containsKey(e.getEntity())) {
                    CreeperInspector.flag(CreeperInspector.clicks.get(e.getEntity()), e.blockList());
                    CreeperInspector.clicks.remove(e.getEntity());
                } else {
                    // Checking players near exploded creeper
                    if (!CreeperInspector.getPlayersNearEntity(e.getEntity(), 7).isEmpty()) {
                        // Checking if there are players near blow
                        HashMap<Integer, Player> suspects = new HashMap<>();
                        // Distances are rounded to whole blocks and used as map keys. Two players
                        // at the same rounded distance overwrite each other as suspect, but every
                        // player near the blow is kept as a bystander.
                        for (Player p : CreeperInspector.getPlayersNearEntity(e.getEntity(), 7)) {
                            // Finding most probable suspect
                            suspects.put((int) Math.round(p.getLocation().distance(e.getEntity().getLocation())), p);
                        }
                        ArrayList<Integer> dists = new ArrayList<>(suspects.keySet());

                        // The closest rounded distance wins, e.g. players at 2.4 and 5.6 give keys
                        // 2 and 6, so the player at 2.4 is chosen.
                        Player causer = suspects.get(Collections.min(dists));
                        CreeperInspector.flag(causer, e.blockList(), CreeperInspector.getPlayersNearEntity(e.getEntity(), 7));
                    }
                    // Checking entities near exploded creeper
                    else if (!this.getNearbyEntities(e.getEntity(), 10).isEmpty()) {
                        // Loop through entities to find probable suspect
                        HashMap<Integer, Entity> suspectsSkeleton = new HashMap<>();
                        // The presence check above uses radius 10 but this scan uses 7. The scan
                        // also keeps only skeletons and zombies, so dists can be empty here, and
                        // then nothing is flagged.
                        for (Entity entity : this.getNearbyEntities(e.getEntity(), 7)) {
                            // Looking for skeletons and zombies
                            if (entity instanceof Skeleton || entity instanceof Zombie) {
                                suspectsSkeleton.put((int) Math.round(entity.getLocation().distance(e.getEntity().getLocation())), entity);
                            }
                        }
                        ArrayList<Integer> dists = new ArrayList<>(suspectsSkeleton.keySet());
                        if (dists.isEmpty()) return;
                        // Target of causer
                        LivingEntity causer = ((Creature) suspectsSkeleton.get(Collections.min(dists))).getTarget();
                        // Flag it, unless the skeleton or zombie has no target
                        if (causer != null)
                            CreeperInspector.flag(causer.getType().toString(), causer.getUniqueId(), e.blockList());
                    }
                }
            }
        }).run();
    }

    @EventHandler
    public void onEntityClick(PlayerInteractEntityEvent e) {
        if(e.getRightClicked() instanceof Creeper) {
            // Either hand counts. The creeper is remembered even if the click does not ignite it.
            if(e.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.FLINT_AND_STEEL) ||
                    e.getPlayer().getInventory().getItemInOffHand().getType().equals(Material.FLINT_AND_STEEL)) {
                CreeperInspector.clicks.put(e.getRightClicked(), e.getPlayer());
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        ((Runnable) () -> {
            // PlayerInteractEvent fires once per hand. Keeping only the main hand avoids answering
            // the same click twice.
            if (Objects.equals(e.getHand(), EquipmentSlot.HAND)) {
                if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                    if (CreeperInspector.getUser(e.getPlayer()).cr_i) {
                        Location loc = e.getClickedBlock().getLocation();
                        e.getPlayer().sendMessage(ChatColor.GREEN + "Blow-ups at " + ChatColor.RESET + Math.round(loc.getX()) + " "
                                + Math.round(loc.getY()) + " " + Math.round(loc.getZ()));
                        JSONObject aJson;
                        // Unlike flag, this does not check for an empty or missing file first.
                        // Both cases end up in the catch below, which answers "not found".
                        try (FileReader reader = new FileReader(Bukkit.getWorldContainer().getAbsolutePath() + "creepers.txt")) {
                            JSONParser parser = new JSONParser();
                            aJson = (JSONObject) parser.parse(reader);
                            JSONArray blockData = new JSONArray();
                            blockData.add(e.getClickedBlock().getLocation().getWorld().getName());
                            blockData.add(e.getClickedBlock().getLocation().getWorld().getEnvironment().toString());
                            blockData.add(e.getClickedBlock().getLocation().getX());
                            blockData.add(e.getClickedBlock().getLocation().getY());
                            blockData.add(e.getClickedBlock().getLocation().getZ());
                            ArrayList<JSONObject> jsons = new ArrayList<>();
                            // flag stores each record under its blockData's JSON text.
                            JSONObject record = (JSONObject) aJson.get(blockData.toJSONString());
                            if (record != null) {
                                jsons.add(record);
                            }
                            if(!jsons.isEmpty()) {
                                for (JSONObject json: jsons) {
                                    for(final Object s : json.keySet()) {
                                        if(s.equals("player-name")) {
                                            e.getPlayer().sendMessage(json.get(s).toString());
                                        }
                                        else if(s.equals("nearestPlayers")) {
                                            assert (json.get(s) instanceof JSONArray);
                                            JSONArray nearestPlayers = (JSONArray)json.get(s);
                                            e.getPlayer().sendMessage(ChatColor.AQUA + "Players near blow");
                                            for (Object obj : nearestPlayers) {
                                                e.getPlayer().sendMessage(obj.toString());
                                            }
                                        }
                                    }
                                }
                            }
                            else {
                                e.getPlayer().sendMessage("not found");
                            }
                        } catch (IOException | ParseException ex) {
                            ex.printStackTrace();
                            e.getPlayer().sendMessage("not found");
                        }
                    }
                }
            }
        }).run();
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        CreeperInspector.USERS.put(e.getPlayer().getUniqueId(), new User(e.getPlayer()));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        CreeperInspector.USERS.remove(e.getPlayer().getUniqueId());
    }

    /**
     * Gets entities that are in the given radius of an entity.
     * @param entity - The entity to get entities near by
     * @param radius - The radius around the entity for an entity to count as 'nearby'
     * @return List<Entity> - A list of all entities near by
     */
    private List<Entity> getNearbyEntities(Entity entity, int radius) {
        List<Entity> result = new ArrayList<>();
        for (Entity en : entity.getWorld().getEntities()) {
            if (entity.getLocation().distance(en.getLocation()) <= radius) {
                result.add(en);
            }
        }
        return result;
    }


}
