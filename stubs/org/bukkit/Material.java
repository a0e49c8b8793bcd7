package org.bukkit;

/**
 * Stand-in for Bukkit's Material: only the block types this plug-in names, each with its numeric
 * block id, since the trees set blocks by id.
 */
public enum Material {
    /**
     * Only these ids are known; any other id gives null here, where Bukkit knows every block.
     */
    AIR(0), GRASS(2), DIRT(3), COBBLESTONE(4), SAPLING(6), WATER(8), LOG(17), LEAVES(18),
    LONG_GRASS(31), YELLOW_FLOWER(37), RED_ROSE(38), BROWN_MUSHROOM(39), RED_MUSHROOM(40),
    TORCH(50), CROPS(59), SNOW(78), SNOW_BLOCK(80), FENCE(85), GLOWSTONE(89), JACK_O_LANTERN(91),
    SMOOTH_BRICK(98), IRON_FENCE(101), VINE(106), FENCE_GATE(107), NETHER_FENCE(113),
    REDSTONE_LAMP_OFF(123), REDSTONE_LAMP_ON(124), COBBLE_WALL(139);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The material with this block id, or null when the stand-in has none. */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
