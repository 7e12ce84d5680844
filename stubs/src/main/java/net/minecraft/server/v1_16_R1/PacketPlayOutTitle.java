// Stand-in for the Minecraft server (NMS): a title packet.
package net.minecraft.server.v1_16_R1;

public class PacketPlayOutTitle {
    public enum EnumTitleAction {
        ACTIONBAR
    }

    final EnumTitleAction action;
    final IChatBaseComponent text;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
    }
}
