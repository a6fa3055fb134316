// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine;

/**
 * The logical screen: a 1500x900 map and a toolbar strip below it, scaled to the window.
 */
public class Global {
	public static int scrWidth = 1500;
	public static int scrHeight = 1000;
	public static boolean enableSound = true;
}
