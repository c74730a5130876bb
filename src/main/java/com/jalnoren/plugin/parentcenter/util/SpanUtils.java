/*
 * Helpers for an adapter that wraps another adapter. setSpanSize forwards attachment to the inner
 * adapter and, under a GridLayoutManager, installs a span lookup that asks a provider. setFullSpan
 * does the matching job for staggered grids, one holder at a time.
 */
package com.jalnoren.plugin.parentcenter.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Span sizes for adapters that wrap another one in a grid. */
public class SpanUtils {

    public interface SpanSizeProvider {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /**
     * Tells the inner adapter it is attached and, in a grid, lets the provider give each position's
     * span, knowing the lookup the grid had before.
     */
    public static void setSpanSize(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView, final SpanSizeProvider provider) {
        // The RecyclerView only notifies the adapter it holds, so the wrapper forwards the attach
        // call to the inner adapter itself.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers get no new lookup; with a LinearLayoutManager only the inner
        // adapter is notified.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // The previous lookup is captured before it is replaced, so the provider can still
            // defer to it for any position.
            final GridLayoutManager.SpanSizeLookup oldLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return provider.getSpanSize(grid, oldLookup, position);
                }
            });
        }
    }

    /** In a staggered grid, the holder's item takes the whole row. */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only staggered-grid params carry a full-span flag; other params are left unchanged.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
