// Stand-in for the WiEngine class Node (plain: no GL, no sound).
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A node of the scene tree. Children are kept in draw order: by z order, then by order of
 * arrival (addChild or reorderChild). Positions are in the parent's space, with y up; the anchor
 * (default 0.5, 0.5) is the point of the node's content box that sits at its position, and scale
 * and rotation (degrees, clockwise) apply around it. Actions and timers advance only while the
 * node is part of the running scene; its timers are dropped when it leaves that scene.
 */
public class Node extends BaseWYObject {
    private static final AtomicLong ARRIVALS = new AtomicLong();
    private static final Comparator<Node> DRAW_ORDER = (a, b) -> a.zOrder != b.zOrder
            ? Integer.compare(a.zOrder, b.zOrder) : Long.compare(a.arrival, b.arrival);

    private final List<Node> children = new ArrayList<>();
    private final List<Action> actions = new ArrayList<>();
    private final List<NodeTimer> timers = new ArrayList<>();
    private Node parent;
    private int zOrder;
    private long arrival;
    private float positionX;
    private float positionY;
    private float anchorX = 0.5f;
    private float anchorY = 0.5f;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float rotation;
    private float contentWidth;
    private float contentHeight;
    private int alpha = 255;
    private WYColor3B color = WYColor3B.make(255, 255, 255);
    private boolean noDraw;
    private INodeVirtualMethods virtualMethods;
    boolean visible = true;
    boolean touchEnabled;
    /** True while the node is part of the running scene's tree. */
    boolean inRunningScene;

    protected Node() {
    }

    // ---- tree ----

    public void addChild(Node child) {
        addChild(child, 0);
    }

    public void addChild(Node child, int z) {
        if (child == null || child == this) {
            return;
        }
        if (child.parent != null) {
            child.parent.detach(child);
        }
        child.parent = this;
        child.zOrder = z;
        child.arrival = ARRIVALS.incrementAndGet();
        children.add(child);
        children.sort(DRAW_ORDER);
        if (inRunningScene) {
            child.enterTree();
            if (!inTransition()) {
                child.transitionDidFinish();
            }
        }
    }

    /** Removes a child; with cleanup its actions (and its children's) are stopped too. */
    public void removeChild(Node child, boolean cleanup) {
        if (child == null || child.parent != this) {
            return;
        }
        detach(child);
        if (child.inRunningScene) {
            child.exitTree();
        }
        if (cleanup) {
            child.cleanup();
        }
    }

    public void reorderChild(Node child, int z) {
        if (child == null || child.parent != this) {
            return;
        }
        child.zOrder = z;
        child.arrival = ARRIVALS.incrementAndGet();
        children.sort(DRAW_ORDER);
    }

    /** A snapshot of the children in draw order. */
    public List<Node> getChildren() {
        return Collections.unmodifiableList(new ArrayList<>(children));
    }

    public Node getParent() {
        return parent;
    }

    public int getZOrder() {
        return zOrder;
    }

    // ---- geometry and look ----

