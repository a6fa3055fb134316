/*
 * Models a map turret that picks the nearest enemy it can hit, turns toward it in fixed angle
 * steps, paces its shots with three counters, and picks its body animation from facing, level and
 * attack state. Its stats come from the TurretDef.TowerBean chosen by towerId, plus the powerAdd
 * and rangeAdd bonuses. inSight() sets target and, through getAngle(), the degree that rotate()
 * turns toward. att() starts the attack action, and extraMove() later sees that it has ended and
 * swaps in the idle one. save() and load() write and read position, level, facing, counters and
 * animation state in one fixed order.
 */
package com.ralrelio.epicdefense.tower;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.j2me.lcdui.Graphics;
import com.ralrelio.epicdefense.def.TurretDef;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BaseTurret extends Role {
	/**
	 * Index into TurretDef.datas that init() reads the bean from; save() writes it ahead of the
	 * fields load() reads.
	 */
	public int towerId;
	public int multi=1;
	public int angleRotateStep=15;
	public int angleStep=15;
	/**
	 * Number of facing actions per animation row, 360/15 = 24 by default; it is computed once at
	 * construction and does not follow later changes to angleStep.
	 */
	public int aniSum=360/angleStep;
	public int attSum=1;//攻击发射次数
	/**
	 * Ticks between shots inside one burst; 0 lets the shots of a burst come on consecutive ticks.
	 */
	public int singleDelay=5;
	/**
	 * When true, the facing angle selects one of aniSum directional actions and rotate() turns the
	 * turret; when false the body uses action 0 when idle and action 1 when attacking.
	 */
	public boolean needRotate=false;
	/**
	 * Set by canAtt() when a shot is due and cleared by att(); while it stays true, canAtt()
	 * returns true without advancing its counters.
	 */
	public boolean canAtt=false;
	/**
	 * True from att() until extraMove() sees the attack action end.
	 */
	public boolean attacking=false;
	public int powerAdd;
	public int rangeAdd;
	public int angle=0;				//当前角度
	protected int degree=0;			//目标角度
	public static final int MAX_LEVEL=3;
	public int level;
	public TurretDef.TowerBean bean;
	public boolean light;
	/**
	 * Living enemies in range that this turret's bullet type can hit, rebuilt by inSight() in
	 * ascending distance; target is its first element, or null.
	 */
	public ArrayList<BaseEnemy> inSight=new ArrayList<BaseEnemy>();
	public BaseEnemy target;
	
	/**
	 * Does not call init(), so bean is not loaded by this constructor.
	 */
	public BaseTurret(Entity entity,PMap map){
		this.entity=entity;
		this.map=map;
		this.id=-1;
	}
	
	/**
	 * towerId must be set before init(), which indexes TurretDef.datas with it to load the bean,
	 * name and animation.
	 */
	public BaseTurret(int towerId,Entity entity,PMap map){
		this.entity=entity;
		this.map=map;
		this.id=-1;
		this.towerId=towerId;
		
		setBaseLoc(x,y);
		setCollidable(true);
		
		init();
	}
	
	/**
	 * Empty hook for upgrade bonuses; neither base constructor calls it.
	 */
	public void initUpgrade(){
		
	}
	
	/**
	 * Compared with bean.bulletType and an enemy's walkType in inSight(); BULLET_BOTH lets the
	 * turret target any walk type.
	 */
	public static final int BULLET_GROUND=0;
	public static final int BULLET_SKY=1;
	public static final int BULLET_BOTH=2;
	/**
	 * Starts on action 0, which extraMove() also uses as idle for facing 0 or for a turret that
	 * does not rotate.
	 */
	@Override
	public void init(){
		bean=TurretDef.datas[towerId];
		this.name=bean.name;
		anim=new Playerr(Sys.spriteRoot+bean.anim);
		anim.setAction(0, -1);
	}
	
	public void setLevel(int level){
		this.level=level;
	}
	
	/**
	 * Takes a tile's corner and centres the turret by adding half of PMap.tileWH on each axis,
	 * e.g. corner (64,32) with tileWH 32 lands at (80,48).
	 */
	public void setLocation(float x,float y){
		super.setLocation(PMap.tileWH/2+x,PMap.tileWH/2+y);
	}
	
	/**
	 * Uses the coordinates as given; load() needs this because saved x and y already carry the
	 * half-tile offset.
	 */
	public void setTrueLocation(float x,float y){
		super.setLocation(x,y);
	}
	
	/**
	 * When light is set, the frame is painted a second time with additive blending to brighten it,
	 * then the normal alpha blend is restored so later drawing is unaffected.
	 */
	public void drawBody(Graphics g,float offx, float offy){
		anim.paint(g, this.x+offx, this.y+offy);
		if(light){
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			anim.paint(g, this.x+offx, this.y+offy);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
	
	/**
	 * Draws the same range that inSight() tests against, as a filled circle centred on the turret.
	 */
	public void drawArea(Graphics g,float offx, float offy){
		int r=getMaxSight(level);
		g.setColor2D(0x8800FF00);
		g.fillArc(this.x+offx-r, this.y+offy-r, r*2, r*2,0,360);
	}
	
	public void setNeedRotate(boolean need){
		this.needRotate=need;
	}
	
	/**
	 * Advances the body animation, then rebuilds the action id each tick: with rotation, idle is
	 * angle/angleStep and attacking adds (level+1)*aniSum, so angle 90 at level 0 gives idle 6 and
	 * attack 30.
	 */
	protected boolean extraMove(PMap map){
		anim.playAction();
		anim.currActionId=needRotate?angle/angleStep+(attacking?(level+1)*aniSum:0):(attacking?1:0);
		// A changed action can leave the frame index past its last frame, so the index wraps to 0.
		if(anim.currentFrameID>anim.getAction(anim.currActionId).frames.length-1)anim.currentFrameID=0;
		// When the attack action finishes, the turret falls back to the idle action for its
		// current facing.
		if(anim.isEnd()){
			attacking=false;
			anim.setAction(needRotate?angle/angleStep:0, -1);
			anim.playAction();
		}
		return true;
	}
	
	/**
	 * Consumes the shot that canAtt() granted and plays the attack action for the current facing
	 * and level once; without rotation that is action 1.
	 */
	public void att(){
		this.canAtt=false;
		this.attacking=true;
		anim.setAction(needRotate?angle/angleStep+aniSum*(level+1):1, 1);
	}
	
	/**
	 * attDelayStep cycles 0..getDelay()-1 between bursts, attSumStep counts the shots of the
	 * current burst, and singleDelayStep cycles 0..singleDelay-1 between shots.
	 */
	public int attDelayStep;
	public int attSumStep;
	public int singleDelayStep;
	/**
	 * A shot is due only when both attDelayStep and singleDelayStep are 0. With delay 3 and attSum
	 * 1, tick 1 fires and moves attDelayStep to 1, ticks 2 and 3 step it to 2 and then 0, and tick
	 * 4 fires again. With attSum 2 and singleDelay 5, the second shot comes 5 ticks after the
	 * first. A delay of 0 or 1 fires every tick.
	 */
	public boolean canAtt(){
		if(this.canAtt)return true;
		// Snapshots the counters before this tick changes them, so restoreState() can put them
		// back.
		saveState();
		if(attDelayStep==0)//攻击间隔已结束
		{
			if(attSumStep<attSum){
				if(singleDelayStep==0)//单发等待时间
				{
					attSumStep++;
					this.canAtt=true;
				}
				singleDelayStep=singleDelay==0?0:(singleDelayStep+1)%singleDelay;//单发等待时间
			}
			// After a burst's last shot, both burst counters reset and the first step of the pause
			// between bursts is taken on the same tick.
			if(attSumStep>=attSum){
				attSumStep=0;
				singleDelayStep=0;
				attDelayStep=getDelay()==0?0:(attDelayStep+1)%getDelay();
			}
			
		}else{
			attDelayStep=getDelay()==0?0:(attDelayStep+1)%getDelay();
		}
		return this.canAtt;
	}
	/**
	 * canAtt() calls this rather than reading bean.delay, so a subclass override changes the pause
	 * between bursts.
	 */
	public int getDelay(){
		return bean.delay;
	}
	
	private boolean st_canAtt;
	private int st_attDelayStep;
	private int st_attSumStep;
	private int st_singleDelayStep;
	/**
	 * restoreState() copies these values back, undoing any canAtt() ticks since the last save.
	 */
	public void saveState(){
		st_canAtt=canAtt;
		st_attDelayStep=attDelayStep;
		st_attSumStep=attSumStep;
		st_singleDelayStep=singleDelayStep;
	}
	
	public void restoreState(){
		canAtt=st_canAtt;
		attDelayStep=st_attDelayStep;
		attSumStep=st_attSumStep;
		singleDelayStep=st_singleDelayStep;
	}
	/**
	 * Walks the role list once and keeps an enemy only if its hp is above 0, its truncated
	 * distance is under getMaxSight, and its walkType matches bulletType unless the turret fires
	 * BULLET_BOTH. It returns false, with target null, when no enemy qualifies.
	 */
	public boolean inSight(){
		boolean in=false;
		inSight.clear();
		target=null;
		Role role=map.roleList.start;
		while(role!=null){
			if(role instanceof BaseEnemy){
				BaseEnemy enemy=(BaseEnemy) role;
				enemy.tempDistance=(int) enemy.getDistance(this);
				if(enemy.hp>0&&enemy.tempDistance<this.getMaxSight(level)){
					if(enemy.bean.walkType!=this.bean.bulletType&&this.bean.bulletType!=BULLET_BOTH)
					{
						role=role.next;
						continue;
					}
					
					//距离由小到大插入
					boolean inserted=false;
					// Inserts before the first strictly farther enemy, so enemies at equal
					// distance keep role-list order and the earliest listed one becomes target.
					for(int j=0; j<inSight.size(); j++){
						if(inSight.get(j).tempDistance>enemy.tempDistance){
							inSight.add(j, enemy);
							inserted=true;
							break;
						}
					}
					if(!inserted){
						inSight.add(enemy);
					}
				}
			}
			role=role.next;
		}
		if(inSight.size()>0)
			target=inSight.get(0);
		in=target!=null;
		if(in){
			// Only degree changes here; the turret itself turns later through rotate().
			getAngle();
		}
		return in;
	}
	
	public int getAtt(int level){
		return bean.att+powerAdd;
	}
	
	public int getMaxSight(int level){
		return bean.sight+rangeAdd;
	}
	
	/**
	 * A slowEff of exactly 1 comes back as 0.9999999f; every other value passes through unchanged.
	 */
	public float getSlowEff(int level){
		return bean.slowEff==1?0.9999999f:bean.slowEff;
	}
	public float getSlowPercent(int level){
		return bean.slowPercent;
	}
	
	public int getSlowTime(int level){
		return bean.slowTime;
	}
	
	/**
	 * Sets degree to the first tanTable index whose entry exceeds the slope dy/dx, adding 180 when
	 * the target is to the left. A target straight right has slope 0 and meets its first larger
	 * entry at index 90, giving 90; straight left gives 270. If the target sits exactly on the
	 * turret, calcSpeed yields NaN, no comparison succeeds and degree keeps its old value.
	 */
	protected void getAngle(){
		float[] spd = calcSpeed(x,y,target.x,target.y,10);
		// Straight up or down counts as the lowest slope, so straight down gets its 180 below.
		float slope = spd[0]==0?Float.NEGATIVE_INFINITY:spd[1]/spd[0];
		for(int i=0;i<tanTable.length;i++){
			if(slope<tanTable[i]){
				degree=i;
				if(target.x-x<0||(target.x==x&&target.y>y)){
					degree+=180;
				}
				break;
			}
		}
	}
	
	/**
	 * Steps angle by angleRotateStep toward degree along the shorter way round and returns false
	 * while turning. Example: angle 345 and degree 15 differ by 330, over 180, so angle goes to
	 * 360, wraps to 0, then reaches 15 on the next call, and the call after returns true.
	 */
	public boolean rotate(){
		boolean canShoot=true;
		if(needRotate){
			if(Math.abs(degree-angle)>=angleStep){
				if(Math.abs(angle-degree)<180){
					angle+=angle>degree?-angleRotateStep:angleRotateStep;
				}else{
					angle-=angle>degree?-angleRotateStep:angleRotateStep;
				}
				// Adding 360 before the modulo keeps a step below 0 in range, e.g. 0 - 15 becomes
				// 345.
				angle=(angle+360)%360;
				canShoot=false;
			}
		}
		return canShoot;
	}
	
	/**
	 * Thickens the line by redrawing it shifted horizontally from -(w-1) to w-1; the unshifted
	 * line is drawn twice and a w of 0 draws nothing.
	 */
	public void drawLine(Graphics g,int x,int y,int x2,int y2,int w){
		for(int i=0;i<w;i++){
			g.drawLine(x-i,y,x2-i,y2);
			g.drawLine(x+i,y,x2+i,y2);
		}
	}
	
	/**
	 * 求两点之间的速度向量
	 */
	public float[] calcSpeed(float start_x,float start_y,float end_x,float end_y,int spd){
		// Divides by the Manhattan length so |s[0]|+|s[1]| equals spd; from (0,0) to (3,4) with
		// spd 10 this gives about (4.29, 5.71). Equal start and end points give 0/0, which is NaN.
		float[] s=new float[2];
		float ax = end_x-start_x;
		float ay = end_y-start_y;
		float a = Math.abs(ax)+Math.abs(ay);
		s[0]=ax/a*spd;
		s[1]=ay/a*spd;
		return s;
	}
	
	/**
	 * getAngle() stops at the first entry above the slope; up to the very large value at index 180
	 * the entries rise steadily, so any slope below it is matched by then and later entries are
	 * not reached.
	 */
	public static final double[] tanTable=new double[]{-57.28996163075955, -28.636253282915796, -19.081136687728208,
		-14.30066625671192, -11.430052302761336, -9.514364454222598, -8.144346427974602, -7.115369722384225,
		-6.313751514675037, -5.671281819617711, -5.144554015970311, -4.704630109478459, -4.331475874284159,
		-4.010780933535847, -3.7320508075688763, -3.48741444384091, -3.270852618484142, -3.077683537175254,
		-2.9042108776758253, -2.7474774194546225, -2.6050890646938014, -2.4750868534162955, -2.355852365823754,
		-2.246036773904217, -2.1445069205095595, -2.0503038415792956, -1.962610505505151, -1.8807264653463334,
		-1.804047755271424, -1.7320508075688783, -1.6642794823505178, -1.6003345290410511, -1.5398649638145827,
		-1.4825609685127408, -1.4281480067421155, -1.3763819204711738, -1.3270448216204096, -1.279941632193079,
		-1.234897156535052, -1.19175359259421, -1.15036840722101, -1.1106125148291937, -1.0723687100246828,
		-1.0355303137905694, -1.0000000000000002, -0.9656887748070746, -0.9325150861376618, -0.9004040442978396,
		-0.8692867378162267, -0.8390996311772804, -0.809784033195007, -0.7812856265067176, -0.7535540501027946,
		-0.726542528005361, -0.7002075382097095, -0.6745085168424267, -0.649407593197511, -0.6248693519093275,
		-0.6008606190275607, -0.5773502691896257, -0.5543090514527691, -0.5317094316614787, -0.5095254494944289,
		-0.48773258856586177, -0.46630765815499864, -0.44522868530853593, -0.42447481620960476,
		-0.40402622583515707, -0.3838640350354163, -0.36397023426620256, -0.34432761328966516, -0.32491969623290645,
		-0.30573068145866067, -0.286745385758808, -0.267949192431123, -0.2493280028431807, -0.23086819112556334,
		-0.2125565616700221, -0.19438030913771864, -0.17632698070846534, -0.1583844403245364, -0.14054083470239132,
		-0.12278456090290465, -0.10510423526567673, -0.08748866352592402, -0.06992681194351064,
		-0.05240777928304162, -0.034920769491747904, -0.01745506492821751, -1.2246467991473532e-16,
		0.017455064928217266, 0.034920769491747654, 0.05240777928304093, 0.06992681194350994, 0.08748866352592378,
		0.10510423526567649, 0.12278456090290486, 0.1405408347023915, 0.15838444032453616, 0.1763269807084651,
		0.1943803091377184, 0.21255656167002185, 0.2308681911255631, 0.24932800284318044, 0.26794919243112225,
		0.28674538575880726, 0.30573068145866045, 0.3249196962329067, 0.3443276132896654, 0.3639702342662023,
		0.383864035035416, 0.4040262258351568, 0.4244748162096045, 0.44522868530853565, 0.46630765815499836,
		0.48773258856586094, 0.5095254494944281, 0.5317094316614783, 0.5543090514527694, 0.577350269189626,
		0.6008606190275604, 0.6248693519093271, 0.6494075931975105, 0.6745085168424263, 0.7002075382097092,
		0.7265425280053607, 0.7535540501027936, 0.7812856265067165, 0.8097840331950067, 0.8390996311772799,
		0.869286737816227, 0.9004040442978399, 0.9325150861376613, 0.9656887748070742, 0.9999999999999997,
		1.0355303137905687, 1.0723687100246824, 1.110612514829192, 1.1503684072210083, 1.1917535925942093,
		1.2348971565350526, 1.2799416321930794, 1.32704482162041, 1.3763819204711731, 1.4281480067421135,
		1.4825609685127386, 1.5398649638145834, 1.6003345290410502, 1.664279482350517, 1.7320508075688754,
		1.8040477552714211, 1.8807264653463323, 1.9626105055051497, 2.0503038415792942, 2.1445069205095604,
		2.246036773904217, 2.3558523658237522, 2.4750868534162938, 2.605089064693798, 2.7474774194546168,
		2.904210877675823, 3.077683537175252, 3.2708526184841364, 3.4874144438409127, 3.732050807568879,
		4.010780933535844, 4.33147587428415, 4.704630109478443, 5.144554015970316, 5.67128181961771,
		6.313751514675036, 7.115369722384189, 8.144346427974556, 9.514364454222514, 11.430052302761332,
		14.300666256711871, 19.08113668772836, 28.636253282915778, 57.28996163075947, 5.443746451065123E15,
		-57.28996163076068, -28.63625328291608, -19.081136687728495, -14.300666256711946, -11.43005230276138,
		-9.514364454222548, -8.14434642797458, -7.115369722384209, -6.313751514675051, -5.671281819617723,
		-5.144554015970326, -4.704630109478452, -4.331475874284157, -4.01078093353585, -3.7320508075688847,
		-3.4874144438409176, -3.270852618484141, -3.0776835371752553, -2.9042108776758266, -2.74747741945462,
		-2.605089064693801, -2.4750868534162964, -2.355852365823755, -2.246036773904219, -2.1445069205095626,
		-2.050303841579296, -1.9626105055051515, -1.8807264653463338, -1.8040477552714227, -1.732050807568877,
		-1.6642794823505183, -1.6003345290410513, -1.5398649638145845, -1.4825609685127397, -1.4281480067421146,
		-1.3763819204711742, -1.3270448216204112, -1.2799416321930803, -1.2348971565350535, -1.1917535925942102,
		-1.1503684072210103, -1.110612514829192, -1.0723687100246821, -1.0355303137905696, -1.0000000000000004,
		-0.9656887748070748, -0.9325150861376629, -0.9004040442978414, -0.8692867378162269, -0.8390996311772805,
		-0.8097840331950066, -0.7812856265067172, -0.7535540501027942, -0.7265425280053612, -0.7002075382097104,
		-0.6745085168424275, -0.6494075931975105, -0.6248693519093277, -0.6008606190275608, -0.5773502691896264,
		-0.5543090514527699, -0.5317094316614788, -0.5095254494944291, -0.48773258856586194, -0.46630765815499825,
		-0.4452286853085361, -0.4244748162096049, -0.4040262258351572, -0.3838640350354164, -0.3639702342662032,
		-0.34432761328966527, -0.32491969623290656, -0.30573068145866084, -0.28674538575880765,
		-0.26794919243112264, -0.24932800284318082, -0.23086819112556348, -0.21255656167002268, -0.1943803091377183,
		-0.176326980708465, -0.15838444032453655, -0.1405408347023919, -0.12278456090290524, -0.1051042352656773,
		-0.08748866352592415, -0.06992681194351076, -0.052407779283040856, -0.03492076949174758,
		-0.017455064928217634, 0.0, 0.017455064928217585, 0.03492076949174773, 0.052407779283041196,
		0.06992681194351041, 0.08748866352592401, 0.10510423526567646, 0.1227845609029046, 0.14054083470239145,
		0.15838444032453627, 0.17632698070846498, 0.19438030913771848, 0.2125565616700221, 0.2308681911255631,
		0.24932800284318068, 0.2679491924311227, 0.2867453857588079, 0.30573068145866034, 0.3249196962329063,
		0.34432761328966527, 0.36397023426620234, 0.3838640350354158, 0.4040262258351568, 0.4244748162096047,
		0.4452286853085361, 0.4663076581549986, 0.4877325885658614, 0.5095254494944288, 0.5317094316614788,
		0.554309051452769, 0.5773502691896257, 0.6008606190275604, 0.6248693519093275, 0.6494075931975104,
		0.6745085168424265, 0.7002075382097097, 0.7265425280053609, 0.7535540501027942, 0.7812856265067174,
		0.8097840331950072, 0.8390996311772799, 0.8692867378162267, 0.9004040442978399, 0.9325150861376618,
		0.9656887748070739, 0.9999999999999999, 1.0355303137905694, 1.0723687100246826, 1.1106125148291928,
		1.1503684072210092, 1.19175359259421, 1.234897156535051, 1.2799416321930785, 1.3270448216204098,
		1.3763819204711734, 1.4281480067421144, 1.4825609685127403, 1.5398649638145825, 1.6003345290410504,
		1.6642794823505174, 1.7320508075688767, 1.8040477552714236, 1.8807264653463318, 1.9626105055051504,
		2.050303841579296, 2.1445069205095586, 2.246036773904215, 2.355852365823753, 2.4750868534162946,
		2.6050890646938023, 2.7474774194546216, 2.904210877675822, 3.0776835371752527, 3.2708526184841404,
		3.4874144438409087, 3.7320508075688776, 4.0107809335358455, 4.331475874284153, 4.704630109478456,
		5.144554015970307, 5.671281819617707, 6.313751514675041, 7.115369722384207, 8.144346427974593,
		9.514364454222587, 11.43005230276132, 14.300666256711942, 19.08113668772816, 28.636253282915515,
		57.289961630759144, 1.633123935319537E16
	};
	
	@Override
	protected void playAniState(PMap map) {
		
	}
	
	/**
	 * Writes towerId first, then the fields in the exact order load() reads them. load() reads
	 * shorts with readShort, so values must fit in 16 bits to round-trip, and canAtt and attacking
	 * are not stored.
	 */
	public void save(DataBase db) {
		db.putShort(towerId);
		db.putFloat(x);
		db.putFloat(y);
		db.putShort(level);
		db.putShort(angle);
		db.putShort(attDelayStep);
		db.putShort(attSumStep);
		db.putShort(singleDelayStep);
		anim.save(db);
	}
	
	/**
	 * Expects towerId to be consumed already and the stream positioned at x, because save() writes
	 * towerId but this method does not read it.
	 */
	public void load(DataInputStream din) throws IOException {
		x=din.readFloat();
		y=din.readFloat();
		level=din.readShort();
		setLevel(level);
		angle=din.readShort();
		attDelayStep=din.readShort();
		attSumStep=din.readShort();
		singleDelayStep=din.readShort();
		setTrueLocation(x, y);
		setCollidable(true);
		//读取动画状态
		anim.load(din);
	}
}
