/*
 * Reacts to each tree growth event in the configured worlds, replacing spruce and birch growth
 * with a custom tree where the builders allow, then scattering saplings around the spot. The
 * constructor registers the listener, so creating one instance is enough. The handler reads the
 * plugin's config fields and builders, which must be set before any growth occurs. It picks a
 * sapling type from the species, decides whether the tree is uber, adds up a sapling count, thins
 * that count by the biome's rate factor and passes the result to the forest builder.
 */
package me.renvovo.UberForest;

import java.util.Date;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.world.StructureGrowEvent;

public class ListenerOnStructureGrow implements Listener{
    
    private UberForest plugin;

    
    /**
     * Registering here means the caller does not need to keep a reference to the listener.
     */
    public ListenerOnStructureGrow(UberForest UberForest){
    	plugin = UberForest;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
  
    
    /**
     * HIGHEST priority runs after lower-priority handlers, so the setCancelled calls below come
     * late in the chain.
     */
    @EventHandler(priority= EventPriority.HIGHEST)
    public void onStructureGrow(final StructureGrowEvent event){
    	// The start time is taken before the world check, so a timing is logged for every event,
    	// including those outside the configured worlds.
    	long start = (new Date()).getTime();
    	World myWorld = event.getWorld();
    	if (isValidWorld(myWorld.getName())) {
 
    	TreeType myTreeType = event.getSpecies();
    	Location myLoc = event.getLocation();
    	    	
    	boolean isTreeUber = false;
    	// Sapling type code for the forest builder is 0 for TREE, BIG_TREE, SWAMP and any species
    	// not matched below, 1 for spruce, 2 for birch and 3 for jungle.
    	byte mySaplingType = 0;
    	int mySaplings = 0;
    	
    	if (plugin.IsForestGrowthEnabled){
    		if (myTreeType == TreeType.BIG_TREE || myTreeType == TreeType.TREE || myTreeType == TreeType.SWAMP){
    			mySaplingType = 0;
    			// BIG_TREE counts as uber whenever uber growth is enabled, but the event is not
    			// cancelled, so the normal tree still grows.
    			if (myTreeType == TreeType.BIG_TREE){isTreeUber = plugin.IsUberForestGrowthEnabled;}
    		}
    		
    		if (myTreeType == TreeType.TALL_REDWOOD || myTreeType == TreeType.REDWOOD){
    			// The && short-circuits, so the spruce builder is only asked when uber growth is
    			// enabled. When it reports a built tree, the event is cancelled so the normal tree
    			// is not placed as well.
    			isTreeUber = plugin.IsUberForestGrowthEnabled && plugin.spruceTreeBuilder.CheckAndGrowTree(myLoc, myWorld);
    			mySaplingType = 1;
    			if (isTreeUber){	
					event.setCancelled(true);
        		}
    		}
    		
    		if (myTreeType == TreeType.BIRCH){
    			mySaplingType = 2;
    			isTreeUber = plugin.IsUberForestGrowthEnabled && plugin.birchTreeBuilder.CheckAndGrowTree(myLoc, myWorld);
    			if (isTreeUber){	
					event.setCancelled(true);
        		}
    		}
    		
    		if (myTreeType == TreeType.JUNGLE || myTreeType == TreeType.JUNGLE_BUSH || myTreeType == TreeType.SMALL_JUNGLE){
    			mySaplingType = 3;
    			// Only the large JUNGLE species counts as uber, while JUNGLE_BUSH and SMALL_JUNGLE
    			// get the plain count.
    			if (myTreeType == TreeType.JUNGLE) {isTreeUber = plugin.IsUberForestGrowthEnabled;}
    		}
    		
    		// With the default config, an uber tree gets 3 + 1 = 4 saplings before biome thinning,
    		// and a plain tree gets 1.
    		if (isTreeUber){mySaplings = mySaplings + plugin.UberForestSpreadSaplings;}

        	mySaplings = mySaplings + plugin.ForestSpreadSaplings;
    		
    		Biome myBiome = myWorld.getBiome(myLoc.getBlockX(), myLoc.getBlockZ());
    		// The count can drop to zero here, and then no saplings are placed.
    		mySaplings = myBiomeSaplings(mySaplings, myBiome);

    		//Spread Saplings
    		if (mySaplings > 0){
    			plugin.myForestBuilder.createSaplings(myLoc, myWorld, mySaplingType, mySaplings);
    		}
    	}
    	}
		Tobyz28Common.sendTimeDifferenceToConsole(plugin.DebugLevel, "Elapsed Time Checking/Making Tree: ", start);

    			
    	return;
    }

    
    /**
     * An empty Worlds list allows every world. Otherwise the name must match an entry exactly,
     * case included, since compareTo is case-sensitive.
     */
    private boolean isValidWorld(String myWorldName){
    	if (plugin.Worlds.size() == 0){return true;}
    	for (int i = 0; i < plugin.Worlds.size(); i++){
    		if (plugin.Worlds.get(i).compareTo(myWorldName) == 0){
    			return true;
    		}
    	}
    	return false;
    }
     	
    /**
     * Keeps each sapling with a chance of myFactor percent: nextInt(100) gives 0 to 99, and any
     * draw at or above the factor removes one. For example, factor 25 with 4 saplings and draws
     * 10, 60, 24, 90 keeps 2.
     */
    private int myBiomeSaplings(int mySaplings, Biome myBiome){
    	// Biomes with no branch below keep 100, so they are never thinned, and a factor of 0
    	// removes every sapling.
    	int myFactor = 100; 
    	if (myBiome == Biome.BEACH) {myFactor = plugin.BeachBiomeRateFactor;}
    	if (myBiome == Biome.DESERT) {myFactor = plugin.DesertBiomeRateFactor;}
    	if (myBiome == Biome.DESERT_HILLS) {myFactor = plugin.DesertHillsBiomeRateFactor;}
    	if (myBiome == Biome.EXTREME_HILLS) {myFactor = plugin.ExtremeHillsBiomeRateFactor;}
    	if (myBiome == Biome.FOREST) {myFactor = plugin.ForestBiomeRateFactor;}
    	if (myBiome == Biome.FOREST_HILLS) {myFactor = plugin.ForestHillsBiomeRateFactor;}
    	if (myBiome == Biome.FROZEN_OCEAN) {myFactor = plugin.FrozenOceanBiomeRateFactor;}
    	if (myBiome == Biome.FROZEN_RIVER) {myFactor = plugin.FrozenRiverBiomeRateFactor;}
    	if (myBiome == Biome.HELL) {myFactor = plugin.HellBiomeRateFactor;}
    	if (myBiome == Biome.ICE_MOUNTAINS) {myFactor = plugin.IceMountainsBiomeRateFactor;}
    	if (myBiome == Biome.ICE_PLAINS) {myFactor = plugin.IcePlainsBiomeRateFactor;}
    	if (myBiome == Biome.JUNGLE) {myFactor = plugin.JungleBiomeRateFactor;}
    	if (myBiome == Biome.JUNGLE_HILLS) {myFactor = plugin.JungleHillsBiomeRateFactor;}
    	if (myBiome == Biome.MUSHROOM_ISLAND) {myFactor = plugin.MushroomIslandBiomeRateFactor;}
    	if (myBiome == Biome.MUSHROOM_SHORE) {myFactor = plugin.MushroomShoreBiomeRateFactor;}
    	if (myBiome == Biome.OCEAN) {myFactor = plugin.OceanBiomeRateFactor;}
    	if (myBiome == Biome.PLAINS) {myFactor = plugin.PlainsBiomeRateFactor;}
    	if (myBiome == Biome.RIVER) {myFactor = plugin.RiverBiomeRateFactor;}
    	if (myBiome == Biome.SKY) {myFactor = plugin.SkyBiomeRateFactor;}
    	if (myBiome == Biome.SMALL_MOUNTAINS) {myFactor = plugin.SmallMountainsBiomeRateFactor;}
    	if (myBiome == Biome.SWAMPLAND) {myFactor = plugin.SwamplandBiomeRateFactor;}
    	if (myBiome == Biome.TAIGA) {myFactor = plugin.TaigaBiomeRateFactor;}
    	if (myBiome == Biome.TAIGA_HILLS) {myFactor = plugin.TaigaHillsBiomeRateFactor;}
    	
        Random randomGenerator = new Random();
        int reduceSaplingsCount = 0;
        for (int i = 0; i < mySaplings; i++){
	        int randomInt = randomGenerator.nextInt(100);
	        if (randomInt >= myFactor) {reduceSaplingsCount--;}
        }
	
        mySaplings = mySaplings + reduceSaplingsCount;
        if (mySaplings < 0) {mySaplings = 0;}
    	return mySaplings;
    }
    
}
