/*
 * Runs a tower that fires at several enemies per attack. When canAtt() and inSight() both pass and
 * rotate() reports the turret aligned, att() is called and one Arch projectile is launched at each
 * of the first attSum enemies in the inSight list, in list order. Shop upgrades copied at
 * construction set powerAdd and rangeAdd, and rangeAdd widens getMaxSight.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.Arch;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class FFW_Arch_Tower extends BaseTurret {

	public FFW_Arch_Tower(int towerId, Entity entity, PMap map) {
		super(towerId, entity, map);
		needRotate = false;
		initUpgrade();
	}

	public void initUpgrade() {
		int level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.ARCH_ATT];
		if (level > 0) {
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.ARCH_ATT][level - 1];
		}
		level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.ARCH_RANGE];
		if (level > 0) {
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.ARCH_RANGE][level - 1];
		}
	}

	public int getMaxSight(int level) {
		// The bought range bonus is added on top of the base sight for every level.
		return super.getMaxSight(level) + rangeAdd;
	}

	/**
	 * Caps the targets per volley; with 3 enemies in sight only 3 arches are fired, and with 8
	 * only the first 5.
	 */
	private int attSum = 5;

	protected boolean extraMove(PMap map) {
		if (canAtt() && inSight()) {
			if (rotate()) {
				att();
				for (int i = 0; i < inSight.size() && i < attSum; i++) {
					fireMissile(inSight.get(i));
				}
			}
		}

		return super.extraMove(map);
	}

	private void fireMissile(BaseEnemy baseEnemy) {
		float mx = x + anim.getCurrFrame().getCollisionArea(0).centerX();
		float my = y + anim.getCurrFrame().getCollisionArea(0).centerY();

		// Every arch leaves from the centre of the first collision area with speed 24 and damage
		// powerAdd + bean.att, plus this level's slow values.
		Arch a = Arch.newObject(map, level, bean.hurtRange, mx, my, 12 * 2,
				powerAdd + bean.att, getSlowEff(level), getSlowPercent(level),
				getSlowTime(level), baseEnemy);

		EpicDefenseMapManager.anims.addElement(a);

		if (Global.enableSound)
			SoundPlayer.play(Sys.soundRoot + "T02.ogg", 0.5f);

	}

}
