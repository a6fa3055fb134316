// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.animation.normal;

/**
 * A box of a frame, relative to the frame's anchor; kind 0 is a collision box, kind 1 a hurt box.
 */
public class CollisionArea {
	public int kind, x, y, w, h;

	public float centerX() {
		return x + w / 2f;
	}

	public float centerY() {
		return y + h / 2f;
	}
}
