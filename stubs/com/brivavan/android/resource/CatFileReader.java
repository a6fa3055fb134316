// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * An asset file opened for reading.
 */
public class CatFileReader {
	private final FileHandle file;

	private CatFileReader(FileHandle file) {
		this.file = file;
	}

	public static CatFileReader read(String path) throws IOException {
		FileHandle f = Gdx.files.internal(path);
		if (!f.exists()) {
			throw new IOException("no such asset: " + path);
		}
		return new CatFileReader(f);
	}

	public DataInputStream read() {
		return new DataInputStream(new BufferedInputStream(file.read()));
	}
}
