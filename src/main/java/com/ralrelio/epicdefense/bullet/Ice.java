/*
 * Pooled one-shot ice effect that plays a sprite animation once, optionally following an enemy and
 * optionally drawn with additive blending. The newObject overloads reuse an idle pooled instance
 * whose animation file matches, or build one, and grow the shared array when it is full. logic
 * advances the animation and, when it ends, marks the effect dead and queues a follow-up
 * animation; clear detaches the enemy and frees the slot.
 */
package com.ralrelio.epicdefense.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

public class Ice extends BaseBullet {

	private boolean inUsing;
	private static Ice[] nodes=new Ice[32];
	private static int currIndex;
	public Playerr ani;
	public BaseEnemy bindRole;
	public float x,y;
	public int aniNo;
	private boolean filterDraw;//是否用滤镜绘制
	public Ice(String path,int aniNo,float x,float y,boolean filterDraw) {
		ani = new Playerr(path, true, true);
		set(aniNo, null, x,y,filterDraw);
	}
	public Ice(String path,BaseEnemy role,int aniNo,float x,float y,boolean filterDraw) {
		ani = new Playerr(path, true, true);
		set(aniNo,role, x,y,filterDraw);
	}
	
	/**
	 * Resets rotation and restarts action aniNo so a reused instance carries nothing from its last
	 * use.
	 */
	public Ice set(int aniNo,BaseEnemy role,float x,float y,boolean filterDraw){
		this.aniNo=aniNo;
		this.x=x;
		this.y=y;
		this.bindRole=role;
		dead=false;
		inUsing=true;
		this.filterDraw=filterDraw;
		ani.setRotate(0);
		ani.setAction(aniNo, 1);
		return this;
	}
	
	public void paint(Graphics g, float offx, float offy) {
		if(dead)return;
		float dx=x,dy=y;
		// A bound enemy overrides the stored point, so the effect tracks the enemy's centre every
		// frame.
		if(bindRole!=null){
			dx=bindRole.centerX();
			dy=bindRole.centerY();
		}
		if(filterDraw){
			// Source alpha with GL_ONE adds the effect's colour onto what is already drawn.
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		}
		ani.paint(g, dx + offx, dy + offy);
		if(filterDraw){
			// Switches back to standard alpha blending so later draws on the same Graphics are not
			// additive.
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
	
	public void clear() {
		bindRole=null;
		inUsing=false;
	}
	
	public void logic() {
		if(dead)return;
		ani.playAction();
		if(ani.isEnd()){
			dead=true;
			// The follow-up uses the next action and the stored x and y, not a bound enemy's
			// position; IceBullet picks action 0 or 2, so 1 or 3 follows.
			EpicDefenseMapManager.addAnimation(Animation.newObject(Sys.spriteRoot+"ice",aniNo+1,x,y));
		}
	}

	
	static public Ice newObject(String path,float x,float y){
		// Normalising the suffix lets "ice" and "ice.bin" share pooled instances.
		if(!path.endsWith(".bin"))path+=".bin";
		for(int i=0;i<nodes.length;i++){
			if(nodes[i]==null){
				nodes[i]=new Ice(path, 0, x, y, false);
				return nodes[i];
			}else if(!nodes[i].inUsing&&nodes[i].ani.ag.path.equals(path)){
				return nodes[i].set(0, null, x, y, false);
			}
		}
		// All slots are taken, so the array doubles and the call repeats, landing in the first new
		// null slot.
		Ice[] newNodes=new Ice[nodes.length*2];
		for(int i=0;i<nodes.length;i++)newNodes[i]=nodes[i];
		nodes=newNodes;
		return newObject(path, x, y);
	}
	
	
	static public Ice newObject(String path,int aniNo,float x,float y){
		if(!path.endsWith(".bin"))path+=".bin";
		for(int i=0;i<nodes.length;i++){
			if(nodes[i]==null){
				nodes[i]=new Ice(path, aniNo, x, y, false);
				return nodes[i];
			}else if(!nodes[i].inUsing&&nodes[i].ani.ag.path.equals(path)){
				return nodes[i].set(aniNo, null, x, y, false);
			}
		}
		Ice[] newNodes=new Ice[nodes.length*2];
		for(int i=0;i<nodes.length;i++)newNodes[i]=nodes[i];
		nodes=newNodes;
		return newObject(path, aniNo,x, y);
	}
	
	static public Ice newObject(String path,int aniNo,float x,float y,boolean filterDraw){
		if(!path.endsWith(".bin"))path+=".bin";
		for(int i=0;i<nodes.length;i++){
			if(nodes[i]==null){
				nodes[i]=new Ice(path, aniNo, x, y, filterDraw);
				return nodes[i];
			}else if(!nodes[i].inUsing&&nodes[i].ani.ag.path.equals(path)){
				return nodes[i].set(aniNo, null, x, y, filterDraw);
			}
		}
		Ice[] newNodes=new Ice[nodes.length*2];
		for(int i=0;i<nodes.length;i++)newNodes[i]=nodes[i];
		nodes=newNodes;
		return newObject(path, aniNo,x, y,filterDraw);
	}
	
	
	static public Ice newObject(String path,BaseEnemy bindRole,int aniNo,float x,float y,boolean filterDraw){
		if(!path.endsWith(".bin"))path+=".bin";
		for(int i=0;i<nodes.length;i++){
			if(nodes[i]==null){
				nodes[i]=new Ice(path,bindRole,aniNo, x, y, filterDraw);
				return nodes[i];
			}else if(!nodes[i].inUsing&&nodes[i].ani.ag.path.equals(path)){
				return nodes[i].set(aniNo, bindRole,x, y, filterDraw);
			}
		}
		Ice[] newNodes=new Ice[nodes.length*2];
		for(int i=0;i<nodes.length;i++)newNodes[i]=nodes[i];
		nodes=newNodes;
		return newObject(path, bindRole, aniNo, x, y,filterDraw);
	}
	

	private void release(){
		ani.clear();
		ani=null;
	}
	
	static public void releasePool(){
		currIndex=0;
		for(int i=0;i<nodes.length;i++){
			if(nodes[i]!=null){
				nodes[i].release();
				nodes[i]=null;
			}
		}
	}
	
	
}
