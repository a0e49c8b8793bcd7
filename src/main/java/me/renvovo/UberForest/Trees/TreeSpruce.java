package me.renvovo.UberForest.Trees;

import java.util.Date;
import java.util.Random;

import me.renvovo.UberForest.Tobyz28Common;
import me.renvovo.UberForest.UberForest;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Spruce is a tall conical tree with foliage down to near the ground and a widened lower trunk.
 */
public class TreeSpruce extends Tree {

	private static byte TREE_TYPE_DATA = 1;
	private static byte LEAF_TYPE_DATA = 1;
	public static int FOLIAGE_LENGTH = LeafArraySpruce.FOLIAGE_LENGTH;
	private static int FOLIAGE_RADIUS = ( FOLIAGE_LENGTH - 1 ) / 2; 				//Buffer of half from 0
	private static int TREE_BASE_LENGTH = 5;
	private static int TREE_BASE_RADIUS = ( TREE_BASE_LENGTH - 1 ) / 2; 				//Buffer of half, 2, from 0
	private static int TREE_MIN_HEIGHT = 14;
	private static int TREE_HEIGHT_DELTA = 8;
	
	
	/**
	 * Abstract Function to check for growth.
	 *
	 */	
	@Override
	public boolean CheckAndGrowTree(Location myLoc, World myWorld){
		Random randomGenerator = new Random();
		if (randomGenerator.nextInt(100) < this.plugin.uberSpruceChance)
		{
			long startTime = new Date().getTime();
			// Heights run from 15 to 22.
			int myTreeHeight = TREE_MIN_HEIGHT + randomGenerator.nextInt(TREE_HEIGHT_DELTA) + 1;
			if (checkSapling(myTreeHeight, myLoc, myWorld))
			{
				Tobyz28Common.sendTimeDifferenceToConsole(this.plugin.DebugLevel, "Time Checking Spruce Tree: ", startTime);
				MakeTree(myTreeHeight, myLoc, myWorld);
				return true;
			}
			
		}
	return false;
	}
	
	public TreeSpruce(UberForest myPlugin) {
		super(myPlugin);
	}

	@Override
	void makeFoliage(Location mySaplingLoc, int myTreeHeight, World myWorld) {
		boolean [][] myArray;
		//Foliage rows go down to two blocks above the sapling's base level
		for (int y=myTreeHeight; y > 1; y-- )
		{
			//Keep track of the counted Y so we can have a more certain indexof on our foliage row array.
			int heightFromTop = myTreeHeight - y;
			Location myLoc = new Location (myWorld, mySaplingLoc.getBlockX(), mySaplingLoc.getBlockY() + y - 1, mySaplingLoc.getBlockZ());					
			myArray = LeafArraySpruce.GetRow(heightFromTop);
			// Leaves are placed without a growth-material check and overwrite whatever is there.
			createFoliageRow(myLoc, myArray, myWorld, false);
		}
		
	}

	@Override
	void makeTrunk(int myTreeHeight, Location mySaplingLoc, World myWorld) {
		//Remove the top two blocks, they are part of the top leaf earlier
		makeSimpleTrunk(myTreeHeight - 2, mySaplingLoc, myWorld, TREE_TYPE_DATA);
		//Make an extra large trunk down below, taller for taller trees
		Location largeTrunkStartLoc = new Location(myWorld, mySaplingLoc.getBlockX(), mySaplingLoc.getBlockY() - 1, mySaplingLoc.getBlockZ());
		// The side logs start one block below the sapling. The height is the tree height minus 11,
		// so 4 for the shortest tree and 11 for the tallest.
		makeLargeTrunkX(myTreeHeight - TREE_MIN_HEIGHT + 3, largeTrunkStartLoc, TREE_TYPE_DATA, myWorld);
		
	}
	
