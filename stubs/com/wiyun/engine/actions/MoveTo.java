// Stand-in for the WiEngine class MoveTo (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Moves the target in a straight line from an explicit start point to an end point. */
public class MoveTo extends IntervalAction {
    private final float startX;
    private final float startY;
    private final float endX;
    private final float endY;

    protected MoveTo(float duration, float startX, float startY, float endX, float endY) {
        super(duration);
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
        return new MoveTo(duration, startX, startY, endX, endY);
    }

    @Override
    public MoveTo copy() {
        return new MoveTo(duration(), startX, startY, endX, endY);
    }

    @Override
    protected void update(float t) {
        getTarget().setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
    }
}
