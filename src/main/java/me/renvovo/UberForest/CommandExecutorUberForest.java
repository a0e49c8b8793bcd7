package me.renvovo.UberForest;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Answers the uberforest command with the plug-in's name, version and growth switches.
 */
public class CommandExecutorUberForest implements CommandExecutor{
    
    private UberForest plugin;

    
    /**
     * Making an instance also registers it, so a later instance takes the command over from this
     * one.
     */
    public CommandExecutorUberForest(UberForest UberForest){
    	plugin = UberForest;
        plugin.getCommand("uberforest").setExecutor(this);
    }
  
    
    /**
     * The command takes no arguments: with any, false makes the server show the usage line. A
     * console sender gets the reply in the server log.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
    	// Any argument, such as "uberforest reload", gets the usage line instead of the reply.
    	if (args.length > 0) {return false;}
    	Player player = null;
    	if (sender instanceof Player) {player = (Player) sender;}
    	// The reply reads, for example, "UberForest v1.0 - Forest growth: true, Uber forest
    	// growth: false".
    	Tobyz28Common.sendMessage(player, ChatColor.GREEN, plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion()
    			+ " - Forest growth: " + plugin.IsForestGrowthEnabled + ", Uber forest growth: " + plugin.IsUberForestGrowthEnabled);
    	return true;
    }
    
}
