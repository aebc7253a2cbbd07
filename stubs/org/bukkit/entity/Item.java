// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public record Item(ItemStack getItemStack) {
    /**
     * Prints; stores nothing.
     */
    public void setItemStack(ItemStack stack) { System.out.println(stack.getAmount() + " left"); }
    public void remove() { System.out.println("item removed"); }
}
