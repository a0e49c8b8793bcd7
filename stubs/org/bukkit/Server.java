package org.bukkit;

import java.util.Arrays;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the server that hosts the plug-in: its plug-in manager, its scheduler, its
 * console, and the typing of commands. It is no game server: nothing grows unless an event is
 * fired, and it ticks only when told to.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = message -> Logger.getLogger("Minecraft").info(message);

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** The console writes what it is sent to the server log. */
    public CommandSender getConsoleSender() {
        return console;
    }

    /**
     * Runs a typed command, without its slash, through the executor of the plug-in that declares
     * it; a false return sends the command's usage line to the sender. False when no plug-in
     * has the command.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0]);
            // Here a command with no executor is passed over, whereas a Bukkit plug-in command
            // falls back to its plug-in.
            if (command != null && command.getExecutor() != null) {
                if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                    sender.sendMessage(command.getUsage());
                }
                return true;
            }
        }
        return false;
    }
}
