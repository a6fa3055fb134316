// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.engine.map.perspective;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.RoleList;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

/**
 * A tile map seen from above: a grid of pass values, three lists of scenery blocks and the roles
 * that live on it. Subclasses read the map file and draw the ground.
 */
public abstract class PMap {
	public static int tileWH = 32;
	public MapManager mm;
	public RoleList roleList = new RoleList();
	public int bgColor = 0xFF000000;
	/** Paints the roles alone. */
	public boolean shutDownMap;
	public float viewX, viewY;
	public int viewWidth, viewHeight;
	public boolean needSortBottomSpr, needSortTopSpr;
	public Block[] mapSprite_bottom, mapSprite, mapSprite_top;
	public Block[] jumpSprite = new Block[0];
	/** Background (depth < 0) and foreground pieces that cover the whole view. */
	public Block[] layer = new Block[0];
	public boolean openRadar;
	public String[] imgName;
	public String mapPlace;
	public int tileXSum, tileYSum, tileLayer;
	public int mapRealWidth, mapRealHeight;
	/** [row][column]; 0 is walkable road. */
	public byte[][] pass;
	public Vector<Block> excitableBlock = new Vector<Block>();
	public Vector<Block> hittableBlock = new Vector<Block>();
	public boolean cleared;
	private final HashMap<String, Image> images = new HashMap<String, Image>();
	private final ArrayList<Role> sorted = new ArrayList<Role>();

	public PMap(MapManager mm) {
		this.mm = mm;
	}

	public abstract void paint(Graphics g, float offX, float offY, boolean flipme);

	public abstract void drawNormalTile(Graphics g, float offX, float offY);

	public abstract void loadBaseMap(DataInputStream dis) throws IOException;

	/** Reads map file Sys.mapRoot + name + ".map", whose bytes are what loadBaseMap reads. */
	public void loadMap(String name) throws IOException {
		try (DataInputStream dis = Tool.getDataInputStream(Sys.mapRoot + name + ".map")) {
			loadBaseMap(dis);
		}
		adjustViewPort();
	}

	/** One tick: every role moves. */
	public void logic() {
		for (Role r = roleList.start; r != null; r = r.next) {
			r.move(this);
		}
	}

	public void drawBg(Graphics g, boolean back) {
		for (Block b : layer) {
			if ((b.depth < 0) == back) {
				b.paint(g, -viewX, -viewY);
			}
		}
	}

	public void sort(Block[] blocks) {
		Arrays.sort(blocks, Comparator.comparingInt((Block b) -> b.depth).thenComparingInt(b -> b.y + b.height));
	}

	public void drawSprites(Block[] blocks, Graphics g, float offX, float offY, boolean top) {
		for (Block b : blocks) {
			b.paint(g, offX, offY);
		}
	}

	/** The blocks, then the roles in the view from the back (small y) to the front. */
	public void drawSprites(RoleList roles, Block[] blocks, Graphics g, float offX, float offY, boolean flipme) {
		drawSprites(blocks, g, offX, offY, false);
		sorted.clear();
		for (Role r = roles.start; r != null; r = r.next) {
			if (r.inScreen(offX, offY, viewWidth, viewHeight)) {
				sorted.add(r);
			}
		}
		sorted.sort(Comparator.comparingDouble(r -> r.y));
		for (Role r : sorted) {
			r.paint(g, offX, offY);
		}
	}

	/** A small overview in the top right corner: the view's frame and a dot a role. */
	public void drawSmallMap(Graphics g) {
		float s = 200f / mapRealWidth, left = Global.scrWidth - 210;
		g.setColor2D(0x88000000);
		g.fillRect(left, 10, mapRealWidth * s, mapRealHeight * s);
		g.setColor2D(0xFFFFFFFF);
		for (Role r = roleList.start; r != null; r = r.next) {
			g.fillRect(left + r.x * s - 1, 10 + r.y * s - 1, 3, 3);
		}
	}

	/** A scenery image, Sys.imgRoot + name + ".png", loaded once until clearHash. */
	public Image getImage(String name) {
		Image img = images.get(name);
		if (img == null) {
			images.put(name, img = Tool.getImage(Sys.imgRoot + name + ".png"));
		}
		return img;
	}

	public void clearHash() {
		for (Image img : images.values()) {
			img.recycle();
		}
		images.clear();
	}

	/** Keeps the view on the screen's size and inside the map. */
	public void adjustViewPort() {
		viewWidth = Global.scrWidth;
		viewHeight = Global.scrHeight;
		viewX = Math.max(0, Math.min(viewX, mapRealWidth - viewWidth));
		viewY = Math.max(0, Math.min(viewY, mapRealHeight - viewHeight));
	}

	/** Frees the map's images and its roles' until reload. */
	public abstract void clear();

	public abstract void reload();
}
