/*
 * Defines a turret that launches a slowing water bullet toward its target when it may attack and a
 * target is in sight. The bullet starts from the centre of the current frame's first collision
 * area. Damage is the base attack plus the shop attack bonus, and range adds the shop range bonus;
 * initUpgrade reads both once, from the constructor.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.WaterBullet;

public class WWT_WaterBullet_Tower extends BaseTurret {
	/**
	 * These fields are declared in this class, so they are the ones initUpgrade fills and
	 * getMaxSight and fireMissile read.
	 */
	private int powerAdd;
	private int rangeAdd;

	public WWT_WaterBullet_Tower(int index, Entity entity, PMap map) {
		super(index, entity, map);
		needRotate = false;
		initUpgrade();
	}

	@Override
	public void initUpgrade() {
		// Level 0 keeps the bonus at 0; level l uses shop data entry l - 1.
		int l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.WATERBULLET_ATT];
		if (l > 0) {
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.WATERBULLET_ATT][l - 1];
		}
		l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.WATERBULLET_RANGE];
		if (l > 0)
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.WATERBULLET_RANGE][l - 1];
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

		// With a base attack of 20 and a bonus of 5, the bullet carries 25.
		int power = powerAdd + bean.att;

		WaterBullet waterBullet = WaterBullet.newObject(map, level,
				bean.hurtRange, mx, my, 3, power, getSlowEff(level),
				getSlowPercent(level), getSlowTime(level), target);
		EpicDefenseMapManager.anims.addElement(waterBullet);

		if (Global.enableSound)
			SoundPlayer.play(Sys.soundRoot + "T04.ogg", 0.5f);
	}

}
