package com.brivavan.engine.animation.normal;

/** Frame indices of the group, one shown a tick. */
public class Action {
	public int[] frames;
}
