// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine;

/**
 * Folder prefixes of the assets, found through Gdx.files.internal, and engine switches.
 */
public class Sys {
	public static String imgRoot = "img/";
	public static String spriteRoot = "sprite/";
	public static String defRoot = "def/";
	public static String soundRoot = "sound/";
	public static String particleRoot = "particle/";
	public static String mapRoot = "map/";

	/** Draws the small overview map when a map opens its radar. */
	public static boolean ENABLE_RADAR = false;
	/** Map files hold one pass byte a tile; otherwise one boolean (true = walkable). */
	public static boolean BYTE_LOGIC_MAP = true;
}
