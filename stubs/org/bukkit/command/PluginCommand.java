package org.bukkit.command;

/** Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares, with its executor. */
public class PluginCommand extends Command {
    /**
     * Null until set; Bukkit returns the owning plugin instead.
     */
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
