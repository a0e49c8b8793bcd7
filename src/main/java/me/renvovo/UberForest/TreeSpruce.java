package me.renvovo.UberForest;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Spruce variant of Tree: a trunk of height - 2 blocks, wood on the four sides near the base, and
 * foliage rows from the top down to one block above the sapling.
 */
public class TreeSpruce extends Tree {
	//local statics for tree parameters
	private static byte TREE_TYPE_DATA = 1;
	private static byte LEAF_TYPE_DATA = 1;
	public static int FOLIAGE_LENGTH = LeafArraySpruce.FOLIAGE_LENGTH;
	private static int FOLIAGE_RADIUS = (TreeSpruce.FOLIAGE_LENGTH - 1) / 2;
	private static int TREE_BASE_LENGTH = 5;
	private static int TREE_BASE_RADIUS = (TreeSpruce.TREE_BASE_LENGTH - 1) / 2;
	/**
	 * Height falls in 15 to 22, so height - 14 in makeLargeTrunkArea is always at least 1 and the
	 * side wood reaches sapling Y + 1 or higher.
	 */
	private static int TREE_MIN_HEIGHT = 14;
	private static int TREE_HEIGHT_DELTA = 8;
	
	//public tree functions
	
	/* 
	 * Checks and grows a tree from a passed sapling location
	 * (x,y,z,type is the passed in Location)
	 * returns true if successfully grown
	 * returns false if it is not able to be grown
	 */
	@Override
	public boolean CheckAndGrowTree(Location myLoc, World myWorld) {
		Random randomGenerator = new Random();
		if(randomGenerator.nextInt(100) < plugin.uberSpruceChance) {
			int myTreeHeight = TREE_MIN_HEIGHT + randomGenerator.nextInt(TREE_HEIGHT_DELTA) + 1;
			if(checkSapling(myTreeHeight, myLoc, myWorld)) {
				MakeTree(myTreeHeight, myLoc, myWorld);
			}
			else {
				//can't grow tree
				return false;
			}
		}
		else {
			//probability not met
			return false;
		}
		return true;
	}

	//constructor
	TreeSpruce(UberForest myPlugin) {
		super(myPlugin);
	}

	@Override
	void makeFoliage(Location mySaplingLoc, int myTreeHeight, World myWorld) {
		//from the top down to one block above the sapling loc
		for(int y = myTreeHeight; y > 1; y--) {
			int heightFromTop = myTreeHeight - y;
			Location myLoc = new Location(myWorld, mySaplingLoc.getBlockX(), mySaplingLoc.getBlockY() + y - 1, mySaplingLoc.getBlockZ());
			boolean myArray[][] = LeafArraySpruce.GetRow(heightFromTop);
			createFoliageRow(myLoc, myArray, myWorld);
		}
	}
	
	@Override
	void makeTrunk(int myTreeHeight, Location mySaplingLoc, World myWorld) {
		for(int i = 0; i <= myTreeHeight - 3; i++) {
			Block myBlock = myWorld.getBlockAt(mySaplingLoc.getBlockX(), mySaplingLoc.getBlockY() + i, mySaplingLoc.getBlockZ());
			myBlock.setTypeIdAndData(WOOD_ID, TREE_TYPE_DATA, false);
		}
		// The side wood is placed after the centre column, and always overwrites whatever is above
		// ground there, because the base zone check covers only the sapling's own level.
		makeLargeTrunkArea(myTreeHeight, mySaplingLoc, myWorld);
	
	}
	
