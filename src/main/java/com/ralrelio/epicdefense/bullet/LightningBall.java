/*
 * Pooled homing lightning projectile that accelerates toward one enemy and, on arrival, may slow
 * it, then damages it and spawns a hit animation tied to it. newObject reuses idle entries of a
 * shared static array or doubles the array; logic moves the bullet each frame and paint draws it.
 * clear returns an instance to the pool, and releasePool frees every pooled animation.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class LightningBall extends BaseBullet {

	private boolean inUse;
	private static LightningBall[] nodes = new LightningBall[32];
	private static int currIndex;
	public Playerr ani;
	public BaseEnemy target;
	public float slowEffect;
	public float slowProb;
	public int slowTime=30;
	public LightningBall(PMap map,int level, int r, float x, float y, float speed, int power,float slowEffect,float slowProb,int slowTime, BaseEnemy target) {
		this.map=map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(level,r, x, y, speed, power,slowEffect,slowProb,slowTime, target);
	}

	public LightningBall set(int level,int r, float x, float y, float speed, int power,float slowEffect,float slowProb,int slowTime, BaseEnemy target) {
		setInUse(true);
		dead=false;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = speed;
		this.target = target;
		this.slowEffect = slowEffect;
		this.slowProb = slowProb;
		this.slowTime = slowTime;
		ani.setAction(12, -1);
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}

	public void clear() {
		setInUse(false);
	}

	public void logic() {
		if(dead)return;
		// Speed grows 10% per frame before the distance check, e.g. 5, 5.5, 6.05, so each step is
		// longer than the last.
		lineSpeed*=1.1f;
		float dis= Tool.sqrt((int)((x-target.centerX())*(x-target.centerX())+(y-target.centerY())*(y-target.centerY())));
		// Once the target is closer than one step, the bullet snaps to the target's centre and
		// hits instead of overshooting.
		if(dis<lineSpeed){
			x=target.centerX();
			y=target.centerY();
			execute();
			return;
		}
		
		float[] speed=calcSpeed(x, y, target.centerX(), target.centerY(), lineSpeed);
		x += speed[0];
		y += speed[1];
		getAngle();
		ani.playAction();
	}

	public void execute() {
		dead=true;
		if(slowProb!=0){
			// A probability of exactly 1 always slows; otherwise it is scaled to a whole number,
			// e.g. 0.3 gives 30, and passed to Tool.getProb with 100.
			if(slowProb==1||Tool.getProb((int)(slowProb*100),100)){
				if(slowTime>0&&slowEffect>0){
					target.addBuffSpeed(1-slowEffect, slowTime, 3);
					// Bosses get the speed buff but not the extra action-16 animation.
					if(!target.isBoss())EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot + "Bullet00",target,16,x,y,false));
				}
			}
		}
		// Damage and the action-13 hit animation follow whether or not the slow roll succeeded.
		target.hurt(power,false,3);
		EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot + "Bullet00",target,13,x,y,false));
	}

	/**
	 * The first null slot gets a new instance and the first idle one is reset by set; if all are
	 * busy, the array doubles, e.g. 32 to 64, and the call repeats.
	 */
	static public LightningBall newObject(PMap map, int level,int r, float x, float y, float speed, int power,float slowEffect,float slowProb,int slowTime, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new LightningBall(map, level,r, x, y, speed, power,slowEffect,slowProb,slowTime, target);
				return nodes[i];
			}else if(!nodes[i].isInUse()){
				return nodes[i].set(level, r, x, y, speed, power,slowEffect,slowProb,slowTime, target);
			}
		}
		LightningBall[] newNodes = new LightningBall[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, level,r, x, y, speed, power,slowEffect,slowProb,slowTime, target);
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}

	private void release() {
		ani.clear();
		ani = null;
	}

	static public void releasePool() {
		currIndex = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}

}
