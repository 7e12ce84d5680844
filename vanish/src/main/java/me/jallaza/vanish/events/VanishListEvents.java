package me.jallaza.vanish.events;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class VanishListEvents implements Listener {
    @EventHandler
    public void onInteraction(InventoryClickEvent e){
        Player player = (Player) e.getWhoClicked();
        if (e.getView().getTitle().equals(ChatColor.RED + "Vanish List")){
            e.setCancelled(true); //Make sure that items in the GUI can not be moved out of their spot
            if (e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.PLAYER_HEAD){ //Check if the item clicked was a material of type "head"
                Player teleport = player.getServer().getPlayer(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName())); //Get Item Name Clicked
                assert teleport != null;
                player.teleport(teleport); //Teleport Player
                player.sendMessage(ChatColor.GREEN + "You have teleported to " + teleport.getDisplayName()); //Confirmation message to player
                player.closeInventory(); //Close GUI upon teleport
            }
        }
    }
}
