package org.bukkit;

/** Stand-in for Bukkit's TreeType: the species a sapling grows into. */
public enum TreeType {
    TREE, BIG_TREE, REDWOOD, TALL_REDWOOD, BIRCH, JUNGLE, SMALL_JUNGLE, JUNGLE_BUSH, SWAMP
}
