/*
 * Configures a quad particle system once, in its constructor. Sparks leave at random angles, curl
 * under radial and tangential acceleration, and fade to transparent over about a second. They are
 * drawn additively with the fire texture.
 */
package com.ralbetec.jalnoren.season.particle;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

/**
 * 粒子效果 星光: the swirl of sparks that follows each StartShineSprite.
 */
public class ParticleGalaxy extends QuadParticleSystem {

	/**
	 * Default pool of 50 sparks.
	 */
	protected ParticleGalaxy() {
		this(50);
	}

	protected ParticleGalaxy(int totalParticles) {
		super(totalParticles);

		setDuration(-1);// 整个效果路段

		// 从效果源出发，逆时针计角度，左右偏移值
		setDirectionAngleVariance(90, 360);

		// 行进速度，左右偏移
		setSpeedVariance(60, 10);

		//水平偏移
		setRadialAccelerationVariance(-80, 0);
		//垂直偏移
		setTangentialAccelerationVariance(80, 0);
		//存活时间 和偏移
		setLifeVariance(1, 0.5f);
		//起始size 和偏移
		setStartSizeVariance(20, 10);
		// The rate is pool size over life, so 50 / 1 gives 50 sparks a second and the pool refills
		// as fast as sparks die.
		setEmissionRate(getMaxParticleCount() / getLife());

		//粒子效果起始色彩  RGB  ,Aphla  左右偏移
		setStartColorVariance(0.1f, 0.3f, 0.9f, 1, 0.2f, 0.2f, 0.1f, 0.1f);

		//结束颜色
		setEndColorVariance(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);

		setTexture(Textures.fire);
		setBlendAdditive(true);
	}

	public static ParticleSystem make() {
		return new ParticleGalaxy();
	}
}
