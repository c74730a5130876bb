/*
 * Declares what an implementation of one interstitial ad slot must provide: loading with a result
 * callback, Activity pause and resume hooks, closing, a can-load check and showing into a
 * container view.
 */
package com.jalnoren.plugins.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Description：家长中心插屏广告
 */
public interface IAdParentCenterInsert {

    void loadAdParentCenterInsert(IWeMediaCallback callback);

    void parentCenterInsertOnPause(Activity activity);

    void parentCenterInsertOnResume(Activity activity);

    void closeParentCenterInsert(Context context);

    boolean isAdParentCenterInsertCanLoad();

    void showAdParentCenterInsert(ViewGroup container);
}