    public void setPosition(float x, float y) {
        positionX = x;
        positionY = y;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public float getRotation() {
        return rotation;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    public int getAlpha() {
        return alpha;
    }

    public void setColor(WYColor3B color) {
        if (color != null) {
            this.color = WYColor3B.make(color.r, color.g, color.b);
        }
    }

    /** Content width, unscaled. */
    public float getWidth() {
        return contentWidth;
    }

    /** Content height, unscaled. */
    public float getHeight() {
        return contentHeight;
    }

    protected void setContentSize(float width, float height) {
        contentWidth = width;
        contentHeight = height;
    }

    public void setNoDraw(boolean noDraw) {
        this.noDraw = noDraw;
    }

    public void setJavaVirtualMethods(INodeVirtualMethods methods) {
        virtualMethods = methods;
    }

    /**
     * True when the world point (GL base space, y up) lies in the axis-aligned box around the
     * node's content rectangle after its own and its ancestors' transforms.
     */
    public boolean hitTest(float x, float y) {
        float w = getWidth();
        float h = getHeight();
        float[][] corners = {{0, 0}, {w, 0}, {w, h}, {0, h}};
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (float[] c : corners) {
            float[] p = toWorld(c[0], c[1]);
            minX = Math.min(minX, p[0]);
            maxX = Math.max(maxX, p[0]);
            minY = Math.min(minY, p[1]);
            maxY = Math.max(maxY, p[1]);
        }
        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }

    private float[] toWorld(float x, float y) {
        for (Node n = this; n != null; n = n.parent) {
            float vx = (x - n.anchorX * n.getWidth()) * n.scaleX;
            float vy = (y - n.anchorY * n.getHeight()) * n.scaleY;
            double r = Math.toRadians(n.rotation);
            float cos = (float) Math.cos(r);
            float sin = (float) Math.sin(r);
            x = n.positionX + vx * cos + vy * sin;
            y = n.positionY - vx * sin + vy * cos;
        }
        return new float[] {x, y};
    }

    // ---- actions ----

    /** Runs a private copy of the action on this node; callbacks set on the action still fire. */
    public void runAction(Action action) {
        if (action != null) {
            actions.add(action.startCopy(this));
        }
    }

    public void stopAllActions() {
        List<Action> running = new ArrayList<>(actions);
        actions.clear();
        for (Action a : running) {
            a.stop();
        }
    }

    void tickActions(float dt) {
        for (Action a : new ArrayList<>(actions)) {
            if (!inRunningScene) {
                return;
            }
            if (!a.isDone()) {
                a.step(dt);
            }
            if (a.isDone()) {
                actions.remove(a);
            }
        }
    }

    // ---- timers ----

    /** Calls the selector once, on the next frame. */
    public void scheduleOnce(TargetSelector selector) {
        scheduleOnce(selector, 0f);
    }

    /** Calls the selector once, after the delay in seconds. */
    public void scheduleOnce(TargetSelector selector, float delay) {
        timers.add(new NodeTimer(selector, delay, false));
    }

    /** Calls the selector every interval seconds. */
    public void schedule(TargetSelector selector, float interval) {
        timers.add(new NodeTimer(selector, interval, true));
    }

    void tickTimers(float dt) {
        for (NodeTimer t : new ArrayList<>(timers)) {
            if (!inRunningScene) {
                return;
            }
            if (!timers.contains(t)) {
                continue;
            }
            t.elapsed += dt;
            if (t.elapsed >= t.interval) {
                float delta = t.elapsed;
                t.elapsed = 0f;
                if (!t.repeat) {
                    timers.remove(t);
                }
                t.selector.invokeScheduled(delta);
            }
        }
    }

    private static final class NodeTimer {
        final TargetSelector selector;
        final float interval;
        final boolean repeat;
        float elapsed;

        NodeTimer(TargetSelector selector, float interval, boolean repeat) {
            this.selector = selector;
            this.interval = interval;
            this.repeat = repeat;
        }
    }

    // ---- touches ----

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean wyTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesEnded(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesCancelled(MotionEvent event) {
        return false;
    }

    // ---- drawing ----

    /**
     * Draws the node in its parent's space (y up): children below z 0 first, then its own content
     * in its content box, then the other children. Hidden nodes and their children are skipped.
     */
    void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        canvas.save();
        canvas.translate(positionX, positionY);
        canvas.rotate(-rotation);
        canvas.scale(scaleX, scaleY);
        canvas.translate(-anchorX * getWidth(), -anchorY * getHeight());
        int i = 0;
        for (; i < children.size() && children.get(i).zOrder < 0; i++) {
            children.get(i).draw(canvas);
        }
        if (!noDraw) {
            drawContent(canvas);
        }
        for (; i < children.size(); i++) {
            children.get(i).draw(canvas);
        }
        canvas.restore();
    }

    /** Draws the node's own content in its content box (y up); a plain node has none. */
    protected void drawContent(Canvas canvas) {
    }

    /** A paint with the node's opacity and colour. */
    protected Paint paint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.argb(alpha, color.r, color.g, color.b));
        return paint;
    }

    // ---- engine side ----

    /** Adds this node and its subtree to out, in draw order (a parent before its children). */
    void collect(List<Node> out) {
        out.add(this);
        for (Node child : children) {
            child.collect(out);
        }
    }

    /** Removes a child from the list without exit or cleanup. */
    void detach(Node child) {
        children.remove(child);
        child.parent = null;
    }

    private boolean inTransition() {
        Node root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        return root instanceof Scene && ((Scene) root).isTransitionRunning();
    }

    void enterTree() {
        inRunningScene = true;
        if (virtualMethods != null) {
            virtualMethods.jOnEnter();
        }
        for (Node child : new ArrayList<>(children)) {
            child.enterTree();
        }
    }

    void exitTree() {
        inRunningScene = false;
        timers.clear();
        if (virtualMethods != null) {
            virtualMethods.jOnExit();
        }
        for (Node child : new ArrayList<>(children)) {
            child.exitTree();
        }
    }

    void transitionDidFinish() {
        if (virtualMethods != null) {
            virtualMethods.jOnEnterTransitionDidFinish();
        }
        for (Node child : new ArrayList<>(children)) {
            child.transitionDidFinish();
        }
    }

    private void cleanup() {
        timers.clear();
        stopAllActions();
        for (Node child : new ArrayList<>(children)) {
            child.cleanup();
        }
    }
}
