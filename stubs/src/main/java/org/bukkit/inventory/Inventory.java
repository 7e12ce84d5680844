// Stand-in for the Bukkit server API: a chest-like inventory with a title; it also serves as its own view.
package org.bukkit.inventory;

import org.bukkit.ChatColor;

public class Inventory {
    final ItemStack[] items;
    final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void addItem(ItemStack item) {
        // Fills the first empty slot only and drops the item when no slot is empty; Bukkit merges
        // it into similar stacks and returns the leftovers.
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                items[slot] = item;
                return;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + ChatColor.stripColor(title) + "\", " + items.length + " slots");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append("\n*   slot ").append(slot).append(": ").append(items[slot]);
            }
        }
        return text.toString();
    }
}
