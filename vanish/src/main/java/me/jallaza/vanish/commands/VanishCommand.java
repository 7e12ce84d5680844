/*
 * Toggles vanish for the player who runs the command, using the plugin's shared invisibleList as
 * the only record of who is vanished. A player with vanish.use is added to or removed from that
 * list, gets the configured chat message and an action-bar title, and is hidden from or shown to
 * everyone online. Any other sender only causes a line on standard output.
 */
package me.jallaza.vanish.commands;

import me.jallaza.vanish.Vanish;

import net.minecraft.server.v1_16_R1.IChatBaseComponent;
import net.minecraft.server.v1_16_R1.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {

    Vanish main;
    public VanishCommand(Vanish main) {
        this.main = main;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Action bar for vanishing: no fade in or out and a huge stay time in ticks, so it stays
        // on screen.
        PacketPlayOutTitle vanish = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.ACTIONBAR, IChatBaseComponent.ChatSerializer.a("{\"text\":\"§c§lYou Are Vanished\"}"),0,999999999,0);
        // Action bar for becoming visible: 20 ticks fade in, 30 stay, 20 fade out.
        PacketPlayOutTitle visible = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.ACTIONBAR, IChatBaseComponent.ChatSerializer.a("{\"text\":\"§a§lYou Have Become Visible\"}"),20,30,20);
        // Read on each run; a missing key gives null, which both branches below handle.
        String toggledon = main.getConfig().getString("Toggle on");
        String toggledoff = main.getConfig().getString("Toggle off");
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("vanish.use")) {
                // Being in the list is the vanish state, so the same command switches it on and
                // off.
                if (!main.invisibleList.contains(player)) {
                    main.invisibleList.add(player);
                    if (toggledon == null) {
                        // With the key missing, the console is warned and the player gets an empty
                        // line instead of a message.
                        main.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Config Line: 8 Empty, Removing Messages");
                        player.sendMessage("");
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', toggledon));
                    }
                    ((CraftPlayer) player).getHandle().playerConnection.sendPacket(vanish);
                    // Only players online now are covered; players who join later are handled by
                    // the join listener in VanishEvents.
                    for (Player online : Bukkit.getOnlinePlayers()) {
                        online.hidePlayer(player);
                    }
                } else {
                    main.invisibleList.remove(player);
                    if (toggledoff == null) {
                        player.sendMessage("");
                        main.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Config Line: 9 Empty, Removing Messages");
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', toggledoff));
                    }
                    ((CraftPlayer) player).getHandle().playerConnection.sendPacket(visible);
                    for (Player online : Bukkit.getOnlinePlayers()) {
                        online.showPlayer(player);
                    }
                }
            }
            else{player.sendMessage(ChatColor.RED + "No Permission.");}
        } else {System.out.println("For player usage only.");}
        // Always true, so the server never prints the command's usage text.
        return true;
    }
}
