/*
 * Plugin entry point that loads configuration into public fields, creates the tree and forest
 * builders, and registers the growth listener and command executor, which read those fields
 * through this instance. onEnable must keep its order: the self-reference and config first, then
 * the builders, then the listener, so the builders exist before any growth event arrives.
 * getConfigValues is private and called only from onEnable, so config values are read once per
 * enable.
 */
package me.renvovo.UberForest;

import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

import me.renvovo.UberForest.Forest.Forest;
import me.renvovo.UberForest.Trees.TreeBirch;
import me.renvovo.UberForest.Trees.TreeSpruce;
import me.renvovo.UberForest.Trees.TreeWillow;

import org.bukkit.plugin.java.JavaPlugin;

/*
 * UberForest - spread vegetation
 */

public class UberForest extends JavaPlugin{
	/**
	 * Self-reference set in onEnable and cleared in onDisable. It is passed to every helper
	 * created at enable.
	 */
	public UberForest plugin;
    public static Logger logger = Logger.getLogger("Minecraft");

    //Class instances
    public UberForestHelper myHelper;
    /**
     * These builders are shared with the listener and must exist before it receives growth events.
     */
    public Forest myForestBuilder;
    public TreeSpruce spruceTreeBuilder;
    public TreeBirch birchTreeBuilder;
    public TreeWillow willowTreeBuilder;

    //Variables from configuration file 
    public int DebugLevel;
	/**
	 * When false, no tree counts as uber and the tree builders are never called.
	 */
	public boolean IsUberForestGrowthEnabled;
	/**
	 * When false, the growth listener spawns nothing and builds no uber trees; it only logs its
	 * timing.
	 */
	public boolean IsForestGrowthEnabled;
	/**
	 * Clamped to 5..25, with a default of 14.
	 */
	public int ForestSpreadRadius;
	/**
	 * Extra saplings for uber trees, clamped to 1..10 with a default of 3, added on top of
	 * ForestSpreadSaplings, which is clamped to 1..10 with a default of 1.
	 */
	public int UberForestSpreadSaplings;
	public int ForestSpreadSaplings;
	/**
	 * Both elevation limits are clamped to 1..255, with defaults of 1 and 255.
	 */
	public int ForestSpreadMinElevation;
	public int ForestSpreadMaxElevation;
	
    /**
     * Percent chance, 0..100 with a default of 100, that each spread sapling survives in the
     * matching biome. A value of 0 stops spreading in that biome.
     */
    public int BeachBiomeRateFactor;
    public int DesertBiomeRateFactor;
    public int DesertHillsBiomeRateFactor;
    public int ExtremeHillsBiomeRateFactor;
    public int ForestBiomeRateFactor;
    public int ForestHillsBiomeRateFactor;
    public int FrozenOceanBiomeRateFactor;
    public int FrozenRiverBiomeRateFactor;
    public int HellBiomeRateFactor;
    public int IceMountainsBiomeRateFactor;
    public int IcePlainsBiomeRateFactor;
    public int JungleBiomeRateFactor;
    public int JungleHillsBiomeRateFactor;
    public int MushroomIslandBiomeRateFactor;
    public int MushroomShoreBiomeRateFactor;
    public int OceanBiomeRateFactor;
    public int PlainsBiomeRateFactor;
    public int RiverBiomeRateFactor;
    public int SkyBiomeRateFactor;
    public int SmallMountainsBiomeRateFactor;
    public int SwamplandBiomeRateFactor;
    public int TaigaBiomeRateFactor;
    public int TaigaHillsBiomeRateFactor;
	

    //Globally used config variables
    public int SaplingOvercrowdingRadius = 3;
    /**
     * Read from the UberSpruceChanceModifier and UberBirchChanceModifier keys, clamped to 1..100,
     * with a default of 25.
     */
    public int uberSpruceChance;
    public int uberBirchChance;
    /**
     * Names of the worlds where the listener acts. An empty list means every world.
     */
    public List<String> Worlds;

	
    @Override
    public void onEnable(){
		//Save Default Config (if does not already exist)
    	plugin = this;
        // Writes the bundled config.yml only when none exists yet, so the reads below see the
        // user's file or the bundled defaults.
        plugin.saveDefaultConfig();
		getConfigValues();
		
		//Start Classes
	    spruceTreeBuilder = new TreeSpruce(plugin);
	    birchTreeBuilder = new TreeBirch(plugin);
	    willowTreeBuilder = new TreeWillow(plugin);
	    myForestBuilder = new Forest(plugin);

	    //Enable Listeners and Command Executors
	    new ListenerOnStructureGrow(plugin);
		// The listener is registered after the builders are created, because its handler calls
		// them.
		new CommandExecutorUberForest(plugin);
		
		// A metrics IOException is caught, so the plugin still finishes enabling.
		try {
		    MetricsLite metrics = new MetricsLite(this);
		    metrics.start();
		} catch (IOException e) {
		    // Failed to submit the stats :-(
		}
    }  

