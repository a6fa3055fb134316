// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.j2me.lcdui.Image;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.util.Random;

public class Tool {
	public static Random random = new Random();

	/** Loads a PNG or JPG asset as an Image. */
	public static Image getImage(String path) {
		return new Image(new Texture(Gdx.files.internal(path)));
	}

	public static DataInputStream getDataInputStream(String path) {
		return new DataInputStream(new BufferedInputStream(Gdx.files.internal(path).read()));
	}

	/** 0 .. n-1 */
	public static int getRandom(int n) {
		return random.nextInt(n);
	}

	public static boolean getRandomBoolean() {
		return random.nextBoolean();
	}

	public static boolean getProb(int percent) {
		return getProb(percent, 100);
	}

	public static boolean getProb(int chance, int outOf) {
		return random.nextInt(outOf) < chance;
	}

	/** Integer square root. */
	public static int sqrt(int n) {
		return (int) Math.sqrt(n);
	}
}
