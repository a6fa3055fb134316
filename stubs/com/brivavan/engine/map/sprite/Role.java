// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.map.sprite;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A sprite that lives on a map: (x, y) is its foot point, and the map moves it once a tick.
 */
public class Role {
	public float x, y;
	public float height;
	public String name;
	public int id;
	public Playerr anim;
	public PMap map;
	public Entity entity;
	/** Links of the map's role list. */
	public Role next, prev;
	/** Where the role was placed. */
	public float baseX, baseY;
	/** Set by the roles that stand in the way; the level finds its towers by tile instead. */
	public boolean collidable;

	public void setBaseLoc(float x, float y) {
		baseX = x;
		baseY = y;
	}

	public void setCollidable(boolean collidable) {
		this.collidable = collidable;
	}

	public void init() {
	}

	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getDistance(Role r) {
		float dx = r.x - x, dy = r.y - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/** Whether the role, drawn with this offset, touches a view of w x h. */
	public boolean inScreen(float offx, float offy, float w, float h) {
		float sx = x + offx, sy = y + offy;
		return sx > -128 && sx < w + 128 && sy > -128 && sy < h + 128;
	}

	public void paint(Graphics g, float offx, float offy) {
		drawBody(g, offx, offy);
	}

	public void drawBody(Graphics g, float offx, float offy) {
		anim.paint(g, x + offx, y + offy);
	}

	public void clear() {
		if (anim != null) {
			anim.clear();
		}
	}

	public void reload() {
		if (anim != null) {
			anim.reload();
		}
	}

	public float centerX() {
		return x;
	}

	public float centerY() {
		return y - height / 2;
	}

	/** One tick of the map's logic. */
	public void move(PMap map) {
		extraMove(map);
		playAniState(map);
	}

	protected boolean extraMove(PMap map) {
		return true;
	}

	protected void playAniState(PMap map) {
		anim.playAction();
	}
}
