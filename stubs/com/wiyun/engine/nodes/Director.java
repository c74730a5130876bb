// Stand-in for the WiEngine class Director (plain: no GL, no sound).
package com.wiyun.engine.nodes;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one scene at a time. A frame loop on the main looper (about every 16 ms of uptime, while a
 * scene runs and the Director is not paused) advances the global timers, then the timers and the
 * actions of the nodes in the running scene, by the real time elapsed. A transition scene runs for
 * its duration, then its wrapped scene runs in its place. Touches from the WYGLSurfaceView go to
 * the touch-enabled nodes of the running scene (none while a transition runs).
 *
 * Each new WYGLSurfaceView starts a fresh session: listeners, scene, timers and base size are
 * forgotten, and the view's context becomes getContext().
 */
public class Director {
    private static final Director INSTANCE = new Director();
    private static final long FRAME_MS = 16;

    private final List<IDirectorLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Node> touched = new ArrayList<>();
    private final Runnable frame = this::frame;
    private volatile View view;
    private volatile Context context;
    private volatile int baseWidth;
    private volatile int baseHeight;
    private volatile int scaleMode;
    private volatile Scene running;
    private Handler handler;
    private boolean looping;
    private boolean paused;
    private boolean ended;
    private boolean surfaceCreated;
    private long lastFrame;

    public interface IDirectorLifecycleListener {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();

        void onDirectorPaused();

        void onDirectorResumed();

        void onDirectorEnded();

        void onDirectorScreenCaptured(String path);
    }

    private Director() {
    }

    public static Director getInstance() {
        return INSTANCE;
    }

    /** The context (the Activity) that created the current WYGLSurfaceView. */
    public Context getContext() {
        return context;
    }

    public void addLifecycleListener(IDirectorLifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // ---- sizes and coordinates ----

    public void setBaseSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
    }

    /**
     * The mode is only stored and nothing here reads it: this stub always stretches the window
     * space over the whole view, whatever mode is set, whereas WiEngine uses the scale mode to
     * choose how the base size is fitted to the surface.
     */
    public void setScaleMode(int mode) {
        scaleMode = mode;
    }

    /** The base size once set, otherwise the view's size (0x0 without a view). */
    public WYSize getWindowSize() {
        if (baseWidth > 0 && baseHeight > 0) {
            return WYSize.make(baseWidth, baseHeight);
        }
        View v = view;
        return v == null ? WYSize.make(0, 0) : WYSize.make(v.getWidth(), v.getHeight());
    }

    /** Maps a point in view pixels (y down) to window space (y up), stretching the view over it. */
    public WYPoint convertToGL(float x, float y) {
        WYSize win = getWindowSize();
        View v = view;
        float vw = v == null ? 0 : v.getWidth();
        float vh = v == null ? 0 : v.getHeight();
        if (vw <= 0 || vh <= 0) {
            vw = win.width;
            vh = win.height;
        }
        if (vw <= 0 || vh <= 0) {
            return WYPoint.make(x, y);
        }
        return WYPoint.make(x * win.width / vw, win.height - y * win.height / vh);
    }

    // ---- scenes ----

    /** Runs the scene; called off the main thread, the change is posted to the main looper. */
    public void runWithScene(Scene scene) {
        onMain(() -> setRunning(scene));
    }

    /** Replaces the running scene; called off the main thread, the change is posted. */
    public void replaceScene(Scene scene) {
        onMain(() -> setRunning(scene));
    }

    /** The running scene: a transition while it runs, then the scene it wraps. */
    public Scene getRunningScene() {
        return running;
    }

