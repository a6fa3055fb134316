/*
 * Moves a shot toward its target's current centre each tick, growing its step by 10 percent, and
 * hits once the remaining distance is under one step. The hit hurts the target as stone, may slow
 * and tint it, and adds a hit effect. Subclasses choose the fly and hit actions of the shared
 * sprite.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

/**
 * The watch tower's stone: homes on its target, speeding up 10% a tick, then hurts it and, with
 * slowProb, slows it.
 */
public class StoneBullet extends BaseBullet {
	public Playerr ani;
	public BaseEnemy target;
	public float slowEffect;
	public float slowProb;
	public int slowTime;
	private final int hitAction;

	protected StoneBullet(PMap map, float x, float y, float speed, int power, float slowEffect, float slowProb,
			int slowTime, BaseEnemy target, int flyAction, int hitAction) {
		this.map = map;
		this.x = x;
		this.y = y;
		this.lineSpeed = speed;
		this.power = power;
		this.slowEffect = slowEffect;
		this.slowProb = slowProb;
		this.slowTime = slowTime;
		this.target = target;
		this.hitAction = hitAction;
		ani = new Playerr(Sys.spriteRoot + "Bullet00");
		ani.setAction(flyAction, -1);
	}

	/** r, the hurt range, is unused: a stone hits its target alone. */
	public static StoneBullet newObject(PMap map, int level, int r, float x, float y, float speed, int power,
			float slowEffect, float slowProb, int slowTime, BaseEnemy target) {
		return new StoneBullet(map, x, y, speed, power, slowEffect, slowProb, slowTime, target, 0, 1);
	}

	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}

	public void logic() {
		if (dead) {
			return;
		}
		// The speed grows before the distance test: a step of 10 becomes 11, then 12.1, so the
		// shot can catch a fleeing target.
		lineSpeed *= 1.1f;
		float dx = target.centerX() - x, dy = target.centerY() - y;
		// Comparing squares avoids a square root. Within one step the shot snaps to the centre, so
		// it never overshoots.
		if (dx * dx + dy * dy < lineSpeed * lineSpeed) {
			x = target.centerX();
			y = target.centerY();
			execute();
			return;
		}
		float[] speed = calcSpeed(x, y, target.centerX(), target.centerY(), lineSpeed);
		x += speed[0];
		y += speed[1];
		ani.setRotate(getAngle());
		ani.playAction();
	}

	public void execute() {
		dead = true;
		// A slowProb of 1 or more always slows; below that, 0.25 becomes a 25 percent roll. The
		// factor 1 - slowEffect (0.7 for 0.3) scales the target's speed for slowTime ticks.
		if (slowTime > 0 && slowEffect > 0 && (slowProb >= 1 || Tool.getProb((int) (slowProb * 100)))) {
			target.setHurtColor(0x880000ff, slowTime, false);
			target.addBuffSpeed(1 - slowEffect, slowTime, 2);
		}
		target.hurt(power, false, 0);
		EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot + "Bullet00", hitAction, x, y));
	}

	public void clear() {
		target = null;
	}
}
