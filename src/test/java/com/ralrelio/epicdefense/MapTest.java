/*
 * Checks the shipped level-0 map, including its tile grid, road and spawn and target tiles, that
 * images come back after clear and reload, paint with the grid on, and towers after pause and
 * resume.
 */
package com.ralrelio.epicdefense;

import com.badlogic.gdx.math.Matrix4;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.def.Level;
import com.ralrelio.epicdefense.enemy.BaseEnemy;
import com.ralrelio.epicdefense.tower.FFF_Volcano_Tower;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class MapTest extends GameTest {

	@Test
	public void loadsTheShippedMapAndSurvivesClearThenReload() {
		EpicDefenseMap map = (EpicDefenseMap) mm.map;
		assertEquals(60, PMap.tileWH);
		assertEquals(25, map.tileXSum);
		assertEquals(15, map.tileYSum);
		// 25 tiles of 60 pixels give 1500.
		assertEquals(1500, map.mapRealWidth);
		Level.LevelBean lb = Level.datas[0];
		assertEquals(0, map.pass[lb.bornY[0]][lb.bornX[0]], "the spawn point is road");
		assertEquals(0, map.pass[lb.targetY[0]][lb.targetX[0]], "the target is road");
		int road = 0;
		for (byte[] row : map.pass) {
			for (byte b : row) {
				road += b == 0 ? 1 : 0;
			}
		}
		// Counts tiles whose pass byte is 0, which the spawn and target checks treat as road.
		assertEquals(56, road);
		// A tower is on the map while clear and reload run.
		tower(5, 5);
		map.clear();
		assertNull(map.mapImg);
		map.reload();
		assertNotNull(map.mapImg[0].texture);
		assertFalse(map.cleared);
	}

	@Test
	public void aMapBuiltWithTheFullConstructorPaintsItsGridAndLightLines() {
		EpicDefenseMap map = new EpicDefenseMap(mm, Level.datas[0].mapName, 0, 0, false, false, 0);
		map.setLightLine(3, 3, EpicDefenseMap.COLOR_RED);
		Statics.showTile = true;
		Graphics g = new Graphics();
		g.begin(new Matrix4());
		try {
			// No assertion: the test passes if painting the grid and the light line throws
			// nothing.
			map.paint(g, 0, 0, false);
		} finally {
			g.end();
			// showTile is static, so it is reset even when paint throws, or other tests would
			// paint the grid.
			Statics.showTile = false;
		}
	}

	@Test
	public void towersWorkOnAfterPauseAndResume() {
		tower(5, 5, 1, 1, 1);
		tower(6, 6, 2, 1, 1);
		mm.pause();
		mm.resume();
		// The enemy is next to both towers, so either can hit it.
		BaseEnemy near = enemy(6, 5, 10000, false);
		untilHurt(near, 200);
		assertTrue(near.hp < 10000);
		assertEquals(2, mm.towers().size());
		assertTrue(mm.towerAt(5, 5) instanceof FFF_Volcano_Tower);
	}
}
