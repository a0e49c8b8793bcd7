/*
 * Static block material tests. Each returns true only for the materials it lists, and false for
 * anything else, null included. The constructor takes the plugin but stores nothing, so callers
 * use the methods without an instance.
 */
package me.renvovo.UberForest;

import org.bukkit.Material;

public class UberForestHelper {
	
	public UberForestHelper(UberForest UberForest){
	}

	
    /**
     * The widest set, including leaves, water and saplings.
     */
    public static boolean isValidGrowthMaterial (Material myMat){
    	if (myMat == Material.AIR ||
    		myMat == Material.LEAVES ||
    		myMat == Material.LONG_GRASS ||
    		myMat == Material.YELLOW_FLOWER ||
    		myMat == Material.RED_ROSE ||
    		myMat == Material.WATER ||
    		myMat == Material.RED_MUSHROOM ||
    		myMat == Material.BROWN_MUSHROOM ||
    		myMat == Material.SNOW ||
    		myMat == Material.SNOW_BLOCK ||
    		myMat == Material.VINE ||
    		myMat == Material.SAPLING){
    		return true;
    	}
    	return false;
    }

    
    /**
     * Narrower than isValidGrowthMaterial, because leaves, water and saplings are excluded.
     */
    public static boolean isValidSaplingMaterial (Material myMat){
    	if (myMat == Material.AIR ||
    		myMat == Material.LONG_GRASS ||
    		myMat == Material.YELLOW_FLOWER ||
    		myMat == Material.RED_ROSE ||
    		myMat == Material.SNOW ||
    		myMat == Material.SNOW_BLOCK ||
    		myMat == Material.RED_MUSHROOM ||
    		myMat == Material.BROWN_MUSHROOM ||
    		myMat == Material.VINE ){
    		return true;
    	}
    	return false;
    }
    

    /**
     * Only grass and dirt pass.
     */
    public static boolean isValidSaplingGrowthMaterial (Material myMat){
    	if (myMat == Material.GRASS ||
    		myMat == Material.DIRT){
    		return true;
    	}
    	return false;
    }
    

    /**
     * Saplings, logs, fences, walls, light sources, crops and stone blocks count as crowding.
     */
    public static boolean isSaplingOvercrowdingMaterial (Material myMat){
    	if (myMat == Material.SAPLING ||
    		myMat == Material.LOG ||
    		myMat == Material.FENCE ||
    		myMat == Material.COBBLE_WALL ||
    		myMat == Material.COBBLESTONE ||
    		myMat == Material.FENCE_GATE ||
    		myMat == Material.TORCH ||
    		myMat == Material.GLOWSTONE ||
    		myMat == Material.CROPS ||
    		myMat == Material.NETHER_FENCE ||
    		myMat == Material.JACK_O_LANTERN ||
    		myMat == Material.IRON_FENCE ||
    		myMat == Material.REDSTONE_LAMP_OFF ||
    		myMat == Material.REDSTONE_LAMP_ON ||
    		myMat == Material.SMOOTH_BRICK){
    		return true;
    	}
    	return false;
    }
}
