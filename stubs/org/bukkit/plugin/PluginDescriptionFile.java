package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, String> commandUsages = new LinkedHashMap<>();

    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yaml = new Yaml().load(stream);
        // A missing key becomes "null" here, where Bukkit throws InvalidDescriptionException.
        name = String.valueOf(yaml.get("name"));
        version = String.valueOf(yaml.get("version"));
        main = String.valueOf(yaml.get("main"));
        if (yaml.get("commands") instanceof Map<?, ?> commands) {
            commands.forEach((command, properties) -> commandUsages.put(String.valueOf(command),
                    String.valueOf(((Map<?, ?>) properties).get("usage"))));
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /** Each declared command's name with its usage line. */
    public Map<String, String> getCommands() {
        // Bukkit maps each command to all its properties, not just usage.
        return commandUsages;
    }
}
