import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.renvovo.UberForest.Tobyz28Common;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.event.world.StructureGrowEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Example that does the server's part on the stand-in in stubs/: it lays a flat world, loads the
 * plug-in with its data folder at plugins/UberForest/, grows one sapling, prints what the plug-in
 * did, runs the uberforest command from the console and disables the plug-in.
 * Arguments: a TreeType name and a Biome name, for example BIRCH FOREST.
 */
public class UberForestExample {
    /**
     * The flat square runs from -30 to 30 on both axes, 61 blocks a side, and the count below
     * scans the same square.
     */
    private static final int SIZE = 30;
    private static final int GROUND = 64;

    public static void main(String[] args) throws Exception {
        TreeType species;
        Biome biome;
        try {
            species = TreeType.valueOf(args[0]);
            biome = Biome.valueOf(args[1]);
        } catch (RuntimeException e) {
            // An unknown name makes valueOf throw IllegalArgumentException, and a missing argument
            // throws ArrayIndexOutOfBoundsException. Both are RuntimeExceptions, so either one
            // shows this line.
            System.out.println("usage: UberForestExample <TREE|BIG_TREE|SWAMP|REDWOOD|TALL_REDWOOD|BIRCH|JUNGLE|SMALL_JUNGLE|JUNGLE_BUSH> <biome, e.g. FOREST>");
            return;
        }

        World world = new World("world", biome);
        for (int x = -SIZE; x <= SIZE; x++) {
            for (int z = -SIZE; z <= SIZE; z++) {
                // Three layers of dirt sit at 61 to 63 under grass at 64, so the sapling at 65
                // stands on grass.
                for (int y = GROUND - 3; y < GROUND; y++) {
                    world.getBlockAt(x, y, z).setType(Material.DIRT);
                }
                world.getBlockAt(x, GROUND, z).setType(Material.GRASS);
            }
        }

        Server server = new Server();
        JavaPlugin plugin = server.getPluginManager().loadPlugin(new File("plugins"));

        Location sapling = new Location(world, 0, GROUND + 1, 0);
        // The data value gives the sapling its wood kind, which saplingData derives from the
        // species.
        world.getBlockAt(sapling).setTypeIdAndData(Material.SAPLING.getId(), saplingData(species), false);
        StructureGrowEvent event = new StructureGrowEvent(sapling, species);
        server.getPluginManager().callEvent(event);
        // Twenty ticks give the plug-in's delayed tasks time to run before the count; the tests
        // see such work within 10 ticks.
        for (int tick = 0; tick < 20; tick++) {
            server.getScheduler().tick();
        }

        // The world held only dirt, grass and the one sapling, so every other sapling, log and
        // leaf is the plug-in's.
        List<String> saplings = new ArrayList<>();
        int logs = 0;
        int leaves = 0;
        for (int x = -SIZE; x <= SIZE; x++) {
            for (int z = -SIZE; z <= SIZE; z++) {
                // Only blocks from 65 up to 94 are counted, so anything taller than 30 blocks is
                // missed.
                for (int y = GROUND + 1; y <= GROUND + 30; y++) {
                    Block block = world.getBlockAt(x, y, z);
                    // The grown sapling at the origin is left out, since the plug-in did not place
                    // it.
                    if (block.getType() == Material.SAPLING && !(x == 0 && y == GROUND + 1 && z == 0)) {
                        saplings.add(Tobyz28Common.stringXYZ(block));
                    }
                    if (block.getType() == Material.LOG) {
                        logs++;
                    }
                    if (block.getType() == Material.LEAVES) {
                        leaves++;
                    }
                }
            }
        }
        System.out.println(species + " in " + biome + ": event cancelled: " + event.isCancelled());
        System.out.println("Saplings placed: " + saplings.size() + " " + saplings);
        System.out.println("Logs placed: " + logs + ", leaves placed: " + leaves);

        server.dispatchCommand(server.getConsoleSender(), "uberforest");
        server.getPluginManager().disablePlugin(plugin);
    }

    /** The sapling's data value: 0 oak and swamp, 1 spruce, 2 birch, 3 jungle. */
    private static byte saplingData(TreeType species) {
        switch (species) {
        case REDWOOD: case TALL_REDWOOD: return 1;
        case BIRCH: return 2;
        case JUNGLE: case SMALL_JUNGLE: case JUNGLE_BUSH: return 3;
        // TREE, BIG_TREE and SWAMP all grow from the oak sapling, data 0.
        default: return 0;
        }
    }
}
