/*
 * Each test loads the plug-in into a new Server from its own plugins folder, lays grass under a
 * sapling at 0,Y,0 and fires a StructureGrowEvent. It then checks the event's cancel flag, the
 * blocks left in the world and the lines captured from the log. The helpers must run in order:
 * enable sets server and plugin, and world replaces the world that grow, blocks and spread read. A
 * handler on the "Minecraft" logger collects every message, so debug output and console replies
 * can be matched as text.
 */
package me.renvovo.UberForest;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.world.StructureGrowEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in's jobs through the server stand-in, as a server loads it. */
class UberForestTest {
    /**
     * Saplings stand at this height on grass one lower, and blocks() scans from Y - 5 to Y + 25.
     */
    private static final int Y = 65;

    /**
     * JUnit gives each test a fresh directory, so a config written by one test never reaches
     * another.
     */
    @TempDir
    File temp;
    /**
     * Counts loads within one test, so each enable gets an empty plugins folder and a later config
     * can't find an earlier file.
     */
    private int loads;
    private Server server;
    private UberForest plugin;
    private World world;
    /**
     * Lines pile up over every load in a test, so tests clear it before the grow whose logging
     * they check.
     */
    private final List<String> log = new ArrayList<>();
    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            // Only the message text is kept; the level is dropped, so logged() can't tell debug
            // from info.
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @BeforeEach
    void listen() {
        // The console sender writes here, and the tests expect the plug-in's debug lines here too.
        Logger.getLogger("Minecraft").addHandler(handler);
    }

    @AfterEach
    void unlisten() {
        // Logger.getLogger returns one shared instance, so without removal handlers from earlier
        // tests would keep filling their own lists.
        Logger.getLogger("Minecraft").removeHandler(handler);
    }

    /** A new server loads the plug-in from a new plugins folder, with this config.yml when given. */
    private File enable(String config) throws Exception {
        // The prefix increment makes the first folder server1.
        File plugins = new File(temp, "server" + ++loads);
        File dataFolder = new File(plugins, "UberForest");
        // With null nothing is written, so the plug-in must create config.yml itself, which the
        // first test checks.
        if (config != null) {
            dataFolder.mkdirs();
            Files.writeString(new File(dataFolder, "config.yml").toPath(), config);
        }
        server = new Server();
        // The cast fails if the loaded main class is not UberForest.
        plugin = (UberForest) server.getPluginManager().loadPlugin(plugins);
        return dataFolder;
    }

    /** A world whose ground is grass at Y - 1, over the whole square, or only where listed. */
    private void world(String name, Biome biome, int... groundXZ) {
        world = new World(name, biome);
        // With no coordinates the ground covers the full 41 by 41 square from -20 to 20.
        if (groundXZ.length == 0) {
            for (int x = -20; x <= 20; x++) {
                for (int z = -20; z <= 20; z++) {
                    world.getBlockAt(x, Y - 1, z).setType(Material.GRASS);
                }
            }
        }
        // Coordinates come in x, z pairs; an odd count throws on groundXZ[i + 1]. For example
        // world(name, biome, -5, 0) lays a single grass block at -5, Y - 1, 0.
        for (int i = 0; i < groundXZ.length; i += 2) {
            world.getBlockAt(groundXZ[i], Y - 1, groundXZ[i + 1]).setType(Material.GRASS);
        }
    }

    private StructureGrowEvent grow(TreeType species, int y) {
        // setType leaves data 0 whatever the species, so the plug-in learns the species only from
        // the event's TreeType.
        world.getBlockAt(0, y, 0).setType(Material.SAPLING);
        StructureGrowEvent event = new StructureGrowEvent(new Location(world, 0, y, 0), species);
        // Listeners run inside this call; anything they schedule waits for tick().
        server.getPluginManager().callEvent(event);
        return event;
    }

    private StructureGrowEvent grow(TreeType species) {
        return grow(species, Y);
    }

