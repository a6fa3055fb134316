/*
 * Fires bullets at still enemies built by hand and checks splash range, a hit on a dead target,
 * lightning chaining and a timed slow.
 */
package com.ralrelio.epicdefense.bullet;

import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.GameTest;
import com.ralrelio.epicdefense.def.Enemys;
import com.ralrelio.epicdefense.def.Level;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class BulletTest extends GameTest {

	private void fly(BaseBullet b) {
		// Fails if the bullet has not landed within 100 ticks.
		for (int i = 0; i < 100 && !b.dead; i++) {
			b.logic();
		}
		assertTrue(b.dead);
	}

	@Test
	public void waterSplashSparesEnemiesBeyondItsRange() {
		emptyLevel();
		// With 60-pixel tiles, near is 60 pixels from the target and far is 120.
		BaseEnemy target = enemy(8, 8, 1000, false), near = enemy(9, 8, 1000, false), far = enemy(10, 8, 1000, false);
		fly(WaterBullet.newObject(mm.map, 0, 70, 100, 100, 3, 50, 0.5f, 1, 30, target));
		// The splash reaches near at the same 50 damage but not far.
		assertEquals(950, target.hp);
		assertEquals(950, near.hp);
		assertEquals(1000, far.hp);
	}

	@Test
	public void iceBulletLeavesADeadTargetAlone() {
		emptyLevel();
		BaseEnemy target = enemy(8, 8, 1000, false);
		target.hp = 0;
		fly(IceBullet.newObject(mm.map, 0, 0, 100, 100, 3, 50, 0.5f, 1, 30, target));
		// The check needs anims to be empty before the bullet is fired.
		assertTrue(EpicDefenseMapManager.anims.isEmpty(), "no ice effect");
	}

	@Test
	public void lightningLinkJumpsToTheNearestOtherEnemies() {
		emptyLevel();
		BaseEnemy first = enemy(8, 8, 1000, false), second = enemy(10, 8, 1000, false),
				third = enemy(12, 8, 1000, false), away = enemy(20, 8, 1000, false);
		// Damage is dealt at once, with no flight to wait for.
		LightningLink.newObject(mm.map, 100, 100, first.centerX(), first.centerY(), 3, 40, first);
		assertEquals(960, first.hp);
		assertEquals(960, second.hp);
		assertEquals(960, third.hp);
		// The chain reaches the three closest enemies, at 0, 2 and 4 tiles from first, but not the
		// one at 12.
		assertEquals(1000, away.hp);
	}

	@Test
	public void aSlowLowersTheSpeedForItsTicks() {
		emptyLevel();
		Level.LevelBean lb = Level.datas[0];
		BaseEnemy e = new BaseEnemy(mm, Enemys.datas[0], 100, 0, 0, lb.bornX[0],
				lb.bornY[0], lb.targetX[0], lb.targetY[0]);
		mm.map.roleList.add(e);
		float speed = e.bean.speed;
		e.addBuffSpeed(0.5f, 10, 2);
		for (int i = 0; i < 10; i++) {
			float x = e.x, y = e.y;
			e.move(mm.map);
			// |dx|+|dy| equals the step length when a move is along one axis; for each of the 10
			// ticks it must be half the bean speed.
			assertEquals(speed / 2, Math.abs(e.x - x) + Math.abs(e.y - y), 0.01f, "slowed at tick " + i);
		}
		float x = e.x, y = e.y;
		// On the eleventh move the slow is over and the full speed is back.
		e.move(mm.map);
		assertEquals(speed, Math.abs(e.x - x) + Math.abs(e.y - y), 0.01f);
	}
}
