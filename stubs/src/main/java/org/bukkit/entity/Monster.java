// Stand-in for the Bukkit server API: a hostile mob.
package org.bukkit.entity;

public class Monster extends Entity {
}
