/*
 * Loads a level from a binary stream and paints it as a background image, an optional grid
 * overlay, an animated highlight on one tile, then three sorted block layers around the role list.
 * loadBaseMap fills the image list, pass grid and block arrays that paint, clear and reload use
 * later. clear releases images and block resources and sets cleared, and reload rebuilds them only
 * while cleared is set. setLightLine picks the tile and colour that drawLayer0 draws on every
 * paint.
 */
package com.ralrelio.epicdefense;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.BlankMap;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.AnimatedBlock;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.StillBlock;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;

public class EpicDefenseMap extends BlankMap {
	/**
	 * Background images loaded from imgName; only index 0 is drawn, and the field is null between
	 * clear() and reload().
	 */
	public Image mapImg[];
	/**
	 * Highlighted tile column and row; both start at -1, which keeps drawLayer0 from drawing until
	 * setLightLine sets them.
	 */
	private int llX = -1;
	private int llY = -1;
	public static final int COLOR_GREEN = 0x8800FF00;
	public static final int COLOR_RED = 0x88FF0000;
	private Image tile;
	private Playerr line;
	private Playerr line2;
	/**
	 * Colour code from setLightLine; drawLayer0 acts only on COLOR_GREEN, COLOR_RED or 0x4400FF00
	 * and draws nothing for any other value.
	 */
	private int color;
	/**
	 * Pixel shift of the highlight frames, advanced by one on each drawLayer0 call and wrapped to
	 * 0..179.
	 */
	private int offset;

	/**
	 * Loads the grid overlay image and both highlight sprites; the null checks leave any value
	 * already set untouched.
	 */
	public EpicDefenseMap(MapManager mm) {
		super(mm);
		if (tile == null) {
			tile = Tool.getImage(Sys.imgRoot + "tile.png");
		}
		if (line == null) {
			line = new Playerr(Sys.spriteRoot + "Line");
			line2 = new Playerr(Sys.spriteRoot + "Line2");
		}
	}

	/**
	 * Passes the map parameters to the superclass, then loads the overlay and highlight sprites
	 * unconditionally.
	 */
	public EpicDefenseMap(MapManager mm, String map, int mapx, int mapy,
			boolean showProgress, boolean repaint, int playerIndex) {
		super(mm, map, mapx, mapy, showProgress, repaint, playerIndex);
		tile = Tool.getImage(Sys.imgRoot + "tile.png");
		line = new Playerr(Sys.spriteRoot + "Line");
		line2 = new Playerr(Sys.spriteRoot + "Line2");
	}

	@Override
	public void paint(Graphics g, float offX, float offY, boolean flipme) {
		g.setColor2D(bgColor);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		if (shutDownMap) {
			for (Role r = roleList.start; r != null; r = r.next) {
				// The visibility test and painting both use the camera-adjusted offset offX -
				// viewX, offY - viewY.
				if (r.inScreen(offX - viewX, offY - viewY, viewWidth, viewHeight)) {
					r.paint(g, offX - viewX, offY - viewY);
				}
			}
		} else {
			drawBg(g, true);
			drawNormalTile(g, offX, offY);
			drawLayer0(g, offX, offY);
			// Manager state 11 darkens everything drawn so far with a translucent black rectangle;
			// sprites drawn after it stay at full brightness.
			if (((EpicDefenseMapManager) mm).state == 11) {
				g.setColor2D(0xAA000000);
				g.fillRect(0, 0, 2048, 2048);
				g.setColor2D(0xFFFFFFFF);
			}
			// Each array is sorted only when its flag marks it dirty, and the flag is reset so
			// later frames skip the sort.
			if (needSortBottomSpr) {
				sort(mapSprite_bottom);
				needSortBottomSpr = false;
			}
			if (needSortTopSpr) {
				sort(mapSprite_top);
				needSortTopSpr = false;
			}
			drawSprites(mapSprite_bottom, g, offX - viewX, offY - viewY, false);
			drawSprites(jumpSprite, g, offX - viewX, offY - viewY, false);
			drawSprites(roleList, mapSprite, g, offX - viewX, offY - viewY, flipme);
			drawSprites(mapSprite_top, g, offX - viewX, offY - viewY, true);

			drawBg(g, false);

			if ((Sys.ENABLE_RADAR) && (openRadar)) {
				drawSmallMap(g);
			}
		}
	}