	private void createFoliageRow(Location myStartLoc, boolean[][] myArray, World myWorld) {
		int xStart = myStartLoc.getBlockX();
		int y = myStartLoc.getBlockY();
		int zStart = myStartLoc.getBlockZ();
		for(int x = 0; x < FOLIAGE_LENGTH; x++) {
			for(int z = 0; z < FOLIAGE_LENGTH; z++) {
				//by default, array is empty
				if(myArray[x][z]) {
					Block blockToSet = myWorld.getBlockAt(xStart + x - FOLIAGE_RADIUS, y, zStart + z - FOLIAGE_RADIUS);
					blockToSet.setTypeIdAndData(LEAF_ID, LEAF_TYPE_DATA, false);
				}
			}
		}
	}
	
	
	/*
	 * Makes the Large Trunk Area: wood on the four sides of the trunk,
	 * from one block below the sapling up to myTreeHeight - 14.
	 */
	private void makeLargeTrunkArea(int myTreeHeight, Location mySaplingLoc, World myWorld) {
		// i = -1 gives one layer below the sapling; i runs up to height - 14, so for height 15 the
		// sides cover Y-1 through Y+1.
		for(int i = -1; i <= myTreeHeight-14; i++) {
			int x = mySaplingLoc.getBlockX();
			int y = mySaplingLoc.getBlockY();
			int z = mySaplingLoc.getBlockZ();
			// Below the sapling the existing ground is kept unless isValidGrowthMaterial accepts
			// it; above it no such test is made.
			if(i < 0) {
				//underground blocks are only replaced if they are valid growth material
				Block myBlockN = myWorld.getBlockAt(x + 1, y + i, z);
				Block myBlockS = myWorld.getBlockAt(x - 1, y + i, z);
				Block myBlockW = myWorld.getBlockAt(x, y + i, z - 1);
				Block myBlockE = myWorld.getBlockAt(x, y + i, z + 1);
				//north
				if(RenvoVo.isValidGrowthMaterial(myBlockN.getType())) {
					myBlockN.setTypeIdAndData(WOOD_ID, TREE_TYPE_DATA, false);
				}
				//south
				if(RenvoVo.isValidGrowthMaterial(myBlockS.getType())) {
					myBlockS.setTypeIdAndData(WOOD_ID, TREE_TYPE_DATA, false);
				}
				//west
				if(RenvoVo.isValidGrowthMaterial(myBlockW.getType())) {
					myBlockW.setTypeIdAndData(WOOD_ID, TREE_TYPE_DATA, false);
				}
				//east
				if(RenvoVo.isValidGrowthMaterial(myBlockE.getType())) {
					myBlockE.setTypeIdAndData(WOOD_ID, TREE_TYPE_DATA, false);
				}
			}
			else {
				Block myBlockN = myWorld.getBlockAt(x + 1, y + i, z);
				Block myBlockS = myWorld.getBlockAt(x - 1, y + i, z);
				Block myBlockW = myWorld.getBlockAt(x, y + i, z - 1);
				Block myBlockE = myWorld.getBlockAt(x, y + i, z + 1);
				myBlockN.setTypeIdAndData(WOOD_ID, TREE_TYPE_DATA, false);
				myBlockE.setTypeIdAndData(WOOD_ID, TREE_TYPE_DATA, false);
				myBlockW.setTypeIdAndData(WOOD_ID, TREE_TYPE_DATA, false);
				myBlockS.setTypeIdAndData(WOOD_ID, TREE_TYPE_DATA, false);
			}
		}
		
	}
	
	/*
	 * checkGrowthZone(int myTreeHeight, Location myLoc, World myWorld)
	 * checks both the trunk and body zones of the tree, considering the myLoc point the origin
	 * returns true if both zones are free to grown the tree into.
	 * otherwise, if any blocks within either zone are not allowed for replacement, returns false
	 */
	@Override
	protected boolean checkGrowthZone(int myTreeHeight, Location myLoc,
			World myWorld) {
		//construct the valid cuboids for the tree to grow
		Location locBaseStart = new Location(myWorld, myLoc.getBlockX() - TREE_BASE_RADIUS, myLoc.getBlockY(), myLoc.getBlockZ() - TREE_BASE_RADIUS);
		// The base cuboid is a single 5x5 layer at sapling Y; the body cuboid starts one block
		// above it and reaches Y + height, covering the full foliage width.
		Location locBaseEnd = new Location(myWorld, myLoc.getBlockX() + TREE_BASE_RADIUS, myLoc.getBlockY(), myLoc.getBlockZ() + TREE_BASE_RADIUS);
		Location locBodyStart = new Location(myWorld, myLoc.getBlockX() - FOLIAGE_RADIUS, myLoc.getBlockY() + 1, myLoc.getBlockZ() - FOLIAGE_RADIUS);
		Location locBodyEnd = new Location(myWorld, myLoc.getBlockX() + FOLIAGE_RADIUS, myLoc.getBlockY() + myTreeHeight, myLoc.getBlockZ() + FOLIAGE_RADIUS);
		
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
