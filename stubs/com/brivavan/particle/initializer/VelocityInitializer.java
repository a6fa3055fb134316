// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.particle.initializer;

import com.brivavan.engine.util.Tool;
import com.brivavan.particle.CatParticleSystem;

/** Gives each new particle a velocity (pixels a second) picked in the set ranges. */
public class VelocityInitializer implements IParticleInitializer {
	private float minX, maxX, minY, maxY;

	public VelocityInitializer(float minX, float maxX, float minY, float maxY) {
		setVelocity(minX, maxX, minY, maxY);
	}

	public void setVelocity(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	public void init(CatParticleSystem.Particle p) {
		p.vx = minX + Tool.random.nextFloat() * (maxX - minX);
		p.vy = minY + Tool.random.nextFloat() * (maxY - minY);
	}
}
