/*
 * Plays one action of a sprite a single time, at a fixed point or over an enemy, within the
 * BaseBullet lifecycle. logic advances the action, paint skips a dead effect, and clear drops the
 * enemy reference.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

/**
 * A one-shot effect: plays an action of a sprite once at a point, or on an enemy it follows.
 */
public class Animation extends BaseBullet {
	public Playerr ani;
	public BaseEnemy follow;
	private boolean filterDraw;

	private Animation(String path, BaseEnemy follow, int action, float x, float y, boolean filterDraw) {
		ani = new Playerr(path);
		ani.setAction(action, 1);
		this.follow = follow;
		this.x = x;
		this.y = y;
		this.filterDraw = filterDraw;
	}

	public static Animation newObject(String path, int action, float x, float y) {
		return new Animation(path, null, action, x, y, false);
	}

	public static Animation newObject(String path, int action, float x, float y, boolean filterDraw) {
		return new Animation(path, null, action, x, y, filterDraw);
	}

	public static Animation newObject(String path, BaseEnemy follow, int action, float x, float y,
			boolean filterDraw) {
		return new Animation(path, follow, action, x, y, filterDraw);
	}

	public void paint(Graphics g, float offx, float offy) {
		if (dead) {
			return;
		}
		ani.setColorFilterDraw(filterDraw);
		// A followed enemy's current centre replaces x and y, so the effect moves with the enemy.
		ani.paint(g, (follow != null ? follow.centerX() : x) + offx, (follow != null ? follow.centerY() : y) + offy);
	}

	public void logic() {
		ani.playAction();
		// dead follows isEnd, so the level drops the effect on the tick its action finishes.
		dead = ani.isEnd();
	}

	public void clear() {
		follow = null;
	}
}
