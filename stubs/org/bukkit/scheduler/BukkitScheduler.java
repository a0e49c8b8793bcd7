package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's scheduler: a delayed task runs once the server has ticked that often. */
public class BukkitScheduler {
    private record Task(long dueTick, Runnable runnable) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(currentTick + delay, task));
        // Ids can repeat once tasks run, unlike Bukkit's.
        return tasks.size();
    }

    /** One server tick: runs every task that is due. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.dueTick() <= currentTick) {
                tasks.remove(task);
                task.runnable().run();
            }
        }
    }
}
