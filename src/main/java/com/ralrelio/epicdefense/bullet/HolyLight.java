/*
 * Pooled homing projectile that chases one enemy with a fading trail and, on arrival, may slow it,
 * then damages it and spawns a hit animation. newObject hands out idle entries of a shared static
 * array and grows the array when full; logic moves the bullet each frame and paint draws it. clear
 * returns an instance to the pool, and releasePool frees every pooled animation.
 */
package com.ralrelio.epicdefense.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class HolyLight extends BaseBullet {

	private boolean inUse;
	private static HolyLight[] nodes = new HolyLight[32];
	private static int currIndex;
	public Playerr ani;
	public BaseEnemy target;
	public float slowEffect;
	public float slowProb;
	public int slowTime=30;
	public HolyLight(PMap map, int level,int r, float x, float y, float speed, int power,float slowEffect,float slowProb,int slowTime, BaseEnemy target) {
		this.map=map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(level, r, x, y, speed, power,slowEffect,slowProb,slowTime, target);
	}

	// previous positions, drawn as a fading trail
	public float[] trailX=new float[6];
	/**
	 * Index 0 is the oldest position and the last index the newest.
	 */
	public float[] trailY=new float[6];
	
	public HolyLight set(int level,int r, float x, float y, float speed, int power,float slowEffect,float slowProb,int slowTime, BaseEnemy target) {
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
		
		// Filled with the start point so a reused instance shows no trail from its previous
		// flight.
		trailX=new float[6];
		trailY=new float[6];
		for(int i=0;i<trailX.length;++i){
			trailX[i]=x;
			trailY[i]=y;
		}
		ani.setAction(14, -1);
		return this;
	}



	public void paint(Graphics g, float offx, float offy) {
		for(int i=0;i<trailX.length;++i){
			// Alpha is 0.15 times the index: 0 for the oldest copy and 0.75 for the newest.
			g.setColor(1, 1, 1, 0.15f*i);
			ani.paint(g, trailX[i]+offx, trailY[i]+offy);
			g.setColor(1, 1, 1, 1);
		}
		ani.paint(g, x + offx, y + offy);
	}

	public void clear() {
		setInUse(false);
	}

	public void logic() {
		if(dead)return;
		// Speed grows 10% each frame before the distance check, e.g. 10, 11, 12.1.
		lineSpeed*=1.1f;
		float dis= Tool.sqrt((int)((x-target.centerX())*(x-target.centerX())+(y-target.centerY())*(y-target.centerY())));
		// Within one step of the target, the bullet snaps to the centre and hits rather than
		// overshooting.
		if(dis<lineSpeed){
			x=target.centerX();
			y=target.centerY();
			execute();
			return;
		}
		
		float[] speed=calcSpeed(x, y, target.centerX(), target.centerY(), lineSpeed);
		for(int i=1;i<trailX.length;++i){
			trailX[i-1]=trailX[i];
			trailY[i-1]=trailY[i];
		}
		trailX[trailX.length-1]=x;
		trailY[trailY.length-1]=y;
		x += speed[0];
		y += speed[1];
		ani.playAction();
	}

	public void execute() {
		dead=true;
		if(slowProb!=0){
			// A probability of exactly 1 skips the roll; otherwise it is scaled for Tool.getProb,
			// e.g. 0.25 gives 25.
			if(slowProb==1||Tool.getProb((int)(slowProb*100))){
				if(slowTime>0&&slowEffect>0){
					target.setHurtColor(0x440000ff, slowTime, false);
					target.addBuffSpeed(1-slowEffect, slowTime, 4);
				}
			}
		}
		target.hurt(power,false,4);
		EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot + "Bullet00",15,x,y));
	}

	/**
	 * Takes the first null slot (new instance) or the first idle one (reset by set); if all are
	 * busy, the array doubles, e.g. 32 to 64, and the call repeats.
	 */
	static public HolyLight newObject(PMap map, int level,int r, float x, float y, float speed, int power,float slowEffect,float slowProb,int slowTime, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new HolyLight(map, level,r, x, y, speed, power,slowEffect,slowProb,slowTime, target);
				return nodes[i];
			}else if(!nodes[i].isInUse()){
				return nodes[i].set(level, r, x, y, speed, power,slowEffect,slowProb,slowTime, target);
			}
		}
		HolyLight[] newNodes = new HolyLight[nodes.length * 2];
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
