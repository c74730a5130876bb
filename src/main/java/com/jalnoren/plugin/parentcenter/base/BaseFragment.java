/*
 * The page view is inflated ahead of time and stored. setContentView must run before the
 * fragment's view is created, because onCreateView only hands back the stored view.
 */
package com.jalnoren.plugin.parentcenter.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A parent-center page: setContentView inflates its layout at once, initializationData then sets
 * up its presenter and views, and the view is shown when the fragment's view is created.
 */
public abstract class BaseFragment extends Fragment {

    private View holderFrame;

    public void setContentView(int layoutId) {
        // Inflated with no parent, so the layout's root params are not applied; getActivity() is
        // used, so the fragment must already be attached.
        holderFrame = LayoutInflater.from(getActivity()).inflate(layoutId, null);
    }

    public View getHolderFrame() {
        return holderFrame;
    }

    public void initializationData() {
        initPresenter();
        initViews();
    }

    protected abstract Object initPresenter();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If setContentView was never called this returns null, and the fragment has no view.
        return holderFrame;
    }
}
