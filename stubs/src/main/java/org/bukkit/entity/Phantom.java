// Stand-in for the Bukkit server API: a phantom, a flying mob that is no Monster.
package org.bukkit.entity;

public class Phantom extends Entity {
}
