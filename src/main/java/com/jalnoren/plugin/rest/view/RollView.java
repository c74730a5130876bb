/*
 * Two posted runnables drive the rolling. roll is first posted on attach and posts itself again
 * every INTERVAL. Each roll also posts prepareNext for when the DURATION slide is over, and
 * detaching removes both. Both slides move by the view's own height: the incoming child from
 * below, the outgoing one upward.
 */
package com.jalnoren.plugin.rest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

/**
 * Shows one child at a time and rolls up to the next every few seconds, round. Once a child has
 * rolled in, the child that comes next is handed to the pre-text-change listener to be filled.
 */
public class RollView extends ViewAnimator {

    /**
     * Rolls are 3000 ms apart and each slide takes 500 ms, so a slide always ends well before the
     * next roll.
     */
    private static final long INTERVAL = 3000;
    private static final long DURATION = 500;

    public interface OnPreTextChangeListener {
        void onPreTextChange(View next);
    }

    private OnPreTextChangeListener listener;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            showNext();
            // Waits until the slide has finished, so the child being filled is never the one still
            // moving on screen.
            postDelayed(prepareNext, DURATION);
            // Posting itself again keeps the cycle running until onDetachedFromWindow removes it.
            postDelayed(this, INTERVAL);
        }
    };

    private final Runnable prepareNext = new Runnable() {
        @Override
        public void run() {
            if (listener != null && getChildCount() > 1) {
                // The index wraps around: with 3 children and child 2 showing, (2 + 1) % 3 = 0 is
                // filled; with fewer than two children nothing is filled.
                listener.onPreTextChange(getChildAt((getDisplayedChild() + 1) % getChildCount()));
            }
        }
    };

    public RollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public void setOnPreTextChangeListener(OnPreTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(roll, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both callbacks are removed so that no roll or fill runs on a detached view.
        removeCallbacks(roll);
        removeCallbacks(prepareNext);
        super.onDetachedFromWindow();
    }
}
