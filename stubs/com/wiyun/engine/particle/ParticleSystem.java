// Stand-in for the WiEngine class ParticleSystem (plain: no GL, no sound; no particles are simulated).
package com.wiyun.engine.particle;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/** A particle emitter node. The settings are only stored; its content size is 0x0. */
public class ParticleSystem extends Node {
    private final int maxParticleCount;
    private float duration = -1f;
    private float life = 1f;
    private float lifeVariance;
    private float emissionRate;
    private final float[] directionAngle = new float[2];
    private final float[] speed = new float[2];
    private final float[] radialAcceleration = new float[2];
    private final float[] tangentialAcceleration = new float[2];
    private final float[] startSize = new float[2];
    private final float[] startColor = new float[8];
    private final float[] endColor = new float[8];
    private final float[] gravity = new float[2];
    private final float[] positionVariance = new float[4];
    private Texture2D texture;
    private boolean blendAdditive;

    protected ParticleSystem(int maxParticleCount) {
        this.maxParticleCount = maxParticleCount;
    }

    public float getMaxParticleCount() {
        return maxParticleCount;
    }

    /** Mean particle life in seconds (1 until setLifeVariance). */
    public float getLife() {
        return life;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setEmissionRate(float rate) {
        emissionRate = rate;
    }

    public void setLifeVariance(float life, float variance) {
        this.life = life;
        lifeVariance = variance;
    }

    public void setDirectionAngleVariance(float angle, float variance) {
        set(directionAngle, angle, variance);
    }

    public void setSpeedVariance(float value, float variance) {
        set(speed, value, variance);
    }

    public void setRadialAccelerationVariance(float value, float variance) {
        set(radialAcceleration, value, variance);
    }

    public void setTangentialAccelerationVariance(float value, float variance) {
        set(tangentialAcceleration, value, variance);
    }

    public void setStartSizeVariance(float size, float variance) {
        set(startSize, size, variance);
    }

    public void setStartColorVariance(float r, float g, float b, float a,
            float rVar, float gVar, float bVar, float aVar) {
        set(startColor, r, g, b, a, rVar, gVar, bVar, aVar);
    }

    public void setEndColorVariance(float r, float g, float b, float a,
            float rVar, float gVar, float bVar, float aVar) {
        set(endColor, r, g, b, a, rVar, gVar, bVar, aVar);
    }

    public void setParticleGravity(float x, float y) {
        set(gravity, x, y);
    }

    public void setParticlePositionVariance(float x, float y, float xVar, float yVar) {
        set(positionVariance, x, y, xVar, yVar);
    }

    public void setTexture(Texture2D texture) {
        this.texture = texture;
    }

    public void setBlendAdditive(boolean additive) {
        blendAdditive = additive;
    }

    /** No particles: the particle picture is drawn once, centred on the emitter. */
    @Override
    protected void drawContent(Canvas canvas) {
        Bitmap bitmap = texture == null ? null : texture.getBitmap();
        if (bitmap != null) {
            canvas.save();
            canvas.scale(1, -1);
            canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint());
            canvas.restore();
        }
    }

    private static void set(float[] target, float... values) {
        System.arraycopy(values, 0, target, 0, target.length);
    }
}
