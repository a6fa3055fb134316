/*
 * Homing projectile that flies at one enemy and speeds up every tick. On arrival it damages and
 * optionally slows that enemy and nearby enemies, then spawns a hit animation. Instances live in a
 * static pool: newObject reuses an idle slot or grows the array, set reinitialises every per-shot
 * field, logic moves the bullet until it calls execute, and execute frees the slot. releasePool
 * drops all pooled instances and their animations.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class WaterBullet extends BaseBullet {
    private static int currIndex = 0;
    /**
     * Pool storage. It starts at 32 slots and doubles whenever every slot is busy, and earlier
     * bullets keep their indexes.
     */
    private static WaterBullet[] nodes = new WaterBullet[32];
    private boolean inUse;
    /**
     * Splash radius. execute compares its square against a squared distance.
     */
    public int r;
    public float slowEffect;
    public float slowProb;
    public BaseEnemy target;
    public int slowTime = 30;
    public Playerr ani;

    public WaterBullet(PMap map, int level, int r, float x, float y, float speed, int power, float slowEffect,
            float slowProb, int slowTime, BaseEnemy target) {
        this.map = map;
        // The animation is built before set runs, because set calls ani.setAction and would fail
        // on a null player.
        this.ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
        set(level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target);
    }

    public WaterBullet set(int level, int r, float x, float y, float speed, int power, float slowEffect,
            float slowProb, int slowTime, BaseEnemy target) {
        setInUse(true);
        this.dead = false;
        this.r = r;
        this.x = x;
        this.y = y;
        this.power = power;
        this.lineSpeed = speed;
        this.slowEffect = slowEffect;
        this.slowProb = slowProb;
        this.slowTime = slowTime;
        this.target = target;
        this.ani.setAction(6, -1);
        return this;
    }

    @Override
    public void paint(Graphics g, float offx, float offy) {
        this.ani.paint(g, this.x + offx, this.y + offy);
    }

    @Override
    public void logic() {
        if (!this.dead) {
            // Grows the step by 10% per tick, so a shot fired at 4 moves 4.4, then 4.84, then
            // about 5.32.
            this.lineSpeed *= 1.1f;
            // The squared distance is cut to an int before Tool.sqrt. Once the remaining gap is
            // shorter than this tick's step, the bullet snaps onto the target centre and hits
            // instead of overshooting.
            if (Tool.sqrt((int) ((this.x - this.target.centerX()) * (this.x - this.target.centerX())
                    + (this.y - this.target.centerY()) * (this.y - this.target.centerY()))) < this.lineSpeed) {
                this.x = this.target.centerX();
                this.y = this.target.centerY();
                execute();
                return;
            }
            // calcSpeed splits the step into x and y deltas toward the target's current centre, so
            // the shot follows a moving enemy.
            float[] speeds = calcSpeed(this.x, this.y, this.target.centerX(), this.target.centerY(), this.lineSpeed);
            this.x += speeds[0];
            this.y += speeds[1];
            this.ani.playAction();
        }
    }

    @Override
    public void clear() {
        this.inUse = false;
    }

    @Override
    public void execute() {
        this.dead = true;
        setInUse(false);
        Role role = this.map.roleList.start;
        while (role != null) {
            if (role instanceof BaseEnemy) {
                BaseEnemy enemy = (BaseEnemy) role;
                // An enemy is splashed only if it is not the target, lies strictly inside radius r
                // of (tox, toy), and shares the bullet's walkType, unless the bullet's walkType is
                // 2, which matches any enemy.
                if (!(enemy.equals(this.target)
                        || ((this.tox - enemy.x) * (this.tox - enemy.x) + (this.toy - enemy.y) * (this.toy - enemy.y) >= this.r * this.r
                                || (this.walkType != enemy.bean.walkType
                                        && this.walkType != 2)))) {
                    enemy.hurt(this.power, false, 2);
                    if (this.slowTime > 0 && this.slowEffect > 0.0f) {
                        enemy.setHurtColor(0x440000FF, this.slowTime, false);
                        // Passes one minus slowEffect, so a slowEffect of 0.3 gives 0.7, lasting
                        // slowTime.
                        enemy.addBuffSpeed(1.0f - this.slowEffect, this.slowTime, 2);
                    }
                }
            }
            role = role.next;
        }
        // The target is damaged here, outside the loop, which skips it.
        this.target.hurt(this.power, false, 2);
        if (this.slowTime > 0 && this.slowEffect > 0.0f) {
            this.target.setHurtColor(0x440000FF, this.slowTime, false);
            this.target.addBuffSpeed(1.0f - this.slowEffect, this.slowTime, 2);
        }
        EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot + "Bullet00", 7, this.x, this.y));

    }

    public static WaterBullet newObject(PMap map, int level, int r, float x, float y, float speed, int power,
            float slowEffect, float slowProb, int slowTime, BaseEnemy target) {
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] == null) {
                nodes[i] = new WaterBullet(map, level, r, x, y, speed, power, slowEffect, slowProb, slowTime,
                        target);
                return nodes[i];
            } else if (!nodes[i].isInUse()) {
                return nodes[i].set(level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target);
            }
        }
        // Every slot is busy, so the array doubles, for example from 32 to 64, and the retry takes
        // the first new null slot at index 32.
        WaterBullet[] newNodes = new WaterBullet[nodes.length * 2];
        for (int i = 0; i < nodes.length; i++) {
            newNodes[i] = nodes[i];
        }
        nodes = newNodes;
        return newObject(map, level, r, x, y, speed, power, slowEffect, slowProb, slowTime, target);
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public boolean isInUse() {
        return this.inUse;
    }

    private void release() {
        this.ani.clear();
        this.ani = null;
    }

    /**
     * Afterwards every slot is null, so later newObject calls construct fresh bullets with new
     * animations.
     */
    public static void releasePool() {
        currIndex = 0;
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] != null) {
                nodes[i].release();
                nodes[i] = null;
            }
        }
    }
}
