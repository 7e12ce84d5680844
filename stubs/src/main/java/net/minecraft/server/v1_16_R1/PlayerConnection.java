// Stand-in for the Minecraft server (NMS): the connection that sends packets to one player.
package net.minecraft.server.v1_16_R1;

import org.bukkit.entity.Player;

public class PlayerConnection {
    final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    /** The player sees the title's text, in the action bar (the one title action there is). */
    public void sendPacket(PacketPlayOutTitle packet) {
        player.sendActionBar(packet.text.text);
    }
}
