/*
 * Tests the Vanish plugin end to end: each test builds a fresh Server rooted in its own temporary
 * folder, with standard output captured, then loads the plugin through that server and joins
 * players. The plugin is driven by dispatching commands and by firing Bukkit events through the
 * plugin manager. Assertions read the plugin's invisibleList, the messages and action bars
 * recorded on each Player, the inventory a player has open, and console text from the captured
 * stream. Tests that change the config write config.yml before loading the plugin.
 */
package me.jallaza.vanish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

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
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads Vanish from its plugin.yml on the stand-in server and plays the players' part. */
class VanishTest {
    /**
     * JUnit supplies a new empty directory for every test, so plugin data such as
     * plugins/Vanish/config.yml never carries over between tests.
     */
    @TempDir
    Path folder;
    /**
     * Collects everything printed to System.out during a test; console assertions search its text.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Saved when the test instance is built, before captureOutput replaces the stream, so
     * restoreOutput can put the real one back.
     */
    final PrintStream standardOut = System.out;
    Server server;
    Player alice;
    Player bob;

    @BeforeEach
    void captureOutput() {
        // Autoflush makes each println reach the buffer at once. The redirect happens before the
        // server is built, so output from construction and loading is captured too.
        System.setOut(new PrintStream(out, true));
        server = new Server(folder.toFile());
    }

    @AfterEach
    void restoreOutput() {
        // Runs after every test, even a failed one, so the runner and later tests print normally
        // again.
        System.setOut(standardOut);
    }

    Vanish load() throws Exception {
        // The test class loader lets the server find plugin.yml and the Vanish classes on the test
        // classpath; the cast fails if the loaded main class is not Vanish.
        return (Vanish) server.load(getClass().getClassLoader());
    }

    /** Loads Vanish with Alice (allowed to vanish) and Bob online. */
    Vanish loadWithAliceAndBob(boolean aliceVanished) throws Exception {
        Vanish vanish = load();
        // Only Alice gets vanish.use; Bob joins with no permissions, which the refusal tests rely
        // on.
        alice = server.join("Alice", "vanish.use");
        bob = server.join("Bob");
        if (aliceVanished) {
            // Vanishing after Bob has joined exercises hiding from players already online, not the
            // join path.
            server.dispatchCommand(alice, "vanish");
        }
        return vanish;
    }

    void writeConfig(String text) throws Exception {
        // The same path the plugin's default config is written to, as the enable test reads back.
        Path config = folder.resolve("plugins/Vanish/config.yml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, text);
    }

    <E extends Event> E fire(E event) {
        // callEvent runs listeners synchronously, so the returned event already shows any
        // cancellation or damage change.
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void enablesWithItsConfigAndDisables() throws Exception {
        load();
        assertTrue(out.toString().contains("Vanish Plugin Enabled"));
        File config = new File(folder.toFile(), "plugins/Vanish/config.yml");
        // Without a written config, the plugin copies the bundled config.yml unchanged into its
        // data folder.
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config.toPath()));
        server.disable();
        // endsWith pins the disable message as the last output: the text carries its own two
        // newlines, and println adds the platform separator.
        assertTrue(out.toString().endsWith("Vanish Plugin Disabled. \n\n" + System.lineSeparator()));
    }

    @Test
    void vanishTogglesWhetherOthersSeeThePlayer() throws Exception {
        Vanish vanish = loadWithAliceAndBob(true);
        assertFalse(bob.canSee(alice));
        // List.of equality compares element by element, so exactly one entry, Alice's Player, must
        // be present.
        assertEquals(List.of(alice), vanish.invisibleList);
        // § starts a Minecraft colour code: §a green, §c red, §l bold.
        assertEquals(List.of("\u00a7aVanish enabled."), alice.messages);
        assertEquals(List.of("\u00a7c\u00a7lYou Are Vanished"), alice.actionBar);
        server.dispatchCommand(alice, "vanish");
        assertTrue(bob.canSee(alice));
        assertTrue(vanish.invisibleList.isEmpty());
        // Index 1, because toggling appends to the recorded messages and the first one stays.
        assertEquals("\u00a7cVanish disabled.", alice.messages.get(1));
        assertEquals("\u00a7a\u00a7lYou Have Become Visible", alice.actionBar.get(1));
    }

