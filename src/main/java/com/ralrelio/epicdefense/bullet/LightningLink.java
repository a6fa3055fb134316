/*
 * Deals all of a chain's damage in the constructor and then only draws. paint joins the start
 * point and each struck enemy's centre in strike order, logic ends the chain after SHOW_TICKS
 * ticks, and clear empties the struck list.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

import java.util.ArrayList;

/**
 * A chain of lightning: strikes its target at once, then jumps on to the nearest enemy not yet
 * struck within JUMP_RANGE, up to jumps enemies in all; the chain stays drawn for a few ticks.
 */
public class LightningLink extends BaseBullet {
	public static final int JUMP_RANGE = 160;
	private static final int SHOW_TICKS = 8;
	private final ArrayList<BaseEnemy> struck = new ArrayList<BaseEnemy>();
	private int ticks;

	private LightningLink(PMap map, float x, float y, int jumps, int power, BaseEnemy target) {
		this.map = map;
		this.x = x;
		this.y = y;
		this.power = power;
		// Each pass hurts the enemy as thunder, adds a hit effect and picks the next enemy. A null
		// target or jumps of 0 strikes nothing.
		for (BaseEnemy e = target; e != null && struck.size() < jumps; e = nearest(e)) {
			struck.add(e);
			e.hurt(power, false, 3);
			EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot + "Bullet00", 5, e.centerX(),
					e.centerY()));
		}
	}

	public static LightningLink newObject(PMap map, float x, float y, float toX, float toY, int jumps, int power,
			BaseEnemy target) {
		// toX and toY are ignored.
		return new LightningLink(map, x, y, jumps, power, target);
	}

	private BaseEnemy nearest(BaseEnemy from) {
		BaseEnemy best = null;
		for (Role r = map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseEnemy && !struck.contains(r) && ((BaseEnemy) r).hp > 0
					&& r.getDistance(from) < JUMP_RANGE && (best == null || r.getDistance(from) < best.getDistance(from))) {
				best = (BaseEnemy) r;
			}
		}
		return best;
	}

	public void paint(Graphics g, float offx, float offy) {
		g.setColor2D(0xFFFFFF66);
		float fx = x, fy = y;
		for (BaseEnemy e : struck) {
			g.drawLine(fx + offx, fy + offy, e.centerX() + offx, e.centerY() + offy);
			fx = e.centerX();
			fy = e.centerY();
		}
		g.setColor2D(0xFFFFFFFF);
	}

	public void logic() {
		dead = ++ticks >= SHOW_TICKS;
	}

	public void clear() {
		struck.clear();
	}
}
