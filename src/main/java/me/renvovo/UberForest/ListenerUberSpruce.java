/*
 * Reacts to tree growth in the configured worlds. It sorts the growing species into a sapling
 * type, and for spruce and birch it asks the matching builder to grow an uber tree; a grown one
 * cancels the normal growth. It then works out how many saplings to spread, thins that count by a
 * biome survival percentage and passes the result to the forest builder. The constructor registers
 * the listener, so creating the object is enough to start receiving events. Settings are read from
 * the plugin's fields on every event.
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

public class ListenerUberSpruce implements Listener {
	private UberForest plugin;

	public ListenerUberSpruce(UberForest myPlugin) {
		this.plugin = myPlugin;
		
		// Register our events
		plugin.getServer().getPluginManager().registerEvents(this, plugin);

	}
	
	/**
	 * The elapsed time is logged at the end even when the world is skipped or forest growth is
	 * off.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onStructureGrow(StructureGrowEvent event){

		long startTime = new Date().getTime();

		World myWorld = event.getWorld();

		if (isValidWorld(myWorld.getName())) {
            TreeType myTreeType = event.getSpecies();
            Location myLoc = event.getLocation();
            boolean isTreeUber = false;
            // The sapling type is 0 for oak-style trees, 1 for spruce, 2 for birch and 3 for
            // jungle. A species that matches none of these keeps 0 and still spreads saplings.
            byte mySaplingType = 0;
			int mySaplings = 0;
			if (plugin.IsForestGrowthEnabled){
				if (myTreeType == TreeType.BIG_TREE || myTreeType == TreeType.TREE || myTreeType == TreeType.SWAMP){
					mySaplingType = 0;
					if (myTreeType == TreeType.BIG_TREE){
						isTreeUber = plugin.IsUberForestGrowthEnabled;						
					}
				}
				if (myTreeType == TreeType.TALL_REDWOOD || myTreeType == TreeType.REDWOOD){
					// Because && short-circuits, the builder is only called when uber growth is
					// enabled. Its result says whether it actually grew the tree.
					isTreeUber = plugin.IsUberForestGrowthEnabled && plugin.spruceTreeBuilder.CheckAndGrowTree(myLoc, myWorld);
					mySaplingType = 1;
				}
				if (myTreeType == TreeType.BIRCH){
					mySaplingType = 2;

					isTreeUber = plugin.IsUberForestGrowthEnabled && plugin.birchTreeBuilder.CheckAndGrowTree(myLoc, myWorld);
				}
				if (myTreeType == TreeType.JUNGLE || myTreeType == TreeType.JUNGLE_BUSH || myTreeType == TreeType.SMALL_JUNGLE){
					mySaplingType = 3;
					if (myTreeType == TreeType.JUNGLE){
						isTreeUber = plugin.IsUberForestGrowthEnabled;					
					}
				}
				//Uber trees spread extra saplings; those a builder grew cancel the normal growth
				if (isTreeUber){
					mySaplings = mySaplings + plugin.UberForestSpreadSaplings;
					// Only a spruce or birch that a builder grew replaces vanilla growth; big oaks,
					// large jungle trees and ordinary trees still grow normally and just spread saplings.
					if (mySaplingType == 1 || mySaplingType == 2){event.setCancelled(true);}
				}
				// The base spread is added for every species. For example, an uber spread of 4
				// plus a base spread of 2 gives 6 before biome thinning.
				mySaplings = mySaplings + plugin.ForestSpreadSaplings;
				

				// The biome is sampled at the tree's x and z column.
				Biome myBiome = myWorld.getBiome(myLoc.getBlockX(), myLoc.getBlockZ());
				mySaplings = myBiomeSaplings(mySaplings,myBiome);
				// If thinning leaves no saplings, the forest builder is not called at all.
				if (mySaplings > 0){
					plugin.myForestBuilder.createSaplings(myLoc, myWorld, mySaplingType, mySaplings);
				} //end if mySaplings > 0

				
								
			} //end if IsForestEnabled

			
			
		} //end if is valid world
	
		Tobyz28Common.sendTimeDifferenceToConsole(plugin.DebugLevel, "Elapsed Time Checking/Making Tree: ", startTime); 
	}  //end onStructureGrow
	
	/**
	 * An empty list means every world is handled. Otherwise the name must match a list entry
	 * exactly, with case counting, since compareTo must return 0.
	 */
	private boolean isValidWorld(String myWorldName){
		
		if (plugin.Worlds.size()==0){
			//Then we just do all Worlds!
			return true;
		} else {
			//we only do Worlds on the list
			for (int i=0; i < plugin.Worlds.size(); i++){
				if (plugin.Worlds.get(i).compareTo(myWorldName) == 0){
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * A biome without a setting keeps a factor of 100, so it loses nothing. A factor of 100 or
	 * more keeps every sapling, and 0 or less drops them all.
	 */
	private int myBiomeSaplings(int mySaplings, Biome myBiome){

		int myFactor = 100;
		if (myBiome==Biome.BEACH){myFactor = plugin.BeachBiomeRateFactor;}
        if (myBiome==Biome.DESERT){myFactor = plugin.DesertBiomeRateFactor;}
        if (myBiome==Biome.DESERT_HILLS){myFactor = plugin.DesertHillsBiomeRateFactor;}
        if (myBiome==Biome.EXTREME_HILLS){myFactor = plugin.ExtremeHillsBiomeRateFactor;}
        if (myBiome==Biome.FOREST){myFactor = plugin.ForestBiomeRateFactor;}
        if (myBiome==Biome.FOREST_HILLS){myFactor = plugin.ForestHillsBiomeRateFactor;}
        if (myBiome==Biome.FROZEN_OCEAN){myFactor = plugin.FrozenOceanBiomeRateFactor;}
        if (myBiome==Biome.FROZEN_RIVER){myFactor = plugin.FrozenRiverBiomeRateFactor;}
        if (myBiome==Biome.HELL){myFactor = plugin.HellBiomeRateFactor;}
        if (myBiome==Biome.ICE_MOUNTAINS){myFactor = plugin.IceMountainsBiomeRateFactor;}
        if (myBiome==Biome.ICE_PLAINS){myFactor = plugin.IcePlainsBiomeRateFactor;}
        if (myBiome==Biome.JUNGLE){myFactor = plugin.JungleBiomeRateFactor;}
        if (myBiome==Biome.JUNGLE_HILLS){myFactor = plugin.JungleHillsBiomeRateFactor;}
        if (myBiome==Biome.MUSHROOM_ISLAND){myFactor = plugin.MushroomIslandBiomeRateFactor;}
        if (myBiome==Biome.MUSHROOM_SHORE){myFactor = plugin.MushroomShoreBiomeRateFactor;}
        if (myBiome==Biome.OCEAN){myFactor = plugin.OceanBiomeRateFactor;}
        if (myBiome==Biome.PLAINS){myFactor = plugin.PlainsBiomeRateFactor;}
        if (myBiome==Biome.RIVER){myFactor = plugin.RiverBiomeRateFactor;}
        if (myBiome==Biome.SKY){myFactor = plugin.SkyBiomeRateFactor;}
        if (myBiome==Biome.SMALL_MOUNTAINS){myFactor = plugin.SmallMountainsBiomeRateFactor;}
        if (myBiome==Biome.SWAMPLAND){myFactor = plugin.SwamplandBiomeRateFactor;}
        if (myBiome==Biome.TAIGA){myFactor = plugin.TaigaBiomeRateFactor;}
        if (myBiome==Biome.TAIGA_HILLS){myFactor = plugin.TaigaHillsBiomeRateFactor;}
        
		Random randomGenerator = new Random();
		int reduceSaplingsCount = 0;
		int randomInt = 0;
		//each sapling survives with a chance of myFactor percent
		for (int i = 0; i < mySaplings; i++){
			// nextInt(100) gives a value from 0 to 99, so a sapling survives when the value is
			// below the factor. For example, 6 saplings at a factor of 50 keep about 3.
			randomInt = randomGenerator.nextInt(100);
			if (randomInt >= myFactor){	
				reduceSaplingsCount = reduceSaplingsCount - 1;
			} 
		}
		mySaplings = mySaplings + reduceSaplingsCount;
		// The loop never removes more saplings than it counts, so the clamp only changes a
		// negative input, which becomes 0.
		if (mySaplings < 0){
			mySaplings = 0;
		}
		
        return mySaplings;
	}

	
} //end listener class
