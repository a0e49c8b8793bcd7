package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's FileConfiguration: the top-level keys of a YAML file. A key that is
 * missing, or of another type, gives the caller's default.
 */
public class FileConfiguration {
    private final Map<?, ?> values;

    public FileConfiguration(File file) {
        Object yaml = null;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                yaml = new Yaml().load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        values = yaml instanceof Map<?, ?> map ? map : Map.of();
    }

    public int getInt(String path, int def) {
        return values.get(path) instanceof Number number ? number.intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return values.get(path) instanceof Boolean bool ? bool : def;
    }

    /** A missing list is empty. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List<?> entries) {
            // Every entry, even null or a map, becomes text; Bukkit skips those.
            entries.forEach(entry -> list.add(String.valueOf(entry)));
        }
        return list;
    }
}
