// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    public Server server;
    public YamlConfiguration description;
    FileConfiguration config;

    public abstract void onEnable();
    public abstract void onDisable();
    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
    public Server getServer() { return server; }
    public File getDataFolder() { return new File("plugins", description.getString("name")); }
    public FileConfiguration getConfig() { if (config == null) { reloadConfig(); } return config; }

    public void reloadConfig() {
        config = new FileConfiguration(YamlConfiguration.loadConfiguration(file()));
        config.yaml().setDefaults(bundled());
    }

    public void saveConfig() { save(getConfig().yaml()); }
    /**
     * In this stub it always overwrites an existing config.yml with the bundled defaults, unlike
     * Bukkit, which writes the file only when it does not exist yet.
     */
    public void saveDefaultConfig() { save(bundled()); }
    File file() { return new File(getDataFolder(), "config.yml"); }
    YamlConfiguration bundled() { return YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))); }

    void save(YamlConfiguration yaml) {
        getDataFolder().mkdirs();
        try { yaml.save(file()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
