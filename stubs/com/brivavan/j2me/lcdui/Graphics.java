// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

/**
 * The phone's drawing calls over one SpriteBatch. Coordinates are y-down (the projection is
 * flipped), so textures are drawn with flipY to stay upright. setColor2D sets the colour of
 * shapes and text, setColor the tint of the images drawn next.
 */
public class Graphics {
	public final SpriteBatch batch;
	/** Multiplies the alpha of the colours set from now on. */
	public float alpha = 1;
	private final TextureRegion pixel;
	private final BitmapFont font;
	private final float[] verts = new float[20];
	private final Color fill = new Color(Color.WHITE), tint = new Color(Color.WHITE);

	public Graphics() {
		batch = new SpriteBatch();
		Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		p.setColor(Color.WHITE);
		p.fill();
		pixel = new TextureRegion(new Texture(p));
		p.dispose();
		font = new BitmapFont(true);
		font.getData().setScale(1.6f);
	}

	public void begin(Matrix4 projection) {
		batch.setProjectionMatrix(projection);
		setColor(1, 1, 1, 1);
		batch.begin();
	}

	public void end() {
		batch.end();
	}

	public void setColor2D(int argb) {
		fill.set(((argb >> 16) & 0xFF) / 255f, ((argb >> 8) & 0xFF) / 255f, (argb & 0xFF) / 255f,
				((argb >>> 24) & 0xFF) / 255f * alpha);
	}

	public void setColor(float r, float g, float b, float a) {
		batch.setColor(tint.set(r, g, b, a * alpha));
	}

	public void setBlendFunction(int src, int dst) {
		batch.setBlendFunction(src, dst);
	}

	public void fillRect(float x, float y, float w, float h) {
		batch.setColor(fill);
		batch.draw(pixel, x, y, w, h);
		batch.setColor(tint);
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1, dy = y2 - y1;
		batch.setColor(fill);
		batch.draw(pixel, x1, y1 - 1, 0, 1, (float) Math.sqrt(dx * dx + dy * dy), 2, 1, 1,
				(float) Math.toDegrees(Math.atan2(dy, dx)));
		batch.setColor(tint);
	}

	/** Fills the part of the ellipse in the box from start to start+arc degrees. */
	public void fillArc(float x, float y, float w, float h, int start, int arc) {
		float cx = x + w / 2, cy = y + h / 2, c = fill.toFloatBits();
		int steps = Math.max(1, Math.abs(arc) / 10);
		for (int i = 0; i < steps; i++) {
			double a1 = Math.toRadians(start + arc * i / (double) steps);
			double a2 = Math.toRadians(start + arc * (i + 1) / (double) steps);
			float[] pts = { cx, cy, cx + (float) Math.cos(a1) * w / 2, cy - (float) Math.sin(a1) * h / 2,
					cx + (float) Math.cos(a2) * w / 2, cy - (float) Math.sin(a2) * h / 2, cx, cy };
			for (int v = 0; v < 4; v++) {
				verts[v * 5] = pts[v * 2];
				verts[v * 5 + 1] = pts[v * 2 + 1];
				verts[v * 5 + 2] = c;
				verts[v * 5 + 3] = pixel.getU();
				verts[v * 5 + 4] = pixel.getV();
			}
			batch.draw(pixel.getTexture(), verts, 0, 20);
		}
	}

	public void draw(Texture t, float x, float y, float w, float h) {
		batch.draw(t, x, y, w, h, 0, 0, t.getWidth(), t.getHeight(), false, true);
	}

	/**
	 * Draws a part of a texture whose top-left lands at (x, y), turned clockwise by rotation
	 * degrees and scaled around (x + ox, y + oy).
	 */
	public void draw(Texture t, float x, float y, float ox, float oy, int sx, int sy, int w, int h,
			float scale, float rotation) {
		batch.draw(t, x, y, ox, oy, w, h, scale, scale, rotation, sx, sy, w, h, false, true);
	}

	public void drawString(String s, float x, float y) {
		font.setColor(fill);
		font.draw(batch, s, x, y);
	}
}
