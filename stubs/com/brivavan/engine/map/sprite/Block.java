// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.map.sprite;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * A fixed piece of a map's scenery; depth orders the pieces of one list.
 */
public abstract class Block {
	public int id;
	public int x, y, width, height;
	public int hurtValue;
	public int depth;

	public abstract void paint(Graphics g, float offx, float offy);

	public abstract void clear();
}
