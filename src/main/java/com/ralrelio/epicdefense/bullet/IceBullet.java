/*
 * Pooled homing ice projectile that accelerates toward one enemy and, on reaching it, damages it,
 * shows an Ice effect and slows it. newObject reuses idle entries of a shared static array or
 * doubles the array; logic moves the bullet each frame and paint draws it at its position. The
 * pool slot is freed on impact by execute as well as by clear.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class IceBullet extends BaseBullet {

	public float slowEffect;
	public float slowProb;
	private boolean inUse;
	private static IceBullet[] nodes = new IceBullet[32];
	private static int currIndex;
	public Playerr ani;
	public BaseEnemy target;
	public int r;
	public int slowTime=30;
	public IceBullet(PMap map,int level, int r, float x, float y, float speed, int power,float slowEffect,float slowProb,int slowTime, BaseEnemy target) {
		this.map=map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(level,r, x, y, speed, power,slowEffect,slowProb,slowTime, target);
	}

	public IceBullet set(int level,int r, float x, float y, float speed, int power,float slowEffect,float slowProb,int slowTime, BaseEnemy target) {
		setInUse(true);
		dead=false;
		this.r=r;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = speed;
		this.slowEffect = slowEffect;
		this.slowProb = slowProb;
		this.slowTime = slowTime;
		this.target = target;
		ani.setAction(4, -1);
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
		// Speed grows 10% each frame, e.g. 8, 8.8, 9.68, and the bullet lands once the target is
		// closer than one step.
		lineSpeed*=1.1f;
		float dis= Tool.sqrt((int)((x-target.centerX())*(x-target.centerX())+(y-target.centerY())*(y-target.centerY())));
		if(dis<lineSpeed){
			x=target.centerX();
			y=target.centerY();
			execute();
			return;
		}
		
		
		
		float[] speed=calcSpeed(x, y, target.centerX(), target.centerY(), lineSpeed);
		x += speed[0];
		y += speed[1];
		ani.playAction();
	}

	public void execute() {
		dead=true;
		// Freeing the slot here lets newObject reuse this instance right after impact.
		setInUse(false);
		// A target already at zero hp or below takes no damage, effect or slow.
		if(target.hp>0){
			target.hurt(power,false,2);
			// The Ice effect sits at the target's x and y, using action 0 or 2 at random.
			EpicDefenseMapManager.addAnimation(Ice.newObject(Sys.spriteRoot + "ice",Tool.getRandomBoolean()?0:2,target.x,target.y));
			if(slowTime>0&&slowEffect>0){
				target.setHurtColor(0x880000ff, slowTime, false);
				// Slow always applies here when slowTime and slowEffect are positive; the factor
				// is 1 minus slowEffect, e.g. 0.4 gives 0.6.
				target.addBuffSpeed(1-slowEffect, slowTime, 2);
			}
		}
	}

	/**
	 * The first null slot gets a new instance and the first idle one is reset by set; otherwise
	 * the array doubles and the call repeats.
	 */
	static public IceBullet newObject(PMap map,int level, int r, float x, float y, float speed, int power,float slowEffect,float slowProb,int slowTime, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new IceBullet(map, level,r, x, y, speed, power,slowEffect,slowProb,slowTime, target);
				return nodes[i];
			}else if(!nodes[i].isInUse()){
				return nodes[i].set(level, r, x, y, speed, power,slowEffect,slowProb,slowTime, target);
			}
		}
		IceBullet[] newNodes = new IceBullet[nodes.length * 2];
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
