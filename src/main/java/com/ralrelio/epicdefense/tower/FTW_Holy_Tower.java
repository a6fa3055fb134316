/*
 * Runs a single-shot tower that favours bosses. Its own inSight() builds the enemy list sorted by
 * tempDistance, with bosses given 0, so a boss in range becomes the target ahead of closer normal
 * enemies. Each ready attack fires one HolyLight at that target, and against a boss the damage is
 * multiplied by 5 + attMulti, where attMulti comes from a shop upgrade.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.bullet.HolyLight;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class FTW_Holy_Tower extends BaseTurret {

	/**
	 * Stays 0 without the upgrade, so bosses still take at least five times the normal damage.
	 */
	private int attMulti = 0;

	public FTW_Holy_Tower(int towerId, Entity entity, PMap map) {
		super(towerId, entity, map);
		needRotate = false;
		initUpgrade();
	}

	public void initUpgrade() {
		// Level n reads shopItemData[item][n-1]; level 0 leaves the default.
		int level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.HOLY_ATT_MULTI];
		if (level > 0) {
			attMulti = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.HOLY_ATT_MULTI][level - 1];
		}

		level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.HOLY_RANGE];
		if (level > 0) {
			rangeAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.HOLY_RANGE][level - 1];
		}
	}

	public int getMaxSight(int level) {
		return super.getMaxSight(level) + rangeAdd;
	}

	protected boolean extraMove(PMap map) {
		if (canAtt() && inSight()) {
			if (rotate()) {
				att();
				fireBullet();
			}
		}

		return super.extraMove(map);
	}
	
	
	/**
	 * Rebuilds inSight and target from scratch on every call, so nothing carries over from earlier
	 * moves.
	 */
	public boolean inSight() {
        inSight.clear();
        target = null;
        BaseEnemy baseEnemy;

        for (Role r = map.roleList.start; r != null; r = r.next) {
            if (!(r instanceof BaseEnemy))continue;

            baseEnemy = (BaseEnemy)r;
            // bosses in range count as distance 0 so they are always targeted first
            int distance = (int) baseEnemy.getDistance(this);
            // tempDistance is written for every enemy, including ones out of range, before the
            // range check.
            baseEnemy.tempDistance = baseEnemy.isBoss() ? 0 : distance;
            // The range check uses the real distance, so a boss is only favoured once it is inside
            // getMaxSight.
            if (baseEnemy.hp > 0 && distance < getMaxSight(level))
            {
            	
                // The enemy's walkType must equal the tower's bulletType unless the tower hits
                // both kinds.
                if (baseEnemy.bean.walkType == bean.bulletType ||  bean.bulletType == BULLET_BOTH)
                {
                    boolean inserted = false;
                    // Insertion sort: the enemy goes before the first entry with a larger
                    // tempDistance, so ties keep the order they were found in. With [40, 90] an
                    // enemy at 60 lands at index 1, and a boss lands at index 0.
                    for (int i = 0; i < inSight.size(); i++)
                    {
                        if (inSight.get(i).tempDistance > baseEnemy.tempDistance) {
                            inSight.add(i, baseEnemy);
                            inserted = true;
                            break;
                        }
                    }

                    if (!inserted) {
                        inSight.add(baseEnemy);
                    }

                }
            }
        }

        if (inSight.size() > 0) {
            target = inSight.get(0);
        } 
        if (target != null) {
            // The angle is only computed when a target exists.
            getAngle();
            return true;
        }
        return false;
    }

	private void fireBullet() {
		float mx = x + anim.getCurrFrame().getCollisionArea(0).centerX();
		float my = y + anim.getCurrFrame().getCollisionArea(0).centerY();
		int speed = 3;
		// Uses getAtt alone, without powerAdd.
		int power = getAtt(level);
		if (target.isBoss()) {
			// For example, getAtt 40 with attMulti 2 gives 40 × 7 = 280 against a boss.
			power *= (5 + attMulti);
		}
		HolyLight m = HolyLight.newObject(map, level, bean.hurtRange, mx, my,
				speed, power, getSlowEff(level), getSlowPercent(level),
				getSlowTime(level), target);
		EpicDefenseMapManager.anims.addElement(m);

		if (Global.enableSound)
			SoundPlayer.play(Sys.soundRoot + "T10.ogg");
	}

}
