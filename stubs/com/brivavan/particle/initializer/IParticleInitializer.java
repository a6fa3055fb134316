// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.particle.initializer;

import com.brivavan.particle.CatParticleSystem;

/** Sets up a particle as it is emitted. */
public interface IParticleInitializer {
	void init(CatParticleSystem.Particle p);
}
