package me.renvovo.UberForest.Trees;

import java.util.Date;

import me.renvovo.UberForest.TaskSetWorldBlock;
import me.renvovo.UberForest.Tobyz28Common;
import me.renvovo.UberForest.UberForest;
import me.renvovo.UberForest.UberForestHelper;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Base class for the custom tree generators. Subclasses pick the height, check the space and draw
 * the foliage and trunk; MakeTree always places foliage before the trunk.
 */
abstract class Tree {
	protected UberForest plugin; 
	protected static int WOOD_ID = 17;
	protected static int LEAF_ID = 18;
	private static final int MIN_LIGHT = 7;
	abstract boolean checkGrowthZone(int myTreeHeight, Location myTreeLoc, World myWorld);
	abstract void makeTrunk(int myTreeHeight, Location myTreeLoc, World myWorld);
	abstract void makeFoliage(Location mySaplingLoc, int myTreeHeight, World myWorld);
	abstract byte getTreeTypeData();
	abstract byte getLeafTypeData();
	public abstract boolean CheckAndGrowTree(Location myLoc, World myWorld);

	/** 
	 * Used to create the trunk of a tree. 
	 * @param myTrunkHeight -	The height of the trunk.
	 * @param myTrunkBase -		The location of the base of the trunk.
	 */
	protected final void makeSimpleTrunk(int myTrunkHeight, Location myTrunkBase, World myWorld, byte myTreeTypedata) {
		
		// Trunk runs from the base upward, so a height of 0 places nothing. Blocks are overwritten
		// with no growth-material check.
		for (int i=0; i < myTrunkHeight; i++)
		{
			Block myBlock = myWorld.getBlockAt(myTrunkBase.getBlockX(), myTrunkBase.getBlockY() + i, myTrunkBase.getBlockZ());
			myBlock.setTypeIdAndData(WOOD_ID, myTreeTypedata, false);
		}
	}
	
	/**
	 * 
	 * @param myPlugin - Instance of the main plugin
	 * 
	 */
	public Tree(UberForest myPlugin) {
		//Set a reference to the main plugin class
		this.plugin = myPlugin;
		
		
	}
	
	/**
	 * Makes four logs around the center trunk at each height, one block away on the X and Z axes:
	 * 
	 * 			  New Trunk
	 * New Trunk Center Trunk New Trunk
	 * 			  New Trunk
	 * 
	 * @param myTrunkStartLoc - Location of the center trunk at the lowest height.
	 * 
	 **/
	protected final void makeLargeTrunkX(int myTrunkHeight, Location myTrunkStartLoc, byte myTreeData, World myWorld) {
		// Only the four side blocks are placed, never the center column, and only where the
		// current material is valid for growth.
		for (int yDelta=0; yDelta < myTrunkHeight; yDelta++) {
			int x = myTrunkStartLoc.getBlockX();
			int y = myTrunkStartLoc.getBlockY();
			int z = myTrunkStartLoc.getBlockZ();
			setBlockIfValidForGrowth(myWorld, x+1, y+yDelta, z, WOOD_ID, myTreeData);
			setBlockIfValidForGrowth(myWorld, x-1, y+yDelta, z, WOOD_ID, myTreeData);
			setBlockIfValidForGrowth(myWorld, x, y+yDelta, z-1, WOOD_ID, myTreeData);
			setBlockIfValidForGrowth(myWorld, x, y+yDelta, z+1, WOOD_ID, myTreeData);
		}
		
	}
	
	/** 
	 * Sets a tree block if it's an eligible material for growth.
	 * @param myBlock - The block to set if it's appropriate to be converted to tree material.  
	 * @param myBlockID - Int of the block ID in Minecraft
	 * @param myBlockData - Byte value for data such as color in the final block.
	 */
	protected final void setBlockIfValidForGrowth(Block myBlock, int myBlockID, byte myBlockData) {
		// Blocks that are not valid growth material are left as they are, so existing terrain or
		// structures are never replaced.
		if (UberForestHelper.isValidGrowthMaterial(myBlock.getType())) {
			myBlock.setTypeIdAndData(myBlockID, myBlockData, false);
		}
	}
	
