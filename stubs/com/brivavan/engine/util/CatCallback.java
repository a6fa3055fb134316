// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.util;

/**
 * Marker type of the callbacks that the platform's social calls take.
 */
public interface CatCallback {
}
