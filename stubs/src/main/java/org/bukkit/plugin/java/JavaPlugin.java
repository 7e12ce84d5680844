// Stand-in for the Bukkit server API: a plug-in's main class; its state is set before the subclass's field initialisers run.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin implements CommandExecutor {
    final Server server = Bukkit.getServer();
    final String name = (String) server.description.get("name");
    final File configFile = new File(new File(server.pluginsFolder, name), "config.yml");
    final ClassLoader classLoader = getClass().getClassLoader();
    FileConfiguration config;

    public Server getServer() {
        return server;
    }

    /** The data folder's config.yml when it exists, else the one inside the plug-in jar. */
    public FileConfiguration getConfig() {
        if (config == null) {
            // Reads one file or the other, while Bukkit reads the data folder's file and adds the
            // jar's file as its defaults.
            try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : classLoader.getResourceAsStream("config.yml")) {
                config = new FileConfiguration(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream in = classLoader.getResourceAsStream("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Command getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
