/*
 * Defines a turret that fires a slowing ice bullet toward its target when it may attack and a
 * target is in sight. The bullet starts from the centre of the current frame's first collision
 * area. Its power is the base attack plus the shop attack bonus, and getMaxSight adds the shop
 * range bonus; initUpgrade reads both once, from the constructor.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.IceBullet;

public class WWW_Ice_Tower extends BaseTurret {
	/**
	 * These are this class's own fields, filled by initUpgrade and read by getMaxSight and
	 * fireMissile.
	 */
	private int powerAdd;
	private int rangeAdd;

	public WWW_Ice_Tower(int index, Entity entity, PMap map) {
		super(index, entity, map);
		needRotate = false;
		initUpgrade();
	}

	@Override
	public void initUpgrade() {
		int l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.ICE_ATT];
		// A shop level of 0 leaves the bonus at 0; level l reads entry l - 1.
		if (l > 0)
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.ICE_ATT][l - 1];
		l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.ICE_RANGE];
		if (l > 0)
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.ICE_RANGE][l - 1];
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
				// Each shot plays two sounds: this one and the one at the end of fireMissile.
				if (Global.enableSound)
					SoundPlayer.play(Sys.soundRoot + "machinegun.ogg", false);
			}
		}
		return super.extraMove(map);
	}

	private void fireMissile() {
		float mx = x + anim.getCurrFrame().getCollisionArea(0).centerX();
		float my = y + anim.getCurrFrame().getCollisionArea(0).centerY();

		int power = powerAdd + bean.att;
		IceBullet b = IceBullet.newObject(map, level, bean.hurtRange, mx, my, 3,
				power, getSlowEff(level),
				getSlowPercent(level), getSlowTime(level), target);
		EpicDefenseMapManager.anims.addElement(b);
		if (Global.enableSound)
			SoundPlayer.play(Sys.soundRoot + "T09.ogg", 0.5f);
	}

}
