// Stand-in for the WiEngine class Layer (plain: no GL, no sound).
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

/**
 * A full-screen node: anchored at its bottom-left corner, its content size is the Director's
 * window size. When touch-enabled it receives every touch that is not claimed above it.
 */
public class Layer extends Node {

    public Layer() {
        setAnchor(0, 0);
    }

    @Override
    public float getWidth() {
        return windowSize().width;
    }

    @Override
    public float getHeight() {
        return windowSize().height;
    }

    private static WYSize windowSize() {
        return Director.getInstance().getWindowSize();
    }
}
