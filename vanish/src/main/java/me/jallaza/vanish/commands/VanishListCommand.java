/*
 * Builds a chest GUI titled "Vanish List" with one player head per vanished player and opens it
 * for the sender. VanishListEvents matches that title and reads each head's display name to
 * teleport the viewer. Non-player senders get nothing.
 */
package me.jallaza.vanish.commands;

import java.util.ArrayList;

import me.jallaza.vanish.Vanish;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class VanishListCommand implements CommandExecutor {

    Vanish main;
    public VanishListCommand(Vanish main){
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player){
            Player player = (Player) sender;
            // 27 slots is three rows; addItem fills the first free slot, so heads past the 27th
            // are not added.
            Inventory list = Bukkit.createInventory(player, 27, ChatColor.RED + "Vanish List");

            for (int i = 0; i < main.invisibleList.size(); i++) {
               ItemStack head = new ItemStack(Material.PLAYER_HEAD, 1);
               SkullMeta skull = (SkullMeta) head.getItemMeta();
               assert skull != null;
               // Uses the vanished player's skin on the head.
               skull.setOwningPlayer(main.invisibleList.get(i).getPlayer());
               // The click listener strips these colour codes and looks up the player by the name
               // that is left.
               skull.setDisplayName(ChatColor.GREEN.toString() +  ChatColor.BOLD + main.invisibleList.get(i).getDisplayName());
               ArrayList<String> headLore = new ArrayList<>();
               headLore.add(ChatColor.GRAY + "Click to teleport to player.");
               skull.setLore(headLore);
               head.setItemMeta(skull);
               list.addItem(head);
               player.openInventory(list);
            }
            // An empty list skips the loop, so no GUI opens and only this message is sent.
            if (main.invisibleList.isEmpty()){
                player.sendMessage(ChatColor.RED + "No one is currently in vanish!");
            }
        }
        // Always true, so no usage text is shown.
        return true;
    }
}
