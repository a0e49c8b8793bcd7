package me.renvovo.UberForest;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the MetricsLite usage-statistics client. The statistics server it reports to can't
 * be had here, so it sends nothing.
 */
public class MetricsLite {

    public MetricsLite(JavaPlugin plugin) throws IOException {
    }

    /** Sends nothing and schedules nothing, so it reports that no statistics were started. */
    public boolean start() {
        return false;
    }
}
