// Stand-in for the WiEngine class Animation (plain: no GL, no sound).
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

/** A list of frames, each a texture rectangle shown for its own duration. */
public class Animation {
    private final int id;
    private final float delay;
    private final List<WYRect> frames = new ArrayList<>();
    private final List<Float> durations = new ArrayList<>();

    /** delay is the frame duration used when addFrame is given none (0 or less). */
    public Animation(int id, float delay) {
        this.id = id;
        this.delay = delay;
    }

    /** Adds one frame per rectangle, each shown for duration seconds. */
    public void addFrame(float duration, WYRect... rects) {
        float d = duration > 0 ? duration : Math.max(0f, delay);
        for (WYRect r : rects) {
            frames.add(r);
            durations.add(d);
        }
    }

    /** Sum of the frame durations, in seconds. */
    public float getDuration() {
        float sum = 0;
        for (float d : durations) {
            sum += d;
        }
        return sum;
    }

    /** The frame shown at the given time since the start (the last one at or after the end). */
    public WYRect getFrameAt(float time) {
        float end = 0;
        for (int i = 0; i < frames.size(); i++) {
            end += durations.get(i);
            if (time < end) {
                return frames.get(i);
            }
        }
        return frames.isEmpty() ? null : frames.get(frames.size() - 1);
    }

    @Override
    public String toString() {
        return "Animation(" + id + ", " + frames.size() + " frames)";
    }
}
