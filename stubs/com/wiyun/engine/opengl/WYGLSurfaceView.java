// Stand-in for the WiEngine class WYGLSurfaceView (plain: no sound; a bare View drawn with Canvas calls, no GL).
package com.wiyun.engine.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

/**
 * The engine's view. Creating one starts a fresh Director session bound to this view and its
 * context. Getting a size reports onSurfaceCreated (first time) and onSurfaceChanged to the
 * Director's lifecycle listeners; touches go to the Director's touch dispatch. It draws the
 * running scene, and the Director redraws it each frame.
 */
public class WYGLSurfaceView extends View {

    public WYGLSurfaceView(Context context) {
        super(context);
        Director.getInstance().attachSurface(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            Director.getInstance().surfaceChanged(this, w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Director.getInstance().drawScene(this, canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Director.getInstance().surfaceDestroyed(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Director.getInstance().dispatchTouch(event);
        return true;
    }
}
