// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.animation.normal;

/** Frame indices of the group, one shown a tick. */
public class Action {
	public int[] frames;
}
