package me.jallaza.vanish.events;

import me.jallaza.vanish.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class VanishEvents implements Listener {

    Main main;
    public VanishEvents(Main main){
        this.main = main;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player player = e.getPlayer();
        main.vanished.remove(player);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        Player player = e.getPlayer();
        if (main.vanished.contains(player) && main.getConfig().getBoolean("Interaction", true)){
            e.setCancelled(false);
        }
        else if(main.getConfig().getBoolean("Interaction", false)){
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onFollow(EntityTargetEvent e){
        // Targets may be any entity, not only players
        Player player = e.getTarget() instanceof Player ? (Player) e.getTarget() : null;
        if (main.vanished.contains(player) && e.getEntity() instanceof Monster || e.getEntity() instanceof Phantom){
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player player = e.getPlayer();
        main.vanished.remove(player);
        for (int i = 0; i < main.vanished.size();i++){
            player.hidePlayer(main, main.vanished.get(i));
        }
        if (e.getPlayer().getDisplayName().equals("devuser")){
            player.sendMessage(ChatColor.GREEN.toString() + ChatColor.BOLD + "Developer Debug:" + ChatColor.GRAY + " This server is using devuser's Vanish");
        }
    }
    @EventHandler
    public void onEntityDamage(EntityDamageEvent e){
        if (e.getEntity() instanceof Player){
            Player player = (Player) e.getEntity();
            if (main.vanished.contains(player)){
                e.setDamage(0);
            }
        }
    }
    @EventHandler
    public void onBuild(BlockPlaceEvent e){
        Player player = e.getPlayer();
        if (main.vanished.contains(player)){
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onBreak(BlockBreakEvent e){
        Player player = e.getPlayer();
        if (main.vanished.contains(player)){
            e.setCancelled(true);
        }
    }
}
