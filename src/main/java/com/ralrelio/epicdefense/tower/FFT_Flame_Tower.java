/*
 * Runs a flame turret that keeps a fire particle system pinned to the centre of its first
 * collision area. Each move, while an enemy is in sight and the turret has turned to face it, the
 * particles are aimed at the target and every living enemy near that target is hurt. The particle
 * definition is read once into a static field shared by all instances. Each instance builds its
 * own particle system from it and adds it to the map manager's particle list, and clear() takes it
 * out again.
 */
package com.ralrelio.epicdefense.tower;

import com.brivavan.android.resource.CatFileReader;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.particle.CatParticleSystem;
import com.brivavan.particle.initializer.IParticleInitializer;
import com.brivavan.particle.initializer.VelocityInitializer;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMapManager;
import com.ralrelio.epicdefense.enemy.BaseEnemy;

import java.io.IOException;
import java.util.ArrayList;

public class FFT_Flame_Tower extends BaseTurret {
    private VelocityInitializer speed;
    /**
     * Shared by every flame tower and loaded lazily by the first constructor call. If the read
     * throws, the stack trace is printed and construction goes on with whatever def holds.
     */
    private static ParticleSystemDef def;

    public FFT_Flame_Tower(int towerId, Entity entity,final PMap map) {
        super(towerId, entity,map);

        needRotate=true;

        if(def==null){
            def=new ParticleSystemDef();
            try {
                def.read(CatFileReader.read(Sys.particleRoot+"PFire.par").read());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Each tower gets its own system from the shared definition, so moving or aiming one does
        // not affect the others.
        fire=def.createParticleSystem(false);
        float fx=x+anim.getCurrFrame().getCollisionArea(0).centerX();
        float fy=y+anim.getCurrFrame().getCollisionArea(0).centerY();
        fire.setPosition(fx, fy);

        ArrayList<IParticleInitializer> initers=fire.getParticleInitializers();
        // Keeps the first VelocityInitializer found so extraMove can re-aim it, and zeroes its
        // velocity so the flame does not move before a target is chosen.
        for(int i=0;i<initers.size();i++){
            IParticleInitializer in=initers.get(i);
            if(in instanceof VelocityInitializer){
                speed=(VelocityInitializer) in;
                speed.setVelocity(0, 0, 0, 0);
                break;
            }
        }

        // Adds the system to the shared list; clear() removes it, so each constructed tower has to
        // be cleared for its system to leave the list.
        EpicDefenseMapManager.particles.add(fire);
        initUpgrade();
    }

    public void initUpgrade(){
        // Level 0 means the upgrade is not bought and powerAdd keeps its inherited value; level n
        // reads shopItemData[item][n-1], so level 2 reads index 1.
        int level=EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.FLAME_ATT];
        if(level>0){
            powerAdd=EpicDefenseCover.instance.shopItemData[EpicDefenseCover.FLAME_ATT][level-1];
        }
        level=EpicDefenseCover.instance.shopItemLevel[EpicDefenseCover.FLAME_RANGE];
        if(level>0){
            rangeAdd=EpicDefenseCover.instance.shopItemData[EpicDefenseCover.FLAME_RANGE][level-1];
        }
    }

    private CatParticleSystem fire;

    public void clear(){
        super.clear();
        EpicDefenseMapManager.removeParticle(fire);
    }

    public void setLocation(float x,float y){
        super.setLocation(x, y);
    }

    protected boolean extraMove(PMap map) {
        // The anchor is recomputed every move because the position and current frame can change.
        float fx=x+anim.getCurrFrame().getCollisionArea(0).centerX();
        float fy=y+anim.getCurrFrame().getCollisionArea(0).centerY();
        fire.setPosition(fx, fy);
        if(inSight()){
            // Integer division picks the animation action for the current angle.
            anim.setAction(angle/angleStep, -1);
            if(rotate()){
                // Velocity is the distance divided by 0.5. A target 60 px to the right gives
                // speedX 120; the y aim sits half the target's height above its y.
                float speedX=(target.x-fx)/0.5f;
                float speedY=(target.y-target.height/2-fy)/0.5f;
                // The life cycle is Integer.MAX_VALUE while attacking and 0 once nothing is in
                // sight.
                fire.setLifeCycle(Integer.MAX_VALUE);
                speed.setVelocity(speedX, speedX, speedY, speedY);
                // Damage is measured from the target, not the tower, so it hits a splash area
                // around the target. It lands on every move while aimed, with no canAtt() gate.
                for(Role r=map.roleList.start;r!=null;r=r.next){
                    if(r instanceof BaseEnemy){
                        BaseEnemy e=(BaseEnemy)r;
                        if(e.hp>0 && e.getDistance(target)<getHurtRange(level)){
                            e.hurt(powerAdd+bean.att,false,1);
                            e.setHurtColor(0xBBFF0000, 1, false);
                        }
                    }
                }
            }
        }else{
            fire.setLifeCycle(0);
        }

        return super.extraMove(map);
    }

    /**
     * Ignores level and always returns bean.hurtRange.
     */
    private int getHurtRange(int level) {
        return bean.hurtRange;
    }

}
