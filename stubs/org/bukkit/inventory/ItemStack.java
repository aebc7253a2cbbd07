// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Amount arrays compare by identity.
 */
public record ItemStack(Material getType, int[] amount) {
    public ItemStack(Material type) { this(type, new int[] {1}); }
    public int getAmount() { return amount[0]; }
    public void setAmount(int amount) { this.amount[0] = amount; }
}
