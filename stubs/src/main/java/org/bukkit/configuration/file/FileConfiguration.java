// Stand-in for the Bukkit server API: a plug-in's config.yml, read with snakeyaml.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    final Map<String, Object> values;

    public FileConfiguration(InputStream in) {
        Map<String, Object> read = new Yaml().load(in);
        values = read == null ? Map.of() : read;
    }

    public String getString(String path) {
        // Reads top-level keys only, so a dotted path, which Bukkit resolves into nested sections,
        // gives null here.
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        return values.get(path) instanceof Boolean value ? value : def;
    }

    public Options options() {
        return new Options();
    }

    public static class Options {
        public boolean copyDefaults() {
            return false;
        }
    }
}
