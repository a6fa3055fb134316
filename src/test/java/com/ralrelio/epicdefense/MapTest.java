package com.ralrelio.epicdefense;

import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.def.Level;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class MapTest extends GameTest {

	@Test
	public void loadsTheShippedMapAndSurvivesClearThenReload() {
		EpicDefenseMap map = (EpicDefenseMap) mm.map;
		assertEquals(60, PMap.tileWH);
		assertEquals(25, map.tileXSum);
		assertEquals(15, map.tileYSum);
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
		assertEquals(56, road);
		tower(5, 5);
		map.clear();
		assertNull(map.mapImg);
		map.reload();
		assertNotNull(map.mapImg[0].texture);
		assertFalse(map.cleared);
	}
}
