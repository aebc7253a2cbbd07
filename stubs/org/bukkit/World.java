// Bukkit stand-in.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public record World(String getName) {
    /**
     * Prints, ignoring location.
     */
    public void dropItem(Location location, ItemStack item) { System.out.println("dropped " + item.getType() + " in " + getName); }
}
