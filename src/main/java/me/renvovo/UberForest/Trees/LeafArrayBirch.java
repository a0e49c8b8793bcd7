/*
 * Supplies birch canopy shapes as 7x7 boolean masks, one per height below the top of the crown.
 * GetRow maps a distance from the top to a layer of bitArray through a fixed grow order, so the
 * crown starts as a small plus shape and widens to a rounded 7x7 disc that repeats for every
 * deeper row.
 */
package me.renvovo.UberForest.Trees;

public class LeafArrayBirch {
	
	private static boolean F = false;
	private static boolean T = true;
	/**
	 * Must equal the length of the grow-order array in GetRow; a larger value lets heightFromTop
	 * index past its end.
	 */
	public static int GROW_ORDER_COUNT = 5;
	public static int FOLIAGE_LENGTH = 7;
	// Leaf layers of the canopy, one 7x7 layer per height
	private static boolean[][][] bitArray = { 
		{ { F ,F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F ,F , },  
		  { F ,F ,F ,F ,F ,F ,F ,F ,} },
		{ { F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,T ,F ,F ,F , },
		  { F ,F ,T ,T ,T ,F ,F , },
		  { F ,F ,F ,T ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F , },  
		  { F ,F ,F ,F ,F ,F ,F ,} },
		{ { F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,T ,T ,T ,F ,F , },
		  { F ,F ,T ,T ,T ,F ,F , },
		  { F ,F ,T ,T ,T ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F , },  
		  { F ,F ,F ,F ,F ,F ,F ,} },
		{ { F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,T ,T ,T ,F ,F , },
		  { F ,T ,T ,T ,T ,T ,F , },
		  { F ,T ,T ,F ,T ,T ,F , },
		  { F ,T ,T ,T ,T ,T ,F , },
		  { F ,F ,T ,T ,T ,F ,F , },  
		  { F ,F ,F ,F ,F ,F ,F ,} },
		{ { F ,F ,T ,T ,T ,F ,F , },
		  { F ,T ,T ,T ,T ,T ,F , },
		  { T ,T ,T ,T ,T ,T ,T , },
		  { T ,T ,T ,F ,T ,T ,T , },
		  { T ,T ,T ,T ,T ,T ,T , },
		  { F ,T ,T ,T ,T ,T ,F , },  
		  { F ,F ,T ,T ,T ,F ,F ,} },
		};
	
	// Returns the leaf layer for the given distance from the top; deeper rows reuse the last layer
	public static boolean[][] GetRow(int heightFromTop) {
		boolean[][] myArray;
		// heightFromTop 0 gives the plus shape of layer 1, while heights 3 and 4 both give the
		// full disc of layer 4.
		int[] myFoliageGrowOrder = new int[] {1,2,3,4,4}; 
		if (heightFromTop < LeafArrayBirch.GROW_ORDER_COUNT ) 
			myArray = bitArray[ myFoliageGrowOrder[heightFromTop] ]; 
		else 
			myArray = bitArray[myFoliageGrowOrder[LeafArrayBirch.GROW_ORDER_COUNT-1]];
		return myArray;
	}
	
}