    @Override
    public void onDisable(){
    	// Clears the static logger and the self-reference.
    	logger = null;
    	plugin = null;
	}    
 
        
	/**
	 * Each numeric value is read with a default and then clamped. A missing key yields the
	 * default, and an out-of-range value moves to the nearest limit, so a ForestSpreadRadius of 40
	 * becomes 25. DebugLevel is not clamped, and both booleans default to true.
	 */
	private void getConfigValues(){
        DebugLevel = plugin.getConfig().getInt("DebugLevel", 0);
    	IsUberForestGrowthEnabled = plugin.getConfig().getBoolean("isUberForestGrowthEnabled", true);
    	IsForestGrowthEnabled = plugin.getConfig().getBoolean("isForestGrowthEnabled", true);
    	ForestSpreadRadius = Tobyz28Common.intConstrain(plugin.getConfig().getInt("ForestSpreadRadius", 14),5,25);
    	UberForestSpreadSaplings = Tobyz28Common.intConstrain(plugin.getConfig().getInt("UberForestSpreadSaplings", 3),1,10);
    	ForestSpreadSaplings = Tobyz28Common.intConstrain(plugin.getConfig().getInt("ForestSpreadSaplings", 1),1,10);
    	SaplingOvercrowdingRadius = Tobyz28Common.intConstrain(plugin.getConfig().getInt("SaplingOvercrowdingRadius", 3),0,5);
    	ForestSpreadMinElevation = Tobyz28Common.intConstrain(plugin.getConfig().getInt("ForestSpreadMinElevation", 1),1,255);
    	ForestSpreadMaxElevation = Tobyz28Common.intConstrain(plugin.getConfig().getInt("ForestSpreadMaxElevation", 255),1,255);

    	BeachBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("BeachBiomeRateFactor", 100),0,100);
    	DesertBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("DesertBiomeRateFactor", 100),0,100);
    	DesertHillsBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("DesertHillsBiomeRateFactor", 100),0,100);
    	ExtremeHillsBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("ExtremeHillsBiomeRateFactor", 100),0,100);
    	ForestBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("ForestBiomeRateFactor", 100),0,100);
    	ForestHillsBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("ForestHillsBiomeRateFactor", 100),0,100);
    	FrozenOceanBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("FrozenOceanBiomeRateFactor", 100),0,100);
    	FrozenRiverBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("FrozenRiverBiomeRateFactor", 100),0,100);
    	HellBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("HellBiomeRateFactor", 100),0,100);
    	IceMountainsBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("IceMountainsBiomeRateFactor", 100),0,100);
    	IcePlainsBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("IcePlainsBiomeRateFactor", 100),0,100);
    	JungleBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("JungleBiomeRateFactor", 100),0,100);
    	JungleHillsBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("JungleHillsBiomeRateFactor", 100),0,100);
    	MushroomIslandBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("MushroomIslandBiomeRateFactor", 100),0,100);
    	MushroomShoreBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("MushroomShoreBiomeRateFactor", 100),0,100);
    	OceanBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("OceanBiomeRateFactor", 100),0,100);
    	PlainsBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("PlainsBiomeRateFactor", 100),0,100);
    	RiverBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("RiverBiomeRateFactor", 100),0,100);
    	SkyBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("SkyBiomeRateFactor", 100),0,100);
    	SmallMountainsBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("SmallMountainsBiomeRateFactor", 100),0,100);
    	SwamplandBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("SwamplandBiomeRateFactor", 100),0,100);
    	TaigaBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("TaigaBiomeRateFactor", 100),0,100);
    	TaigaHillsBiomeRateFactor = Tobyz28Common.intConstrain(plugin.getConfig().getInt("TaigaHillsBiomeRateFactor", 100),0,100);
    	
    	
    	 
    	uberSpruceChance = Tobyz28Common.intConstrain(plugin.getConfig().getInt("UberSpruceChanceModifier", 25),1,100);
    	uberBirchChance = Tobyz28Common.intConstrain(plugin.getConfig().getInt("UberBirchChanceModifier", 25),1,100);
    	Worlds = plugin.getConfig().getStringList("Worlds");
    }
 
 
}