    @Test
    void vanishRefusesPlayersWithoutPermissionAndTheConsole() throws Exception {
        Vanish vanish = loadWithAliceAndBob(false);
        server.dispatchCommand(bob, "vanish");
        // The console is refused too, but its reply goes to standard output rather than to a
        // player's message list.
        server.dispatchCommand(server.getConsoleSender(), "vanish");
        assertEquals(List.of("\u00a7cNo Permission."), bob.messages);
        assertTrue(vanish.invisibleList.isEmpty());
        assertTrue(out.toString().contains("For player usage only."));
    }

    @Test
    void vanishWarnsTheConsoleWhenToggleOnIsEmpty() throws Exception {
        // "Toggle on:" with no value makes the plugin warn the console and send an empty string
        // instead of a message.
        writeConfig("Toggle on:\nToggle off: '&cVisible'\n");
        loadWithAliceAndBob(true);
        assertTrue(out.toString().contains("[console] Config Line: 8 Empty, Removing Messages"));
        assertEquals(List.of(""), alice.messages);
    }

    @Test
    void vanishListShowsAHeadPerVanishedPlayer() throws Exception {
        loadWithAliceAndBob(false);
        server.dispatchCommand(bob, "vanishlist");
        assertEquals(List.of("\u00a7cNo one is currently in vanish!"), bob.messages);
        // With no one vanished, only a chat reply is sent and no inventory opens.
        assertNull(bob.openInventory);
        server.dispatchCommand(alice, "vanish");
        server.dispatchCommand(bob, "vanishlist");
        Inventory list = bob.openInventory;
        assertEquals("\u00a7cVanish List", list.getTitle());
        // 27 slots are three rows of nine.
        assertEquals(27, list.getSize());
        ItemStack head = list.getItem(0);
        assertEquals(Material.PLAYER_HEAD, head.getType());
        assertEquals("\u00a7a\u00a7lAlice", head.getItemMeta().getDisplayName());
        assertEquals(List.of("\u00a77Click to teleport to player."), head.getItemMeta().getLore());
        // One vanished player fills slot 0 alone; later slots stay empty.
        assertNull(list.getItem(1));
    }

    @Test
    void clickInVanishListIsCancelledAndAHeadTeleports() throws Exception {
        loadWithAliceAndBob(true);
        server.dispatchCommand(bob, "vanishlist");
        // Slot 5 is empty, yet the click is still cancelled and nothing is sent.
        assertTrue(fire(new InventoryClickEvent(bob, bob.openInventory, 5)).isCancelled());
        assertTrue(bob.messages.isEmpty());
        // Slot 0 holds Alice's head: the click teleports Bob to her (checked by x), messages him
        // and closes the inventory.
        assertTrue(fire(new InventoryClickEvent(bob, bob.openInventory, 0)).isCancelled());
        assertEquals(alice.x, bob.x);
        assertEquals(List.of("\u00a7aYou have teleported to Alice"), bob.messages);
        assertNull(bob.openInventory);
    }

    @Test
    void joinersCannotSeeVanishedAndQuitEndsVanish() throws Exception {
        Vanish vanish = loadWithAliceAndBob(true);
        // A player joining after Alice vanished must be hidden from her as well, without any
        // message.
        Player carol = server.join("Carol");
        assertFalse(carol.canSee(alice));
        assertTrue(carol.messages.isEmpty());
        // The name devuser gets a debug message on join, unlike Carol.
        assertTrue(server.join("devuser").messages.get(0).contains("Developer Debug:"));
        // Quitting drops Alice from the list and logs to the console; rejoining with the
        // permission leaves her visible, so vanish does not survive a quit.
        server.quit(alice);
        assertTrue(vanish.invisibleList.isEmpty());
        assertTrue(out.toString().contains(System.lineSeparator() + "Alice's Vanish Disabled"));
        assertTrue(bob.canSee(server.join("Alice", "vanish.use")));
    }

