/*
 * Runs one level. The constructor empties the shared effect lists and bullet pools, then loads the
 * map and the starting money. Next, start or load queues the first wave. Each logic tick moves the
 * map, counts down the spawning rows to add enemies, steps the bullets and particles, and then
 * checks for defeat or the next wave. Each startWave rewrites the checkpoint that load reads back;
 * writeTowers saves the towers, and readTowers rebuilds them through newTower. Pointer events drag
 * a toolbar item from the strip below MAP_HEIGHT onto a tile, where drop acts on it.
 */
package com.ralrelio.epicdefense;

import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.particle.CatParticleSystem;
import com.ralrelio.epicdefense.bullet.BaseBullet;
import com.ralrelio.epicdefense.bullet.HolyLight;
import com.ralrelio.epicdefense.bullet.Ice;
import com.ralrelio.epicdefense.bullet.IceBullet;
import com.ralrelio.epicdefense.bullet.LightningBall;
import com.ralrelio.epicdefense.bullet.WaterBullet;
import com.ralrelio.epicdefense.def.Enemys;
import com.ralrelio.epicdefense.def.Level;
import com.ralrelio.epicdefense.def.LevelData;
import com.ralrelio.epicdefense.def.LevelWaveBean;
import com.ralrelio.epicdefense.def.TurretDef;
import com.ralrelio.epicdefense.enemy.BaseEnemy;
import com.ralrelio.epicdefense.lan.EN;
import com.ralrelio.epicdefense.lan.Lan;
import com.ralrelio.epicdefense.tower.BaseTurret;
import com.ralrelio.epicdefense.tower.FFF_Volcano_Tower;
import com.ralrelio.epicdefense.tower.FFT_Flame_Tower;
import com.ralrelio.epicdefense.tower.FFW_Arch_Tower;
import com.ralrelio.epicdefense.tower.FTW_Holy_Tower;
import com.ralrelio.epicdefense.tower.Stone_Tower;
import com.ralrelio.epicdefense.tower.TTF_Link_Tower;
import com.ralrelio.epicdefense.tower.TTT_Thunder_Tower;
import com.ralrelio.epicdefense.tower.TTW_Ball_Tower;
import com.ralrelio.epicdefense.tower.WWF_Wave_Tower;
import com.ralrelio.epicdefense.tower.WWT_WaterBullet_Tower;
import com.ralrelio.epicdefense.tower.WWW_Ice_Tower;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * One level: its map, waves, purse and toolbar. Waves spawn the rows of LevelData.levels[level];
 * the next wave starts when the field is clear; the level ends won after the last wave, lost at 0
 * lives (state 11), and a click then starts the next level or the same one again.
 */
public class EpicDefenseMapManager extends MapManager {
	/**
	 * Shared across levels, so the constructor empties it. Shots add their effects through
	 * addAnimation, and logic removes each one once it is dead.
	 */
	public static Vector<BaseBullet> anims = new Vector<BaseBullet>();
	public static ArrayList<CatParticleSystem> particles = new ArrayList<CatParticleSystem>();
	/**
	 * Once set, logic does nothing and the next press starts a level.
	 */
	public static final int STATE_END = 11;
	/**
	 * drop charges this for a watch tower; a pickaxe sale refunds half, which is 50.
	 */
	public static final int TOWER_PRICE = 100;
	/**
	 * Screen y where the toolbar strip begins; drop rejects anything at or below it.
	 */
	public static final int MAP_HEIGHT = 900;
	/**
	 * Written by startWave, read by EpicDefenseMain.start and deleted by end.
	 */
	public static final String CHECKPOINT = "checkpoint.sav";
	/** Toolbar items: the watch tower, fire, water and thunder stones, the pickaxe. */
	public static final int ITEM_TOWER = 0, ITEM_PICKAXE = 4;

	public int state;
	/**
	 * wave is 0-based; the status line shows wave + 1. load overwrites the starting lives.
	 */
	public int level, wave, money, lives = 10, score;
	/** Fire, water and thunder stones (Stone_Tower.STONE_* - 1). */
	public int[] stones = { 3, 3, 3 };
	public BaseTurret selectedTower;
	/**
	 * Set to 1 on selection and lowered by 1/60 each tick, so the range fades out over 60 ticks.
	 */
	public float rangeAlpha;
	public boolean won;
	/**
	 * One flag per tower type 0..9, set by build; allTowersBuilt needs all ten.
	 */
	private final boolean[] built = new boolean[10];
	/** Spawning rows of this wave: {row, enemies left, ticks to the next}. */
	private final ArrayList<int[]> spawning = new ArrayList<int[]>();
	/**
	 * The same object as map, kept with its own type for setLightLine.
	 */
	private final EpicDefenseMap edMap;
	/**
	 * dragItem is -1 when nothing is dragged; dragX and dragY hold the last pointer point, where
	 * paint draws the item.
	 */
	private int dragItem = -1, dragX, dragY;
	private Playerr icons;
	private Image pickaxe;
	/**
	 * In-memory tower record written by pause and read back by resume.
	 */
	private DataBase paused;

