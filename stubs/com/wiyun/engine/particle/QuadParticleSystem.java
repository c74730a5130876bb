// Stand-in for the WiEngine class QuadParticleSystem (plain: no GL, no sound).
package com.wiyun.engine.particle;

/** A particle system drawn with quads; here the same as ParticleSystem. */
public class QuadParticleSystem extends ParticleSystem {

    public QuadParticleSystem(int maxParticleCount) {
        super(maxParticleCount);
    }
}
