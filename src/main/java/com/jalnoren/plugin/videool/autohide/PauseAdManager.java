/*
 * Shows an ad over a video player while it is paused, with the ad SDK reached through
 * AdBasePao.Companion. showAd inflates an overlay into the given root on first use, then asks for
 * an ad: on load the ad is rendered into the overlay, on show the overlay is made visible, and on
 * close the registered OnCloseListener is called. hideAd and isAdVisible work on the same adView
 * field, while closeAd and the onPause/onResume pair pass the Activity to the SDK.
 */
package com.jalnoren.plugin.videool.autohide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugins.interfaces.IWeMediaCallback;
import com.jalnoren.plugins.pao.AdBasePao;

public class PauseAdManager {

    /**
     * Null until the first showAd that passes the load check, so isAdVisible returns false and
     * hideAd does nothing before then.
     */
    private RelativeLayout adView;

    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener closeListener;

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void onPause(Activity activity) {
        AdBasePao.Companion.mvPauseOnPause(activity);
    }

    public void onResume(Activity activity) {
        AdBasePao.Companion.mvPauseOnResume(activity);
    }

    public boolean isAdVisible() {
        return adView != null && adView.getVisibility() == View.VISIBLE;
    }

    public void showAd(ViewGroup flRoot) {
        // When loading is not allowed, nothing is inflated or requested.
        if (!AdBasePao.Companion.isAdMvPauseCanLoad()) {
            return;
        }
        // The overlay is inflated only once, so later calls reuse it instead of stacking more
        // views; a later call with a different flRoot still uses the overlay attached to the first
        // root.
        if (adView == null) {
            adView = (RelativeLayout) LayoutInflater.from(App.get()).inflate(R.layout.layout_video_pau_ad, null);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flRoot.addView(adView, params);
        }
        AdBasePao.Companion.loadAdMvPause(new IWeMediaCallback() {
            @Override
            public void onRequest() {

            }

            @Override
            public void onLoad(ADMediaBean adMediaBean) {
                AdBasePao.Companion.showAdMvPause(adView);
            }

            @Override
            public void onShow(ADMediaBean adMediaBean) {
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClick(ADMediaBean adMediaBean) {

            }

            @Override
            public void onClose(ADMediaBean adMediaBean) {
                // setCloseListener must be called before an ad can close, because the listener is
                // called without a null check.
                closeListener.onClose();
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Only the overlay is hidden; the SDK side is ended through closeAd.
     */
    public void hideAd() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    public void closeAd(Activity activity) {
        AdBasePao.Companion.closeMvPause(activity);
    }
}
