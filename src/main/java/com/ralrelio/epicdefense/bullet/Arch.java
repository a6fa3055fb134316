/*
 * Builds a fire arrow: a StoneBullet that uses fly action 2 and hit action 3 of the shared bullet
 * sprite. newObject ignores level and r.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

/**
 * A fire arrow: flies and hits like a stone, turned to its heading.
 */
public class Arch extends StoneBullet {

	private Arch(PMap map, float x, float y, float speed, int power, float slowEffect, float slowProb, int slowTime,
			BaseEnemy target) {
		super(map, x, y, speed, power, slowEffect, slowProb, slowTime, target, 2, 3);
	}

	public static Arch newObject(PMap map, int level, int r, float x, float y, float speed, int power,
			float slowEffect, float slowProb, int slowTime, BaseEnemy target) {
		return new Arch(map, x, y, speed, power, slowEffect, slowProb, slowTime, target);
	}
}
