/*
 * initAd receives the configuration list, and createBannerView builds a banner that reports its
 * events to the given BBAdListener.
 */
package com.jalnoren.plugins.interfaces;

import android.view.View;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.listeners.BBAdListener;

import java.util.List;

/** The banner plug-in ("BannerManager"): the ad configuration and the banners made from it. */
public interface IBannerManager {

    View createBannerView(BBAdListener listener);

    void initAd(List<AdConfigItemBean> adConfigItemList);

    boolean isInternationalAdLoad();
}
