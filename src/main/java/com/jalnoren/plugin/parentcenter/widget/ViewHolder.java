/*
 * A plain RecyclerView holder around a ready-made view; createViewHolder does not use its context
 * and only wraps the view.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A holder of a whole view. */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder createViewHolder(Context context, View itemView) {
        return new ViewHolder(itemView);
    }
}
