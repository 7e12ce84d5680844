// Stand-in for the Bukkit server API: a small server that loads one plug-in from its plugin.yml and keeps the online players.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Holds the one loaded plug-in, its plugin.yml map and the online players, which JavaPlugin and
 * Main read; the constructor must run before load.
 */
public class Server {
    public final File pluginsFolder;
    public Map<String, Object> description;
    final Map<String, Command> commands = new HashMap<>();
    final List<Player> players = new ArrayList<>();
    final PluginManager pluginManager = new PluginManager();
    final CommandSender console = message -> System.out.println("[console] " + ChatColor.stripColor(message));
    JavaPlugin plugin;
    int joined;

    public Server(File folder) {
        pluginsFolder = new File(folder, "plugins");
        Bukkit.server = this;
    }

    /** Reads plugin.yml, constructs the main class (its data folder plugins/NAME) and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new Command(name, plugin));
        }
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        plugin.onDisable();
    }

    public Player join(String name, String... permissions) {
        Player player = new CraftPlayer(this, name, 16 * joined++, permissions);
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    /** Runs a command line, without its slash, as the sender typed it. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        // Looks the command up only by its lower-cased name, while Bukkit also resolves the
        // aliases that plugin.yml lists.
        Command command = getPluginCommand(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public Player getPlayer(String name) {
        // Matches only the whole name, ignoring case; Bukkit falls back to the best name-prefix
        // match when no name matches exactly.
        return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
