// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

/**
 * Plays short sound assets, each loaded once.
 */
public class SoundPlayer {
	private static final HashMap<String, Sound> sounds = new HashMap<String, Sound>();

	private static Sound get(String path) {
		Sound s = sounds.get(path);
		if (s == null) {
			sounds.put(path, s = Gdx.audio.newSound(Gdx.files.internal(path)));
		}
		return s;
	}

	public static void play(String path) {
		get(path).play();
	}

	public static void play(String path, float volume) {
		get(path).play(volume);
	}

	public static void play(String path, boolean loop) {
		Sound s = get(path);
		s.setLooping(s.play(), loop);
	}
}
