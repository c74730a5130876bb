/*
 * Builds an endless snowfall of 350 flakes that fall straight down under light gravity from a line
 * as wide as the window. It uses normal blending, and each flake's alpha fades to 0 by the end of
 * its life.
 */
package com.ralbetec.jalnoren.season.particle;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

/**
 * 粒子效果
 * 
 * 
 */
public class ParticleSnow extends QuadParticleSystem {

	protected ParticleSnow() {
		this(350);
	}

	protected ParticleSnow(int totalParticles) {
		super(totalParticles);

		setDuration(-1);// 整个效果路段

		setParticleGravity(0, -10);


		// 从效果源出发，逆时针计角度，左右偏移值
		setDirectionAngleVariance(-90, 5);

		// 行进速度，左右偏移
		setSpeedVariance(30, 200);

		//水平 和偏移
		setRadialAccelerationVariance(0, 1);
		//垂直 和偏移
		setTangentialAccelerationVariance(0, 1);
		//存活时间 和偏移
		setLifeVariance(3, 1);
		//起始size 和偏移
		setStartSizeVariance(10, 5);
		// 350 / 3 gives about 117 flakes per second, matching the mean three-second life to the
		// pool size.
		setEmissionRate(getMaxParticleCount() / getLife());
		
		//粒子效果起始色彩  RGB  ,Aphla  左右偏移
		setStartColorVariance(0.9f, 0.9f, 0.9f, 1.0f, 0.0f, 0.0f, 0.1f, 0.0f);
		
		//结束颜色
		setEndColorVariance(1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f,0.0f , 0);
		
		// Horizontal position variance equals the window width, spreading spawn points across the
		// screen, while a vertical variance of 0 keeps them on one line.
		setParticlePositionVariance(0, 0, Director.getInstance().getWindowSize().width, 0);

		setTexture(Textures.snow);
		setBlendAdditive(false);
	}

	public static ParticleSystem make() {
		return new ParticleSnow();
	}
}
