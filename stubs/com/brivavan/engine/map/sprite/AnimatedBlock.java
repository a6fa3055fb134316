// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.map.sprite;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.AnimationGroup;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class AnimatedBlock extends Block {
	public Playerr ani;
	public AnimationGroup ag;

	/** Plays action spriteNo of sprite file aniName, looping, one frame a paint. */
	public void setAni(String aniName, int spriteNo) {
		ani = new Playerr(Sys.spriteRoot + aniName);
		ani.setAction(spriteNo, -1);
		ag = ani.ag;
	}

	public void paint(Graphics g, float offx, float offy) {
		ani.playAction();
		ani.paint(g, x + offx, y + offy);
	}

	public void clear() {
		ani.clear();
	}

	public void reload() {
		ani.reload();
	}
}
