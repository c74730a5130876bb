// Stand-in for the WiEngine class RotateBy (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Turns the target by an angle in degrees (clockwise) from its rotation when the run starts. */
public class RotateBy extends IntervalAction {
    private final float angle;
    private float startAngle;

    protected RotateBy(float duration, float angle) {
        super(duration);
        this.angle = angle;
    }

    public static RotateBy make(float duration, float angle) {
        return new RotateBy(duration, angle);
    }

    @Override
    public RotateBy copy() {
        return new RotateBy(duration(), angle);
    }

    @Override
    protected void begin() {
        startAngle = getTarget().getRotation();
    }

    @Override
    protected void update(float t) {
        getTarget().setRotation(startAngle + angle * t);
    }
}
