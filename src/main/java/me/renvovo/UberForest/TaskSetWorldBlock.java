package me.renvovo.UberForest;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Sets the type id and data of a block when run, so the change can be scheduled as a task.
 */
public class TaskSetWorldBlock implements Runnable {
	 
	/**
	 * Holds the target block and the type and data to set until the task runs.
	 */
	private World world;
	private Location location;
	private int blockID;
	private byte data;
	
    /**
     * With no data value given, the data defaults to 0.
     */
    public TaskSetWorldBlock(World myWorld, Location myLocation, int myBlockId) {
    	world = myWorld;
    	location = myLocation;
    	blockID = myBlockId;
    	data = 0;
    }
    
    
    public TaskSetWorldBlock(World myWorld, Location myLocation, int myBlockId, byte myData) {
    	world = myWorld;
    	location = myLocation;
    	blockID = myBlockId;
    	data = myData;
    }
    
    public void run(){
		// The type is set before the data, so the data applies to the new block type.
		world.getBlockAt(location).setTypeId(blockID);	
		world.getBlockAt(location).setData(data);	
    }
    
}
