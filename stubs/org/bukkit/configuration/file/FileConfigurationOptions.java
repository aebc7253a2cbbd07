// Bukkit stand-in.
package org.bukkit.configuration.file;

import org.bspfsystems.yamlconfiguration.file.YamlConfigurationOptions;

/**
 * Setters return void; Bukkit's chain.
 */
public record FileConfigurationOptions(YamlConfigurationOptions options) {
    public void header(String header) { options.header(header); }
    public void copyHeader(boolean copy) { options.copyHeader(copy); }
    public void copyDefaults(boolean copy) { options.copyDefaults(copy); }
}
