package com.ralrelio.epicdefense;

public class Statics {
	/** Shows the tile grid over the map, while a tower is dragged. */
	public static boolean showTile;
}
