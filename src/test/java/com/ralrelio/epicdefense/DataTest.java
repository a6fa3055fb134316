/*
 * Checks that the definition loaders read the asset tables, and that each language's init copies
 * its texts into the shared Lan fields.
 */
package com.ralrelio.epicdefense;

import com.ralrelio.epicdefense.def.Enemys;
import com.ralrelio.epicdefense.def.Level;
import com.ralrelio.epicdefense.def.LevelData;
import com.ralrelio.epicdefense.def.LevelWaveBean;
import com.ralrelio.epicdefense.def.TurretDef;
import com.ralrelio.epicdefense.lan.CN;
import com.ralrelio.epicdefense.lan.EN;
import com.ralrelio.epicdefense.lan.Lan;
import com.ralrelio.epicdefense.tower.Stone_Tower;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class DataTest extends GameTest {

	@Test
	public void loadersReadTheShippedData() {
		assertEquals(4, Enemys.datas.length);
		assertEquals(1, Enemys.datas[2].walkType);
		assertEquals(1, Enemys.datas[3].special);
		assertEquals(3, Level.datas.length);
		assertEquals(11, TurretDef.datas.length);
		assertEquals("T00", TurretDef.datas[Stone_Tower.WHITE].anim);
		// A row naming a wave at or past the level's wave count makes waves[row.wave] throw, which
		// also fails the test.
		for (int level = 0; level < Level.datas.length; level++) {
			boolean[] waves = new boolean[Level.datas[level].waves];
			for (LevelWaveBean row : LevelData.levels[level]) {
				waves[row.wave] = true;
				// Each row must name an existing enemy and one of four paths, with at least one
				// enemy.
				assertTrue(row.enemyId < Enemys.datas.length && row.path < 4 && row.sum > 0);
			}
			for (boolean w : waves) {
				assertTrue(w, "every wave of level " + level + " has enemies");
			}
		}
	}

	@Test
	public void initSwitchesTheTexts() {
		CN.init();
		assertEquals(Lan.CN, Lan.TYPE);
		assertEquals(CN.tut, Lan.tut);
		assertEquals("金", Lan.gold);
		// Lan is static and outlives this test, so EN runs last and stays active for whatever runs
		// next.
		EN.init();
		assertEquals(Lan.EN, Lan.TYPE);
		assertEquals(EN.achieveInfos0, Lan.achieveInfos0);
		assertEquals("G", Lan.gold);
	}
}
