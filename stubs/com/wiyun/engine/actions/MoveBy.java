// Stand-in for the WiEngine class MoveBy (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Moves the target by (dx, dy) from where it is when the run starts. */
public class MoveBy extends IntervalAction {
    private final float dx;
    private final float dy;
    private float startX;
    private float startY;

    protected MoveBy(float duration, float dx, float dy) {
        super(duration);
        this.dx = dx;
        this.dy = dy;
    }

    public static MoveBy make(float duration, float dx, float dy) {
        return new MoveBy(duration, dx, dy);
    }

    @Override
    public MoveBy copy() {
        return new MoveBy(duration(), dx, dy);
    }

    /** The move back: by (-dx, -dy) over the same duration. */
    public MoveBy reverse() {
        return new MoveBy(duration(), -dx, -dy);
    }

    @Override
    protected void begin() {
        startX = getTarget().getPositionX();
        startY = getTarget().getPositionY();
    }

    @Override
    protected void update(float t) {
        getTarget().setPosition(startX + dx * t, startY + dy * t);
    }
}
