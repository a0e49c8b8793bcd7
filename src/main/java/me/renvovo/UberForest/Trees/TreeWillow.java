package me.renvovo.UberForest.Trees;

import java.util.Random;

import me.renvovo.UberForest.Tobyz28Common;
import me.renvovo.UberForest.UberForest;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Willow uses the birch dimensions and the birch spawn chance, with leaves hanging down from its
 * rows.
 */
public class TreeWillow extends Tree {

	private static byte TREE_TYPE_DATA = 2;
	private static byte LEAF_TYPE_DATA = 2;
	/**
	 * The width comes from the birch leaf arrays while the rows come from LeafArrayWillow, so the
	 * two must share one length.
	 */
	public static int FOLIAGE_ARRAY_LENGTH = LeafArrayBirch.FOLIAGE_LENGTH;
	private static int FOLIAGE_RADIUS = ( FOLIAGE_ARRAY_LENGTH - 1 ) / 2; 				//Buffer of half from 0
	private static int TREE_BASE_LENGTH = 3;
	private static int TREE_BASE_RADIUS = ( TREE_BASE_LENGTH - 1 ) / 2; 				//Buffer of half, 1, from 0
	private static int TREE_MIN_HEIGHT = 8;
	private static int TREE_HEIGHT_DELTA = 8;
	
	
	/**
	 * Abstract Function to check for growth.
	 *
	 */	
	@Override
	public boolean CheckAndGrowTree(Location myLoc, World myWorld){
		Random randomGenerator = new Random();
		if (randomGenerator.nextInt(100) < this.plugin.uberBirchChance)
		{
			int myTreeHeight = TREE_MIN_HEIGHT + randomGenerator.nextInt(TREE_HEIGHT_DELTA) + 1;
			
			if (checkSapling(myTreeHeight, myLoc, myWorld))
			{
				MakeTree(myTreeHeight, myLoc, myWorld);
				return true;
			}
		}
	return false;
	}
	
	public TreeWillow(UberForest myPlugin) {
		super(myPlugin);
	}

	@Override
	void makeFoliage(Location mySaplingLoc, int myTreeHeight, World myWorld) {
		boolean [][] myArray;
		// The loop never goes below height / 2, so y never equals height / 3 and every row goes to
		// createFoliageBase.
		for (int y=myTreeHeight; y >= myTreeHeight / 2; y-- ) {
			//Keep track of the counted Y so we can have a more certain indexof on our foliage row array.
			int heightFromTop = myTreeHeight - y;
			Location myLoc = new Location(myWorld, mySaplingLoc.getBlockX(), mySaplingLoc.getBlockY() + y - 1, mySaplingLoc.getBlockZ());
			myArray = LeafArrayWillow.GetRow(heightFromTop);
			if (y == myTreeHeight / 3 ) {
				createFoliageRow(myLoc, myArray, myWorld);
			}
			else {
				// Each leaf in the row becomes a downward line one-third of the tree height long;
				// for a height of 9 that is 3 blocks.
				createFoliageBase(myLoc, myArray, myWorld, myTreeHeight / 3);
			}
			
		}
		
	}

	@Override
	void makeTrunk(int myTreeHeight, Location mySaplingLoc, World myWorld) {
		for (int i=0; i <= myTreeHeight - 3; i++)
		{
			//Stops below the top so the uppermost rows are leaves only.
			Block myBlock = myWorld.getBlockAt(mySaplingLoc.getBlockX(), mySaplingLoc.getBlockY() + i, mySaplingLoc.getBlockZ());
			myBlock.setTypeIdAndData(WOOD_ID, TREE_TYPE_DATA, false);
			
		}
		
	}
	
	/** 
	 * Adds in the foliage blocks based on a 2D boolean array
	 * @param myStartLoc - The starting location of the foliage layer
	 * @param myArray - The array 
	 * @param myWorld
	 */
	private void createFoliageRow(Location myStartLoc, boolean [][] myArray, World myWorld){createFoliageRow(myStartLoc, myArray, myWorld, 100);}
	private void createFoliageRow(Location myStartLoc, boolean [][] myArray, World myWorld, int myChanceMod){
		
		
		
		//Two of the most frequently used numbers necessary to keep track of in this including start x and start z 
		int xStart = myStartLoc.getBlockX();
		int y = myStartLoc.getBlockY();
		int zStart = myStartLoc.getBlockZ();
		Random randomGenerator = new Random();
		for (int x = 0; x < FOLIAGE_ARRAY_LENGTH; x++) {
			for (int z = 0; z < FOLIAGE_ARRAY_LENGTH; z++) {
				
				if (myArray[x][z] && (myChanceMod == 100 || randomGenerator.nextInt(100) < myChanceMod)) {
					//Simpler math to understand, added back to coords to get back there
					Block blockToSet = myWorld.getBlockAt(xStart + x - FOLIAGE_RADIUS, y, zStart + z - FOLIAGE_RADIUS);
					blockToSet.setTypeIdAndData(LEAF_ID, LEAF_TYPE_DATA, false);
				}
			}
		}
		
	}
	
	//Draws a downward line of leaves from each set position of the row
	private void createFoliageBase(Location myStartLoc, boolean [][] myArray, World myWorld, int myLength){
		//Two of the most frequently used numbers necessary to keep track of in this including start x and start z 
		int xStart = myStartLoc.getBlockX();
		int y = myStartLoc.getBlockY();
		int zStart = myStartLoc.getBlockZ();
				for (int x = 0; x < FOLIAGE_ARRAY_LENGTH; x++) {
					for (int z = 0; z < FOLIAGE_ARRAY_LENGTH; z++) {				
						if (myArray[x][z] ) {
							//Simpler math to understand, added back to coords to get back there
							Location myLoc = new Location(myWorld, xStart + x - FOLIAGE_RADIUS, y, zStart + z - FOLIAGE_RADIUS);
							// The lines are drawn by the shared helper without a growth-material
							// check here.
							Tobyz28Common.drawLine(myLoc, myLength, Tobyz28Common.Vector.YNeg, myWorld, Material.LEAVES, LEAF_TYPE_DATA);
						}
					}
				}
			}

	@Override
	protected boolean checkGrowthZone(int myTreeHeight, Location myLoc,
			World myWorld) {
		// Only the space down to half height is checked. The hanging leaf lines below it are not
		// covered by this check.
		int yBaseEnd = (myTreeHeight / 2) - 2;
		int yBodyStart = (myTreeHeight / 2) - 1;
		int yBodyEnd = myTreeHeight - 1;
		Location locBaseStart = new Location(myWorld, myLoc.getBlockX() - TREE_BASE_RADIUS, myLoc.getBlockY(), myLoc.getBlockZ() - TREE_BASE_RADIUS );
		Location locBaseEnd = new Location(myWorld, myLoc.getBlockX() + TREE_BASE_RADIUS, myLoc.getBlockY() + yBaseEnd, myLoc.getBlockZ() + TREE_BASE_RADIUS );
		Location locBodyStart = new Location(myWorld, myLoc.getBlockX() - FOLIAGE_RADIUS, myLoc.getBlockY() + yBodyStart, myLoc.getBlockZ() - FOLIAGE_RADIUS );
		Location locBodyEnd = new Location(myWorld, myLoc.getBlockX() + FOLIAGE_RADIUS, myLoc.getBlockY() + yBodyEnd, myLoc.getBlockZ() + FOLIAGE_RADIUS );
		
		if (isCuboidValidForGrowth(locBaseStart, locBaseEnd, myWorld) && isCuboidValidForGrowth(locBodyStart, locBodyEnd, myWorld) )
		{
			return true;
		}
		return false;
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
