/*
 * Checks the checkpoint round trip: towers, stones, turret state, money and lives set before a
 * wave start come back in a fresh manager from game.start(). Losing the level erases the
 * checkpoint, so the next start is level 0, wave 0.
 */
package com.ralrelio.epicdefense;

import com.brivavan.engine.storage.DataBase;
import com.ralrelio.epicdefense.tower.BaseTurret;
import com.ralrelio.epicdefense.tower.FFF_Volcano_Tower;
import com.ralrelio.epicdefense.tower.Stone_Tower;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class CheckpointTest extends GameTest {

	@Test
	public void aWaveStartIsContinuedAtTheNextStart() {
		// Two stones only, so it stays a watch tower; its attack depends on the stones, which the
		// reload must keep.
		Stone_Tower watch = (Stone_Tower) tower(3, 4, Stone_Tower.STONE_FIRE, Stone_Tower.STONE_WATER);
		BaseTurret volcano = tower(7, 4, 1, 1, 1);
		// Values a new tower would not have, so only a real save and load can bring them back.
		watch.angle = 30;
		volcano.attDelayStep = 7;
		mm.money = 123;
		mm.lives = 6;
		// The next game.start() must read these values back, so the checkpoint has to be written
		// at this wave start.
		mm.startWave(2);

		game.start();
		EpicDefenseMapManager loaded = (EpicDefenseMapManager) game.current;
		assertNotSame(mm, loaded);
		assertEquals(2, loaded.wave);
		assertEquals(123, loaded.money);
		assertEquals(6, loaded.lives);
		assertEquals(2, loaded.towers().size());
		Stone_Tower w = (Stone_Tower) loaded.towerAt(3, 4);
		assertEquals(2, w.getStoneSum());
		assertEquals(watch.getAtt(0), w.getAtt(0));
		assertEquals(30, w.angle);
		BaseTurret v = loaded.towerAt(7, 4);
		assertTrue(v instanceof FFF_Volcano_Tower);
		assertEquals(7, v.attDelayStep);

		// Later logic calls and checks go to the loaded manager.
		mm = loaded;
		mm.lives = 0;
		// With no lives left, one tick ends the level.
		mm.logic();
		assertEquals(EpicDefenseMapManager.STATE_END, mm.state);
		assertNull(DataBase.open(EpicDefenseMapManager.CHECKPOINT));
		game.start();
		assertEquals(0, ((EpicDefenseMapManager) game.current).level);
		assertEquals(0, ((EpicDefenseMapManager) game.current).wave);
	}
}
