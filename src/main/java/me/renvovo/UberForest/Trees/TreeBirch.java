package me.renvovo.UberForest.Trees;

import java.util.Random;

import me.renvovo.UberForest.UberForest;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Birch is a single trunk with rounded foliage rows from the top down to half the height.
 */
public class TreeBirch extends Tree {

	private static byte TREE_TYPE_DATA = 2;
	private static byte LEAF_TYPE_DATA = 2;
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
			// nextInt(8) gives 0 to 7, so heights run from 9 to 16.
			int myTreeHeight = TREE_MIN_HEIGHT + randomGenerator.nextInt(TREE_HEIGHT_DELTA) + 1;
			
			if (checkSapling(myTreeHeight, myLoc, myWorld))
			{
				MakeTree(myTreeHeight, myLoc, myWorld);
				return true;
			}
		}
	return false;
	}
	
	/**
	 * 
	 * @param myPlugin - Instance of the main plugin
	 * 
	 */
	public TreeBirch(UberForest myPlugin) {
		//Set a reference to the main plugin class and pass to super
		super(myPlugin);
	}
	
	/**
	 * Create the foliage for the tree.  These are iterated from the very top, down until it hits
	 * half of the tree height.
	 */
	
	@Override
	void makeFoliage(Location mySaplingLoc, int myTreeHeight, World myWorld) {
		boolean [][] myArray;
		// For a height of 9, the rows are y = 9 down to 4, six rows. They sit at offsets 8 down to
		// 3 above the sapling, since each is placed at y - 1.
		for (int y=myTreeHeight; y >= myTreeHeight / 2; y-- )
		{
			//Keep track of the counted Y so we can have a more certain indexof on our foliage row array.
			int heightFromTop = myTreeHeight - y;
			Location myLoc = new Location (myWorld, mySaplingLoc.getBlockX(), mySaplingLoc.getBlockY() + y - 1, mySaplingLoc.getBlockZ());					
			// Each row comes from LeafArrayBirch, indexed by distance from the top, starting at 0.
			myArray = LeafArrayBirch.GetRow(heightFromTop);
			//The lowest row is made sparser than the others.
			if (y == myTreeHeight / 2 )
			{
				// The lowest row keeps each leaf with a 90 percent chance.
				createFoliageRow(myLoc, myArray, myWorld, 90);
			}
			else
			{
				createFoliageRow(myLoc, myArray, myWorld);
			}
			
		}
		
	}

	@Override
	void makeTrunk(int myTreeHeight, Location mySaplingLoc, World myWorld) {
		// The limit is inclusive, so height 9 gives wood at offsets 0 to 6. The top two foliage
		// rows have no trunk.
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
				
				// A chance of 100 skips the random roll; any lower value keeps each leaf with that
				// percent chance.
				if (myArray[x][z] && (myChanceMod == 100 || randomGenerator.nextInt(100) < myChanceMod) ) {
					//Simpler math to understand, added back to coords to get back there
					Block blockToSet = myWorld.getBlockAt(xStart + x - FOLIAGE_RADIUS, y, zStart + z - FOLIAGE_RADIUS);
					blockToSet.setTypeIdAndData(LEAF_ID, LEAF_TYPE_DATA, false);
				}
			}
		}
		
	}

	@Override
	protected boolean checkGrowthZone(int myTreeHeight, Location myLoc,
			World myWorld) {
		// For a height of 9, the base check covers offsets 0 to 2 over a 3x3 area. The body check
		// covers offsets 3 to 8 at the full foliage width.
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
