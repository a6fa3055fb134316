/*
 * Defines a turret that fires a slowing lightning ball at its target when it may attack and a
 * target is in sight. The ball carries the base attack, the hurt range, and the level's slow
 * effect and slow time. Its slow percent is raised by a shop bonus, and range gets its own shop
 * bonus through getMaxSight.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.LightningBall;

public class TTW_Ball_Tower extends BaseTurret {
	/**
	 * Extra slow percent from the shop, stored as a fraction; it stays 0 until upgraded.
	 */
	private float eff;

	public TTW_Ball_Tower(int index, Entity entity, PMap map) {
		super(index, entity, map);
		needRotate = false;
		initUpgrade();
	}

	@Override
	public void initUpgrade() {
		int l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.BALL_EFF];
		if (l > 0)
			eff = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.BALL_EFF][l - 1] / 100f;
		l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.BALL_RANGE];
		if (l > 0)
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.BALL_RANGE][l - 1];
	}

	@Override
	public int getMaxSight(int level) {
		return super.getMaxSight(level) + rangeAdd;
	}

	@Override
	protected boolean extraMove(PMap map) {
		if (canAtt() && inSight()) {
			if (rotate()) {
				att();
				fireMissile();
			}
		}
		return super.extraMove(map);
	}

	private void fireMissile() {
		float mx = x + anim.getCurrFrame().getCollisionArea(0).centerX();
		float my = y + anim.getCurrFrame().getCollisionArea(0).centerY();
		LightningBall lightningBall = LightningBall.newObject(map, level,
				bean.hurtRange, mx, my, 3, bean.att, getSlowEff(level), eff
						+ getSlowPercent(level), getSlowTime(level), target);
		EpicDefenseMapManager.anims.addElement(lightningBall);
		if (Global.enableSound)
			SoundPlayer.play(Sys.soundRoot + "T07.ogg", 0.5f);
	}

}