    public void pause() {
        if (paused) {
            return;
        }
        paused = true;
        stopLoop();
        for (IDirectorLifecycleListener l : listeners) {
            l.onDirectorPaused();
        }
    }

    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        startLoop();
        for (IDirectorLifecycleListener l : listeners) {
            l.onDirectorResumed();
        }
    }

    /** Stops the frame loop for good (until a new WYGLSurfaceView) and lets the scene exit. */
    public void end() {
        if (ended) {
            return;
        }
        ended = true;
        stopLoop();
        Scene old = running;
        running = null;
        touched.clear();
        if (old != null) {
            old.exitTree();
        }
        Scheduler.getInstance().clear();
        for (IDirectorLifecycleListener l : listeners) {
            l.onDirectorEnded();
        }
    }

    private void setRunning(Scene next) {
        Scene old = running;
        if (next == old) {
            return;
        }
        running = next;
        touched.clear();
        if (old != null) {
            old.exitTree();
        }
        if (next != null) {
            if (next.getParent() != null) {
                next.getParent().detach(next);
            }
            next.enterTree();
            if (!next.isTransitionRunning()) {
                next.transitionDidFinish();
            }
        }
        startLoop();
    }

    private void finishTransition(Scene transition) {
        Scene inner = transition.transitionScene;
        transition.endTransition();
        if (inner != null && inner.getParent() == transition) {
            transition.detach(inner);
        }
        running = inner;
        transition.exitTree();
        if (inner != null) {
            inner.transitionDidFinish();
        }
    }

    // ---- frame loop ----

    private void startLoop() {
        synchronized (this) {
            if (looping || paused || ended || running == null) {
                return;
            }
            looping = true;
            lastFrame = SystemClock.uptimeMillis();
            handler().postDelayed(frame, FRAME_MS);
        }
    }

    private void stopLoop() {
        synchronized (this) {
            looping = false;
            if (handler != null) {
                handler.removeCallbacks(frame);
            }
        }
    }

    private void frame() {
        long now;
        synchronized (this) {
            if (!looping) {
                return;
            }
            handler().postDelayed(frame, FRAME_MS);
            now = SystemClock.uptimeMillis();
        }
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        step(dt);
        View v = view;
        if (v != null) {
            v.invalidate();
        }
        if (running == null) {
            stopLoop();
        }
    }

    private void step(float dt) {
        Scheduler.getInstance().tick(dt);
        Scene scene = running;
        if (scene == null) {
            return;
        }
        List<Node> nodes = new ArrayList<>();
        scene.collect(nodes);
        for (Node n : nodes) {
            n.tickTimers(dt);
        }
        for (Node n : nodes) {
            n.tickActions(dt);
        }
        Scene now = running;
        if (now != null && now.isTransitionRunning()) {
            now.transitionElapsed += dt;
            if (now.transitionElapsed >= now.transitionDuration) {
                finishTransition(now);
            }
        }
    }

    private synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler().post(r);
        }
    }

    // ---- called by WYGLSurfaceView ----

    /** Starts a fresh session bound to this view (its context becomes getContext()). */
    public void attachSurface(View surface) {
        stopLoop();
        listeners.clear();
        touched.clear();
        Scheduler.getInstance().clear();
        running = null;
        paused = false;
        ended = false;
        surfaceCreated = false;
        baseWidth = 0;
        baseHeight = 0;
        scaleMode = 0;
        view = surface;
        context = surface == null ? null : surface.getContext();
    }

    /** The view got a size: onSurfaceCreated the first time, then onSurfaceChanged. */
    public void surfaceChanged(View surface, int width, int height) {
        if (surface != view) {
            return;
        }
        if (!surfaceCreated) {
            surfaceCreated = true;
            for (IDirectorLifecycleListener l : listeners) {
                l.onSurfaceCreated();
            }
        }
        for (IDirectorLifecycleListener l : listeners) {
            l.onSurfaceChanged(width, height);
        }
    }

    /** Draws the running scene over the view, the window space stretched over it (y up). */
    public void drawScene(View surface, Canvas canvas) {
        Scene scene = running;
        WYSize win = getWindowSize();
        if (surface != view || scene == null || win.width <= 0 || win.height <= 0) {
            return;
        }
        canvas.save();
        canvas.scale(surface.getWidth() / win.width, -surface.getHeight() / win.height);
        canvas.translate(0, -win.height);
        scene.draw(canvas);
        canvas.restore();
    }

    public void surfaceDestroyed(View surface) {
        if (surface != view || !surfaceCreated) {
            return;
        }
        surfaceCreated = false;
        for (IDirectorLifecycleListener l : listeners) {
            l.onSurfaceDestroyed();
        }
    }

    /**
     * Touch dispatch. DOWN goes, top-most first, to the visible touch-enabled nodes: a Layer
     * always gets wyTouchesBegan, another node only when the point hits it; every node that got it
     * is remembered, and the first one returning true stops the search. MOVE goes to the
     * remembered nodes; UP too, as wyTouchesCancelled for a non-Layer node the point has left.
     */
    public void dispatchTouch(MotionEvent event) {
        Scene scene = running;
        int action = event.getActionMasked();
        if (scene == null || paused) {
            touched.clear();
            return;
        }
        WYPoint p = convertToGL(event.getX(), event.getY());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touched.clear();
                if (scene.isTransitionRunning()) {
                    return;
                }
                List<Node> candidates = new ArrayList<>();
                collectTouchable(scene, candidates);
                Collections.reverse(candidates);
                for (Node n : candidates) {
                    if (!n.inRunningScene || !n.touchEnabled) {
                        continue;
                    }
                    if (!(n instanceof Layer) && !n.hitTest(p.x, p.y)) {
                        continue;
                    }
                    touched.add(n);
                    if (n.wyTouchesBegan(event)) {
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (Node n : new ArrayList<>(touched)) {
                    if (n.inRunningScene && n.touchEnabled) {
                        n.wyTouchesMoved(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                List<Node> targets = new ArrayList<>(touched);
                touched.clear();
                for (Node n : targets) {
                    if (!n.inRunningScene || !n.touchEnabled) {
                        continue;
                    }
                    boolean inside = n instanceof Layer || n.hitTest(p.x, p.y);
                    if (action == MotionEvent.ACTION_UP && inside) {
                        n.wyTouchesEnded(event);
                    } else {
                        n.wyTouchesCancelled(event);
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Visible nodes (with visible ancestors) that are touch-enabled, in draw order. */
    private static void collectTouchable(Node node, List<Node> out) {
        if (!node.visible) {
            return;
        }
        if (node.touchEnabled) {
            out.add(node);
        }
        for (Node child : node.getChildren()) {
            collectTouchable(child, out);
        }
    }
}
