// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.script;

import com.brivavan.engine.map.MapManager;

public class ScFuncLib {
	/** Places an enemy of definition enemyId on tile (xTile, yTile) of the running map. */
	public static void loadEnemy(MapManager mm, int enemyId, int param, int xTile, int yTile) {
		mm.loadEnemy(enemyId, param, xTile, yTile);
	}
}
