// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.List;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

/**
 * Bukkit's is abstract; this record forwards calls to YamlConfiguration.
 */
public record FileConfiguration(YamlConfiguration yaml) {
    public String getString(String path) { return yaml.getString(path); }
    public int getInt(String path) { return yaml.getInt(path); }
    public boolean getBoolean(String path) { return yaml.getBoolean(path); }
    public List<String> getStringList(String path) { return yaml.getStringList(path); }
    public void set(String path, Object value) { yaml.set(path, value); }
    public FileConfigurationOptions options() { return new FileConfigurationOptions(yaml.options()); }
}
