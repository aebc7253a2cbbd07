// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public record PlayerPickupItemEvent(Player getPlayer, Item getItem, boolean[] cancelled) {
    /**
     * No isCancelled getter.
     */
    public void setCancelled(boolean cancel) { cancelled[0] = cancel; }
}
