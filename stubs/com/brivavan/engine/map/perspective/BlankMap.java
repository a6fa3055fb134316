// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.map.perspective;

import com.brivavan.engine.map.MapManager;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * A map that starts empty, or with a map file loaded and the view at (mapx, mapy).
 */
public abstract class BlankMap extends PMap {

	public BlankMap(MapManager mm) {
		super(mm);
	}

	public BlankMap(MapManager mm, String map, int mapx, int mapy, boolean showProgress, boolean repaint,
			int playerIndex) {
		super(mm);
		try {
			loadMap(map);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		viewX = mapx;
		viewY = mapy;
		adjustViewPort();
	}
}
