// Stand-in for the WiEngine class ScaleBy (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Multiplies the target's scale (both axes) by a factor, from its scale when the run starts. */
public class ScaleBy extends IntervalAction {
    private final float factor;
    private float startX;
    private float startY;

    protected ScaleBy(float duration, float factor) {
        super(duration);
        this.factor = factor;
    }

    public static ScaleBy make(float duration, float factor) {
        return new ScaleBy(duration, factor);
    }

    @Override
    public ScaleBy copy() {
        return new ScaleBy(duration(), factor);
    }

    @Override
    protected void begin() {
        startX = getTarget().getScaleX();
        startY = getTarget().getScaleY();
    }

    @Override
    protected void update(float t) {
        float k = 1f + (factor - 1f) * t;
        getTarget().setScale(startX * k, startY * k);
    }
}