	/** 
	 * Adds in the foliage blocks based on a 2D boolean array
	 * @param myStartLoc - The starting location of the foliage layer
	 * @param myArray - The array 
	 * @param myWorld
	 */
	private void createFoliageRow(Location myStartLoc, boolean [][] myArray, World myWorld, boolean verifyValidGrowthBlock){
		
		
		//Two of the most frequently used numbers necessary to keep track of in this including start x and start z 
		int xStart = myStartLoc.getBlockX();
		int y = myStartLoc.getBlockY();
		int zStart = myStartLoc.getBlockZ();
		
		// When this is true, only blocks of valid growth material get leaves.
		if (verifyValidGrowthBlock){
			for (int x = 0; x < FOLIAGE_LENGTH; x++) {
				for (int z = 0; z < FOLIAGE_LENGTH; z++) {
					if (myArray[x][z]) {
						//Simpler math to understand, added back to coords to get back there
						Block blockToSet = myWorld.getBlockAt(xStart + x - FOLIAGE_RADIUS, y, zStart + z - FOLIAGE_RADIUS);
						this.setBlockIfValidForGrowth(blockToSet, LEAF_ID, LEAF_TYPE_DATA);
					}
				}
			}
		}
		else{
			for (int x = 0; x < FOLIAGE_LENGTH; x++) {
				for (int z = 0; z < FOLIAGE_LENGTH; z++) {
					if (myArray[x][z]) {
						//Simpler math to understand, added back to coords to get back there
						Block blockToSet = myWorld.getBlockAt(xStart + x - FOLIAGE_RADIUS, y, zStart + z - FOLIAGE_RADIUS);
						blockToSet.setTypeIdAndData(LEAF_ID, LEAF_TYPE_DATA, false);
					}
				}
			}
		}
		
	}

	@Override
	byte getTreeTypeData() {
		return TREE_TYPE_DATA;
	}
	
	
	@Override
	byte getLeafTypeData() {
		return LEAF_TYPE_DATA;
	}

	@Override
	protected boolean checkGrowthZone(int myTreeHeight, Location myLoc, World myWorld) {
		
		
		Location locBaseStart = new Location(myWorld, myLoc.getBlockX() - TREE_BASE_RADIUS, myLoc.getBlockY(), myLoc.getBlockZ() - TREE_BASE_RADIUS );
		// The base check covers only the 5x5 layer at the sapling's own height.
		Location locBaseEnd = new Location(myWorld, myLoc.getBlockX() + TREE_BASE_RADIUS, myLoc.getBlockY(), myLoc.getBlockZ() + TREE_BASE_RADIUS );
		Location locBodyStart = new Location(myWorld, myLoc.getBlockX() - FOLIAGE_RADIUS, myLoc.getBlockY()+1, myLoc.getBlockZ() - FOLIAGE_RADIUS );
		// The full-width body runs from offset 1 to height - 13, so a height-15 tree checks
		// offsets 1 to 2.
		Location locBodyEnd = new Location(myWorld, myLoc.getBlockX() + FOLIAGE_RADIUS, myLoc.getBlockY() + myTreeHeight - 13, myLoc.getBlockZ() + FOLIAGE_RADIUS );
		//Check at a smaller radius at the top since it's going to be a smaller radius anyways.
		Location locUpperBodyStart = new Location(myWorld, myLoc.getBlockX() - FOLIAGE_RADIUS + 1, myLoc.getBlockY() + myTreeHeight - 12, myLoc.getBlockZ() - FOLIAGE_RADIUS +1 );
		Location locUpperBodyEnd = new Location(myWorld, myLoc.getBlockX() + FOLIAGE_RADIUS -1, myLoc.getBlockY() + myTreeHeight -1, myLoc.getBlockZ() + FOLIAGE_RADIUS - 1);
		
		if (
			isCuboidValidForGrowth(locBaseStart, locBaseEnd, myWorld) 
			&& isCuboidValidForGrowth(locBodyStart, locBodyEnd, myWorld )
			&& isCuboidValidForGrowth(locUpperBodyStart, locUpperBodyEnd, myWorld )
			)
		{
			return true;
		}
		return false;
	}
}
