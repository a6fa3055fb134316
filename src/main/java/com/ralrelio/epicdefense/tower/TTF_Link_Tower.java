/*
 * Defines a turret that attacks when it may and has a target in sight. It plays a muzzle animation
 * and launches a lightning link from the centre of its current frame's first collision area to the
 * target. Damage and reach are base stats plus shop bonuses. The constructor calls initUpgrade
 * after the base constructor, so powerAdd and rangeAdd are set before the first move.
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
import com.ralrelio.epicdefense.bullet.LightningLink;

public class TTF_Link_Tower extends BaseTurret {

	public TTF_Link_Tower(int index, Entity entity, PMap map) {
		super(index, entity, map);
		needRotate = false;
		initUpgrade();
	}

	@Override
	public void initUpgrade() {
		// Shop levels start at 1. Level 0 leaves the bonus at its default, and level 2 reads
		// shopItemData[...][1].
		int l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.LINK_ATT];
		if (l > 0)
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.LINK_ATT][l - 1];
		l = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.LINK_RANGE];
		if (l > 0)
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.LINK_RANGE][l - 1];
	}

	@Override
	public int getMaxSight(int level) {
		return super.getMaxSight(level) + rangeAdd;
	}

	@Override
	protected boolean extraMove(PMap map) {
		if (canAtt() && inSight()) {
			// The shot fires only on a tick when rotate() also returns true.
			if (rotate()) {
				att();
				// A shot plays two sounds: this one and the one inside fireLightning.
				fireLightning();
				if (Global.enableSound)
					SoundPlayer.play(Sys.soundRoot + "T04.ogg");
			}
		}
		return super.extraMove(map);
	}

	private void fireLightning() {
		float mx = x + anim.getCurrFrame().getCollisionArea(0).centerX();
		float my = y + anim.getCurrFrame().getCollisionArea(0).centerY();

		Animation fireAnim = Animation.newObject(Sys.spriteRoot + "Bullet00",
				null, 17, mx, my, false);
		EpicDefenseMapManager.addAnimation(fireAnim);

		int power = powerAdd + bean.att;
		LightningLink b = LightningLink.newObject(map, mx, my,
				target.centerX(), target.centerY(), 5, power, target);
		EpicDefenseMapManager.anims.addElement(b);
		if (Global.enableSound)
			SoundPlayer.play(Sys.soundRoot + "T05.ogg", 0.5f);
	}

}