	@Override
	public void drawNormalTile(Graphics g, float offX, float offY) {
		g.draw(mapImg[0].texture, offX, offY, 1500, 900);

		// The grid overlay is stretched to 1920x960 and drawn only while Statics.showTile is set.
		if (Statics.showTile) {
			g.draw(tile.texture, offX, offY, 1920, 960);
		}
	}

	/**
	 * Draws the two highlight frames centred on tile (llX, llY), frame 0 sliding right and frame 1
	 * sliding down by offset. Example: tileWH 60, llX 3, offX 0, offset 10 puts frame 0 at x = 180
	 * + 30 + 10 = 220.
	 */
	public void drawLayer0(Graphics g, float offX, float offY) {
		if ((llX >= 0) && (llY >= 0)) {
			// offset grows once per call, so the slide speed follows the paint rate; after 179 it
			// wraps to 0.
			offset = (offset + 1) % 180;
			if (color == 0x4400FF00) {
				line.getFrame(0).paintFrame(g, llX * tileWH + offX + tileWH / 2 + offset, llY * tileWH + offY + tileWH / 2);
				line.getFrame(1).paintFrame(g, llX * tileWH + offX + tileWH / 2, llY * tileWH + offY + tileWH / 2 + offset);
			} else if (color == COLOR_GREEN) {
				// Green and red each draw both frames twice at the same spot; red uses the line2
				// sprite instead of line.
				for (int i = 0; i < 2; i++) {
					line.getFrame(0).paintFrame(g, llX * tileWH + offX + tileWH / 2 + offset, llY * tileWH + offY + tileWH / 2);
					line.getFrame(1).paintFrame(g, llX * tileWH + offX + tileWH / 2, llY * tileWH + offY + tileWH / 2 + offset);
				}
			} else if (color == COLOR_RED) {
				for (int i = 0; i < 2; i++) {
					line2.getFrame(0).paintFrame(g, llX * tileWH + offX + tileWH / 2 + offset, llY * tileWH + offY + tileWH / 2);
					line2.getFrame(1).paintFrame(g, llX * tileWH + offX + tileWH / 2, llY * tileWH + offY + tileWH / 2 + offset);
				}
			}
		}
	}

	/**
	 * Stores the tile and colour for drawLayer0; a negative coordinate hides the highlight.
	 */
	public void setLightLine(int llX, int llY, int color) {
		this.llX = llX;
		this.llY = llY;
		this.color = color;
	}

	@Override
	public void loadBaseMap(DataInputStream dis) throws IOException {
		int blockSum;
		imgName = new String[dis.readByte()];
		for (int i = 0; i < imgName.length; i++) {
			imgName[i] = dis.readUTF();
		}
		mapPlace = dis.readUTF();
		int tileW = dis.readInt();
		int tileH = dis.readInt();
		PMap.tileWH = tileW;
		PMap.tileWH = tileH;
		mapImg = new Image[imgName.length];
		for (int i = 0; i < mapImg.length; i++) {
			mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i] + ".jpg");
			mapImg[i].texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		// Progress is published and a repaint forced at 30, 50 and 70 so the loading screen
		// advances during the read.
		SimpleGame.loadingStop = 30;
		mm.game.forceRepaint();
		tileXSum = dis.readInt();
		tileYSum = dis.readInt();
		tileLayer = dis.readByte();

		// Pixel size of the map, e.g. 40 columns of 48 px give a width of 1920.
		mapRealWidth = tileWH * tileXSum;
		mapRealHeight = tileWH * tileYSum;

