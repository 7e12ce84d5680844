// Stand-in for CraftBukkit: the server's own player class, with its NMS handle.
package org.bukkit.craftbukkit.v1_16_R1.entity;

import net.minecraft.server.v1_16_R1.EntityPlayer;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    final EntityPlayer handle = new EntityPlayer(this);

    public CraftPlayer(Server server, String name, double x, String... permissions) {
        super(server, name, x, permissions);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
