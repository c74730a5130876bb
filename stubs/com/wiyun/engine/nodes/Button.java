// Stand-in for the WiEngine class Button (plain: no GL, no sound).
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

/**
 * A touch-enabled node sized like its normal-state node, which it shows as its child. A touch
 * that begins on it is claimed; releasing it inside calls the selector (elapsed 0 in argument 0).
 * The selected, disabled and focused nodes are not shown.
 */
public class Button extends Node {
    private final TargetSelector selector;

    protected Button(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
        this.selector = selector;
        if (normal != null) {
            setContentSize(normal.getWidth(), normal.getHeight());
            normal.setPosition(normal.getWidth() / 2f, normal.getHeight() / 2f);
            addChild(normal);
        }
        setTouchEnabled(true);
    }

    public static Button make(Node normal, Node selected, Node disabled, Node focused,
            TargetSelector selector) {
        return new Button(normal, selected, disabled, focused, selector);
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        return isHit(event);
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        if (isHit(event) && selector != null) {
            selector.invokeScheduled(0f);
        }
        return true;
    }

    private boolean isHit(MotionEvent event) {
        WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
        return hitTest(p.x, p.y);
    }
}
