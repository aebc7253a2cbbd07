// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
    final String name;
    public final Set<String> permissions = new HashSet<>();
    public boolean op;
    public World world = new World("world");

    public Player(String name) { this.name = name; }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    /**
     * Ignores op; Bukkit grants ops permissions defaulting to op.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public boolean isOp() { return op; }
    public World getWorld() { return world; }
    public Location getLocation() { return new Location(world); }
    public void addPotionEffect(PotionEffect effect) { System.out.println(name + " gets " + effect); }
}
