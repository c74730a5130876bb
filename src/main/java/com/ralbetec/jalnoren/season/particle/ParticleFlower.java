/*
 * Builds an endless star-texture particle emitter of 150 particles with additive blending. The
 * particles spray in every direction, and their alpha falls from about 1 toward about 0.2 over a
 * life of roughly four seconds.
 */
package com.ralbetec.jalnoren.season.particle;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

/**
 * 粒子效果花的
 * 
 * 
 */
public class ParticleFlower extends QuadParticleSystem {

	protected ParticleFlower() {
		this(150);
	}

	protected ParticleFlower(int totalParticles) {
		super(totalParticles);
		
		setDuration(-1);// 整个效果路段

		// 从效果源出发，逆时针计角度，左右偏移值
		setDirectionAngleVariance(200, 360);

		// 行进速度，左右偏移
		setSpeedVariance(70, 10);

		//水平偏移
		setRadialAccelerationVariance(-60, 0);
		//垂直偏移
		setTangentialAccelerationVariance(15, 0);
		//存活时间 和偏移
		setLifeVariance(4, 1);
		//起始size 和偏移
		setStartSizeVariance(30, 10);
		// Emits pool size over mean life, 150 / 4 = 37.5 per second, so on average new particles
		// appear as fast as old ones die.
		setEmissionRate(getMaxParticleCount() / getLife());
		
		//粒子效果起始色彩  RGB  ,Aphla  左右偏移
		setStartColorVariance(0.1f, 0.1f, 0.1f, 1, 0.2f, 0.5f, 0.2f, 0.1f);
		
		//结束颜色
		setEndColorVariance(0.1f, 0.1f, 0.1f, 0.2f, 0.9f, 0.9f, 0.9f, 0.2f);
		
		setTexture(Textures.star);
		setBlendAdditive(true);
	}

	public static ParticleSystem make() {
		return new ParticleFlower();
	}
}
