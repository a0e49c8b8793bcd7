package me.renvovo.UberForest;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Birch variant of Tree: a trunk of height - 2 blocks topped by foliage rows from the top down to
 * half the height, with the lowest row only partly filled.
 */
public class TreeBirch extends Tree {

	//local statics for tree parameters
	private static byte TREE_TYPE_DATA = 2;
	private static byte LEAF_TYPE_DATA = 2;
	/**
	 * Birch reads its row width from the spruce leaf array while taking its rows from
	 * LeafArrayBirch, so both arrays must share this width.
	 */
	public static int FOLIAGE_ARRAY_LENGTH = LeafArraySpruce.FOLIAGE_LENGTH;
	private static int FOLIAGE_ARRAY_RADIUS =  (TreeBirch.FOLIAGE_ARRAY_LENGTH - 1) / 2;
	/**
	 * The growth check uses one block less than the foliage radius, so leaves at the outer edge of
	 * the array may replace blocks that were never checked.
	 */
	private static int FOLIAGE_CHECK_RADIUS = (TreeBirch.FOLIAGE_ARRAY_RADIUS - 1);
	private static int TREE_BASE_LENGTH = 3;
	private static int TREE_BASE_RADIUS = (TreeBirch.TREE_BASE_LENGTH - 1) / 2;
	private static int TREE_MIN_HEIGHT = 8;
	private static int TREE_HEIGHT_DELTA = 8;

	
	//public required functions
	@Override
	public boolean CheckAndGrowTree(Location myLoc, World myWorld) {
		Random randomGenerator = new Random();
		//if chance succeeds, check if the conditions for growth are good, and if so grow a birch.
		if(randomGenerator.nextInt(100) < plugin.uberBirchChance) {
			// Height falls in 9 to 16: min 8 plus nextInt(8) gives 0 to 7, plus 1.
			int myTreeHeight = TREE_MIN_HEIGHT + randomGenerator.nextInt(TREE_HEIGHT_DELTA) + 1;
			//check for an possible spaces for the tree to grow
			if(checkSapling(myTreeHeight, myLoc, myWorld)) {
				//trees can grow, time to grow them!
				MakeTree(myTreeHeight, myLoc, myWorld);
				RenvoVo.debugMessage("Uber Birch Tree Grown!");
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
		return true;
	}

	//constructor
	TreeBirch(UberForest myPlugin) {
		super(myPlugin);
		
	}
	
	//private non-required functions
	@Override
	void makeFoliage(Location mySaplingLoc, int myTreeHeight, World myWorld) {
		//from the top down to half the tree height; the lowest row is sparser
		for(int y = myTreeHeight; y >= myTreeHeight/2; y--) {
			int heightFromTop = myTreeHeight - y;
			// Row y sits at sapling Y + y - 1, so the top row (y = height) is one block above the
			// last trunk block at Y + height - 3.
			Location myLoc = new Location(myWorld, mySaplingLoc.getBlockX(), mySaplingLoc.getBlockY() + y - 1, mySaplingLoc.getBlockZ());
			boolean myArray[][] = LeafArrayBirch.GetRow(heightFromTop);
			// Only the lowest row, y = height / 2 (integer division), keeps each leaf at 90
			// percent, which thins the bottom of the crown.
			if (y == myTreeHeight / 2) {
				createFoliageRow(myLoc, myArray, myWorld, 90);
			}
			else {
				createFoliageRow(myLoc, myArray, myWorld);
			}
		}
		
	}
	
	@Override
	void makeTrunk(int myTreeHeight, Location mySaplingLoc, World myWorld) {
		// Trunk spans sapling Y to Y + height - 3 inclusive, that is height - 2 blocks; for height
		// 9, Y..Y+6.
		for(int i = 0; i <= myTreeHeight - 3; i++) {
			Block myBlock = myWorld.getBlockAt(mySaplingLoc.getBlockX(), mySaplingLoc.getBlockY() + i, mySaplingLoc.getBlockZ());
			myBlock.setTypeIdAndData(WOOD_ID, TREE_TYPE_DATA, false);
		}
	}
	
	
	private void createFoliageRow(Location myStartLoc, boolean[][] myArray, World myWorld) {
	    createFoliageRow(myStartLoc, myArray, myWorld, 100);
	}
	
	private void createFoliageRow(Location myStartLoc, boolean[][] myArray, World myWorld, int myChanceMod) {
		int xStart = myStartLoc.getBlockX();
		int y = myStartLoc.getBlockY();
		int zStart = myStartLoc.getBlockZ();
		Random randomGenerator = new Random();
		
		for(int x = 0; x < FOLIAGE_ARRAY_LENGTH; x++) {
			for(int z = 0; z < FOLIAGE_ARRAY_LENGTH; z++) {
				//by default, array is empty
				if(myArray[x][z] && (myChanceMod == 100 || randomGenerator.nextInt(100) < myChanceMod)) {
					// Array index 0 maps to the start X/Z minus the radius, centring the array on
					// the trunk.
					Block blockToSet = myWorld.getBlockAt(xStart + x - FOLIAGE_ARRAY_RADIUS, y, zStart + z - FOLIAGE_ARRAY_RADIUS);
					blockToSet.setTypeIdAndData(LEAF_ID, LEAF_TYPE_DATA, false);
				}
			}
		}
	}

	@Override
	protected boolean checkGrowthZone(int myTreeHeight, Location myLoc,
			World myWorld) {
		//construct the valid cuboids for the tree to grow
		Location locBaseStart = new Location(myWorld, myLoc.getBlockX() - TREE_BASE_RADIUS, myLoc.getBlockY(), myLoc.getBlockZ() - TREE_BASE_RADIUS);
		// The base cuboid rises to Y + height/2 and overlaps the body cuboid, which starts one
		// block lower, so that layer is checked by both.
		Location locBaseEnd = new Location(myWorld, myLoc.getBlockX() + TREE_BASE_RADIUS, myLoc.getBlockY() + myTreeHeight/2, myLoc.getBlockZ() + TREE_BASE_RADIUS);
		Location locBodyStart = new Location(myWorld, myLoc.getBlockX() - FOLIAGE_CHECK_RADIUS, myLoc.getBlockY() + myTreeHeight / 2 - 1, myLoc.getBlockZ() - FOLIAGE_CHECK_RADIUS);
		Location locBodyEnd = new Location(myWorld, myLoc.getBlockX() + FOLIAGE_CHECK_RADIUS, myLoc.getBlockY() + myTreeHeight, myLoc.getBlockZ() + FOLIAGE_CHECK_RADIUS);
		
		//check if the cuboids are valid, thus the tree can grow, and return true if the case
		if(this.isCuboidValidForGrowth(locBaseStart, locBaseEnd, myWorld) && this.isCuboidValidForGrowth(locBodyStart, locBodyEnd, myWorld)) {
			return true;
		}
		else {
			return false;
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
	
}
