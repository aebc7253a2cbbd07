// Server stand-in: runs the plug-in from console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit's Server interface, this is a class that doubles as its own plugin manager.
 */
public class Server {
    Listener listener;

    public CommandSender getConsoleSender() { return message -> System.out.println("[console] " + message); }
    public Server getPluginManager() { return this; }
    /**
     * Keeps only the last listener, unlike Bukkit, which keeps every registered one.
     */
    public void registerEvents(Listener listener, Object plugin) { this.listener = listener; }

    /**
     * Calls every public handler whose parameter accepts the event, ignoring priority and
     * ignoreCancelled, which Bukkit honours.
     */
    void callEvent(Object event) throws ReflectiveOperationException {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(listener, event);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        Server server = plugin.server = new Server();
        plugin.description = description;
        plugin.onEnable();
        Map<String, Player> players = new HashMap<>();
        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            String[] word = (in.next() + in.nextLine()).split(" +");
            boolean command = word[1].startsWith("/");
            Player player = players.computeIfAbsent(word[command ? 0 : 1], Player::new);
            String name = word[1].substring(1);
            if (command && description.contains("commands." + name)) {
                plugin.onCommand(word[0].equals("console") ? server.getConsoleSender() : player, new Command(name), name, Arrays.copyOfRange(word, 2, word.length));
            } else switch (word[0]) {
                case "op" -> player.op = true;
                case "perm" -> player.permissions.add(word[2]);
                case "world" -> player.world = new World(word[2]);
                case "die" -> server.callEvent(new PlayerDeathEvent(player));
                case "pickup" -> {
                    boolean[] cancelled = {false};
                    server.callEvent(new PlayerPickupItemEvent(player, new Item(new ItemStack(Material.valueOf(word[2]), new int[] {word.length > 3 ? Integer.parseInt(word[3]) : 1})), cancelled));
                    System.out.println(cancelled[0] ? "pickup cancelled" : word[1] + " takes " + word[2]);
                }
            }
        }
        plugin.onDisable();
    }
}
