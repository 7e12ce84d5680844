/*
 * Keeps a shared list of vanished players and uses it to hide them and restrict what they can do.
 * onEnable wires the plugin into Bukkit: it registers this class and two other listeners, hands
 * the plugin to the command executors, and writes the default config. onCommand toggles a player
 * in invisibleList and hides or shows them to everyone online, while onJoin and onQuit keep
 * visibility consistent as players arrive and leave. The remaining handlers look up the acting or
 * affected player in the list and cancel some events for them, often sending a message whose text
 * comes from the config.
 */
package me.jallaza.vanish;

import java.util.ArrayList;
import java.util.Objects;

import me.jallaza.vanish.commands.VanishCommand;
import me.jallaza.vanish.commands.VanishListCommand;
import me.jallaza.vanish.events.VanishEvents;
import me.jallaza.vanish.events.VanishListEvents;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Vanish extends JavaPlugin implements CommandExecutor, Listener {

    /**
     * Holds the vanished players. onCommand adds and removes entries and onQuit removes them,
     * while the handlers test membership with contains, which scans the whole list. onCommand adds
     * the sender only when it is absent, so that path never creates duplicates.
     */
    public ArrayList<Player> invisibleList = new ArrayList<>();
    @Override
    public void onEnable() {
        // The embedded newlines put blank lines around the message in the console.
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "\n\n Vanish Plugin Enabled. \n\n");
        // Registers this object as a listener for its own handler methods; without this call none
        // of the handlers in this class would run.
        getServer().getPluginManager().registerEvents(this, this);
        // The vanish and vanishlist commands get their own executors, each built with this plugin.
        // Both commands must be declared in plugin.yml, because getCommand returns null for an
        // undeclared name and the chained setExecutor call would throw.
        getCommand("vanish").setExecutor(new VanishCommand(this));
        getCommand("vanishlist").setExecutor(new VanishListCommand(this));
        // VanishEvents receives the plugin instance, while VanishListEvents is constructed without
        // it.
        getServer().getPluginManager().registerEvents(new VanishEvents(this), this);
        getServer().getPluginManager().registerEvents(new VanishListEvents(), this);
        getConfig().options().copyDefaults();
        // saveDefaultConfig copies the bundled config.yml into the data folder only when no file
        // exists there yet, so a server owner's edits are kept across restarts.
        saveDefaultConfig();
    }

    @Override
    public void onDisable() {

        getServer().getConsoleSender().sendMessage(ChatColor.RED + "\n\n Vanish Plugin Disabled. \n\n");

    }

    /**
     * Acts only when the sender is a player and the command name equals vanish, ignoring case.
     * Console senders and other command names fall straight through to return true.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(command.getName().equalsIgnoreCase("vanish")) {
                // The three messages are read from the loaded config on every call. The keys
                // contain spaces, so they must match the config entries exactly.
                String no_permission = getConfig().getString("No Permission");
                String vanish_message = getConfig().getString("Vanished");
                String remove_vanish_message = getConfig().getString("Visible");

                // A player lacking vanish.command.use receives only the No Permission text,
                // because the second check below skips the toggle.
                if (!player.hasPermission("vanish.command.use")) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',no_permission));
                }

                if (player.hasPermission("vanish.command.use")) {
                    // For example, with A and B online, A's first /vanish finds A absent, so the
                    // else branch has every online player, A included, call hidePlayer(A), and
                    // then adds A. A's second /vanish finds A present, removes the entry and has
                    // everyone call showPlayer(A).
                    if (invisibleList.contains(player)) {
                        invisibleList.remove(player);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',remove_vanish_message));
                        for (Player online : Bukkit.getOnlinePlayers()) {
                            online.showPlayer(player);
                        }
                    } else {
                        // Every online player, the sender included, hides the sender before the
                        // list entry is added and the Vanished message is sent.
                        for (Player online : Bukkit.getOnlinePlayers()) {
                            online.hidePlayer(player);
                        }
                        if (!invisibleList.contains(player)) {
                            invisibleList.add(player);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&',vanish_message));
                        }
                    }
                }
            }
        }
        // Returning true tells Bukkit the command was handled, so it sends no usage text.
        return true;
    }

    /**
     * Unlike the command messages, these four strings are read once, as field initializers when
     * the plugin object is constructed. Later changes to the loaded config therefore do not reach
     * them.
     */
    String harm = getConfig().getString("Cannot Harm");
    String interact = getConfig().getString("Interact");
    String block_break = getConfig().getString("Block Break");
    String block_place = getConfig().getString("Block Place");
    /**
     * Non-player targets are ignored. For a vanished target the target is set again to the same
     * player, and the targeting is cancelled only when the targeting entity is a Monster, so other
     * living entities can still target a vanished player.
     */
    @EventHandler
    public void onEntityTarget(EntityTargetLivingEntityEvent e) {
        if (!(e.getTarget() instanceof Player)) return;
        Player player = (Player) e.getTarget();
        if(invisibleList.contains(player)) {
            e.setTarget(player);
            if(e.getEntity() instanceof Monster) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Right-clicking an entity while vanished is cancelled, and the player gets the Interact
     * message.
     */
    @EventHandler
    public void onItemInteract(PlayerInteractAtEntityEvent e) {
        Player player = e.getPlayer();

        if(invisibleList.contains(player)) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            e.setCancelled(true);
        }
    }

    /**
     * Removing the entry on quit means the player is visible again after rejoining. showPlayer is
     * called by every player still online to undo the hidePlayer calls from onCommand. The console
     * line is printed for every quitting player, whether or not they were vanished.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();

        invisibleList.remove(player);
        for (Player online : Bukkit.getOnlinePlayers()) {
            online.showPlayer(player);
        }
        System.out.println(player.getName() + "'s Vanish Disabled");
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        final Player player = e.getPlayer();

        // A player who joins after someone vanished was not in the hide loop of onCommand, so the
        // joiner is kept from seeing every current entry here.
        for(Player p : invisibleList){
            player.hidePlayer(p);
        }
    }

    /**
     * Breaking a block while vanished is cancelled, and the player gets the Block Break message.
     */
    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        final Player player = e.getPlayer();

        if(invisibleList.contains(player)) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&',block_break));
            e.setCancelled(true);
        }
    }

    /**
     * Any damage a block deals to a vanished player is cancelled, with no message sent.
     */
    @EventHandler
    public void onFallDamage(EntityDamageByBlockEvent e) {
        // The damaged entity, not the block, is the vanished player
        if (!(e.getEntity() instanceof Player)) return;
        Player player = (Player) e.getEntity();
        if(invisibleList.contains(player)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent e) {
        // A damager that is not a player becomes null. contains(null) can only match a null entry,
        // and onCommand never adds one, so the sendMessage call below is reached only with a real
        // player.
        Player player = e.getDamager() instanceof Player ? (Player) e.getDamager() : null;
        if(invisibleList.contains(player)) {
            // A vanished player's attack on any entity is cancelled, and the attacker gets the
            // Cannot Harm message.
            e.setCancelled(true);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&',harm));
        }
    }

    /**
     * Cancelling this event stops a vanished player's items from losing durability.
     */
    @EventHandler
    public void onItemDamage (PlayerItemDamageEvent e) {
        Player player = e.getPlayer();

        if(invisibleList.contains(player)) {
            e.setCancelled(true);
        }
    }

    /**
     * Placing a block while vanished is cancelled, and the player gets the Block Place message.
     */
    @EventHandler
    public void onPlace (BlockPlaceEvent e) {
        Player player = e.getPlayer();

        if(invisibleList.contains(player)) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&',block_place));
            e.setCancelled(true);
        }
    }

    /**
     * PlayerInteractEvent fires for both left and right clicks, so hitting a listed block is
     * blocked as well as using it. A click on air has no clicked block and returns early, leaving
     * the event untouched. For a vanished player, a click on any of the block types below is
     * cancelled and sends the Interact message. Any other block type, stone for example, matches
     * no branch and passes through unchanged.
     */
    @EventHandler
    public void onInteract (PlayerInteractEvent e) {
        Player player = e.getPlayer();
        if(invisibleList.contains(player)) {
            if(e.getClickedBlock() == null) {
                return;
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.WORKBENCH) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.CHEST) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.TRAPPED_CHEST) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.ENDER_CHEST) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.ANVIL) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.FURNACE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.DROPPER) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.DISPENSER) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.WOOD_BUTTON) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.STONE_BUTTON) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.LEVER) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.STONE_PLATE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.IRON_PLATE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.GOLD_PLATE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.WOOD_PLATE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.FENCE_GATE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.DARK_OAK_FENCE_GATE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.ACACIA_FENCE_GATE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.JUNGLE_FENCE_GATE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.BIRCH_FENCE_GATE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.SPRUCE_FENCE_GATE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.WOODEN_DOOR) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.ACACIA_DOOR) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.SPRUCE_DOOR) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.DARK_OAK_DOOR) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.BIRCH_DOOR) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.JUNGLE_DOOR) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.BED) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.HOPPER) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.NOTE_BLOCK) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.JUKEBOX) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.ITEM_FRAME) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.REDSTONE_COMPARATOR) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.DIODE_BLOCK_OFF) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.TRAP_DOOR) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.ENCHANTMENT_TABLE) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.BOW) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.BOAT) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            } else if (Objects.requireNonNull(e.getClickedBlock()).getType() == Material.MINECART) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',interact));
            }
        }
    }
}
