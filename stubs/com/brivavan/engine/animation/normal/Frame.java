// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.animation.normal;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * A rectangle of the group's image, drawn with its anchor (ax, ay) at the given point.
 */
public class Frame {
	AnimationGroup group;
	int sx, sy, w, h, ax, ay;
	CollisionArea[] areas;

	public void paintFrame(Graphics g, float x, float y) {
		paint(g, x, y, 0, 1);
	}

	void paint(Graphics g, float x, float y, float rotation, float scale) {
		g.draw(group.texture(), x - ax, y - ay, ax, ay, sx, sy, w, h, scale, rotation);
	}

	public CollisionArea getCollisionArea(int i) {
		return areas[i];
	}

	/** Areas from..to, both included. */
	public CollisionArea[] getCollisionAreas(int from, int to) {
		CollisionArea[] r = new CollisionArea[to - from + 1];
		System.arraycopy(areas, from, r, 0, r.length);
		return r;
	}
}
