// Stand-in for the Cocos2d-x engine's game view (org.cocos2dx.lib): a plain surface with no GL
// thread, whose renderer draws nothing. Pausing and resuming are logged under "Cocos2dx".
package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

public class Cocos2dxGLSurfaceView extends SurfaceView {

    private Cocos2dxRenderer renderer;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    /**
     * Ignores all arguments, while the engine's GLSurfaceView chooses an EGL config from them.
     */
    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        this.renderer = renderer;
    }

    public void onPause() {
        Log.i("Cocos2dx", "surface paused");
    }

    public void onResume() {
        Log.i("Cocos2dx", "surface resumed");
    }
}
