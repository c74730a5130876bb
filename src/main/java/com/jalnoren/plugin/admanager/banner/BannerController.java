/*
 * Routes banner-ad lifecycle calls for a location string to one BannerListener chosen in
 * initBanner, and decides whether a banner may be shown at all. The single map of location to
 * BannerHolder is passed into the listener's constructor, so this controller and the listener
 * share one set of entries. Until initBanner has run, adHandler is null and the lifecycle calls
 * only touch the cache. Pause and resume act at once. Release, remove and release-all are posted
 * through UIUtil.postTaskSafely, so they take effect after the call returns. The constructor is
 * private, and getInstance hands out the holder's one instance.
 */
package com.jalnoren.plugin.admanager.banner;

import android.view.View;

import com.jalnoren.base.BaseBaseBanner;
import com.jalnoren.plugin.admanager.banner2.ActivityBannerManager;
import com.jalnoren.plugin.admanager.banner2.BannerHolder;
import com.jalnoren.plugin.admanager.banner2.BannerListener;
import com.jalnoren.plugin.admanager.banner2.InternationalBannerLoader;
import com.jalnoren.plugin.admanager.util.AdSwitchConfig;
import com.jalnoren.plugins.pao.AdBasePao;
import com.jalnoren.plugins.pao.BannerManagerPao;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.UIUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：广告展示管理类
 */
public class BannerController {
    /**
     * Robust redirect hook: when PatchProxy reports a supported result, each public method here
     * returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until initBanner is first called; each later initBanner call replaces it with a newly
     * built loader.
     */
    private BannerListener adHandler;
    /**
     * Keyed by location, and shared with whichever listener initBanner builds.
     */
    private final Map<String, BannerHolder> bannerCache = new HashMap<>();

