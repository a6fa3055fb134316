// Stand-in for the maker's engine, which can't be had: written from the game's calls, over libGDX.
package com.brivavan.editor.particleeditor.data;

import com.brivavan.particle.CatParticleSystem;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The settings of a particle system, from a .par file. Layout (big-endian): int maxParticles,
 * float emitPerTick, int particleLife (ticks), float startSize, float endSize, int startColor,
 * int endColor (argb), float velMinX, velMaxX, velMinY, velMaxY (pixels a second), float spread
 * (pixels of random start offset).
 */
public class ParticleSystemDef {
	public int maxParticles;
	public float emitPerTick;
	public int particleLife;
	public float startSize, endSize;
	public int startColor, endColor;
	public float velMinX, velMaxX, velMinY, velMaxY;
	public float spread;

	public void read(DataInputStream din) throws IOException {
		maxParticles = din.readInt();
		emitPerTick = din.readFloat();
		particleLife = din.readInt();
		startSize = din.readFloat();
		endSize = din.readFloat();
		startColor = din.readInt();
		endColor = din.readInt();
		velMinX = din.readFloat();
		velMaxX = din.readFloat();
		velMinY = din.readFloat();
		velMaxY = din.readFloat();
		spread = din.readFloat();
		din.close();
	}

	/** A new system; a started one emits until setLifeCycle stops it. */
	public CatParticleSystem createParticleSystem(boolean start) {
		return new CatParticleSystem(this, start ? Integer.MAX_VALUE : 0);
	}
}