	public EpicDefenseMapManager(SimpleGame game, int level) {
		super(game);
		// The static lists and bullet pools outlive a level, so they are emptied before this
		// level's objects appear.
		anims.clear();
		particles.clear();
		WaterBullet.releasePool();
		IceBullet.releasePool();
		HolyLight.releasePool();
		LightningBall.releasePool();
		Ice.releasePool();
		this.level = level;
		map = edMap = new EpicDefenseMap(this);
		try {
			map.loadMap(Level.datas[level].mapName);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// The level's starting money; load replaces it with the saved amount.
		money = Level.datas[level].money;
	}

	/** Level 0 or another, from its first wave. */
	public static EpicDefenseMapManager start(SimpleGame game, int level) {
		EpicDefenseMapManager mm = new EpicDefenseMapManager(game, level);
		mm.startWave(0);
		return mm;
	}

	/**
	 * The level of a checkpoint record, from the wave it was written at. Layout (big-endian):
	 * short level, short wave, int money, short lives, 3 shorts stones, int score, short towers,
	 * then each tower's own save (its id first).
	 */
	public static EpicDefenseMapManager load(SimpleGame game, DataInputStream din) throws IOException {
		// The reads must follow the write order in startWave exactly. The level comes first
		// because the constructor needs it to load the map.
		EpicDefenseMapManager mm = new EpicDefenseMapManager(game, din.readShort());
		int wave = din.readShort();
		mm.money = din.readInt();
		mm.lives = din.readShort();
		for (int i = 0; i < mm.stones.length; i++) {
			mm.stones[i] = din.readShort();
		}
		mm.score = din.readInt();
		// Towers are rebuilt before startWave, so the checkpoint it rewrites still includes them.
		mm.readTowers(din);
		mm.startWave(wave);
		return mm;
	}

	/**
	 * Maps a saved id to its tower class. Any other id, including the watch tower's, gives a WHITE
	 * Stone_Tower, and that tower's load reads the rest of the record.
	 */
	private BaseTurret newTower(int id) {
		switch (id) {
		case Stone_Tower.VOLCANO: return new FFF_Volcano_Tower(id, null, map);
		case Stone_Tower.FLAME: return new FFT_Flame_Tower(id, null, map);
		case Stone_Tower.ARCH: return new FFW_Arch_Tower(id, null, map);
		case Stone_Tower.LINK: return new TTF_Link_Tower(id, null, map);
		case Stone_Tower.THUNDER: return new TTT_Thunder_Tower(id, null, map);
		case Stone_Tower.LIGHTNINGBALL: return new TTW_Ball_Tower(id, null, map);
		case Stone_Tower.WATERWAVE: return new WWF_Wave_Tower(id, null, map);
		case Stone_Tower.WATERBULLET: return new WWT_WaterBullet_Tower(id, null, map);
		case Stone_Tower.ICE: return new WWW_Ice_Tower(id, null, map);
		case Stone_Tower.HOLY: return new FTW_Holy_Tower(id, null, map);
		default: return new Stone_Tower(Stone_Tower.WHITE, null, map);
		}
	}

	public static void addAnimation(BaseBullet b) {
		anims.addElement(b);
	}

	public static void removeParticle(CatParticleSystem p) {
		particles.remove(p);
	}

	/** Spawns wave w and writes the checkpoint. */
	public void startWave(int w) {
		wave = w;
		LevelWaveBean[] rows = LevelData.levels[level];
		// Every row tagged with wave w joins spawning. Its first enemy comes after delay ticks,
		// and one more follows every divide ticks until sum enemies are out.
		for (int i = 0; i < rows.length; i++) {
			if (rows[i].wave == w) {
				spawning.add(new int[] { i, rows[i].sum, rows[i].delay });
			}
		}
		// Written at each wave start, so a resumed game restarts the current wave with the money,
		// lives, stones and score it began with.
		DataBase db = new DataBase(CHECKPOINT);
		db.putShort(level);
		db.putShort(wave);
		db.putInt(money);
		db.putShort(lives);
		for (int s : stones) {
			db.putShort(s);
		}
		db.putInt(score);
		writeTowers(db);
		db.commit();
	}

	/** Each tower by its own save, which writes its id first. */
	private void writeTowers(DataBase db) {
		ArrayList<BaseTurret> towers = towers();
		db.putShort(towers.size());
		for (BaseTurret t : towers) {
			t.save(db);
		}
	}

	private void readTowers(DataInputStream din) throws IOException {
		// A count of zero or less reads no towers.
		for (int n = din.readShort(); n > 0; n--) {
			// Each tower's save writes its id first. Reading the id here picks the class, and the
			// tower's load reads what follows.
			BaseTurret t = newTower(din.readShort());
			t.load(din);
			// Added without charge or selection, unlike addTower.
			map.roleList.add(t);
		}
	}

	/**
	 * Clearing the map takes the towers' effects apart for good, so the towers are kept as
	 * records and built again on resume.
	 */
	public void pause() {
		paused = new DataBase(null);
		// Written before map.clear so the towers' data survives it.
		writeTowers(paused);
		map.clear();
	}

	public void resume() {
		map.reload();
		// Any tower still in the role list after reload is removed, so only the copies rebuilt
		// from the record remain.
		for (BaseTurret t : towers()) {
			map.roleList.remove(t);
		}
		// The old tower objects are gone, so the selection cannot point at them.
		selectedTower = null;
		try {
			readTowers(paused.read());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public ArrayList<BaseTurret> towers() {
		ArrayList<BaseTurret> towers = new ArrayList<BaseTurret>();
		for (Role r = map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseTurret) {
				towers.add((BaseTurret) r);
			}
		}
		return towers;
	}

	private boolean enemiesLeft() {
		for (Role r = map.roleList.start; r != null; r = r.next) {
			if (r instanceof BaseEnemy) {
				return true;
			}
		}
		return false;
	}

	public void logic() {
		if (state == STATE_END) {
			return;
		}
		map.logic();
		// s[2] counts down ticks. At 0, one enemy is added at the row's path spawn tile, heading
		// for that path's target, with hp scaled by hpPercent (hp 200 at 150 gives 300).
		for (int i = 0; i < spawning.size(); i++) {
			int[] s = spawning.get(i);
			if (--s[2] <= 0) {
				LevelWaveBean row = LevelData.levels[level][s[0]];
				Enemys.EnemysBean bean = Enemys.datas[row.enemyId];
				Level.LevelBean lb = Level.datas[level];
				map.roleList.add(new BaseEnemy(this, bean, (int) (bean.hp * row.hpPercent / 100), row.money, row.stone,
						lb.bornX[row.path], lb.bornY[row.path], lb.targetX[row.path], lb.targetY[row.path]));
				s[2] = row.divide;
				// Once sum enemies are out the row leaves; i-- keeps the next row from being
				// skipped.
				if (--s[1] <= 0) {
					spawning.remove(i--);
				}
			}
		}
		// Dead bullets are cleared and removed in the same pass; i-- keeps the loop from skipping
		// the next entry.
		for (int i = 0; i < anims.size(); i++) {
			BaseBullet b = anims.get(i);
			b.logic();
			if (b.dead) {
				b.clear();
				anims.remove(i--);
			}
		}
		for (int i = 0; i < particles.size(); i++) {
			particles.get(i).update();
		}
		rangeAlpha = Math.max(0, rangeAlpha - 1f / 60);
		// Defeat is checked first, so losing the last life on the final wave ends the level lost.
		if (lives <= 0) {
			end(false);
		} else if (spawning.isEmpty() && !enemiesLeft()) {
			if (wave + 1 < Level.datas[level].waves) {
				startWave(wave + 1);
			} else {
				end(true);
			}
		}
	}

	private void end(boolean won) {
		this.won = won;
		state = STATE_END;
		// With the checkpoint gone, the next launch starts level 0 instead of a finished level.
		DataBase.delete(CHECKPOINT);
		EpicDefenseMain.instance.handler.submitScore(score, level);
	}

	public void enemyKilled(BaseEnemy e) {
		money += e.money;
		score += e.bean.score;
		// stone is 1..3, and stone - 1 indexes stones. A drop needs Tool.getProb to pass for this
		// level's stoneDropPercent.
		if (e.stone > 0 && Tool.getProb(LevelData.stoneDropPercent[level])) {
			stones[e.stone - 1]++;
		}
		map.roleList.remove(e);
	}

	public void enemyEscaped(BaseEnemy e) {
		// Lives stop at 0. hp is set to 0 so later hurt calls and moves do nothing to this enemy.
		lives = Math.max(0, lives - e.bean.life);
		e.hp = 0;
		map.roleList.remove(e);
	}

	public void loadEnemy(int enemyId, int param, int xTile, int yTile) {
		Enemys.EnemysBean bean = Enemys.datas[enemyId];
		Level.LevelBean lb = Level.datas[level];
		// Full bean hp and money, no stone drop, heading for path 0's target.
		map.roleList.add(new BaseEnemy(this, bean, bean.hp, bean.money, 0, xTile, yTile, lb.targetX[0], lb.targetY[0]));
	}

	/** Puts a tower on a tile; select shows its range, pay takes its price. */
	public void addTower(BaseTurret t, int xTile, int yTile, boolean select, boolean pay) {
		// Tile to pixel, at the tile's corner.
		t.setLocation(xTile * PMap.tileWH, yTile * PMap.tileWH);
		map.roleList.add(t);
		if (pay) {
			// No money check here; drop makes that check before paying.
			money -= TOWER_PRICE;
		}
		if (select) {
			selectedTower = t;
			rangeAlpha = 1;
		}
	}

	/** Takes a tower off the map; a refund gives half its price back. */
	public void sellTower(BaseTurret t, boolean refund) {
		map.roleList.remove(t);
		t.clear();
		if (selectedTower == t) {
			selectedTower = null;
		}
		if (refund) {
			money += TOWER_PRICE / 2;
		}
	}

	/** Records that a tower of type 0..9 was built in this level. */
	public void build(int type) {
		built[type] = true;
	}

	public boolean allTowersBuilt() {
		for (boolean b : built) {
			if (!b) {
				return false;
			}
		}
		return true;
	}

	public BaseTurret towerAt(int xTile, int yTile) {
		for (BaseTurret t : towers()) {
			// Integer division turns the tower's pixel position back into its tile.
			if ((int) t.x / PMap.tileWH == xTile && (int) t.y / PMap.tileWH == yTile) {
				return t;
			}
		}
		return null;
	}

	public boolean canBuild(int xTile, int yTile) {
		// Only tiles with a nonzero pass value take towers. Enemies walk the pass 0 tiles, so the
		// road stays open.
		return xTile >= 0 && yTile >= 0 && xTile < map.tileXSum && yTile < map.tileYSum && map.pass[yTile][xTile] != 0
				&& towerAt(xTile, yTile) == null;
	}

	/** A toolbar item dropped on the map at (x, y); false when nothing happens. */
	public boolean drop(int item, int x, int y) {
		if (y >= MAP_HEIGHT || state == STATE_END) {
			return false;
		}
		int tx = x / PMap.tileWH, ty = y / PMap.tileWH;
		BaseTurret t = towerAt(tx, ty);
		if (item == ITEM_TOWER) {
			if (!canBuild(tx, ty) || money < TOWER_PRICE) {
				return false;
			}
			// Builds a white watch tower, selects it and charges the price.
			addTower(new Stone_Tower(Stone_Tower.WHITE, null, map), tx, ty, true, true);
		} else if (item == ITEM_PICKAXE) {
			if (t == null) {
				return false;
			}
			sellTower(t, true);
		} else {
			// Items 1..3 are the stones, indexed as item - 1. Only a Stone_Tower takes one, and
			// the stone is spent only then.
			if (!(t instanceof Stone_Tower) || stones[item - 1] <= 0) {
				return false;
			}
			stones[item - 1]--;
			((Stone_Tower) t).addStone(item);
		}
		return true;
	}

	public void pointerPressed(int x, int y) {
		// A win moves to the next level and wraps to 0 after the last; a loss replays. With 3
		// levels, winning level 2 gives 0.
		if (state == STATE_END) {
			((EpicDefenseMain) game).startLevel(won ? (level + 1) % Level.datas.length : level);
		} else if (y >= MAP_HEIGHT) {
			// Slots are 110 wide at a 130 pitch from x = 20. For x = 300, (300 - 20) / 130 = 2
			// with remainder 20, so item 2. For x = 270 the remainder is 120, in the gap. The x >=
			// 20 test stops small negative offsets from rounding to item 0.
			int item = (x - 20) / 130;
			if (x >= 20 && item <= ITEM_PICKAXE && (x - 20) % 130 < 110) {
				dragItem = item;
				// Starts the drag at the press point so the item is drawn at once.
				pointerDragged(x, y);
			}
		} else {
			// Selects the tower on the tapped tile, or clears the selection, and restarts the
			// fade.
			selectedTower = towerAt(x / PMap.tileWH, y / PMap.tileWH);
			rangeAlpha = 1;
		}
	}

	public void pointerDragged(int x, int y) {
		dragX = x;
		dragY = y;
		// Only a tower drag shows the grid and highlights the tile green or red by canBuild.
		if (dragItem == ITEM_TOWER) {
			Statics.showTile = true;
			edMap.setLightLine(x / PMap.tileWH, y / PMap.tileWH,
					canBuild(x / PMap.tileWH, y / PMap.tileWH) ? EpicDefenseMap.COLOR_GREEN : EpicDefenseMap.COLOR_RED);
		}
	}

	public void pointerReleased(int x, int y) {
		if (dragItem >= 0) {
			// Whether the drop did anything does not matter here; the drag ends either way.
			drop(dragItem, x, y);
		}
		dragItem = -1;
		Statics.showTile = false;
		edMap.setLightLine(-1, -1, 0);
	}

	public void paint(Graphics g) {
		map.paint(g, 0, 0, false);
		for (int i = 0; i < anims.size(); i++) {
			anims.get(i).paint(g, 0, 0);
		}
		for (CatParticleSystem p : particles) {
			p.draw(g, 0, 0);
		}
		if (selectedTower != null && rangeAlpha > 0) {
			// The alpha is restored after the range so the rest is drawn opaque.
			g.alpha = rangeAlpha;
			selectedTower.drawArea(g, 0, 0);
			g.alpha = 1;
			g.setColor2D(0xFFFFFFFF);
		}
		// The toolbar sprites load on the first paint; drawItem is called only after this.
		if (icons == null) {
			icons = new Playerr(Sys.spriteRoot + TurretDef.datas[Stone_Tower.WHITE].anim);
			pickaxe = Tool.getImage(Sys.imgRoot + "pickaxe.png");
		}
		g.setColor2D(0xFF202020);
		g.fillRect(0, MAP_HEIGHT, Global.scrWidth, Global.scrHeight - MAP_HEIGHT);
		// Price, the three stone counts, and no label for the pickaxe.
		String[] labels = { TOWER_PRICE + " " + Lan.gold, "" + stones[0], "" + stones[1], "" + stones[2], "" };
		for (int i = 0; i <= ITEM_PICKAXE; i++) {
			g.setColor2D(0xFF505050);
			g.fillRect(20 + i * 130, MAP_HEIGHT + 8, 110, 84);
			g.setColor2D(0xFFFFFFFF);
			// 75 is the centre of a 110-wide slot that starts at 20.
			drawItem(g, i, 75 + i * 130, MAP_HEIGHT + 40);
			g.drawString(labels[i], 30 + i * 130, MAP_HEIGHT + 68);
		}
		for (int i = 0; i < Lan.tut.length; i++) {
			g.drawString(Lan.tut[i], 680, MAP_HEIGHT + 6 + i * 23);
		}
		g.drawString(Lan.gold + " " + money + "    " + Lan.lifeStr + " " + lives + "    " + Lan.stone + " " + stones[0]
				+ " / " + stones[1] + " / " + stones[2] + "    " + (wave + 1) + " / " + Level.datas[level].waves, 20, 12);
		if (dragItem >= 0) {
			drawItem(g, dragItem, dragX, dragY);
		}
		if (state == STATE_END) {
			g.setColor2D(0xCC000000);
			g.fillRect(400, 330, 700, 200);
			g.setColor2D(0xFFFFFFFF);
			g.drawString(Lan.mapNames[level] + "    " + Lan.lifeStr + " " + lives, 430, 350);
			g.drawString(Lan.total + " " + score, 430, 390);
			// Shown when all ten tower types were built this level.
			if (allTowersBuilt()) {
				g.drawString(Lan.achieveInfos0[EN.ALL_TOWER], 430, 430);
			}
		}
	}

	private void drawItem(Graphics g, int item, float x, float y) {
		if (item == ITEM_PICKAXE) {
			g.draw(pickaxe.texture, x - 24, y - 24, 48, 48);
		} else {
			// Items 0..3 use that frame of the watch tower's sprite.
			icons.getFrame(item).paintFrame(g, x, y);
		}
	}
}
