package com.brivavan.particle.initializer;

import com.brivavan.particle.CatParticleSystem;

/** Sets up a particle as it is emitted. */
public interface IParticleInitializer {
	void init(CatParticleSystem.Particle p);
}