    @Test
    void vanishedPlayerIsLimited() throws Exception {
        loadWithAliceAndBob(true);
        // Clears the toggle message so only the limit messages are compared.
        alice.messages.clear();
        assertTrue(fire(new BlockBreakEvent(new Block(Material.CHEST), alice)).isCancelled());
        assertTrue(fire(new BlockPlaceEvent(new Block(Material.CHEST), alice)).isCancelled());
        assertTrue(fire(new PlayerInteractEvent(alice, new Block(Material.FURNACE))).isCancelled());
        // With the default config, a click with no block and a click on a player head are allowed.
        assertFalse(fire(new PlayerInteractEvent(alice, null)).isCancelled());
        assertFalse(fire(new PlayerInteractEvent(alice, new Block(Material.PLAYER_HEAD))).isCancelled());
        // Interacting with an entity gives the same text as the furnace click, hence two identical
        // entries.
        assertTrue(fire(new PlayerInteractAtEntityEvent(alice, bob)).isCancelled());
        assertTrue(fire(new EntityDamageByEntityEvent(alice, bob, 2)).isCancelled());
        assertEquals(List.of("\u00a7cYou cannot break blocks while vanished.", "\u00a7cYou cannot place blocks while vanished.",
                "\u00a7cYou cannot interact with that while vanished.", "\u00a7cYou cannot interact with that while vanished.",
                "\u00a7cYou cannot harm others while vanished."), alice.messages);
        // Damage to a vanished player is set to zero rather than the event being cancelled.
        assertEquals(0, fire(new EntityDamageByEntityEvent(bob, alice, 2)).getDamage());
        assertTrue(fire(new EntityDamageByBlockEvent(new Block(Material.ANVIL), alice, 2)).isCancelled());
        assertTrue(fire(new PlayerItemDamageEvent(alice, new ItemStack(Material.BOW, 1))).isCancelled());
        // Both a generic monster and a phantom lose the vanished player as a target.
        assertTrue(fire(new EntityTargetLivingEntityEvent(new Monster(), alice)).isCancelled());
        assertTrue(fire(new EntityTargetLivingEntityEvent(new Phantom(), alice)).isCancelled());
    }

    @Test
    void visiblePlayerIsNotLimited() throws Exception {
        loadWithAliceAndBob(false);
        assertFalse(fire(new BlockBreakEvent(new Block(Material.CHEST), alice)).isCancelled());
        assertFalse(fire(new BlockPlaceEvent(new Block(Material.CHEST), alice)).isCancelled());
        assertFalse(fire(new PlayerInteractEvent(alice, new Block(Material.CHEST))).isCancelled());
        assertFalse(fire(new PlayerInteractAtEntityEvent(alice, bob)).isCancelled());
        EntityDamageByEntityEvent hit = fire(new EntityDamageByEntityEvent(alice, bob, 2));
        assertFalse(hit.isCancelled());
        assertEquals(2, hit.getDamage());
        assertFalse(fire(new EntityDamageByBlockEvent(new Block(Material.ANVIL), alice, 2)).isCancelled());
        assertFalse(fire(new PlayerItemDamageEvent(alice, new ItemStack(Material.BOW, 1))).isCancelled());
        assertFalse(fire(new EntityTargetLivingEntityEvent(new Monster(), alice)).isCancelled());
        assertFalse(fire(new EntityTargetLivingEntityEvent(new Phantom(), alice)).isCancelled());
        // A visible player is never told anything, so the list stays empty.
        assertTrue(alice.messages.isEmpty());
    }

    @Test
    void interactionTrueStopsEveryClickOfVanishedPlayersOnly() throws Exception {
        // With Interaction true, even the blockless click allowed by default is cancelled for
        // Alice, while Bob's click on a chest still goes through.
        writeConfig("Interaction: true\n");
        loadWithAliceAndBob(true);
        assertFalse(fire(new PlayerInteractEvent(bob, new Block(Material.CHEST))).isCancelled());
        assertTrue(fire(new PlayerInteractEvent(alice, null)).isCancelled());
    }
}
