/*
 * Checks each stone mix: which tower three stones make, that it hurts a near enemy and not a far
 * one, and the holy tower's boss rule, the thunder shop bonus, flame direction, attack delay and
 * turning.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.particle.CatParticleSystem;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.GameTest;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class TowerTest extends GameTest {
	static final int F = Stone_Tower.STONE_FIRE, W = Stone_Tower.STONE_WATER, T = Stone_Tower.STONE_THUNDER;
	/**
	 * MIXES[i] makes TOWERS[i]; entry 0, with no stones, is the plain watch tower.
	 */
	static final int[][] MIXES = { {}, { F, F, F }, { F, F, W }, { F, F, T }, { F, W, W }, { F, W, T }, { F, T, T },
			{ W, W, W }, { W, W, T }, { W, T, T }, { T, T, T } };
	static final Class<?>[] TOWERS = { Stone_Tower.class, FFF_Volcano_Tower.class, FFW_Arch_Tower.class,
			FFT_Flame_Tower.class, WWF_Wave_Tower.class, FTW_Holy_Tower.class, TTF_Link_Tower.class,
			WWW_Ice_Tower.class, WWT_WaterBullet_Tower.class, TTW_Ball_Tower.class, TTT_Thunder_Tower.class };

	@Test
	public void thirdStoneTurnsTheWatchTowerIntoTheTowerOfItsMix() {
		// Starts at 1 because the empty mix never changes the tower; each pass gets a fresh level.
		for (int i = 1; i < MIXES.length; i++) {
			emptyLevel();
			BaseTurret t = tower(5, 5, MIXES[i]);
			assertEquals(TOWERS[i], t.getClass());
			assertEquals(1, mm.towers().size(), "the watch tower is gone");
			// The new tower replaces the watch tower and becomes the selected tower.
			assertSame(t, mm.selectedTower);
		}
	}

	@Test
	public void everyTowerHurtsAnEnemyInRangeAndSparesOneOutOfRange() {
		for (int i = 0; i < MIXES.length; i++) {
			emptyLevel();
			tower(5, 5, MIXES[i]);
			// near is one tile away on a diagonal; far is on the map's last tile, at (24, 14).
			BaseEnemy near = enemy(6, 6, 10000, false), far = enemy(24, 14, 10000, false);
			untilHurt(near, 200);
			assertTrue(near.hp < 10000, TOWERS[i].getSimpleName() + " hurts");
			assertEquals(10000, far.hp, TOWERS[i].getSimpleName() + " spares");
		}
	}

	@Test
	public void holyTowerMultipliesItsHitOnABoss() {
		emptyLevel();
		tower(5, 5, F, W, T);
		BaseEnemy boss = enemy(6, 5, 10000, true);
		untilHurt(boss, 200);
		int bossHit = 10000 - boss.hp;
		// With the boss dead, the tower turns to the plain enemy for the second hit.
		boss.hp = 0;
		BaseEnemy plain = enemy(6, 5, 10000, false);
		untilHurt(plain, 200);
		// A plain hit of 30 would have been 150 on the boss.
		assertEquals(5 * (10000 - plain.hp), bossHit);
	}

	@Test
	public void holyTowerLeavesABossOutOfRangeAlone() {
		emptyLevel();
		tower(5, 5, F, W, T);
		BaseEnemy farBoss = enemy(24, 14, 10000, true), near = enemy(6, 5, 10000, false);
		untilHurt(near, 200);
		assertTrue(near.hp < 10000);
		// Being a boss does not draw the tower's fire out of range.
		assertEquals(10000, farBoss.hp);
	}

	@Test
	public void shopLevelOneGivesTheThunderTowerTheFirstBonus() {
		emptyLevel();
		EpicDefenseCover cover = EpicDefenseCover.instance;
		cover.shopItemLevel[EpicDefenseCover.THUNDER_ATT] = 1;
		cover.shopItemLevel[EpicDefenseCover.THUNDER_RANGE] = 1;
		BaseTurret t = tower(5, 5, T, T, T);
		// Shop level 1 adds the first entry of each shop row: attack on top of the bean's, and
		// range as rangeAdd.
		assertEquals(t.bean.att + cover.shopItemData[EpicDefenseCover.THUNDER_ATT][0], t.getAtt(0));
		assertEquals(cover.shopItemData[EpicDefenseCover.THUNDER_RANGE][0], t.rangeAdd);
	}

	@Test
	public void flameJetHeadsForItsTarget() {
		emptyLevel();
		tower(5, 5, F, F, T);
		enemy(7, 5, 10000, false);
		ticks(60);
		CatParticleSystem.Particle p = new CatParticleSystem.Particle();
		EpicDefenseMapManager.particles.get(0).getParticleInitializers().get(0).init(p);
		// The enemy is two tiles to the right, so the jet's particles start moving right.
		assertTrue(p.vx > 0, "the target is to the right");
	}

	@Test
	public void cadenceFollowsTheDelay() {
		emptyLevel();
		BaseTurret t = tower(5, 5);
		assertTrue(t.canAtt());
		t.att();
		int calls = 1;
		// Each canAtt call counts one tick: with a delay of 3 there are two false calls, then a
		// true one, and calls ends at 3.
		while (!t.canAtt()) {
			calls++;
		}
		assertEquals(t.bean.delay, calls);
	}

	@Test
	public void rotateTurnsTheShortWayOneStepATick() {
		emptyLevel();
		BaseTurret t = tower(5, 5);
		t.needRotate = true;
		t.angle = 350;
		t.degree = 10;
		// The short way from 350 to 10 goes across 0, and the first step lands at 5 without
		// reporting the tower aimed.
		assertFalse(t.rotate());
		assertEquals(5, t.angle);
		// The second call reports it aimed and does not move it further.
		assertTrue(t.rotate());
		assertEquals(5, t.angle);
	}
}
