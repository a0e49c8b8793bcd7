/*
 * Supplies willow canopy shapes as 7x7 boolean masks, one per height below the crown top. GetRow
 * picks a layer of bitArray through a fixed grow order that starts at a 3x3 square, widens to a
 * full rounded disc, and ends on a hollow ring with leaves only near the rim, which repeats for
 * every deeper row.
 */
package me.renvovo.UberForest.Trees;

public class LeafArrayWillow {
	
	private static boolean F = false;
	private static boolean T = true;
	/**
	 * Must match the four entries of the grow-order array in GetRow.
	 */
	public static int GROW_ORDER_COUNT = 4;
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
		{ { F ,F ,T ,T ,T ,F ,F , },
		  { F ,T ,T ,F ,T ,T ,F , },
		  { T ,T ,F ,F ,F ,T ,T , },
		  { T ,F ,F ,F ,F ,F ,T , },
		  { T ,T ,F ,F ,F ,T ,T , },
		  { F ,T ,T ,F ,T ,T ,F , },
		  { F ,F ,T ,T ,T ,F ,F , }}
	};
	
	// Returns the leaf layer for the given distance from the top; deeper rows reuse the last layer
	public static boolean[][] GetRow(int heightFromTop) {
		boolean[][] myArray;
		// Starts two layers deeper than the birch order: heightFromTop 0 gives the 3x3 square of
		// layer 2, and 3 gives the hollow ring of layer 5.
		int[] myFoliageGrowOrder = new int[] {2,3,4,5}; 
		// Any height of GROW_ORDER_COUNT or more clamps to the last entry, so heightFromTop 9
		// still returns layer 5; a negative height throws ArrayIndexOutOfBoundsException.
		if (heightFromTop < LeafArrayWillow.GROW_ORDER_COUNT ) 
			myArray = bitArray[ myFoliageGrowOrder[heightFromTop] ]; 
		else 
			myArray = bitArray[myFoliageGrowOrder[LeafArrayWillow.GROW_ORDER_COUNT-1]];
		return myArray;
	}
	
}
