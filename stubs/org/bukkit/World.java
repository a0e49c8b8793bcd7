package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;

/**
 * Stand-in for a server's world: it holds the blocks that were asked for or set, and every
 * block not yet set is air. The whole world has one biome.
 */
public class World {
    private final String name;
    private final Biome biome;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name, Biome biome) {
        this.name = name;
        this.biome = biome;
    }

    public String getName() {
        return name;
    }

    public Biome getBiome(int x, int z) {
        return biome;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }
}
