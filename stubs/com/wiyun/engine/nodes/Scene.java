// Stand-in for the WiEngine class Scene (plain: no GL, no sound).
package com.wiyun.engine.nodes;

/**
 * The root of a node tree that the Director runs. Its content size is the window size. A scene
 * made with the transition constructor wraps another scene: the Director runs it for its
 * duration, then runs the wrapped scene in its place.
 */
public class Scene extends Node {
    Scene transitionScene;
    float transitionDuration;
    float transitionElapsed;
    private boolean transitionRunning;

    protected Scene() {
        setAnchor(0, 0);
    }

    /** For transitions: shows inScene (as its child) for duration seconds. */
    protected Scene(Scene inScene, float duration) {
        this();
        transitionScene = inScene;
        transitionDuration = Math.max(0f, duration);
        transitionRunning = true;
        if (inScene != null) {
            addChild(inScene);
        }
    }

    public static Scene make() {
        return new Scene();
    }

    @Override
    public float getWidth() {
        return Director.getInstance().getWindowSize().width;
    }

    @Override
    public float getHeight() {
        return Director.getInstance().getWindowSize().height;
    }

    boolean isTransitionRunning() {
        return transitionRunning;
    }

    void endTransition() {
        transitionRunning = false;
    }
}
