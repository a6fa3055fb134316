/*
 * Defines a turret that strikes its target directly instead of launching a projectile. When it may
 * attack and a target is in sight, it damages the target and shows one strike animation at the
 * tower and another at the target. getMaxSight adds the shop range bonus, and initUpgrade reads
 * the shop attack bonus into powerAdd.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.Animation;

public class TTT_Thunder_Tower extends BaseTurret {

	public TTT_Thunder_Tower(int index, Entity entity, PMap map) {
		super(index, entity, map);
		needRotate = false;
		initUpgrade();
	}

	@Override
	public void initUpgrade() {
		// A shop level of 0 keeps the bonus at its default; level l uses entry l - 1.
		int l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.THUNDER_ATT];
		if (l > 0) {
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.THUNDER_ATT][l - 1];
		}

		l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.THUNDER_RANGE];
		if (l > 0) {
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.THUNDER_RANGE][l - 1];
		}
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

		Animation strike = Animation.newObject(Sys.spriteRoot + "Bullet00", 10, x,
				y, false);
		EpicDefenseMapManager.anims.addElement(strike);

		// Damage lands on this same tick, between the two animations, using getAtt for the current
		// level.
		target.hurt(getAtt(level), false, 3);

		strike = Animation.newObject(Sys.spriteRoot + "Bullet00", 11, target.x,
				target.y, false);
		EpicDefenseMapManager.anims.addElement(strike);

		if (Global.enableSound)
			SoundPlayer.play(Sys.soundRoot + "T06.ogg", 0.5f);
	}

}
