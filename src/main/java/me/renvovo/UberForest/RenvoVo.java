/*
 * Static helpers for the plugin: debug output to the server log that depends on a debug level,
 * chat or console messages, block coordinate strings, timing output and checks on block materials.
 * The constructor must run first, because it fills the static fields that debugMessage, markBlock,
 * pluginEnabled and pluginDisabled read. A level of 1 turns on debug messages, and a level of 2 or
 * more also turns on block marking.
 */
package me.renvovo.UberForest;

import java.util.Date;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class RenvoVo {
	/**
	 * Shared by every static method and set only by the constructor, so a second instance replaces
	 * the level for all callers.
	 */
	private static int debugLevel;
	private static Logger logger = Logger.getLogger("Minecraft");
	private static PluginDescriptionFile pdfFile;
	
	/**
	 * The banner lines appear only when myDebugLevel is above 0, since each goes through
	 * debugMessage.
	 */
	public RenvoVo(UberForest plugin,int myDebugLevel){
		pdfFile = plugin.getDescription();
		debugLevel = myDebugLevel;
		debugMessage("***************************");
		debugMessage("Debug Messages are Enabled.");
		debugMessage("***************************");
	}

	public static int debugLevel(){
		return debugLevel;
	}
	
	public static void debugMessage(String myString){
		if (debugLevel > 0) {
			sendConsole(ChatColor.GOLD + "[Debug] " + myString);
		}
	}
	
	public static void pluginEnabled(){
		debugMessage(pdfFile.getName() + " v" + pdfFile.getVersion() + " is now enabled.");
	}

	public static void pluginDisabled(){
		debugMessage(pdfFile.getName() + " v" + pdfFile.getVersion() + " is now disabled.");
	}
	
	/**
	 * Clamps into [myMin, myMax]: (15, 0, 10) gives 10 and (-3, 0, 10) gives 0; if myMin > myMax
	 * the max check wins, so (5, 8, 3) gives 3.
	 */
	public static int intConstrain(int myInt,int myMin,int myMax){
		if (myInt > myMax) {
			return myMax;
		}
		if (myInt < myMin) {
			return myMin;
		}
		return myInt;
	}
	
	public static void sendMessage(Player player,ChatColor color, String message){
		// A null player sends the text to the server log instead of chat.
		if (player == null) {
			sendConsole(color + message);
		} else {
			player.sendMessage(color + message);
		}
	}

	public static String stringXYZ(Block myBlock) {
		return stringXYZ(myBlock.getLocation());
	}
	public static String stringXYZ(Location myLoc) {
		// Uses floored block coordinates, so x 10.7, y 64, z -3.2 gives "10:64:-4".
		return myLoc.getBlockX() + ":" + myLoc.getBlockY() + ":" + myLoc.getBlockZ();
	}

	// Only at debug level 2 and above: replaces the block with a marker material
	public static void markBlock(Block myBlock, Material myMat) {
		if (debugLevel > 1)
			myBlock.setType(myMat);
	}
	public static void markLocation(Location myLoc, World myWorld, Material myMat) {
		markBlock(myWorld.getBlockAt(myLoc), myMat);
	}

	public static void sendTimeToConsole() {
		long lDateTime = (new Date()).getTime();
		debugMessage("Time in ms: " + lDateTime);
	}
	public static void sendTimeDifferenceToConsole(long myStartTime) {
		sendTimeDifferenceToConsole("Time in ms: ",myStartTime);
	}
	/**
	 * myStartTime is in epoch milliseconds, as from Date.getTime, so the printed value is elapsed
	 * milliseconds.
	 */
	public static void sendTimeDifferenceToConsole(String myPrefix,long myStartTime) {
		long lDateTime = (new Date()).getTime();
		debugMessage(myPrefix + (lDateTime - myStartTime));
	}
	
	public static boolean isValidGrowthMaterial (Material myMat)  {
		// True only for the listed materials; any other material returns false.
		if ( myMat != Material.AIR &&
				myMat != Material.LEAVES &&
				myMat != Material.LONG_GRASS &&
				myMat != Material.YELLOW_FLOWER &&
				myMat != Material.RED_ROSE &&
				myMat != Material.WATER &&
				myMat != Material.RED_MUSHROOM &&
				myMat != Material.BROWN_MUSHROOM &&
				myMat != Material.SNOW &&
				myMat != Material.SNOW_BLOCK &&
				myMat != Material.VINE &&
				myMat != Material.SAPLING
				) {
			return false;
		}
		return true;
	}
	public static boolean isValidSaplingMaterial (Material myMat)  {
		// Same as the growth list but without leaves, water and saplings.
		if ( myMat != Material.AIR &&
				myMat != Material.LONG_GRASS &&
				myMat != Material.YELLOW_FLOWER &&
				myMat != Material.RED_ROSE &&
				myMat != Material.SNOW &&
				myMat != Material.SNOW_BLOCK &&
				myMat != Material.RED_MUSHROOM &&
				myMat != Material.BROWN_MUSHROOM &&
				myMat != Material.VINE
				) {
			return false;
		}
		return true;
	}
	public static boolean isValidSaplingGrowthMaterial (Material myMat)  {
		// True only for grass or dirt.
		if ( myMat != Material.GRASS &&
				myMat != Material.DIRT
				) {
			return false;
		}
		return true;
	}

	public static void sendConsole(String entry) {
		// Logged at INFO level on the shared "Minecraft" logger.
		logger.info(entry);
	}

}
