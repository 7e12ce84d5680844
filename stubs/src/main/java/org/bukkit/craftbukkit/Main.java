// Stand-in for the CraftBukkit server's start: loads one plug-in jar, then plays the players' part, one action a line.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Reads one action a line from standard input, fires the matching event or command through the
 * server, and prints each event's cancelled flag.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.out.println("usage: java -jar stubs.jar PLUGIN.jar");
            return;
        }
        Server server = new Server(new File("."));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Main.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                try {
                    // A failing line is printed and skipped, including one whose plug-in handler
                    // throws, so the rest of the input still runs.
                    act(server, line.trim().split("\\s+"));
                } catch (RuntimeException e) {
                    System.out.println("? cannot do \"" + line.trim() + "\": " + e.getMessage());
                }
            }
        }
        server.disable();
    }

    static void act(Server server, String[] words) {
        if (words[0].equals("join")) {
            if (server.getPlayer(words[1]) != null) {
                throw new IllegalArgumentException(words[1] + " is online already");
            }
            System.out.println("* " + words[1] + " joined");
            server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
            return;
        } else if (words[0].equals("quit")) {
            server.quit(player(server, words[1]));
            System.out.println("* " + words[1] + " left");
            return;
        } else if (words[0].equals("monster") || words[0].equals("phantom")) {
            report(server, new EntityTargetLivingEntityEvent(words[0].equals("monster") ? new Monster() : new Phantom(), player(server, words[1])));
            return;
        }
        boolean console = words[0].equals("console");
        Player player = console ? null : player(server, words[0]);
        if (words.length < 2) {
            throw new IllegalArgumentException("no action given");
        } else if (words[1].startsWith("/")) {
            // substring(1) drops the leading slash, since dispatchCommand takes the line without
            // it.
            server.dispatchCommand(console ? server.getConsoleSender() : player, String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1));
            return;
        } else if (console) {
            throw new IllegalArgumentException("the console only runs commands");
        }
        report(server, switch (words[1]) {
            case "break" -> new BlockBreakEvent(block(words), player);
            case "place" -> new BlockPlaceEvent(block(words), player);
            case "click" -> new PlayerInteractEvent(player, words.length > 2 ? block(words) : null);
            case "use" -> new PlayerInteractAtEntityEvent(player, player(server, words[2]));
            // Damage events carry a fixed 2, and no event here changes the world afterwards,
            // whether it is cancelled or not.
            case "hit" -> new EntityDamageByEntityEvent(player, player(server, words[2]), 2);
            case "hurt" -> new EntityDamageByBlockEvent(block(words), player, 2);
            case "wear" -> new PlayerItemDamageEvent(player, new ItemStack(block(words).getType(), 1));
            case "slot" -> {
                if (player.openInventory == null) {
                    throw new IllegalArgumentException(player.getName() + " has no inventory open");
                }
                int slot = Integer.parseInt(words[2]);
                if (slot < 0 || slot >= player.openInventory.getSize()) {
                    throw new IllegalArgumentException("the inventory has no slot " + slot);
                }
                yield new InventoryClickEvent(player, player.openInventory, slot);
            }
            default -> throw new IllegalArgumentException("unknown action " + words[1]);
        });
    }

    static Player player(Server server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }

    static Block block(String[] words) {
        if (words.length < 3) {
            throw new IllegalArgumentException("no material given");
        }
        try {
            return new Block(Material.valueOf(words[2].toUpperCase()));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("unknown material " + words[2]);
        }
    }

    static void report(Server server, Event event) {
        server.getPluginManager().callEvent(event);
        System.out.println("* " + event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled")
                + (event instanceof EntityDamageEvent damage ? ", damage " + damage.getDamage() : ""));
    }
}
