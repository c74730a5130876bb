/*
 * Wraps another RecyclerView adapter and shows header views before its items and footer views
 * after them, with positions laid out as headers, then inner items, then footers. Each header or
 * footer view is stored under its own view type: 100000 plus its index for headers, 200000 plus
 * its index for footers. getItemViewType returns that key, and onCreateViewHolder finds the view
 * again by it. Other positions are shifted back by the header count and passed to the inner
 * adapter. On a grid, and again when holders attach, headers and footers are given the full row.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.plugin.parentcenter.util.SpanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner adapter view types must stay out of these key ranges. Otherwise onCreateViewHolder
     * would find a header or footer under that type and hand it out instead of an inner holder.
     */
    private static final int headerTypeBase = 100_000;
    private static final int footerTypeBase = 200_000;

    private RecyclerView.Adapter innerAdapter;

    /**
     * Both arrays are keyed by view type. Keys are handed out in increasing order, so the index of
     * a key in its array equals the header or footer index.
     */
    private SparseArrayCompat<View> headers, footers;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        headers = new SparseArrayCompat<>();
        footers = new SparseArrayCompat<>();
        innerAdapter = adapter;
    }
    private int getInnerItemCount() {
        // When PatchProxy reports the call as supported, its result is returned and the wrapper's
        // own logic is skipped; each method below follows the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "for()", new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return innerAdapter.getItemCount();
    }
    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "getItemCount()", new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: 2 headers, 5 inner items and 1 footer give 8 positions, numbered 0 to 7.
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "getItemViewType(int)", new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // With the example counts, position 1 returns the key at index 1, which is 100001.
        // Position 7 is footer index 7 - 2 - 5 = 0, key 200000. Position 4 becomes inner position
        // 2.
        if (isHeader(position)) {
            return headers.keyAt(position);
        }

        if (isFooter(position)) {
            return footers.keyAt(position-getHeaderCount()-getInnerItemCount());
        }

        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    public void removeFooters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "new()", new Class[0], void.class).isSupported) {
            return;
        }
        final int count = getFooterCount();
        if (count > 0) {
            // Each pass removes the highest key, footerTypeBase + size - 1, so the size drops by
            // one and the next pass targets the new highest key. With 3 footers it removes 200002,
            // then 200001, then 200000.
            for (int i = 0; i < count; i++) {
                footers.remove(footerTypeBase + footers.size() - 1);
            }
        }
    }


    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, "onAttachedToRecyclerView(RecyclerView)", new Class[]{RecyclerView.class}, void.class).isSupported) {
            return;
        }
        // The provider gives headers and footers the whole row of a GridLayoutManager. Other
        // positions keep the span from oldLookup, or 1 when there is none.
        SpanUtils.setSpanSize(innerAdapter, recyclerView, new SpanUtils.SpanSizeProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, oldLookup, new Integer(position)}, this, changeQuickRedirect, false, "do(GridLayoutManager,GridLayoutManager$SpanSizeLookup,int)", new Class[]{GridLayoutManager.class, GridLayoutManager.SpanSizeLookup.class, int.class}, int.class);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // The view type is the header or footer key, so looking it up in the two arrays
                // tells whether this position is a header or a footer.
                int viewType = getItemViewType(position);
                if (headers.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                } else if (footers.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                }
                if (oldLookup != null)
                    return oldLookup.getSpanSize(position);
                return 1;
            }
        });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "onBindViewHolder(RecyclerView$ViewHolder,int)", new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // Header and footer views come in already built, so there is nothing to bind. Only inner
        // positions are passed on, shifted back by the header count.
        if (isHeader(position)) {
            return;
        }
        if (isFooter(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "onCreateViewHolder(ViewGroup,int)", new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // For header and footer types, the holder is built around the stored view through
        // ViewHolder.createViewHolder; any other type goes to the inner adapter.
        if (headers.get(viewType) != null) {
            return ViewHolder.createViewHolder(parent.getContext(), headers.get(viewType));
        } else if (footers.get(viewType) != null) {
            return ViewHolder.createViewHolder(parent.getContext(), footers.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, "onViewAttachedToWindow(RecyclerView$ViewHolder)", new Class[]{RecyclerView.ViewHolder.class}, void.class).isSupported) {
            return;
        }
        // The inner adapter is told about every attached holder, headers and footers included.
        // Header and footer holders, chosen by layout position, are then passed to
        // SpanUtils.setFullSpan.
        innerAdapter.onViewAttachedToWindow(holder);
        final int position = holder.getLayoutPosition();
        if (isHeader(position) || isFooter(position)) {
            SpanUtils.setFullSpan(holder);
        }
    }

    private boolean isFooter(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "do(int)", new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Footers are every position at or past headers plus inner items; with 2 headers and 5
        // items, that is position 7 and up.
        return position >= getHeaderCount() + getInnerItemCount();
    }

    private boolean isHeader(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "if(int)", new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return position < getHeaderCount();
    }
    /**
     * The current size is used as the index, so footers show in the order they were added.
     */
    public void addFooter(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "do(View)", new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        footers.put(footerTypeBase + footers.size(), view);
    }

    public void addHeader(View view){
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "if(View)", new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        // Headers show in the order added. Each new header shifts every inner and footer position
        // by one.
        headers.put(headerTypeBase + headers.size(), view);
    }

    public int getFooterCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "do()", new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return footers.size();
    }

    public int getHeaderCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "if()", new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return headers.size();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
