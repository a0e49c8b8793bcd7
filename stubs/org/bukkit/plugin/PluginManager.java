package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's PluginManager and plug-in loader: it loads and enables a plug-in from
 * its plugin.yml, delivers events to registered listeners and disables plug-ins.
 */
public class PluginManager {
    private record Handler(JavaPlugin plugin, Listener listener, Method method, EventHandler annotation) {
    }

    private final Server server;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /**
     * Loads the plug-in as a server does: reads plugin.yml, creates the class that main names,
     * gives it its server, description and data folder (pluginsFolder/name), then enables it.
     */
    public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
        ClassLoader loader = Server.class.getClassLoader();
        PluginDescriptionFile description;
        try (InputStream stream = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(stream);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Public methods only; Bukkit also finds private handlers.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null) {
                handlers.add(new Handler(plugin, listener, method, annotation));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
    }

    /** Runs every handler that takes this kind of event, in priority order. */
    public void callEvent(Object event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Bukkit logs a failing handler and goes on; here the event stops.
                    throw new IllegalStateException("Could not pass event to " + handler.plugin().getDescription().getName(), e);
                }
            }
        }
    }

    /** Calls onDisable, then forgets the plug-in's listeners and commands. */
    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        handlers.removeIf(handler -> handler.plugin() == plugin);
        plugins.remove(plugin);
    }
}
