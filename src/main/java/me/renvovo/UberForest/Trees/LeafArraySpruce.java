package me.renvovo.UberForest.Trees;

/**
 * These are the leaf layers of the uber spruce, picked by a row's distance below the tip.
 */
public class LeafArraySpruce {
	
	private static boolean F = false;
	private static boolean T = true;
	/**
	 * Must equal the length of the grow order in GetRow; a larger value indexes past that array.
	 */
	public static int GROW_ORDER_COUNT = 21;
	/**
	 * This is the side of each square layer, so the trunk column is index 3.
	 */
	public static int FOLIAGE_LENGTH = 7;
	// Leaf layers of the spruce, one 7x7 layer per height, from the tip to the widest
	private static boolean[][][] bitArray = { 
		{ { F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,T ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F , },
		  { F ,F ,F ,F ,F ,F ,F , },  
		  { F ,F ,F ,F ,F ,F ,F ,} },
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
		  { F ,T ,T ,T ,T ,T ,F , },
		  { F ,T ,T ,T ,T ,T ,F , },
		  { F ,F ,T ,T ,T ,F ,F , },  
		  { F ,F ,F ,F ,F ,F ,F ,} },
		{ { F ,F ,T ,T ,T ,F ,F , },
		  { F ,T ,T ,T ,T ,T ,F , },
		  { T ,T ,T ,T ,T ,T ,T , },
		  { T ,T ,T ,T ,T ,T ,T , },
		  { T ,T ,T ,T ,T ,T ,T , },
		  { F ,T ,T ,T ,T ,T ,F , },  
		  { F ,F ,T ,T ,T ,F ,F ,} },
		};
	
	// Returns the leaf layer for the given distance from the top; deeper rows reuse the last layer
	public static boolean[][] GetRow(int heightFromTop) {
		boolean[][] myArray;
		// Rows 0 to 11 stay within the centre 5x5 (layers 0 to 3) that TreeSpruce checks at the
		// top; the full 7x7 layer 4 starts at row 12. Wider and narrower rows alternate.
		int[] myFoliageGrowOrder = new int[] {0,1,2,1,2,3,2,3,2,3,2,3,4,3,4,3,4,3,4,3,4}; 
		// Rows from 21 down all reuse the last entry, the full 7x7 layer, so row 25 gets layer 4.
		// A negative row indexes before the array and throws.
		if (heightFromTop < LeafArraySpruce.GROW_ORDER_COUNT ) 
			myArray = bitArray[ myFoliageGrowOrder[heightFromTop] ]; 
		else 
			myArray = bitArray[myFoliageGrowOrder[LeafArraySpruce.GROW_ORDER_COUNT-1]];
		return myArray;
	}
	
}
