// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One record of values, kept in memory until commit() writes it to a local file, whose bytes
 * open() reads back in the same order.
 */
public class DataBase {
	private final String name;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	public DataBase(String name) {
		this.name = name;
	}

	public void putShort(int v) {
		try {
			out.writeShort(v);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void putInt(int v) {
		try {
			out.writeInt(v);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void putFloat(float v) {
		try {
			out.writeFloat(v);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The bytes put so far, to read back. */
	public DataInputStream read() {
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	public void commit() {
		Gdx.files.local(name).writeBytes(bytes.toByteArray(), false);
	}

	/** The record's bytes, or null when none was written. */
	public static DataInputStream open(String name) {
		FileHandle f = Gdx.files.local(name);
		return f.exists() ? new DataInputStream(new ByteArrayInputStream(f.readBytes())) : null;
	}

	public static void delete(String name) {
		Gdx.files.local(name).delete();
	}
}
