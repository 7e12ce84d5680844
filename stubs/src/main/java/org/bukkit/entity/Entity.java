// Stand-in for the Bukkit server API: any entity in the world.
package org.bukkit.entity;

public class Entity {
}