    /**
     * The scheduler moves only here, so a delayed task runs on the tick it falls due and never
     * before.
     */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
        }
    }

    private List<Block> blocks(Material type) {
        List<Block> found = new ArrayList<>();
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) {
                // Each getBlockAt adds an air block to the world's map, which changes no type and
                // no light.
                for (int y = Y - 5; y <= Y + 25; y++) {
                    Block block = world.getBlockAt(x, y, z);
                    if (block.getType() == type) {
                        found.add(block);
                    }
                }
            }
        }
        return found;
    }

    /** Saplings other than the one that grew. */
    private List<Block> spread() {
        List<Block> saplings = blocks(Material.SAPLING);
        // Block has no equals of its own; removal still works because World hands back the same
        // instance for the same coordinates.
        saplings.remove(world.getBlockAt(0, Y, 0));
        // Saplings off the Y level are dropped, so a grow at another height leaves its own sapling
        // out of the list.
        saplings.removeIf(block -> block.getY() != Y);
        return saplings;
    }

    private boolean logged(String text) {
        // A substring of any captured line is enough.
        return log.stream().anyMatch(line -> line.contains(text));
    }

    @Test
    void enableWritesDefaultConfigAndSetsUpEveryPart() throws Exception {
        File dataFolder = enable(null);
        File config = new File(dataFolder, "config.yml");
        // The written file must match the packaged default byte for byte.
        assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(config.toPath()));
        assertEquals(14, plugin.ForestSpreadRadius);
        assertEquals(3, plugin.UberForestSpreadSaplings);
        assertEquals(25, plugin.uberSpruceChance);
        assertEquals(100, plugin.FrozenOceanBiomeRateFactor);
        assertTrue(plugin.IsForestGrowthEnabled && plugin.IsUberForestGrowthEnabled && plugin.Worlds.isEmpty());
        assertNotNull(plugin.spruceTreeBuilder);
        assertNotNull(plugin.birchTreeBuilder);
        assertNotNull(plugin.willowTreeBuilder);
        assertNotNull(plugin.myForestBuilder);
        assertTrue(plugin.getCommand("uberforest").getExecutor() instanceof CommandExecutorUberForest);
    }

    @Test
    void configValuesAreClampedAndAnExistingFileIsKept() throws Exception {
        // Each value is out of range: radius 99 should become 25, saplings 0 become 1,
        // overcrowding -1 becomes 0, chance 0 becomes 1, factor 150 becomes 100 and elevation 300
        // becomes 255; UberForestSpreadSaplings is absent and keeps its default 3.
        String config = "ForestSpreadRadius: 99\nForestSpreadSaplings: 0\nSaplingOvercrowdingRadius: -1\n"
                + "UberBirchChanceModifier: 0\nTaigaBiomeRateFactor: 150\nForestSpreadMaxElevation: 300\n";
        File dataFolder = enable(config);
        // An existing file is read, not replaced.
        assertEquals(config, Files.readString(new File(dataFolder, "config.yml").toPath()));
        assertEquals(25, plugin.ForestSpreadRadius);
        assertEquals(1, plugin.ForestSpreadSaplings);
        assertEquals(0, plugin.SaplingOvercrowdingRadius);
        assertEquals(1, plugin.uberBirchChance);
        assertEquals(100, plugin.TaigaBiomeRateFactor);
        assertEquals(255, plugin.ForestSpreadMaxElevation);
        assertEquals(3, plugin.UberForestSpreadSaplings);
    }

    @Test
    void ordinaryTreeSpreadsSaplingsOfItsSpecies() throws Exception {
        // Overcrowding radius 0 keeps nearby blocks from stopping a sapling, so every test that
        // counts saplings sets it.
        enable("SaplingOvercrowdingRadius: 0\n");
        TreeType[] species = {TreeType.TREE, TreeType.SWAMP, TreeType.SMALL_JUNGLE, TreeType.JUNGLE_BUSH};
        // Expected sapling data per species: TREE and SWAMP 0, SMALL_JUNGLE and JUNGLE_BUSH 3.
        byte[] data = {0, 0, 3, 3};
        for (int i = 0; i < species.length; i++) {
            // A fresh world for each species, so saplings from the previous one aren't counted.
            world("world", Biome.PLAINS);
            assertFalse(grow(species[i]).isCancelled());
            List<Block> saplings = spread();
            assertEquals(1, saplings.size(), species[i].name());
            Block sapling = saplings.get(0);
            assertEquals(data[i], sapling.getData());
            assertEquals(Material.GRASS, world.getBlockAt(sapling.getX(), Y - 1, sapling.getZ()).getType());
            // Distance is the larger of the x and z offsets, so a sapling at -7, 2 is 7 away; it
            // must fall between 3 and the default radius 14.
            int distance = Math.max(Math.abs(sapling.getX()), Math.abs(sapling.getZ()));
            assertTrue(distance >= 3 && distance <= 14, "at " + distance);
        }
    }

    @Test
    void bigOakAndLargeJungleSpreadExtraSaplings() throws Exception {
        // DebugLevel 2 logs the planned sapling count and each planting, which this test counts.
        enable("SaplingOvercrowdingRadius: 0\nDebugLevel: 2\n");
        for (TreeType species : new TreeType[] {TreeType.BIG_TREE, TreeType.JUNGLE}) {
            world("world", Biome.PLAINS);
            log.clear();
            assertFalse(grow(species).isCancelled());
            assertTrue(logged("Max Saplings to try to plant: 4"), species.name());
            // All four attempts are expected to plant, since overcrowding is off and grass covers
            // the square.
            assertEquals(4, log.stream().filter(line -> line.contains("Sapling Planted.")).count());
            assertFalse(spread().isEmpty());
        }
        // The older listener, registered beside the first, cancels neither: no builder grew a tree.
        new ListenerUberSpruce(plugin);
        for (TreeType species : new TreeType[] {TreeType.BIG_TREE, TreeType.JUNGLE}) {
            world("world", Biome.PLAINS);
            assertFalse(grow(species).isCancelled(), species.name());
        }
    }

    @Test
    void uberSpruceGrowsInsideTheZoneItChecked() throws Exception {
        // Chance 100 makes every spruce sapling an uber spruce.
        enable("UberSpruceChanceModifier: 100\nSaplingOvercrowdingRadius: 0\n");
        world("world", Biome.TAIGA);
        // A cancelled event shows the plug-in built the tree in place of the server's.
        assertTrue(grow(TreeType.REDWOOD).isCancelled());
        int trunk = 0;
        // Counts trunk logs upward from the sapling spot; each must carry spruce data 1.
        while (world.getBlockAt(0, Y + trunk, 0).getType() == Material.LOG) {
            assertEquals(1, world.getBlockAt(0, Y + trunk, 0).getData());
            trunk++;
        }
        // The two rows above the trunk are taken as leaves, so a 16-log trunk gives height 18 with
        // its top leaf at Y + 17.
        int height = trunk + 2;
        assertTrue(height >= 15 && height <= 22, "height " + height);
        // A log beside the base shows the trunk is wider at the bottom.
        assertEquals(Material.LOG, world.getBlockAt(1, Y, 0).getType());
        assertEquals(Material.LEAVES, world.getBlockAt(0, Y + height - 1, 0).getType());
        List<Block> leaves = blocks(Material.LEAVES);
        assertFalse(leaves.isEmpty());
        for (Block leaf : leaves) {
            assertEquals(1, leaf.getData());
            // Rows up to 12 below the top leaf may reach 2 from the trunk, lower rows 3; with
            // height 18 the 3-wide reach starts at Y + 5. This matches row 12, where
            // LeafArraySpruce first uses its 7 by 7 layer.
            int reach = leaf.getY() <= Y + height - 13 ? 3 : 2;
            assertTrue(Math.abs(leaf.getX()) <= reach && Math.abs(leaf.getZ()) <= reach && leaf.getY() > Y
                    && leaf.getY() < Y + height, "leaf outside the checked zone at " + Tobyz28Common.stringXYZ(leaf));
        }
        // After ten ticks the trunk base must still be a log, and the spread saplings must all be
        // spruce.
        tick(10);
        assertEquals(Material.LOG, world.getBlockAt(0, Y, 0).getType());
        assertFalse(spread().isEmpty());
        assertTrue(spread().stream().allMatch(sapling -> sapling.getData() == 1));
    }

    @Test
    void uberBirchGrowsInPlaceOfTheServersTree() throws Exception {
        // Chance 100 makes every birch sapling an uber birch.
        enable("UberBirchChanceModifier: 100\nSaplingOvercrowdingRadius: 0\n");
        world("world", Biome.FOREST);
        assertTrue(grow(TreeType.BIRCH).isCancelled());
        // Birch logs carry data 2, one above the base.
        assertEquals(2, world.getBlockAt(0, Y + 1, 0).getData());
        assertTrue(blocks(Material.LEAVES).stream().allMatch(leaf -> leaf.getData() == 2));
        assertFalse(blocks(Material.LEAVES).isEmpty());
        // A sapling is put back at the base, so the test can see when the plug-in writes that
        // block.
        world.getBlockAt(0, Y, 0).setType(Material.SAPLING);
        tick(9);
        // Nine ticks aren't enough; the base turns to a birch log on the tenth.
        assertEquals(Material.SAPLING, world.getBlockAt(0, Y, 0).getType());
        tick(1);
        assertEquals(Material.LOG, world.getBlockAt(0, Y, 0).getType());
        assertEquals(2, world.getBlockAt(0, Y, 0).getData());
        assertTrue(spread().stream().allMatch(sapling -> sapling.getData() == 2));
    }

    @Test
    void noRoomOrNoLightStopsTheBuilder() throws Exception {
        // DebugLevel 3 is expected to mark the block that stopped the builder with glowstone.
        enable("UberSpruceChanceModifier: 100\nSaplingOvercrowdingRadius: 0\nDebugLevel: 3\n");
        world("world", Biome.TAIGA);
        // Dirt inside the zone the builder checks, five above the base and one off on each axis.
        world.getBlockAt(1, Y + 5, 1).setType(Material.DIRT);
        assertFalse(grow(TreeType.TALL_REDWOOD).isCancelled());
        assertEquals(Material.GLOWSTONE, world.getBlockAt(1, Y + 5, 1).getType());
        assertTrue(blocks(Material.LEAVES).isEmpty());
        // The builder gave up and left the event uncancelled, yet one spruce sapling still spread.
        assertEquals(1, spread().size());
        assertEquals(1, spread().get(0).getData());

        world("world", Biome.TAIGA);
        // Anything above the sapling gives it sky light 0, so the builder stops before checking
        // room and marks nothing.
        world.getBlockAt(0, Y + 40, 0).setType(Material.DIRT);
        assertFalse(grow(TreeType.REDWOOD).isCancelled());
        assertTrue(blocks(Material.LEAVES).isEmpty());
        assertTrue(blocks(Material.GLOWSTONE).isEmpty());
    }

    @Test
    void biomeRateFactorsAreReadUnderTheirOwnNames() throws Exception {
        // Factor 0 for these two biomes must stop spreading even with 10 saplings asked for.
        enable("FrozenOceanBiomeRateFactor: 0\nForestHillsBiomeRateFactor: 0\nSaplingOvercrowdingRadius: 0\nForestSpreadSaplings: 10\n");
        for (Biome biome : new Biome[] {Biome.FROZEN_OCEAN, Biome.FOREST_HILLS}) {
            world("world", biome);
            grow(TreeType.TREE);
            assertTrue(spread().isEmpty(), biome.name());
        }
        // OCEAN has no factor set and must still spread, showing each factor is read under its own
        // key.
        world("world", Biome.OCEAN);
        grow(TreeType.TREE);
        assertFalse(spread().isEmpty());
    }

    @Test
    void worldsListNamesWorldsExactly() throws Exception {
        // Only "World" is listed, so "world" gets neither spread nor an uber tree: names compare
        // with case.
        enable("Worlds: [World]\nSaplingOvercrowdingRadius: 0\nUberSpruceChanceModifier: 100\n");
        world("world", Biome.PLAINS);
        assertFalse(grow(TreeType.REDWOOD).isCancelled());
        assertTrue(spread().isEmpty());
        world("World", Biome.PLAINS);
        assertTrue(grow(TreeType.REDWOOD).isCancelled());
        assertFalse(spread().isEmpty());
    }

    @Test
    void elevationBoundsAreInclusive() throws Exception {
        // Min and max are both 65, which is Y, so only a grow at exactly Y may spread.
        enable("ForestSpreadMinElevation: 65\nForestSpreadMaxElevation: 65\nSaplingOvercrowdingRadius: 0\n");
        world("world", Biome.PLAINS);
        grow(TreeType.TREE, Y);
        assertEquals(1, spread().size());
        for (int y : new int[] {Y - 1, Y + 1}) {
            world("world", Biome.PLAINS);
            grow(TreeType.TREE, y);
            // spread() would drop saplings off the Y level, so this checks every sapling sits at x
            // 0, z 0.
            assertTrue(blocks(Material.SAPLING).stream().allMatch(sapling -> sapling.getX() == 0 && sapling.getZ() == 0), "at " + y);
        }
    }

    @Test
    void overcrowdingMaterialNearbyStopsASapling() throws Exception {
        // Radius 5 with the default overcrowding radius, and grass only at -5, 0.
        enable("ForestSpreadRadius: 5\n");
        world("world", Biome.PLAINS, -5, 0);
        // A fence two blocks off on x and z from that spot, one above the ground, counts as
        // crowding.
        world.getBlockAt(-7, Y + 1, 2).setType(Material.FENCE);
        grow(TreeType.TREE);
        assertTrue(spread().isEmpty());
        world.getBlockAt(-7, Y + 1, 2).setType(Material.AIR);
        // Same world after removing the fence; the event is fired again, and now the sapling goes
        // in.
        grow(TreeType.TREE);
        assertEquals(Material.SAPLING, world.getBlockAt(-5, Y, 0).getType());
    }

    @Test
    void spreadReachesTheEdgeOfTheRadius() throws Exception {
        enable("ForestSpreadRadius: 5\nSaplingOvercrowdingRadius: 0\n");
        // Grass only at the far corner 5, 5, so a sapling there shows the radius is inclusive and
        // also reaches diagonally.
        world("world", Biome.PLAINS, 5, 5);
        grow(TreeType.TREE);
        assertEquals(Material.SAPLING, world.getBlockAt(5, Y, 5).getType());
    }

    @Test
    void switchesTurnGrowthAndUberTreesOff() throws Exception {
        // With growth off nothing spreads, and no uber tree grows even at chance 100.
        enable("isForestGrowthEnabled: false\nUberSpruceChanceModifier: 100\nSaplingOvercrowdingRadius: 0\n");
        world("world", Biome.PLAINS);
        assertFalse(grow(TreeType.REDWOOD).isCancelled());
        assertTrue(spread().isEmpty());
        assertTrue(blocks(Material.LEAVES).isEmpty());

        // With uber trees off the spruce and birch builders stay idle and BIG_TREE plans 1 sapling
        // instead of 4.
        enable("isUberForestGrowthEnabled: false\nUberSpruceChanceModifier: 100\nUberBirchChanceModifier: 100\n"
                + "SaplingOvercrowdingRadius: 0\nDebugLevel: 2\n");
        for (TreeType species : new TreeType[] {TreeType.REDWOOD, TreeType.BIRCH, TreeType.BIG_TREE}) {
            world("world", Biome.PLAINS);
            log.clear();
            assertFalse(grow(species).isCancelled(), species.name());
            assertTrue(blocks(Material.LEAVES).isEmpty());
            assertTrue(logged("Max Saplings to try to plant: 1"), species.name());
            assertEquals(1, spread().size());
        }
        new ListenerUberSpruce(plugin);
        for (TreeType species : new TreeType[] {TreeType.REDWOOD, TreeType.BIRCH}) {
            world("world", Biome.PLAINS);
            assertFalse(grow(species).isCancelled(), species.name());
            assertTrue(blocks(Material.LEAVES).isEmpty(), species.name());
        }
    }

    @Test
    void commandRepliesToPlayerAndConsoleAndShowsUsage() throws Exception {
        enable("isUberForestGrowthEnabled: false\n");
        List<String> messages = new ArrayList<>();
        // Player is built from a lambda that records each message sent to it.
        Player player = messages::add;
        assertTrue(server.dispatchCommand(player, "uberforest"));
        // The prefix is ChatColor.GREEN's code, and the name and version come from the plug-in's
        // description.
        assertEquals(List.of("\u00A7aUberForest v1.0 - Forest growth: true, Uber forest growth: false"), messages);
        server.dispatchCommand(server.getConsoleSender(), "uberforest");
        assertTrue(logged("UberForest v1.0 - Forest growth: true, Uber forest growth: false"));
        messages.clear();
        // Any argument makes onCommand return false, so the server sends back the usage line.
        server.dispatchCommand(player, "uberforest reload");
        assertEquals(List.of("/uberforest"), messages);
    }

    @Test
    void debugLevelsChooseWhatIsLogged() throws Exception {
        // Level 1 adds the timing line, level 2 adds a line per planted sapling, and level 0 logs
        // neither.
        for (int level = 0; level <= 2; level++) {
            enable("DebugLevel: " + level + "\nSaplingOvercrowdingRadius: 0\n");
            world("world", Biome.PLAINS);
            log.clear();
            grow(TreeType.TREE);
            assertEquals(level >= 1, logged("[Debug] Elapsed Time Checking/Making Tree: "), "level " + level);
            assertEquals(level >= 2, logged("[Debug] Sapling Planted."), "level " + level);
        }
    }

    @Test
    void disabledPluginNoLongerActs() throws Exception {
        enable("SaplingOvercrowdingRadius: 0\n");
        server.getPluginManager().disablePlugin(plugin);
        // Disabling clears the plug-in's reference to itself.
        assertNull(plugin.plugin);
        world("world", Biome.PLAINS);
        grow(TreeType.TREE);
        assertTrue(spread().isEmpty());
        // False means no loaded plug-in still answers the command with an executor.
        assertFalse(server.dispatchCommand(server.getConsoleSender(), "uberforest"));
    }
}