    /**
*重新恢复
     */
              public void resumeBanner (String location) {if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, "for(String)", new Class[]{String.class}, Void.TYPE).isSupported) return;
                  // An empty cache skips both the view resume and the listener call, so resuming
                  // before anything is cached does nothing.
                  if (bannerCache != null && bannerCache.size() > 0) {
            BannerHolder bannerHolder = bannerCache.get(location);
            if (null != bannerHolder) {
                View adView = bannerHolder.bannerView;
                // Only views extending BaseBaseBanner receive onResume; other view types are left
                // to the listener's resumeBanner.
                if (adView != null && adView instanceof BaseBaseBanner) {
                    ((BaseBaseBanner) adView).onResume();
                }
            }
            if (null != adHandler) {
                adHandler.resumeBanner(location);
            }
        }
    }

    /**
*销毁广告
     */
              public void releaseBanner (String location) {if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, "new(String)", new Class[]{String.class}, Void.TYPE).isSupported) return;
                  // Posted rather than run inline, so the listener release and the cache removal
                  // happen after this method has returned.
                  UIUtil.postTaskSafely(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run () {if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "run()", new Class[0], Void.TYPE).isSupported) return;
                      if (null != adHandler) {
                    adHandler.releaseBanner(location);
                }
                //国际版本,不能进行清理操作
                if (!ApkUtil.isInternationalApp()) {
                    // In international builds the entry is kept, so a later resumeBanner or
                    // pauseBanner for this location can still reach its view.
                    bannerCache.remove(location);
                }
            }
        });
    }

              private BannerController () {}

              /**
               * Holder idiom: the JVM initializes InstanceHolder on first access, so INSTANCE is
               * created once, on the first call, without explicit locking.
               */
              public static BannerController getInstance () {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "if()", new Class[0], BannerController.class);if (proxyResult.isSupported) {return (BannerController) proxyResult.result;}return InstanceHolder.INSTANCE;}

    private static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final static BannerController INSTANCE = new BannerController();
    }

    /**
*初始化广告
     */
              public void initBanner (int appType, String location) {if (PatchProxy.proxy(new Object[]{new Integer(appType), location}, this, changeQuickRedirect, false, "do(int,String)", new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) return;
                  // The international check picks the loader class, and both loaders receive the
                  // same shared cache; calling initBanner again replaces the previous listener.
                  if (ApkUtil.isInternationalApp()) {
            adHandler = new InternationalBannerLoader(bannerCache);
        } else {
            adHandler = new ActivityBannerManager(bannerCache);
        }
        adHandler.initBanner(appType, location);
    }

    /**
*暂停广告
     */
              public void pauseBanner (String location) {if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, "if(String)", new Class[]{String.class}, Void.TYPE).isSupported) return;
          // Same guards as resumeBanner: an empty cache skips both the view pause and the listener
          // call.
          if (bannerCache != null && bannerCache.size() > 0) {
            BannerHolder bannerHolder = bannerCache.get(location);
            if (null != bannerHolder) {
                View adView = bannerHolder.bannerView;
                if (adView != null && adView instanceof BaseBaseBanner) {
                    ((BaseBaseBanner) adView).onPause();
                }
            }
            if (null != adHandler) {
                adHandler.pauseBanner(location);
            }
        }
    }

    /**
*移除广告
     */
              public void removeBanner (String location) {if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, "do(String)", new Class[]{String.class}, Void.TYPE).isSupported) return;
                  // Unlike releaseBanner, this removes the cache entry in every build, after the
                  // listener's removeBanner has run on the posted task.
                  UIUtil.postTaskSafely(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run () {if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "run()", new Class[0], Void.TYPE).isSupported) return;
                      if (null != adHandler) {
                    adHandler.removeBanner(location);
                }
                bannerCache.remove(location);
            }
        });
    }

    /**
*是否可以展示Banner
     */
              public boolean canShowBanner () {PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "do()", new Class[0], Boolean.TYPE);if (proxy.isSupported) return(boolean)proxy.result;

          // The checks run in order and the first failing one decides: first the domestic-channel
          // check, then, for international builds only, the master switch, the purchase state and
          // a cached ad.
          boolean isCheckDomesticChannel = ApkUtil.isDomesticChannelInternationalApp();
        if (isCheckDomesticChannel) {
            LogUtil.ad().log("checkBanner:国内渠道非中文");
            return false;
        }

        boolean isCheckInternational = ApkUtil.isInternationalApp();
        if (isCheckInternational) {
            boolean isCan = AdSwitchConfig.isMasterSwitchOpen();
                  if (!isCan) {
                LogUtil.ad().log("checkBanner:总开关关闭");
                return false;
            }

            // A true isAllow from the purchases object blocks the banner even when an ad is
            // cached.
            boolean isAllow = GooglePlayPurchasesPao.INSTANCE.isAllow();
            if (isAllow) {
                return false;
            }

                  //是否有缓存
            boolean isInternationalLoadCache = BannerManagerPao.INSTANCE.isInternationalAdLoad();
                  if (!isInternationalLoadCache) {
                LogUtil.ad().log("checkBanner:没有缓存广告");
                return false;
            }

            LogUtil.ad().log("checkBanner:有广告");
            return true;
        }//正常渠道
        else {
            // Non-international builds rely solely on AdBasePao to allow a banner.
            boolean isCanBanner = AdBasePao.Companion.isCanLoadBanner();
            if (!isCanBanner) {
                return false;
            }
            LogUtil.ad().log("checkBanner:有广告");
            return true;
        }
    }

    /**
*释放所有Banner
     */
              public void releaseAllBanners () {if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "for()", new Class[0], Void.TYPE).isSupported) return;
                  UIUtil.postTaskSafely(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run () {if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "run()", new Class[0], Void.TYPE).isSupported) return;
                      // Every cached location is released through the listener, even in
                      // international builds, where the map itself is then kept; with no listener,
                      // the loop only iterates.
                      for (String it : bannerCache.keySet()) {
                    if (null != adHandler) {
                        adHandler.releaseBanner(it);
                    }
                }
                //国际版本,不能进行清理操作
                if (!ApkUtil.isInternationalApp()) {
                    bannerCache.clear();
                }
            }
        });
    }
}
