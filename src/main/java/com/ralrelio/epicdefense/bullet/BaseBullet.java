package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A shot or an effect in EpicDefenseMapManager.anims: logic() runs once a tick until dead, then
 * the level calls clear() and drops it.
 */
public abstract class BaseBullet {
	public PMap map;
	public float x, y;
	public int power;
	public float lineSpeed;
	public boolean dead;
	/** The point the last calcSpeed aimed at. */
	public float tox, toy;
	/** Which enemies a splash hits: 0 ground, 1 sky, 2 both. */
	public int walkType;
	/** Heading in degrees, clockwise from up. */
	public int angle;

	/** The step of the given length from (x, y) toward (toX, toY). */
	public float[] calcSpeed(float x, float y, float toX, float toY, float speed) {
		tox = toX;
		toy = toY;
		float dx = toX - x, dy = toY - y, d = (float) Math.sqrt(dx * dx + dy * dy);
		return d == 0 ? new float[2] : new float[] { dx / d * speed, dy / d * speed };
	}

	/** Turns angle toward the point the last calcSpeed aimed at. */
	public int getAngle() {
		angle = ((int) Math.toDegrees(Math.atan2(tox - x, y - toy)) + 360) % 360;
		return angle;
	}

	public abstract void paint(Graphics g, float offx, float offy);

	public abstract void logic();

	public abstract void clear();

	public void execute() {
		dead = true;
	}
}
