package org.bukkit.event.world;

import org.bukkit.Location;
import org.bukkit.TreeType;
import org.bukkit.World;

/** Stand-in for Bukkit's StructureGrowEvent: a sapling is about to grow into a tree. */
public class StructureGrowEvent {
    private final Location location;
    private final TreeType species;
    private boolean cancelled;

    /**
     * Bukkit's constructor also takes a bonemeal flag, player and blocks; this stub keeps none.
     */
    public StructureGrowEvent(Location location, TreeType species) {
        this.location = location;
        this.species = species;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public TreeType getSpecies() {
        return species;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
