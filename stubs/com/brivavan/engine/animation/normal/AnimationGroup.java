// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * The frames and actions of one sprite file, loaded once and shared by all its players.
 * Layout (big-endian): UTF image name (beside the .bin); short frameCount, each: short sx, sy, w, h
 * (rectangle in the image), short ax, ay (anchor), byte areaCount, each: byte kind, short x, y, w, h
 * (relative to the anchor); short actionCount, each: short n, n shorts of frame indices.
 */
public class AnimationGroup {
	private static final HashMap<String, AnimationGroup> groups = new HashMap<String, AnimationGroup>();
	public final String path;
	private final String imagePath;
	private Texture texture;
	Frame[] frames;
	Action[] actions;

	private AnimationGroup(String path) {
		this.path = path;
		try (DataInputStream din = Tool.getDataInputStream(path)) {
			imagePath = path.substring(0, path.lastIndexOf('/') + 1) + din.readUTF();
			frames = new Frame[din.readShort()];
			for (int i = 0; i < frames.length; i++) {
				Frame f = frames[i] = new Frame();
				f.group = this;
				f.sx = din.readShort();
				f.sy = din.readShort();
				f.w = din.readShort();
				f.h = din.readShort();
				f.ax = din.readShort();
				f.ay = din.readShort();
				f.areas = new CollisionArea[din.readByte()];
				for (int j = 0; j < f.areas.length; j++) {
					CollisionArea a = f.areas[j] = new CollisionArea();
					a.kind = din.readByte();
					a.x = din.readShort();
					a.y = din.readShort();
					a.w = din.readShort();
					a.h = din.readShort();
				}
			}
			actions = new Action[din.readShort()];
			for (int i = 0; i < actions.length; i++) {
				actions[i] = new Action();
				actions[i].frames = new int[din.readShort()];
				for (int j = 0; j < actions[i].frames.length; j++) {
					actions[i].frames[j] = din.readShort();
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("bad sprite " + path, e);
		}
	}

	static AnimationGroup get(String path) {
		AnimationGroup g = groups.get(path);
		if (g == null) {
			groups.put(path, g = new AnimationGroup(path));
		}
		return g;
	}

	/** The image, loaded again on first use after release(). */
	Texture texture() {
		if (texture == null) {
			texture = new Texture(Gdx.files.internal(imagePath));
		}
		return texture;
	}

	void release() {
		if (texture != null) {
			texture.dispose();
			texture = null;
		}
	}

	public boolean withCollisionBlock(int action) {
		return hasArea(action, 0);
	}

	public boolean withHurtBlock(int action) {
		return hasArea(action, 1);
	}

	private boolean hasArea(int action, int kind) {
		for (int f : actions[action].frames) {
			for (CollisionArea a : frames[f].areas) {
				if (a.kind == kind) {
					return true;
				}
			}
		}
		return false;
	}
}
