// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.map.sprite;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

public class StillBlock extends Block {
	public String name;
	public Image img;
	private byte rotate;

	/** Quarter turns, clockwise. */
	public void setRotate(byte rotate) {
		this.rotate = rotate;
	}

	public void paint(Graphics g, float offx, float offy) {
		g.batch.draw(img.texture, x + offx, y + offy, width / 2f, height / 2f, width, height, 1, 1, rotate * 90, 0, 0,
				img.texture.getWidth(), img.texture.getHeight(), false, true);
	}

	/** The image belongs to the map's image table, which frees it. */
	public void clear() {
		img = null;
	}
}
