/*
 * Damages enemies by area: it keeps a ring of ten effect animations, starts the next one on each
 * attack, and hurts every enemy within range when a playing effect reaches frame 12. It attacks
 * only when canAtt() grants a shot and some living enemy is within range. Its attack bonus and
 * burst delay come from shop upgrade levels read in initUpgrade().
 */
package com.ralrelio.epicdefense.tower;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class FFF_Volcano_Tower extends BaseTurret {
	private int playNo;
	private int effect=1;
	private int effTime=3;
	public Playerr[] effectAni=new Playerr[10];
	public FFF_Volcano_Tower(int towerId,Entity entity,PMap map){
		super(towerId, entity, map);
		for(int i=0;i<effectAni.length;i++){
			effectAni[i]=new Playerr(Sys.spriteRoot+"T01");
		}
		initUpgrade();
	}
	
	@Override
	public void initUpgrade() {
		// Shop level 0 means no upgrade, and level n uses entry n-1; this local level shadows the
		// turret's level field, which stays unchanged.
		int level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.VOLCANO_ATT];
		if(level>0){
			powerAdd = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.VOLCANO_ATT][level-1];
		}
		delay=this.bean.delay;
		level = EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.VOLCANO_SPEED];
		if(level>0){
			delay = EpicDefenseCover.instance.shopItemData[EpicDefenseCover.VOLCANO_SPEED][level-1];
		}
	}
	
	@Override
	public void drawBody(Graphics g, float offx, float offy) {
		anim.getFrame(0).paintFrame(g, this.x+offx, this.y+offy);
		if(light){
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			anim.getFrame(0).paintFrame(g, this.x+offx, this.y+offy);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		for(int i=0;i<effectAni.length;i++){
			if(!effectAni[i].isEnd){
				effectAni[i].paint(g, this.x+offx, this.y+offy);
			}
		}
	}
	
	/**
	 * Replaces bean.delay as canAtt()'s pause between bursts through the getDelay() override.
	 */
	public int delay;
	@Override
	public int getDelay() {
		return delay;
	}
	
	@Override
	protected boolean extraMove(PMap map) {
		for(int i=0;i<effectAni.length;i++){
			if(!effectAni[i].isEnd){
				effectAni[i].playAction();
				// Damage is dealt on each tick that an effect shows frame 12.
				if(effectAni[i].currentFrameID==12){
					hurtEnemy();
				}
			}
		}
		// canAtt() runs first, so the timer advances every tick; a shot granted with no enemy in
		// range stays pending until one arrives.
		if(canAtt()&&isEnemyInArea()){
			att();
		}
		
		return super.extraMove(map);
	}
	
	@Override
	public void att() {
		super.att();
		effectAni[playNo].setAction(1, 1);
		// Equals (playNo+1) mod 10; an eleventh attack while all ten play restarts the oldest
		// slot.
		playNo=(playNo+effectAni.length+1)%effectAni.length;
		if(Global.enableSound){
			SoundPlayer.play(Sys.soundRoot+"T01.ogg",0.5f);
		}
	}
	
	/**
	 * Unlike inSight(), ignores walk type and stops at the first living enemy in range.
	 */
	private boolean isEnemyInArea() {
		Role role=map.roleList.start;
		while(role!=null){
			if(role instanceof BaseEnemy){
				BaseEnemy enemy=(BaseEnemy) role;
				if(enemy.hp>0){
					if(role.getDistance(this)<this.getMaxSight(this.level)){
						return true;
					}
				}
			}
			role=role.next;
		}
		return false;
	}
	
	private void hurtEnemy() {
		int att = powerAdd+bean.att;
		Role role=map.roleList.start;
		while(role!=null){
			if(role instanceof BaseEnemy){
				BaseEnemy enemy=(BaseEnemy) role;
				if(role.getDistance(this)<this.getMaxSight(this.level)){
					enemy.hurt(att, false,1);
				}
			}
			role=role.next;
		}
	}
	
	@Override
	public void clear() {
		super.clear();
		if(effectAni!=null){
			for(int i=0;i<effectAni.length;i++){
				effectAni[i].clear();
			}
			effectAni=null;
		}
	}
}