		viewWidth = Global.scrWidth;
		viewHeight = Global.scrHeight;
		// Tile index ints and then tile bytes for every layer and cell are read and thrown away,
		// only to move the stream up to the pass grid.
		for (int i = 0; i < tileLayer; i++) {
			for (int j = 0; j < tileXSum; j++) {
				for (int w = 0; w < tileYSum; w++) {
					dis.readInt();
				}
			}
		}
		for (int i = 0; i < tileLayer; i++) {
			for (int j = 0; j < tileXSum; j++) {
				for (int w = 0; w < tileYSum; w++) {
					dis.readByte();
				}
			}
		}
		// The grid is read column by column (outer x, inner y) but stored as pass[y][x]; in
		// boolean mode true becomes 0 and false becomes 1.
		pass = new byte[tileYSum][tileXSum];
		for (int i = 0; i < tileXSum; i++) {
			for (int j = 0; j < tileYSum; j++) {
				if (Sys.BYTE_LOGIC_MAP)
					pass[j][i] = dis.readByte();
				else
					pass[j][i] = (byte) (dis.readBoolean() ? 0 : 1);
			}
		}
		// A leading flag says whether an enemy list follows; each entry is an id and a tile
		// position handed to ScFuncLib.loadEnemy.
		if (dis.readBoolean()) {
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				int id = dis.readInt();
				int xTile = dis.readInt();
				int yTile = dis.readInt();
				ScFuncLib.loadEnemy(mm, id, 0, xTile, yTile);
			}
		}

		SimpleGame.loadingStop = 50;
		mm.game.forceRepaint();

		blockSum = dis.readInt();

		// Each record starts with an animated flag. Animated blocks read a sprite number and
		// animation name and join excitableBlock or hittableBlock when their animation has
		// collision or hurt areas. Still blocks read a rotation and image name and load the image.
		// All then read position, size, hurt value and depth.
		mapSprite_bottom = new Block[blockSum];
		for (int i = 0; i < blockSum; i++) {
			Block s;
			if (dis.readBoolean()) {
				int spriteNo = dis.readInt();
				String aniName = dis.readUTF();

				s = new AnimatedBlock();
				((AnimatedBlock) s).setAni(aniName, spriteNo);
				if (((AnimatedBlock) s).ag.withCollisionBlock(spriteNo)) {
					excitableBlock.addElement(s);
				}
				if (((AnimatedBlock) s).ag.withHurtBlock(spriteNo)) {
					hittableBlock.addElement(s);
				}

			} else {
				s = new StillBlock();
				((StillBlock) s).setRotate(dis.readByte());
				((StillBlock) s).name = dis.readUTF();
				((StillBlock) s).img = getImage(((StillBlock) s).name);
			}
			// id is the index within this list, so ids repeat across the bottom, middle and top
			// lists.
			s.id = i;
			s.x = dis.readInt();
			s.y = dis.readInt();
			s.width = dis.readInt();
			s.height = dis.readInt();
			s.hurtValue = dis.readShort();
			s.depth = dis.readShort();
			mapSprite_bottom[i] = s;
		}

		// Middle blocks use the same record layout and go to mapSprite, which is painted together
		// with the roles.
		blockSum = dis.readInt();
		mapSprite = new Block[blockSum];
		for (int i = 0; i < blockSum; i++) {
			Block s;
			if (dis.readBoolean()) {
				int spriteNo = dis.readInt();
				String aniName = dis.readUTF();
				s = new AnimatedBlock();
				((AnimatedBlock) s).setAni(aniName, spriteNo);
				if (((AnimatedBlock) s).ag.withCollisionBlock(spriteNo)) {
					excitableBlock.addElement(s);
				}
				if (((AnimatedBlock) s).ag.withHurtBlock(spriteNo)) {
					hittableBlock.addElement(s);
				}
			} else {
				s = new StillBlock();
				((StillBlock) s).setRotate(dis.readByte());
				((StillBlock) s).name = dis.readUTF();
				((StillBlock) s).img = getImage(((StillBlock) s).name);
			}
			s.id = i;
			s.x = dis.readInt();
			s.y = dis.readInt();
			s.width = dis.readInt();
			s.height = dis.readInt();
			s.hurtValue = dis.readShort();
			s.depth = dis.readShort();
			mapSprite[i] = s;
		}

		// Top blocks use the same layout and are painted last among the sprites.
		blockSum = dis.readInt();
		mapSprite_top = new Block[blockSum];
		for (int i = 0; i < mapSprite_top.length; i++) {
			Block s;
			if (dis.readBoolean()) {
				int spriteNo = dis.readInt();
				String aniName = dis.readUTF();
				s = new AnimatedBlock();
				((AnimatedBlock) s).setAni(aniName, spriteNo);
				if (((AnimatedBlock) s).ag.withCollisionBlock(spriteNo)) {
					excitableBlock.addElement(s);
				}
				if (((AnimatedBlock) s).ag.withHurtBlock(spriteNo)) {
					hittableBlock.addElement(s);
				}
			} else {
				s = new StillBlock();
				((StillBlock) s).setRotate(dis.readByte());
				((StillBlock) s).name = dis.readUTF();
				((StillBlock) s).img = getImage(((StillBlock) s).name);
			}
			s.id = i;
			s.x = dis.readInt();
			s.y = dis.readInt();
			s.width = dis.readInt();
			s.height = dis.readInt();
			s.hurtValue = dis.readShort();
			s.depth = dis.readShort();
			mapSprite_top[i] = s;
		}
		SimpleGame.loadingStop = 70;
		mm.game.forceRepaint();
	}

	@Override
	public void reload() {
		if (cleared) {
			Image[] mapImg;
			// Images are built in a local array and assigned in one step, so the field never holds
			// a partly filled array.
			mapImg = new Image[imgName.length];
			for (int i = 0; i < mapImg.length; i++) {
				mapImg[i] = Tool.getImage(Sys.imgRoot + imgName[i] + ".jpg");
				mapImg[i].texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			this.mapImg = mapImg;
			for (int i = 0; i < mapSprite_bottom.length; i++) {
				// Any block that is not a StillBlock is cast to AnimatedBlock, the only two kinds
				// loadBaseMap creates.
				if (mapSprite_bottom[i] instanceof StillBlock) {
					StillBlock st = (StillBlock) mapSprite_bottom[i];
					st.img = getImage(st.name);
				} else {
					AnimatedBlock s = (AnimatedBlock) mapSprite_bottom[i];
					s.reload();
				}
			}
			for (int i = 0; i < mapSprite.length; i++) {
				if (mapSprite[i] instanceof StillBlock) {
					StillBlock st = (StillBlock) mapSprite[i];
					st.img = getImage(st.name);
				} else {
					AnimatedBlock s = (AnimatedBlock) mapSprite[i];
					s.reload();
				}
			}
			for (int i = 0; i < mapSprite_top.length; i++) {
				if (mapSprite_top[i] instanceof StillBlock) {
					StillBlock st = (StillBlock) mapSprite_top[i];
					st.img = getImage(st.name);
				} else {
					AnimatedBlock s = (AnimatedBlock) mapSprite_top[i];
					s.reload();
				}
			}
			for (Role r = roleList.start; r != null; r = r.next) {
				r.reload();
			}
			adjustViewPort();
			cleared = false;
		}
	}

	@Override
	public void clear() {
		if (mapImg != null) {
			for (int i = 0; i < mapImg.length; i++) {
				mapImg[i].recycle();
				mapImg[i] = null;
			}
			mapImg = null;
		}
		if (mapSprite_bottom != null) {
			for (int i = 0; i < mapSprite_bottom.length; i++) {
				mapSprite_bottom[i].clear();
			}
			for (int i = 0; i < mapSprite.length; i++) {
				mapSprite[i].clear();
			}
			for (int i = 0; i < mapSprite_top.length; i++) {
				mapSprite_top[i].clear();
			}
			for (int i = 0; i < layer.length; i++) {
				layer[i].clear();
			}
			for (Role r = roleList.start; r != null; r = r.next) {
				r.clear();
			}
		}
		clearHash();
		System.gc();
		cleared = true;
	}
}
