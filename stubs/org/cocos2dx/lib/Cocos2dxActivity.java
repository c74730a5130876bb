// Stand-in for the Cocos2d-x engine's host activity (org.cocos2dx.lib): no engine runs and nothing
// is drawn. onCreate calls init(), which lays out the game view; resume and pause reach the view.
// The view field and the emulator check are open to subclasses.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    protected Cocos2dxGLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        FrameLayout frame = new FrameLayout(this);
        mGLSurfaceView = onCreateView();
        frame.addView(mGLSurfaceView);
        // The engine's init also sets an EGL config chooser on emulators; this stub never does.
        mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        setContentView(frame);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    protected static boolean isAndroidEmulator() {
        return Build.PRODUCT != null && (Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("emulator"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGLSurfaceView.onPause();
    }
}
