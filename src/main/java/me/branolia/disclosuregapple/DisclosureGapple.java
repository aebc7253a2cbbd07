/*
 * Drops a golden apple where a player dies and turns picking up any golden apple into absorption
 * and regeneration effects, so the apple is never stored in the inventory. Both listeners read the
 * flag gapple.miscellaneous.enabled from the live config on each event. The /gapple reload, enable
 * and disable subcommands change and save that same config, so a toggle takes effect at once.
 * Player-facing text comes from config paths and goes out through sendMessage with the configured
 * prefix.
 */
package me.branolia.disclosuregapple;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.FileConfigurationOptions;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DisclosureGapple extends JavaPlugin implements Listener{

    public void onEnable() {
        File cfg = new File(this.getDataFolder(), "config.yml");
        if(!cfg.exists()) {
            // The bundled default is written only when no file exists, so a server owner's edited
            // config is kept.
            this.saveDefaultConfig();
        }
        getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "Gapple> Initializing...");
        getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "Gapple> Initialized in 0.0 Seconds.");
        getServer().getPluginManager().registerEvents(this, this);
        loadConfig();
    }

    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "Gapple> off.");
    }

    public void loadConfig(){
        FileConfiguration cfg = this.getConfig();
        FileConfigurationOptions cfgOptions = cfg.options();
        cfgOptions.header("Gapple> Config load successful.");
        cfgOptions.copyHeader(true);
        // With copyDefaults on, the saveConfig below adds any keys missing from the user's file,
        // using the bundled defaults, and writes the header.
        cfgOptions.copyDefaults(true);
        saveConfig();
    }

    public void sendMessage(Player player, String msg){
        // The prefix is read on every call, so a reload changes it without a restart; & codes
        // become colour codes, e.g. "&6Gapple" turns gold.
        String prefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("gapple.prefix"));
        String formatted = ChatColor.translateAlternateColorCodes('&', msg);
        player.sendMessage(prefix + " " + formatted);
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.DARK_RED + "Player only command.");
            // Returning false makes Bukkit show the command's usage text to the console sender.
            return false;
        }
        Player player = (Player) sender;

        if(command.getName().equalsIgnoreCase("gapple")){
            if(args.length == 1){
                if(args[0].equalsIgnoreCase("reload")){
                    if(!(player.hasPermission("gapple.reload") || player.isOp())){
                        sendMessage(player, this.getConfig().getString("gapple.messages.noPerm"));
                    }else{
                        // reloadConfig rereads the file from disk and drops unsaved in-memory
                        // changes before the save writes it back.
                        this.reloadConfig();
                        saveConfig();
                        sendMessage(player, this.getConfig().getString("gapple.messages.reloaded"));

                    }
                }else if(args[0].equalsIgnoreCase("enable")){
                    // This subcommand needs the node gappledrop.enable or op status.
                    if(!(player.hasPermission("gappledrop.enable") || player.isOp())){
                        sendMessage(player, this.getConfig().getString("gapple.messages.noPerm"));
                    }else{
                        // The flag is set in memory for the listeners and then saved, so it also
                        // survives a restart.
                        this.getConfig().set("gapple.miscellaneous.enabled", true);
                        saveConfig();
                        sendMessage(player, this.getConfig().getString("gapple.messages.enable"));

                    }
                }else if(args[0].equalsIgnoreCase("disable")){
                    if(!(player.hasPermission("gappledrop.disable") || player.isOp())){
                        sendMessage(player, this.getConfig().getString("gapple.messages.noPerm"));
                    }else{
                        this.getConfig().set("gapple.miscellaneous.enabled", false);
                        saveConfig();
                        sendMessage(player, this.getConfig().getString("gapple.messages.disable"));
                    }
                }else{
                    sendMessage(player, this.getConfig().getString("gapple.messages.invalidCmd"));
                }
            }else{
                sendMessage(player, this.getConfig().getString("gapple.messages.invalidCmd"));
            }
        }

        // Every player path returns true, so Bukkit never adds usage text after the plugin's own
        // messages.
        return true;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e){
        if(getConfig().getBoolean("gapple.miscellaneous.enabled")){

            Player player = e.getEntity();
            boolean worldDisabled = false;

            // The loop matches world names ignoring case, e.g. "World_Nether" matches
            // "world_nether", and keeps scanning after a match.
            for(String s : getConfig().getStringList("gapple.disabled-worlds")){
                if(player.getWorld().getName().equalsIgnoreCase(s)){
                    worldDisabled = true;
                }
            }

            if(!worldDisabled){
                // One apple is dropped at the death spot, in addition to the player's normal
                // drops.
                player.getLocation().getWorld().dropItem(player.getLocation(), new ItemStack(Material.GOLDEN_APPLE));
            }

        }

    }

    @EventHandler
    public void onItemPickup(PlayerPickupItemEvent e){

        if(getConfig().getBoolean("gapple.miscellaneous.enabled")){

            Item item = e.getItem();
            Player player = e.getPlayer();

            // Config times are in seconds and are multiplied by 20 ticks per second, e.g.
            // absorption-time 10 gives 200 ticks. The level is passed as a zero-based amplifier,
            // so level 1 gives Absorption II.
            int absorptionTime = getConfig().getInt("gapple.gapple.absorption-time") * 20;
            int absorptionLevel = getConfig().getInt("gapple.gapple.absorption-level");
            int regenTime = getConfig().getInt("gapple.gapple.regen-time") * 20;
            int regenLevel = getConfig().getInt("gapple.gapple.regen-level");

            if(item.getItemStack().getType().equals(Material.GOLDEN_APPLE)){

                player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, absorptionTime, absorptionLevel));
                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, regenTime, regenLevel));
                // Cancelling keeps the apple out of the inventory; the effects replace eating it,
                // and removing the apple stops another pickup.
                e.setCancelled(true);
                ItemStack stack = item.getItemStack();
                // Only one apple is used per pickup: a stack of 3 on the ground becomes 2 and is
                // written back, while a single apple removes the item entity.
                if(stack.getAmount() > 1){
                    stack.setAmount(stack.getAmount() - 1);
                    item.setItemStack(stack);
                }else{
                    item.remove();
                }
            }

        }

    }
}
