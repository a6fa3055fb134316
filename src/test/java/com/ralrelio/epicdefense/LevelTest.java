/*
 * Plays level 0 through the manager: spawning, an enemy's walk to its target, building and selling
 * by drop, and moving on after a win or a loss.
 */
package com.ralrelio.epicdefense;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.ralrelio.epicdefense.def.Level;
import com.ralrelio.epicdefense.def.LevelData;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class LevelTest extends GameTest {

	private BaseEnemy firstEnemy() {
		// The role list is linked through next from start; towers and other roles are skipped.
		for (Role r = mm.map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseEnemy) {
				return (BaseEnemy) r;
			}
		}
		return null;
	}

	@Test
	public void waveZeroSpawnsItsEnemies() {
		assertEquals(0, mm.wave);
		// A spawn may take some ticks, so the loop gives it up to 300.
		for (int i = 0; i < 300 && firstEnemy() == null; i++) {
			mm.logic();
		}
		BaseEnemy e = firstEnemy();
		assertNotNull(e);
		assertEquals(LevelData.levels[0][0].enemyId, e.bean.id);
	}

	@Test
	public void anEnemyLeftAloneWalksTheRoadToItsTargetAndCostsLives() {
		Level.LevelBean lb = Level.datas[0];
		ticks(300);
		BaseEnemy e = firstEnemy();
		int lives = mm.lives;
		// The enemy is moved directly, without logic, so no tower or spawn gets in the way; the
		// loop stops on the tick the lives drop.
		for (int i = 0; i < 5000 && mm.lives == lives; i++) {
			assertEquals(0, mm.map.pass[tile(e.y)][tile(e.x)], "on the road");
			e.move(mm.map);
		}
		// An enemy that gets through costs its bean's life value.
		assertEquals(lives - e.bean.life, mm.lives);
		assertEquals(lb.targetX[0], tile(e.x));
		assertEquals(lb.targetY[0], tile(e.y));
	}

	@Test
	public void aWatchTowerBuiltBesideTheRoadKillsAndEarns() {
		Level.LevelBean lb = Level.datas[0];
		// One tile right of and one tile below the spawn; the +5 pixels put the drop inside that
		// tile.
		int x = lb.bornX[0] + 1, y = lb.bornY[0] + 1;
		assertTrue(mm.drop(EpicDefenseMapManager.ITEM_TOWER, x * PMap.tileWH + 5, y * PMap.tileWH + 5));
		assertEquals(1, mm.towers().size());
		int money = mm.money;
		assertEquals(Level.datas[0].money - EpicDefenseMapManager.TOWER_PRICE, money);
		// The money rises only when the tower kills something, so the loop waits up to 2000 ticks
		// for that.
		for (int i = 0; i < 2000 && mm.money == money; i++) {
			mm.logic();
		}
		assertTrue(mm.money > money);
	}

	@Test
	public void aDropOnTheRoadBuildsNothing() {
		Level.LevelBean lb = Level.datas[0];
		int money = mm.money;
		// The spawn tile is road, so the drop fails and costs nothing.
		assertFalse(mm.drop(EpicDefenseMapManager.ITEM_TOWER, lb.bornX[0] * PMap.tileWH + 5, lb.bornY[0] * PMap.tileWH + 5));
		assertTrue(mm.towers().isEmpty());
		assertEquals(money, mm.money);
	}

	@Test
	public void thePickaxeSellsATowerForHalfItsPrice() {
		Level.LevelBean lb = Level.datas[0];
		int x = (lb.bornX[0] + 1) * PMap.tileWH + 5, y = (lb.bornY[0] + 1) * PMap.tileWH + 5;
		assertFalse(mm.drop(EpicDefenseMapManager.ITEM_PICKAXE, x, y), "no tower there");
		assertTrue(mm.drop(EpicDefenseMapManager.ITEM_TOWER, x, y));
		int money = mm.money;
		assertTrue(mm.drop(EpicDefenseMapManager.ITEM_PICKAXE, x, y));
		assertTrue(mm.towers().isEmpty());
		// The refund uses integer division: a price of 15 would give back 7.
		assertEquals(money + EpicDefenseMapManager.TOWER_PRICE / 2, mm.money);
	}

	@Test
	public void aClickAfterTheEndStartsTheNextLevelOrTheSameAgain() {
		// With the last wave reached and no enemies, one tick ends the level as a win.
		emptyLevel().wave = Level.datas[0].waves - 1;
		mm.logic();
		assertEquals(EpicDefenseMapManager.STATE_END, mm.state);
		mm.pointerPressed(700, 400);
		mm = (EpicDefenseMapManager) game.current;
		// After a win, the press opens level 1 at wave 0.
		assertEquals(1, mm.level);
		assertEquals(0, mm.wave);
		assertNotEquals(EpicDefenseMapManager.STATE_END, mm.state);
		EpicDefenseMapManager won = mm;
		mm.lives = 0;
		mm.logic();
		// After a loss, the press makes a new manager for the same level.
		mm.pointerPressed(700, 400);
		assertNotSame(won, game.current);
		assertEquals(1, ((EpicDefenseMapManager) game.current).level);
	}
}
