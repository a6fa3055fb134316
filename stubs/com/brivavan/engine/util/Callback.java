// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.util;

public interface Callback {
	void callback(int result);
}
