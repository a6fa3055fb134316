/*
 * Implements an area turret that needs no target. Whenever it may attack and any living enemy is
 * in range, it starts an expanding ring in one of ten reusable slots. Each slot counts ticks in
 * waveStep: the ring grows for waveTime ticks, then damages and slows every living ground enemy in
 * range, then fades until waveEndTime. extraMove advances the counters and drawBody draws from
 * them.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class WWF_Wave_Tower extends BaseTurret {
	private int effect = 1;
	private int effTime = 3;
	private int currAniIndex;
	private float waveTime = 24;
	private float waveEndTime = 24 + 29;
	/**
	 * The ten ring sprites form a ring buffer. Each new wave takes the slot after the last one
	 * used, wrapping after ten.
	 */
	public Playerr effectAni[] = new Playerr[10];
	private float[] scale = new float[10];
	private int[] waveStep = new int[10];
	private float scaleAdd = 0;

	public WWF_Wave_Tower(int index, Entity entity, PMap map) {
		super(index, entity, map);
		for (int i = 0; i < effectAni.length; i++) {
			effectAni[i] = new Playerr(Sys.spriteRoot + "Bullet01", true, true);
		}
		// Scale step per tick, so a ring reaches getMaxSight(0) / 128 after waveTime ticks; for
		// example, sight 192 gives 1.5 at tick 24. It is recomputed on each fire because rangeAdd
		// is only set by initUpgrade, after this line.
		scaleAdd = getMaxSight(0) / 128f / waveTime;
		for (int i = 0; i < waveStep.length; i++) {
			// Each slot starts past waveEndTime so it is idle and not drawn until it is fired.
			waveStep[i] = (int) waveEndTime;
		}
		initUpgrade();
	}

	@Override
	public void initUpgrade() {
		int l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.WAVE_ATT];
		if (l > 0)
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.WAVE_ATT][l - 1];
		l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.WAVE_RANGE];
		if (l > 0)
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.WAVE_RANGE][l - 1];
	}

	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		for (int i = 0; i < effectAni.length; i++) {
			if (waveStep[i] < waveTime) {
				g.setColor(1, 1, 1, 0.5f);
				effectAni[i].setScale(scale[i]);
				effectAni[i].setColorFilterDraw(true);
				effectAni[i].paint(g, x + offx, y + offy);
			}else if (waveStep[i] < waveEndTime) {
				// fade out after the wave has reached full size
				g.setColor(1, 1, 1,(waveEndTime-waveStep[i]) *0.5f /  (waveEndTime-waveTime));
				effectAni[i].setScale(scale[i]);
				effectAni[i].setColorFilterDraw(true);
				effectAni[i].paint(g, x + offx, y + offy);
			}
			// Resets the colour so later drawing, including the tower body, is opaque.
			g.setColor(1, 1, 1,1);
		}

		super.drawBody(g, offx, offy);
	}

	@Override
	public int getMaxSight(int level) {
		return super.getMaxSight(level) + rangeAdd;
	}

	@Override
	protected boolean extraMove(PMap map) {
		for (int i = 0; i < effectAni.length; i++) {
			if (waveStep[i] < waveTime) {
				waveStep[i]++;
				scale[i] += scaleAdd;
				// Damage lands 24 ticks after firing and hits the enemies in range at that moment,
				// not those in range at fire time.
				if (waveStep[i] == waveTime) {
					hurtEnemy();
				}
			}else if (waveStep[i] < waveEndTime) {
				waveStep[i]++;
			}
		}
		if (canAtt() && isEnemyInArea()) {
			att();
			// The index is advanced before use, so the first wave uses slot 1.
			currAniIndex++;
			currAniIndex %= 10;
			scale[currAniIndex] = 0;
			scaleAdd = getMaxSight(0) / 128f / waveTime;
			waveStep[currAniIndex] = 0;
		}

		return super.extraMove(map);
	}

	@Override
	public void att() {
		super.att();
		if (Global.enableSound)
			SoundPlayer.play(Sys.soundRoot + "T08.ogg", 0.5f);
	}

	private boolean isEnemyInArea() {
		for (Role e = map.roleList.start; e != null; e = e.next) {
			if (!(e instanceof BaseEnemy))
				continue;
			BaseEnemy enemy = (BaseEnemy) e;
			if (enemy.hp <= 0)
				continue;
			float dis = e.getDistance(this);
			if (dis < getMaxSight(level)) {
				return true;
			}
		}

		return false;
	}

	private void hurtEnemy() {
		int att = powerAdd + bean.att;
		for (Role e = map.roleList.start; e != null; e = e.next) {
			if (!(e instanceof BaseEnemy))
				continue;
			BaseEnemy enemy = (BaseEnemy) e;
			if (enemy.hp <= 0)
				continue;
			float dis = e.getDistance(this);
			if (dis < getMaxSight(level)) {
				// Only enemies with walkType 0 are hurt and slowed. The speed multiplier is 1
				// minus the slow effect; for example, an effect of 0.3 gives 0.7.
				if(enemy.bean.walkType == 0){
					enemy.hurt(att, false, 2);
					enemy.setHurtColor(0x880000ff, getSlowTime(level), false);
					enemy.addBuffSpeed(1 - getSlowEff(level),getSlowTime(level), 2);
				}
			}
		}
	}

	@Override
	public void clear() {
		super.clear();
		// The null check makes a second clear call do nothing.
		if (effectAni != null) {
			for (int i = 0; i < effectAni.length; i++) {
				effectAni[i].clear();
			}
			effectAni = null;
		}
	}

}