	protected final void setBlockIfValidForGrowth(World myWorld, int x, int y, int z, int myBlockID, byte myBlockData) {
		Block myBlock = myWorld.getBlockAt(x, y, z);
		setBlockIfValidForGrowth(myBlock, myBlockID, myBlockData);
	}
	
	protected final void setBlockIfValidForGrowth(World myWorld, Location myLoc, int myBlockID, byte myBlockData) {
		Block myBlock = myWorld.getBlockAt(myLoc);
		setBlockIfValidForGrowth(myBlock, myBlockID, myBlockData);
	}
	
	/**
	 * Light is tested first, so a dark sapling never reaches the costlier growth-zone scan.
	 */
	protected final boolean checkSapling(int myTreeHeight, Location mySaplingLoc, World myWorld) {
		//Only evaluate tree growth if it's not too dark.
		if (isLightValid(mySaplingLoc, myWorld) && checkGrowthZone(myTreeHeight, mySaplingLoc, myWorld))
		{
			return true;
		}
		return false;
	}
	
	/** Take a cuboid and make sure that every block in the cuboid is an eligible
	 *  material for growth material.  This is the quick way to see if there is 
	 *  space for the tree to be grown.  The first blocking block is marked for debugging.
	 * @return - true/false
	 */
	protected final boolean isCuboidValidForGrowth(Location myStartLoc, Location myEndLoc, World myWorld){
		
		// Both corners are inclusive and the start must hold the smaller coordinates on every
		// axis; a reversed corner makes that loop run zero times and passes.
		for (int x = myStartLoc.getBlockX(); x <= myEndLoc.getBlockX(); x++){
			for (int y = myStartLoc.getBlockY(); y <= myEndLoc.getBlockY(); y++){
				for (int z = myStartLoc.getBlockZ(); z <= myEndLoc.getBlockZ(); z++){
					Block blockToTest = myWorld.getBlockAt(x, y, z);
					Material myType = blockToTest.getType();
					if (!UberForestHelper.isValidGrowthMaterial(myType)){
						
						// The first blocking block is highlighted only at the debug level the
						// helper honors, and the scan stops there.
						Tobyz28Common.markBlock(plugin.DebugLevel, blockToTest, Material.GLOWSTONE);
						
						return false;
					}
				}
			}
		}
		
		return true;
	}
	
	/** Test if the sapling gets more than the minimum light, either from the sky
	 * or from blocks.
	 * @param loc - location of the sapling in our world
	 * 
	 * */
	private final boolean isLightValid(Location loc, World myWorld){
		int mySkyLight = myWorld.getBlockAt(loc).getLightFromSky();
		int myBlockLight = myWorld.getBlockAt(loc).getLightLevel();
		// Either source alone is enough; with MIN_LIGHT at 7, a level of 8 or more passes.
		if (mySkyLight > MIN_LIGHT || myBlockLight > MIN_LIGHT){
			return true;
		}
		return false;
	}

	
	//Schedules a delayed task that sets a single world block
	public static final void setWorldBlockTask(Location myLoc, World myWorld, int myItemID, byte myData, int myTicks, UberForest  myPlugin)
	{
		TaskSetWorldBlock myTask = new TaskSetWorldBlock(myWorld, myLoc, myItemID, myData);

		// The task runs on the main server thread after myTicks ticks.
		myPlugin.getServer().getScheduler().scheduleSyncDelayedTask(myPlugin, myTask, myTicks);
		
	}


	public final boolean MakeTree(int myTreeHeight, Location mySaplingLoc, World myWorld)
	{
		long startTime = new Date().getTime();
				
				// Foliage goes down first, then the trunk overwrites the leaf blocks in its
				// column, so the wood shows through.
				makeFoliage(mySaplingLoc, myTreeHeight, myWorld);

				//Create the column of wood for the trunk.
				makeTrunk(myTreeHeight, mySaplingLoc, myWorld);

				//Replace the sapling itself with wood after a delay
				setWorldBlockTask(mySaplingLoc, myWorld, WOOD_ID, this.getTreeTypeData(), 10, this.plugin);
				Tobyz28Common.sendTimeDifferenceToConsole(plugin.DebugLevel, "Time Making Tree: ", startTime);
				return true;
	}
}
