package com.ralrelio.epicdefense.enemy;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.def.Enemys;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * An enemy: a ground one (walkType 0) follows the shortest road (pass 0) from its spawn tile to
 * its target tile, a sky one flies straight there. Its speed is bean.speed pixels a tick times
 * the current speed buff.
 */
public class BaseEnemy extends Role {
	public int hp;
	public int maxHp;
	public Enemys.EnemysBean bean;
	public int tempDistance;
	/** What a kill gives: money, and the stone colour (0 none). */
	public int money, stone;
	private final EpicDefenseMapManager mm;
	/** Tile centres still to reach, in order. */
	private final ArrayList<float[]> route = new ArrayList<float[]>();
	private float speedBuff = 1;
	private int buffTime;
	private int hurtColor, hurtColorTime;

	public BaseEnemy(EpicDefenseMapManager mm, Enemys.EnemysBean bean, int hp, int money, int stone, int xTile,
			int yTile, int targetXTile, int targetYTile) {
		this.mm = mm;
		this.map = mm.map;
		this.bean = bean;
		this.hp = maxHp = hp;
		this.money = money;
		this.stone = stone;
		this.id = bean.id;
		this.name = bean.name;
		this.height = bean.height;
		anim = new Playerr(Sys.spriteRoot + bean.anim);
		anim.setAction(0, -1);
		setLocation(xTile * PMap.tileWH + PMap.tileWH / 2, yTile * PMap.tileWH + PMap.tileWH / 2);
		setBaseLoc(x, y);
		if (bean.walkType == 0) {
			findRoad(xTile, yTile, targetXTile, targetYTile);
		}
		if (route.isEmpty()) {
			route.add(new float[] { targetXTile * PMap.tileWH + PMap.tileWH / 2, targetYTile * PMap.tileWH + PMap.tileWH / 2 });
		}
	}

	/** Breadth-first search over the road, four ways. */
	private void findRoad(int fx, int fy, int tx, int ty) {
		byte[][] pass = map.pass;
		int w = map.tileXSum, h = map.tileYSum;
		int[] from = new int[w * h];
		java.util.Arrays.fill(from, -1);
		ArrayDeque<Integer> open = new ArrayDeque<Integer>();
		open.add(fy * w + fx);
		from[fy * w + fx] = fy * w + fx;
		int[][] dirs = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		while (!open.isEmpty()) {
			int c = open.poll();
			if (c == ty * w + tx) {
				for (; c != fy * w + fx; c = from[c]) {
					route.add(0, new float[] { c % w * PMap.tileWH + PMap.tileWH / 2, c / w * PMap.tileWH + PMap.tileWH / 2 });
				}
				return;
			}
			for (int[] d : dirs) {
				int nx = c % w + d[0], ny = c / w + d[1];
				if (nx >= 0 && ny >= 0 && nx < w && ny < h && pass[ny][nx] == 0 && from[ny * w + nx] < 0) {
					from[ny * w + nx] = c;
					open.add(ny * w + nx);
				}
			}
		}
	}

	protected boolean extraMove(PMap map) {
		if (hp <= 0) {
			return false;
		}
		if (hurtColorTime > 0) {
			hurtColorTime--;
		}
		float step = bean.speed * speedBuff;
		if (buffTime > 0 && --buffTime == 0) {
			speedBuff = 1;
		}
		while (step > 0 && !route.isEmpty()) {
			float[] p = route.get(0);
			float dx = p[0] - x, dy = p[1] - y, d = (float) Math.sqrt(dx * dx + dy * dy);
			if (d <= step) {
				setLocation(p[0], p[1]);
				route.remove(0);
				step -= d;
			} else {
				setLocation(x + dx / d * step, y + dy / d * step);
				step = 0;
			}
		}
		if (route.isEmpty()) {
			mm.enemyEscaped(this);
		}
		return true;
	}

	/** Takes power less the shield, at least 1; element: 0 stone, 1 fire, 2 water, 3 thunder, 4 holy. */
	public void hurt(int power, boolean ignoreShield, int element) {
		if (hp <= 0) {
			return;
		}
		hp -= ignoreShield ? power : Math.max(1, power - bean.shield);
		if (hp <= 0) {
			hp = 0;
			mm.enemyKilled(this);
		}
	}

	/** Tints the enemy for ticks; a tint already showing gives way unless keep is set. */
	public void setHurtColor(int argb, int ticks, boolean keep) {
		if (!keep || hurtColorTime == 0) {
			hurtColor = argb;
			hurtColorTime = ticks;
		}
	}

	/** Multiplies the speed by factor for ticks; the strongest slow of those running holds. */
	public void addBuffSpeed(float factor, int ticks, int kind) {
		if (buffTime == 0 || factor < speedBuff) {
			speedBuff = factor;
		}
		buffTime = Math.max(buffTime, ticks);
	}

	public boolean isBoss() {
		return bean.special == 1;
	}

	public void drawBody(Graphics g, float offx, float offy) {
		if (hurtColorTime > 0) {
			float a = (hurtColor >>> 24) / 255f;
			g.setColor(1 - a + a * ((hurtColor >> 16) & 0xFF) / 255f, 1 - a + a * ((hurtColor >> 8) & 0xFF) / 255f,
					1 - a + a * (hurtColor & 0xFF) / 255f, 1);
		}
		anim.paint(g, x + offx, y + offy);
		g.setColor(1, 1, 1, 1);
		g.setColor2D(0xFFFF0000);
		g.fillRect(x + offx - 20, y + offy - height - 8, 40, 4);
		g.setColor2D(0xFF00FF00);
		g.fillRect(x + offx - 20, y + offy - height - 8, 40f * hp / maxHp, 4);
	}
}
