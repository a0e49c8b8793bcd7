/*
 * Static helpers for the plugin: clamping integers, sending text to a player or the server log,
 * formatting block coordinates, drawing straight lines of blocks, and output gated by a debug
 * level. Level 1 enables debug messages and timings, level 2 adds verbose messages, and level 3
 * also lets markBlock change blocks as visible markers.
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

public class Tobyz28Common {
    private static Logger logger = Logger.getLogger("Minecraft");

	
	/**
	 * Clamps into myMin..myMax, so (30, 5, 25) gives 25 and (2, 5, 25) gives 5.
	 */
	public static int intConstrain(int myInt, int myMin, int myMax){
		if (myInt > myMax) {myInt = myMax;}
		else if (myInt < myMin) {myInt = myMin;}
		return myInt;
	}
	
	/**
	 * A null player sends the coloured text to the server log instead.
	 */
	public static void sendMessage(Player player, ChatColor color, String message) {
        if(player == null) {
            sendConsole(color + message);
        } else {
            player.sendMessage(color + message);
        }
    }
	
	public static void sendConsole(String entry){
		logger.info(entry);
	}

	public static String stringXYZ(Block block){
    	return stringXYZ(block.getLocation());
    }
    

	/**
	 * Uses block coordinates, which are floored, so 10.7, 64.0, -3.2 becomes "10:64:-4".
	 */
	public static String stringXYZ(Location loc){
    	return loc.getBlockX() + ":" + loc.getBlockY() + ":" + loc.getBlockZ();
    }

    
	public static void sendTimeToConsole(int DebugLevel){
		long lDateTime = new Date().getTime();
		debugMessage(DebugLevel, "Time in ms: " + lDateTime);
	}
	

    /**
     * Prints the milliseconds elapsed since startTime, which callers take from new
     * Date().getTime(). Nothing is printed at debug level 0.
     */
    public static void sendTimeDifferenceToConsole(int DebugLevel, String txt, long startTime){
		long lDateTime = new Date().getTime();
		
    	debugMessage(DebugLevel, txt + (lDateTime - startTime));
    }
    

    public enum Vector {
        XPos, XNeg,
        YPos, YNeg,
        ZPos, ZNeg;
    }
    

    //TODO: write function
    public static void drawRectangle(Location startLoc, int Distance, Vector myVector, World myWorld, Material myMat, byte mydata) {
    	
    }


    //TODO: write function
    public static void drawRectangleFilled(Location startLoc, Location endLoc, World myWorld, Material myMat, byte mydata) {
    	
    }
    

    /**
     * Sets Distance blocks, starting with the block at startLoc and stepping one block along
     * myVector. With XPos and Distance 3 from x 10, it sets x 10, 11 and 12. A Distance of zero or
     * less changes nothing.
     */
    public static void drawLine(Location startLoc, int Distance, Vector myVector, World myWorld, Material myMat, byte mydata) {
    	//Get start block
    	Block block = myWorld.getBlockAt(startLoc);
    	//Step per block along the direction
    	int xDelta = 0;
    	int yDelta = 0;
    	int zDelta = 0;
    	switch (myVector){
    	case XPos: xDelta = 1;
    	break;
    	case XNeg: xDelta = -1;
    	break;
    	case YPos: yDelta = 1;
    	break;
    	case YNeg: yDelta = -1;
    	break;
    	case ZPos: zDelta = 1;
    	break;
    	case ZNeg: zDelta = -1;
    	break;
    	default: 
    	break;
    	}

    	for (int i = 0; i < Distance; i++){
    		block.setType(myMat);
    		block.setData(mydata);
    	    //get next block
        	block = myWorld.getBlockAt(block.getX() + xDelta, block.getY() + yDelta, block.getZ() + zDelta);
        }
    }
	
    
	/**
	 * Changes the block only at debug level 3 or higher.
	 */
	public static void markBlock(int DebugLevel, Block block, Material myMat){
 	   if (DebugLevel > 2) {block.setType(myMat);}
    }
    
	
	public static void markLocation(int DebugLevel, Location loc, World myWorld, Material myMat){
    	markBlock(DebugLevel, myWorld.getBlockAt(loc), myMat);
    }
    
    
    public static void debugMessage(int DebugLevel, String txt){
    	if (DebugLevel > 0) {sendConsole("[Debug] " + txt);}
    }
    
    
    /**
     * Needs level 2 or higher, so the level-1 check inside debugMessage always passes here.
     */
    public static void debugMessageVerbose(int DebugLevel, String txt){
    	if (DebugLevel > 1) {debugMessage(DebugLevel, txt);}
    }
	
}
