package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Stand-in for Bukkit's Block: one place in a world, with its material and data value. Light is
 * full where only air stands above the block, and none elsewhere.
 */
public class Block {
    private static final int MAX_HEIGHT = 256;
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private byte data;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public byte getData() {
        return data;
    }

    /** A new material starts with data 0. */
    public void setType(Material type) {
        this.type = type;
        this.data = 0;
    }

    public void setData(byte data) {
        this.data = data;
    }

    public void setTypeId(int id) {
        setType(Material.getMaterial(id));
    }

    /**
     * applyPhysics is ignored; Bukkit updates the neighbouring blocks when it is true.
     */
    public void setTypeIdAndData(int id, byte data, boolean applyPhysics) {
        setTypeId(id);
        this.data = data;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public byte getLightFromSky() {
        for (int above = y + 1; above < MAX_HEIGHT; above++) {
            if (world.getBlockAt(x, above, z).getType() != Material.AIR) {
                return 0;
            }
        }
        return 15;
    }

    public byte getLightLevel() {
        return getLightFromSky();
    }
}
