// Stand-in for the WiEngine class JumpTo (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Moves the target from a start point to an end point in a number of hops of a given height. */
public class JumpTo extends IntervalAction {
    private final float startX;
    private final float startY;
    private final float endX;
    private final float endY;
    private final float height;
    private final int jumps;

    protected JumpTo(float duration, float startX, float startY, float endX, float endY,
            float height, int jumps) {
        super(duration);
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.height = height;
        this.jumps = Math.max(1, jumps);
    }

    public static JumpTo make(float duration, float startX, float startY, float endX, float endY,
            float height, int jumps) {
        return new JumpTo(duration, startX, startY, endX, endY, height, jumps);
    }

    @Override
    public JumpTo copy() {
        return new JumpTo(duration(), startX, startY, endX, endY, height, jumps);
    }

    @Override
    protected void update(float t) {
        float hop = (t * jumps) % 1f;
        float lift = t >= 1f ? 0f : height * 4f * hop * (1f - hop);
        getTarget().setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t + lift);
    }
}
