// Stand-in for the Bukkit server API: an online player, who keeps what it receives and whom it cannot see.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends Entity implements CommandSender {
    final Server server;
    final String name;
    final Set<String> permissions;
    final Set<String> hidden = new HashSet<>(); // by name: a server keeps whom one hides across the other's rejoin
    public final List<String> messages = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    public double x, y = 64, z;
    public Inventory openInventory;

    public Player(Server server, String name, double x, String... permissions) {
        this.server = server;
        this.name = name;
        this.x = x;
        this.permissions = Set.of(permissions);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        // Only the permissions passed at join count, with no operator status and no plugin.yml
        // defaults, unlike Bukkit.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public void sendActionBar(String text) {
        actionBar.add(text);
        System.out.println("[" + name + " action bar] " + ChatColor.stripColor(text));
    }

    public void hidePlayer(Player player) {
        if (player != this && hidden.add(player.name)) {
            System.out.println("* " + name + " can no longer see " + player.name);
        }
    }

    public void hidePlayer(JavaPlugin plugin, Player player) {
        hidePlayer(player);
    }

    public void showPlayer(Player player) {
        if (hidden.remove(player.name)) {
            System.out.println("* " + name + " can see " + player.name + " again");
        }
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player.name);
    }

    public void teleport(Player target) {
        x = target.x;
        y = target.y;
        z = target.z;
        // Moves at once without firing a teleport event, unlike Bukkit.
        System.out.println("* " + name + " teleported to " + x + ", " + y + ", " + z);
    }

    public void openInventory(Inventory inventory) {
        // Opening and closing set this field without firing inventory open or close events, unlike
        // Bukkit.
        openInventory = inventory;
        System.out.println("* " + name + " opened " + inventory);
    }

    public void closeInventory() {
        openInventory = null;
        System.out.println("* " + name + " closed the inventory");
    }

    public Player getPlayer() {
        return this;
    }

    public Server getServer() {
        return server;
    }
}
