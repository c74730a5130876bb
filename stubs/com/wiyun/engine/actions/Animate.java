// Stand-in for the WiEngine class Animate (plain: no GL, no sound).
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

/**
 * Plays an Animation on a Sprite by setting its texture rect frame by frame; the duration is the
 * sum of the frame durations. With restoreOriginalFrame the sprite gets back the rect it had when
 * the run started once the run ends.
 */
public class Animate extends IntervalAction {
    private final Animation animation;
    private final boolean restoreOriginalFrame;
    private WYRect original;
    private WYRect shown;

    protected Animate(Animation animation, boolean restoreOriginalFrame) {
        super(animation == null ? 0f : animation.getDuration());
        this.animation = animation;
        this.restoreOriginalFrame = restoreOriginalFrame;
    }

    public static Animate make(Animation animation) {
        return new Animate(animation, false);
    }

    public static Animate make(Animation animation, boolean restoreOriginalFrame) {
        return new Animate(animation, restoreOriginalFrame);
    }

    @Override
    public Animate copy() {
        return new Animate(animation, restoreOriginalFrame);
    }

    @Override
    protected void begin() {
        if (getTarget() instanceof Sprite) {
            original = ((Sprite) getTarget()).getTextureRect();
        }
    }

    @Override
    protected void update(float t) {
        if (animation == null || !(getTarget() instanceof Sprite)) {
            return;
        }
        WYRect frame = animation.getFrameAt(t * duration());
        if (frame != null && frame != shown) {
            shown = frame;
            ((Sprite) getTarget()).setTextureRect(frame);
        }
    }

    @Override
    protected void end() {
        if (restoreOriginalFrame && getTarget() instanceof Sprite) {
            ((Sprite) getTarget()).setTextureRect(original);
        }
    }
}
