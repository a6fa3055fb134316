// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.map;

import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * Runs one map for the game loop: its ticks, its painting and the pointer in logical (y-down)
 * coordinates.
 */
public abstract class MapManager {
	public SimpleGame game;
	public PMap map;

	public MapManager(SimpleGame game) {
		this.game = game;
	}

	public abstract void logic();

	public abstract void paint(Graphics g);

	/** The window is hidden: the map frees its images. */
	public abstract void pause();

	public abstract void resume();

	public abstract void pointerPressed(int x, int y);

	public abstract void pointerDragged(int x, int y);

	public abstract void pointerReleased(int x, int y);

	/** Places an enemy of definition enemyId on a tile, for map files with an enemy list. */
	public abstract void loadEnemy(int enemyId, int param, int xTile, int yTile);
}
