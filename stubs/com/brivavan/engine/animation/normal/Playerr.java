// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Plays the actions of a sprite file, one frame a tick. A new player is ended and plays nothing
 * until setAction.
 */
public class Playerr {
	public AnimationGroup ag;
	public int currActionId;
	public int currentFrameID;
	public boolean isEnd = true;
	private int loops;
	private int rotate;
	private float scale = 1;
	private boolean colorFilterDraw;

	public Playerr(String path) {
		ag = AnimationGroup.get(path.endsWith(".bin") ? path : path + ".bin");
	}

	/** The phone's image-sharing switches; groups are always shared here. */
	public Playerr(String path, boolean shareImage, boolean shareGroup) {
		this(path);
	}

	/** loops -1 plays forever, n plays the action n times and then ends. */
	public void setAction(int action, int loops) {
		currActionId = action;
		currentFrameID = 0;
		this.loops = loops;
		isEnd = false;
	}

	public void playAction() {
		if (isEnd) {
			return;
		}
		if (currentFrameID < getAction(currActionId).frames.length - 1) {
			currentFrameID++;
		} else if (loops == -1 || --loops > 0) {
			currentFrameID = 0;
		} else {
			isEnd = true;
		}
	}

	public boolean isEnd() {
		return isEnd;
	}

	public Action getAction(int action) {
		return ag.actions[action];
	}

	public Frame getFrame(int frame) {
		return ag.frames[frame];
	}

	public Frame getCurrFrame() {
		return ag.frames[ag.actions[currActionId].frames[currentFrameID]];
	}

	public void paint(Graphics g, float x, float y) {
		if (colorFilterDraw) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		}
		getCurrFrame().paint(g, x, y, rotate, scale);
		if (colorFilterDraw) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/** Degrees, clockwise from up. */
	public void setRotate(int degree) {
		rotate = degree;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/** Draws additively, for light effects. */
	public void setColorFilterDraw(boolean colorFilterDraw) {
		this.colorFilterDraw = colorFilterDraw;
	}

	public void save(DataBase db) {
		db.putShort(currActionId);
		db.putShort(currentFrameID);
		db.putShort(loops);
		db.putShort(isEnd ? 1 : 0);
	}

	public void load(DataInputStream din) throws IOException {
		currActionId = din.readShort();
		currentFrameID = din.readShort();
		loops = din.readShort();
		isEnd = din.readShort() == 1;
	}

	/** Frees the sprite's image; it is loaded again when next drawn. */
	public void clear() {
		ag.release();
	}

	public void reload() {
		ag.texture();
	}
}
