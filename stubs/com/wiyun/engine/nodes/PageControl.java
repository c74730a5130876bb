// Stand-in for the WiEngine class PageControl (plain: no GL, no sound).
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

/**
 * A touch-enabled band across the window, as high as its tallest page, that lays its pages out
 * in a row: the current page is centred on the window, each next page one page width plus the
 * spacing to its right. It claims every touch that begins on the band. Dragging (10 base units or more) shifts the row; releasing after
 * a drag snaps to the page nearest the centre. A release without a drag over a page is a click on
 * that page. The first callback argument is this control's id, an int that stays the same.
 */
public class PageControl extends Node {
    private static final float CLICK_SLOP = 10f;
    private final List<Sprite> pages = new ArrayList<>();
    /**
     * WiEngine passes the control's native pointer as the first callback argument. This stub
     * passes its identity hash code instead, which is good only for telling controls apart.
     */
    private final int pointer = System.identityHashCode(this);
    private IPageControlCallback callback;
    private float spacing;
    private int current;
    private float offset;
    private float downX;
    private boolean dragging;

    public interface IPageControlCallback {
        void onPagePositionChanged(int pageControlPointer, int position, float positionOffset);

        void onPageChanged(int pageControlPointer, int position);

        void onPageClicked(int pageControlPointer, int position);
    }

    protected PageControl() {
        setAnchor(0, 0);
        WYSize size = Director.getInstance().getWindowSize();
        setContentSize(size.width, size.height);
        setTouchEnabled(true);
    }

    public static PageControl make() {
        return new PageControl();
    }

    public void setPageSpacing(float spacing) {
        this.spacing = spacing;
        layoutPages();
    }

    public void addPage(Sprite page) {
        if (page != null) {
            pages.add(page);
            addChild(page);
            layoutPages();
        }
    }

    public void setInitialPage(int index) {
        current = Math.max(0, Math.min(index, pages.size() - 1));
        layoutPages();
    }

    public void setCallback(IPageControlCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        downX = toGL(event).x;
        dragging = false;
        offset = 0;
        return true;
    }

    @Override
    public boolean wyTouchesMoved(MotionEvent event) {
        float dx = toGL(event).x - downX;
        if (!dragging && Math.abs(dx) >= CLICK_SLOP) {
            dragging = true;
        }
        if (dragging) {
            offset = dx;
            layoutPages();
            if (callback != null) {
                callback.onPagePositionChanged(pointer, current, -offset / step(current));
            }
        }
        return true;
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        WYPoint p = toGL(event);
        if (!dragging) {
            offset = 0;
            layoutPages();
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i).hitTest(p.x, p.y)) {
                    if (callback != null) {
                        callback.onPageClicked(pointer, i);
                    }
                    break;
                }
            }
            return true;
        }
        dragging = false;
        int nearest = current;
        float best = Float.MAX_VALUE;
        float centre = getWidth() / 2f;
        for (int i = 0; i < pages.size(); i++) {
            float d = Math.abs(pages.get(i).getPositionX() - centre);
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        offset = 0;
        int old = current;
        current = nearest;
        layoutPages();
        if (callback != null && current != old) {
            callback.onPageChanged(pointer, current);
        }
        return true;
    }

    @Override
    public boolean wyTouchesCancelled(MotionEvent event) {
        dragging = false;
        offset = 0;
        layoutPages();
        return true;
    }

    private void layoutPages() {
        if (pages.isEmpty()) {
            return;
        }
        int cur = Math.max(0, Math.min(current, pages.size() - 1));
        float[] xs = new float[pages.size()];
        for (int i = 1; i < xs.length; i++) {
            xs[i] = xs[i - 1] + pageWidth(i - 1) / 2f + spacing + pageWidth(i) / 2f;
        }
        WYSize window = Director.getInstance().getWindowSize();
        float height = 0;
        for (Sprite page : pages) {
            height = Math.max(height, page.getHeight() * page.getScaleY());
        }
        setContentSize(window.width, height);
        setPosition(0, (window.height - height) / 2f);
        float centreX = getWidth() / 2f;
        float centreY = height / 2f;
        for (int i = 0; i < xs.length; i++) {
            pages.get(i).setPosition(centreX + xs[i] - xs[cur] + offset, centreY);
        }
    }

    private float pageWidth(int i) {
        Sprite page = pages.get(i);
        return page.getWidth() * page.getScaleX();
    }

    /** One page step (page i's width plus the spacing), for the position offset reported. */
    private float step(int i) {
        float s = pages.isEmpty() ? 0 : pageWidth(Math.max(0, Math.min(i, pages.size() - 1))) + spacing;
        return s > 0 ? s : 1f;
    }

    private static WYPoint toGL(MotionEvent event) {
        return Director.getInstance().convertToGL(event.getX(), event.getY());
    }
}
