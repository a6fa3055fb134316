// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.particle;

import com.badlogic.gdx.graphics.GL20;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.particle.initializer.IParticleInitializer;
import com.brivavan.particle.initializer.VelocityInitializer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Emits particles at its position while its life cycle lasts; each particle moves, shrinks and
 * fades over its life and is drawn additively.
 */
public class CatParticleSystem {
	public static class Particle {
		public float x, y, vx, vy;
		public int age;
	}

	private final ParticleSystemDef def;
	private final ArrayList<IParticleInitializer> initializers = new ArrayList<IParticleInitializer>();
	private final ArrayList<Particle> particles = new ArrayList<Particle>();
	private float x, y, toEmit;
	private int lifeCycle;

	public CatParticleSystem(ParticleSystemDef def, int lifeCycle) {
		this.def = def;
		this.lifeCycle = lifeCycle;
		initializers.add(new VelocityInitializer(def.velMinX, def.velMaxX, def.velMinY, def.velMaxY));
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public ArrayList<IParticleInitializer> getParticleInitializers() {
		return initializers;
	}

	/** Ticks left to emit; 0 stops the emission, the particles in flight live on. */
	public void setLifeCycle(int ticks) {
		lifeCycle = ticks;
	}

	public void update() {
		for (Iterator<Particle> it = particles.iterator(); it.hasNext();) {
			Particle p = it.next();
			p.x += p.vx / SimpleGame.TICKS_PER_SECOND;
			p.y += p.vy / SimpleGame.TICKS_PER_SECOND;
			if (++p.age >= def.particleLife) {
				it.remove();
			}
		}
		if (lifeCycle <= 0) {
			return;
		}
		lifeCycle--;
		for (toEmit += def.emitPerTick; toEmit >= 1 && particles.size() < def.maxParticles; toEmit--) {
			Particle p = new Particle();
			p.x = x + (Tool.random.nextFloat() - 0.5f) * def.spread;
			p.y = y + (Tool.random.nextFloat() - 0.5f) * def.spread;
			for (IParticleInitializer in : initializers) {
				in.init(p);
			}
			particles.add(p);
		}
	}

	public void draw(Graphics g, float offx, float offy) {
		g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		for (Particle p : particles) {
			float t = p.age / (float) def.particleLife;
			float size = def.startSize + (def.endSize - def.startSize) * t;
			g.setColor2D(mix(24, t) << 24 | mix(16, t) << 16 | mix(8, t) << 8 | mix(0, t));
			g.fillRect(p.x + offx - size / 2, p.y + offy - size / 2, size, size);
		}
		g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	/** One channel of the colour at t of a particle's life. */
	private int mix(int shift, float t) {
		int a = (def.startColor >>> shift) & 0xFF, b = (def.endColor >>> shift) & 0xFF;
		return (int) (a + (b - a) * t);
	}
}
