// Stand-in for the WiEngine class ColorFadeTransition (plain: no GL, no sound; no fade is shown).
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;

/**
 * A transition through a colour. Passed to Director.replaceScene it runs for its duration, with the
 * new scene as its child, and then the new scene itself becomes the running scene.
 */
public class ColorFadeTransition extends Scene {
    private final WYColor3B color;

    protected ColorFadeTransition(float duration, Scene scene, WYColor3B color) {
        super(scene, duration);
        this.color = color;
    }

    public static ColorFadeTransition make(float duration, Scene scene, WYColor3B color) {
        return new ColorFadeTransition(duration, scene, color);
    }
}
