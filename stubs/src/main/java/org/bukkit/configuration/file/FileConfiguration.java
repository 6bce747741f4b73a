/* Stand-in for the Bukkit API and server: not the real Bukkit. */
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Top-level YAML keys; a key missing here is read from the defaults, if any.
 */
public class FileConfiguration {

    private final Map<String, Object> values = new HashMap<>();
    private final FileConfiguration defaults;

    public FileConfiguration(InputStream yaml, FileConfiguration defaults) {
        this.defaults = defaults;
        Map<String, Object> read = yaml == null ? null : new Yaml().load(yaml);
        if (read != null) {
            values.putAll(read);
        }
    }

    private Object get(String path) {
        Object value = values.get(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            ((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
        }
        return list;
    }

    // Stands for the options, whose copyDefaults() is only read here.
    public FileConfiguration options() {
        return this;
    }

    public boolean copyDefaults() {
        return false;
    }
}
