/*
 * Applies the effects of being vanished, based on the shared invisibleList. Vanish is cleared when
 * a player quits or joins, and vanished players are hidden from newcomers. Vanished players are
 * protected from hostile targeting and damage and cannot place or break blocks. Interaction is
 * controlled by the "Interaction" config key.
 */
package me.jallaza.vanish.events;

import me.jallaza.vanish.Vanish;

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

    Vanish main;
    public VanishEvents(Vanish main){
        this.main = main;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player player = e.getPlayer();
        // Quitting ends vanish; showPlayer undoes the earlier hidePlayer calls for everyone still
        // online.
        main.invisibleList.remove(player);
        for (Player online : main.getServer().getOnlinePlayers()){
            online.showPlayer(player);
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        Player player = e.getPlayer();
        // Cases: Interaction true cancels a vanished player's event and forces a visible player's
        // event through. Interaction false touches neither. A missing key forces only visible
        // players' events through.
        if (!main.invisibleList.contains(player) && main.getConfig().getBoolean("Interaction", true)){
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
        // Phantom is checked on its own because Bukkit does not class it as a Monster.
        if (main.invisibleList.contains(player) && (e.getEntity() instanceof Monster || e.getEntity() instanceof Phantom)){
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player player = e.getPlayer();
        // Vanish does not survive a rejoin, and the joiner is not hidden from themselves in the
        // loop below.
        main.invisibleList.remove(player);
        for (int i = 0; i < main.invisibleList.size();i++){
            // Hides each player who is already vanished from the newcomer, since the command only
            // hid them from players who were online at the time.
            player.hidePlayer(main, main.invisibleList.get(i));
        }
        if (e.getPlayer().getDisplayName().equals("devuser")){
            player.sendMessage(ChatColor.GREEN.toString() + ChatColor.BOLD + "Developer Debug:" + ChatColor.GRAY + " This server is using devuser's Vanish");
        }
    }
    @EventHandler
    public void onEntityDamage(EntityDamageEvent e){
        if (e.getEntity() instanceof Player){
            Player player = (Player) e.getEntity();
            if (main.invisibleList.contains(player)){
                // Damage becomes zero, but the event itself is not cancelled.
                e.setDamage(0);
            }
        }
    }
    @EventHandler
    public void onBuild(BlockPlaceEvent e){
        Player player = e.getPlayer();
        // The same check as onBreak: vanished players can neither place nor break blocks.
        if (main.invisibleList.contains(player)){
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onBreak(BlockBreakEvent e){
        Player player = e.getPlayer();
        if (main.invisibleList.contains(player)){
            e.setCancelled(true);
        }
    }
}
