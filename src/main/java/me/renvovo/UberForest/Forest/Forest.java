package me.renvovo.UberForest.Forest;

import java.util.ArrayList;
import java.util.Random;

import me.renvovo.UberForest.Tobyz28Common;
import me.renvovo.UberForest.UberForest;
import me.renvovo.UberForest.UberForestHelper;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class Forest {

	UberForest plugin; 
	
	public Forest(UberForest myPlugin) {
		this.plugin = myPlugin;
	}
	
	public static final int SAPLING_ID = 6;
	public static final int WOOD_ID = 17;
	/**
	 * Strict bounds below skip offsets -2 to 2, a 5x5 square around the center.
	 */
	public static final int GROWTH_EXCLUSION_ZONE = 3;

	public final void createSaplings(Location myLoc, World myWorld, byte mySaplingData, int mySaplings) {
        // Spread happens only inside the configured elevation band; both bounds are inclusive.
        if (myLoc.getBlockY() >= plugin.ForestSpreadMinElevation && myLoc.getBlockY() <= plugin.ForestSpreadMaxElevation) {
	        // Collect all potential spots for growing saplings into a list,
	        // then try to plant at randomly picked spots from that list
	        ArrayList<Location> myArrayList = arrayListGrowthSpots(myLoc, myWorld);
	        int myMax = mySaplings; 
	        Tobyz28Common.debugMessageVerbose(plugin.DebugLevel, "Max Saplings to try to plant: " + mySaplings);
	        // Capping by list size also keeps the loop from running on an empty list, where
	        // nextInt(0) would throw.
	        if (myMax > myArrayList.size()) myMax = myArrayList.size();
	        Random randomGenerator = new Random();
	        for (int i = 0; i < myMax; i ++) {
	            // Indexes are drawn with replacement, so a spot can be tried more than once and
	            // fewer than myMax saplings may be planted.
	            int myIndex = randomGenerator.nextInt(myArrayList.size());
	            Location myLocation = myArrayList.get(myIndex);
	            if (isSaplingRadiusClear(myLocation, myWorld, plugin.SaplingOvercrowdingRadius) == true) {
	            	Block myBlock = myWorld.getBlockAt(myLocation);
	            	myBlock.setTypeIdAndData(SAPLING_ID, mySaplingData, true);
	            	Tobyz28Common.debugMessageVerbose(plugin.DebugLevel, "Sapling Planted.");
	            }
	            else {
	            	Tobyz28Common.debugMessageVerbose(plugin.DebugLevel, "Sapling Aborted. Overcrowding.");
	            }
	        }
		}
	}
	
	/**
	 * Scans a cube of side 2*myR+1, skipping the spot's own column at every height; radius 2
	 * checks 125 - 5 = 120 blocks. Radius 0 checks nothing and returns true.
	 */
	private boolean isSaplingRadiusClear(Location myLoc, World myWorld, int myR) {
		for (int y=myLoc.getBlockY()- myR; y<=myLoc.getBlockY() + myR; y++) {
			for (int x=myLoc.getBlockX() - myR; x<=myLoc.getBlockX() + myR; x++) {
				for (int z=myLoc.getBlockZ() -myR; z<=myLoc.getBlockZ() + myR; z++) {
					// Don't check the column of the spot itself.
					if ((x==myLoc.getBlockX()) && (z==myLoc.getBlockZ())) continue;
					if (UberForestHelper.isSaplingOvercrowdingMaterial(myWorld.getBlockAt(x, y, z).getType()) == true) return false;
				}
			}
		}
		return true;
	}

	private ArrayList<Location> arrayListGrowthSpots(Location myLoc, World myWorld) {
        Block myBlock ;
		Location myLocation;
		ArrayList<Location> myArrayList = new  ArrayList<Location>();
              // Y of the given location; candidate spots are searched around it
        int y = myLoc.getBlockY();
              // Loop through X and Z around the location, getting the top sapling block for each X,Z near that Y
        for (int x=myLoc.getBlockX() - plugin.ForestSpreadRadius; x<= myLoc.getBlockX() + plugin.ForestSpreadRadius; x++) {
            // Both X and Z run from center - radius to center + radius.
            for (int z=myLoc.getBlockZ() -plugin.ForestSpreadRadius; z<= myLoc.getBlockZ() + plugin.ForestSpreadRadius; z++) {
             	// Skip the centered exclusion zone
            	if (x > myLoc.getBlockX() - GROWTH_EXCLUSION_ZONE && x < myLoc.getBlockX() + GROWTH_EXCLUSION_ZONE
            			&& z > myLoc.getBlockZ() - GROWTH_EXCLUSION_ZONE && z < myLoc.getBlockZ() + GROWTH_EXCLUSION_ZONE) continue;
            	myBlock = myWorld.getBlockAt(x, y, z);
            	myLocation = myBlock.getLocation();
            	// Each column is probed from 3 above the center Y down to 3 below; the highest
            	// valid block wins.
            	myBlock = topSaplingBlock(myLocation, myWorld, 3);
            	if (myBlock != null ) {
            		myLocation = myBlock.getLocation();
            		myArrayList.add(myLocation);
            	}
             }
         }            
        return myArrayList;
	}

	/**
	 * Returns null when none of the 2*myYVariance+1 levels qualify.
	 */
	private Block topSaplingBlock(Location myLoc, World myWorld, int myYVariance) {
		
		for (int y=myLoc.getBlockY() + myYVariance; y>=myLoc.getBlockY() - myYVariance; y--) {
			if (isValidBlock(myWorld.getBlockAt(myLoc.getBlockX(), y, myLoc.getBlockZ()), myWorld)) {
				return myWorld.getBlockAt(myLoc.getBlockX(), y, myLoc.getBlockZ());
			}
		}
		return null;
	}

	private boolean isValidBlock(Block myBlock, World myWorld) {
		
		// Return true if the block can hold a sapling,
		// checking the block below, the block itself, and the block above
		int x = myBlock.getX() ;
		int y = myBlock.getY() ;
		int z = myBlock.getZ() ;

		Block blockAbove = myWorld.getBlockAt(x,y+1, z);
		Block blockBelow = myWorld.getBlockAt(x,y-1, z);
		if (UberForestHelper.isValidSaplingMaterial(blockAbove.getType())  &&
			UberForestHelper.isValidGrowthMaterial(myBlock.getType()) && 
			UberForestHelper.isValidSaplingGrowthMaterial(blockBelow.getType())) {
			return true;
		}
		else {
			return false;
		}
	}
}
