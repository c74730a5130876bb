/*
 * Backs a RecyclerView with a private list of items and one row layout. onCreateViewHolder
 * inflates the layout, onBindViewHolder hands the row view and the item at that position to
 * convert, and getItemCount follows the list. setData swaps the contents and redraws the whole
 * list.
 */
package com.jalnoren.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter whose rows all use one layout; a subclass fills a row from its item. */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.Holder> {

    private final int layoutRes;
    /**
     * Owned by the adapter; setData copies the items in, so later changes to the caller's list are
     * not seen until setData runs again.
     */
    private final List<T> data = new ArrayList<>();

    public BaseAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /** Shows these items in place of the current ones. */
    public void setData(List<T> list) {
        data.clear();
        // A null list throws here, after the old items have already been cleared.
        data.addAll(list);
        notifyDataSetChanged();
    }

    protected abstract void convert(View view, T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the layout params apply, but not attached; RecyclerView
        // attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        convert(holder.itemView, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        Holder(View itemView) {
            super(itemView);
        }
    }
}
