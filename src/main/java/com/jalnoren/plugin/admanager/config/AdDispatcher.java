/*
 * Central ad dispatcher, a single process-wide instance, that starts ad loading and sends each ad
 * type to the plugin or manager that serves it. init takes the international path (AdLoader2 data,
 * AppAdManager start-up, then the server ad config) or the domestic path (start-up, then AdLoader2
 * data unless the build is a domestic-channel international app). The AdLoader2 callback sets
 * adLoaded, which gates every later requestAdList call, and then requests the build's default ad
 * types. Server lists, or the bundled AdLocalConfig lists where one is missing, reach the
 * interstitial, rewarded video, native and banner plugins through initAdData. Each method first
 * lets Robust's PatchProxy run a patched replacement and returns early when one exists.
 */
package com.jalnoren.plugin.admanager.config;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigBean;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.managers.AppAdManager;
import com.jalnoren.plugin.admanager.api.AdApi;
import com.jalnoren.plugin.admanager.banner.AdLoader2;
import com.jalnoren.plugin.admanager.banner.AdPreloadManager;
import com.jalnoren.plugin.admanager.banner.BannerController;
import com.jalnoren.plugin.admanager.listener.AdRequestListener;
import com.jalnoren.plugin.admanager.setting.AdSwitchConfig;
import com.jalnoren.plugins.pao.AgeSettingPao;
import com.jalnoren.plugins.pao.BannerManagerPao;
import com.jalnoren.plugins.pao.CustomShutdownPao;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.plugins.pao.InterstitialPao;
import com.jalnoren.plugins.pao.RewardedVideoPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.UrlUtil;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * 广告调度中心
 */
public class AdDispatcher {

    /**
     * Read by every PatchProxy.proxy call in this class to decide whether a patch takes over the
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 国际app应该加载的广告类型
     */
    public static final String[] internationalAdTypes = {"4", "19"};

    /**
     * Requested by a domestic build that matches none of the homeland, super app or DuerOS checks,
     * after AdPreloadManager.prepareRequest.
     */
    public static final String[] defaultAdTypes = {"1", "2", "3", "4", "22", "32"};

    /**
     * Only type for the super app build; isAdTypeEnabled always lets "32" through.
     */
    public static final String[] superAppAdTypes = {"32"};

    /**
     * Types for the homeland build, each still filtered by isAdTypeEnabled.
     */
    public static final String[] homelandAdTypes = {"3", "32"};

    /**
     * Becomes true once AdLoader2 answers, on success or failure, or at once when offline; until
     * then requestAdList drops every request instead of queuing it, and nothing sets it back to
     * false.
     */
    private boolean adLoaded = false;//ad请求是否请求到
    private boolean adPending = false;//ad请求是否发送

    /**
     * Banner list set aside by initBannerAd while the banner switch is off, possibly null; the
     * AdLoader2 callbacks hand it back to initBannerAd so the switch is checked again.
     */
    private List<AdConfigItemBean> bannerAdItems;

    /**
     * Lazy holder: the instance is built when getInstance first touches this class, and JVM class
     * initialisation makes that happen once.
     */
    private static final class InstanceHolder {
        private static final AdDispatcher INSTANCE = new AdDispatcher();
    }

    /**
     * 国际应用初始化广告
     */
    private void startAdSdk() {
        // International order: AdLoader2 data first, then AppAdManager start-up, then the server
        // ad config that feeds initAdData.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "new()", new Class[]{}, void.class).isSupported) return;
        // 请求广告数据
        requestAdData();
        AppAdManager.get().startUp();
        // 开始调取biap
        requestAdConfigFromServer();
    }

    /**
     * 国内应用初始化广告
     */
    private void initDomesticAds() {
        // Start-up always runs; a domestic-channel international app skips requestAdData, so
        // adLoaded stays false and requestAdList ignores every type for that build.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "for()", new Class[]{}, void.class).isSupported) return;
        AppAdManager.get().startUp();
        // 国内包如果是国际版apk不拉上层配置
        if (ApkUtil.isDomesticChannelInternationalApp()) {
            return;
        }
        requestAdData();
    }

    /**
     * Private so InstanceHolder holds the only instance.
     */
    private AdDispatcher() {
    }

    private void requestAdData() {
        // Offline, adLoaded is set and AdLoader2 starts in offline mode, but the default type
        // requests and the banner replay are skipped because only the callbacks below run them.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "case()", new Class[]{}, void.class).isSupported) return;
        // 没联网的话不请求上层数据
        if (!NetUtil.isNetActive()) {
            adLoaded = true;
            AdLoader2.getInstance().initOffline();
            return;
        }

        AdLoader2.getInstance().requestData(new AdRequestListener() {
            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "do()", new Class[]{}, void.class).isSupported)
                    return;
                // Set under the dispatcher's lock before requestDefaultAdTypes, because every
                // requestAdList it triggers returns at once while adLoaded is false.
                synchronized (AdDispatcher.this) {
                    adLoaded = true;
                }

                requestDefaultAdTypes();

                CustomShutdownPao.INSTANCE.requestData();

                // Replays a banner list that initBannerAd held while the banner switch was off;
                // null for the local config lets initBannerAd build one only if the list is empty.
                if (bannerAdItems != null) {
                    initBannerAd(bannerAdItems, null);
                }
            }

            @Override
            public void onFail(String error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "do(String)", new Class[]{String.class}, void.class).isSupported)
                    return;
                // Failure is handled exactly like success, so a failed AdLoader2 request does not
                // block the default type requests, the shutdown data or the banner replay.
                synchronized (AdDispatcher.this) {
                    adLoaded = true;
                }

                requestDefaultAdTypes();

                CustomShutdownPao.INSTANCE.requestData();

                if (bannerAdItems != null) {
                    initBannerAd(bannerAdItems, null);
                }
            }
        });
    }

    /**
     * 请求默认需要抓取的ad
     */
    private void requestDefaultAdTypes() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "try()", new Class[]{}, void.class).isSupported) return;
        // Example: a domestic build in a Chinese locale that is not homeland, super app or DuerOS
        // calls prepareRequest and then requestAdList for 1, 2, 3, 4, 22 and 32, each still
        // checked by isAdTypeEnabled.
        if (ApkUtil.isInternationalApp()) {
            if (ApkUtil.isTalk2kiki()) {
                // Talk2kiki builds request no default types.
                return;
            }
            for (String type : internationalAdTypes) {
                requestAdList(type);
            }
        } else {
            // 国内应用仅在中文环境下请求
            if (!TextUtils.equals("zh", UIUtil.getLanguage())) {
                // Any language other than "zh" skips every domestic variant below, so the locale
                // is checked before the build type.
                return;
            }
            if (ApkUtil.isHomeland()) {
                for (String type : homelandAdTypes) {
                    requestAdList(type);
                }
            } else if (ApkUtil.isSuperApp4U3D()) {
                for (String type : superAppAdTypes) {
                    requestAdList(type);
                }
            } else if (ApkUtil.isDuerosApp()) {
                // DuerOS builds request only type "4".
                requestAdList("4");
            } else {
                AdPreloadManager.getInstance().prepareRequest();
                for (String type : defaultAdTypes) {
                    requestAdList(type);
                }
            }
        }
    }

    /**
     * 从服务端拉取广告数据
     */
    public void requestAdConfigFromServer() {
        // If none of the Interstitial, RewardedVideo or BannerManager plugins exists, initAdData
        // never runs, not even from local config.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "else()", new Class[]{}, void.class).isSupported)
            return;
        // 如果没有这3种广告就不请求biap
        if (PluginUtil.INSTANCE.getPlugin("Interstitial") == null &&
                PluginUtil.INSTANCE.getPlugin("RewardedVideo") == null &&
                PluginUtil.INSTANCE.getPlugin("BannerManager") == null) {
            return;
        }
        if (!NetUtil.isNetActive()) {
            // Offline, initAdData runs at once with no server lists and interNum -99, so every
            // slot falls back to the bundled local config.
            initAdData(-99, false, null, null, null, null);
            return;
        }
        // The age time goes with the request, beside the default locale's country and the version
        // code sent as a string.
        long ageTime = AgeSettingPao.getAgeTime();
        BBLogUtil.ad("ageTime:" + ageTime);
        // The network call is subscribed on the RxJava IO scheduler.
        AdApi.getInstance()
                .getAdConfig(UrlUtil.getBIAPData(), App.get().packName, Locale.getDefault().getCountry(), App.get().versionCode + "", "2", ageTime)
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<AdConfigBean>() {
                    @Override
                    public void onSuccess(AdConfigBean adConfigBean) {
                        if (PatchProxy.proxy(new Object[]{adConfigBean}, this, changeQuickRedirect, false, "do(AdConfigBean)", new Class[]{AdConfigBean.class}, void.class).isSupported)
                            return;
                        super.onSuccess(adConfigBean);
                        BBLogUtil.ad("getBIAPData onSuccess");
                        BBLogUtil.ad("getBIAPData:" + new Gson().toJson(adConfigBean));

                        // Only status "1" counts as usable data; any other status calls initAdData
                        // with interNum -1 and no lists.
                        if ("1".equals(adConfigBean.getStatus())) {
                            List<AdConfigItemBean> adList21 = null;
                            List<AdConfigItemBean> adList23 = null;
                            List<AdConfigItemBean> adList17 = null;
                            List<AdConfigItemBean> adList2 = null;
                            boolean requestSuccess = false;
                            // Stays -3 when the "21" list cannot be read (empty data makes get(0)
                            // throw, a missing key makes size() throw on null), and requestSuccess
                            // then stays false; three "21" items give 3 and true, while an empty
                            // list gives 0 and true though initAdData still swaps in the local
                            // list.
                            int interNum = -3;
                            try {
                                adList21 = adConfigBean.getData().get(0).get("21");
                                interNum = adList21.size();
                                requestSuccess = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Each key is read in its own try so one missing list leaves the
                            // others; unread lists stay null and initAdData fills them from local
                            // config.
                            try {
                                adList23 = adConfigBean.getData().get(0).get("23");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                adList17 = adConfigBean.getData().get(0).get("17");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                adList2 = adConfigBean.getData().get(0).get("2");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            initAdData(interNum, requestSuccess, adList21, adList23, adList17, adList2);
                        } else {
                            initAdData(-1, false, null, null, null, null);
                        }

                    }

                    @Override
                    public void onFail(Response<AdConfigBean> response, Throwable e) {
                        if (PatchProxy.proxy(new Object[]{response, e}, this, changeQuickRedirect, false, "onFail(Response,Throwable)", new Class[]{Response.class, Throwable.class}, void.class).isSupported)
                            return;
                        super.onFail(response, e);
                        BBLogUtil.ad("getBIAPData onFail:" + e.getMessage());
                        // Request failure uses interNum -2 and lets every slot fall back to local
                        // config.
                        initAdData(-2, false, null, null, null, null);
                    }
                });
    }

    public static AdDispatcher getInstance() {
        // Returns the holder's instance unless a patch supplies one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, "do()", new Class[]{}, AdDispatcher.class);
        if (proxyResult.isSupported) {
            return (AdDispatcher) proxyResult.result;
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化adsdk+mediation
     */
    public void init() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "if()", new Class[]{}, void.class).isSupported)
            return;
        BBLogUtil.ad("adManager init");
        // 国际应用
        if (ApkUtil.isInternationalApp()) {
            startAdSdk();
        }
        // 国内包直接进入国内逻辑
        else {
            initDomesticAds();
        }
    }

    /**
     * 按广告类型请求广告列表，开关关闭的类型不请求
     */
    public void requestAdList(String adType) {
        if (PatchProxy.proxy(new Object[]{adType}, this, changeQuickRedirect, false, "new(String)", new Class[]{String.class}, void.class).isSupported)
            return;
        BBLogUtil.d("自媒体请求", "requestAdList type = :" + adType);
        // Requests made before adLoaded is set are lost; requestDefaultAdTypes issues the defaults
        // again once it is set.
        if (!adLoaded) {
            return;
        }

        // 如果开关关闭就不再请求
        if (!isAdTypeEnabled(adType)) return;

        // The build region, not the type, picks the AdPreloadManager entry point.
        if (ApkUtil.isInternationalApp()) {
            AdPreloadManager.getInstance().requestInternationalAd(adType);
        } else {
            AdPreloadManager.getInstance().requestDomesticAd(adType);
        }
    }

    public void preloadAd(String adType) {
        if (PatchProxy.proxy(new Object[]{adType}, this, changeQuickRedirect, false, "for(String)", new Class[]{String.class}, void.class).isSupported)
            return;
        // Only forwards to BannerController.resumeBanner for this type.
        BannerController.getInstance().resumeBanner(adType);
    }

    public void loadAd(String adType) {
        if (PatchProxy.proxy(new Object[]{adType}, this, changeQuickRedirect, false, "if(String)", new Class[]{String.class}, void.class).isSupported)
            return;
        // Only forwards to BannerController.pauseBanner for this type.
        BannerController.getInstance().pauseBanner(adType);
    }

    /**
     * 该方法判断开关，决定是否请求
     */
    private boolean isAdTypeEnabled(String adType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adType}, this, changeQuickRedirect, false, "do(String)", new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Unknown types return false so requestAdList ignores them; "32" is always on, and "2"
        // passes if either its main or its backup switch is on.
        switch (adType) {
            case "1":
                return AdSwitchConfig.isType1Enabled();
            case "2":
                return AdSwitchConfig.isType2Enabled() || AdSwitchConfig.isType2BackupEnabled();
            case "3":
                return AdSwitchConfig.isType3Enabled();
            case "4":
                return AdSwitchConfig.isType4Enabled();
            case "22":
                return AdSwitchConfig.isType22Enabled();
            case "32":
                return true;
            case "19":
                return AdSwitchConfig.isType19Enabled();
            case "17":
                return AdSwitchConfig.isType17Enabled();
            case "24":
                return AdSwitchConfig.isType24Enabled();
            case "28":
                return AdSwitchConfig.isType28Enabled();
            case "16":
                return AdSwitchConfig.isType16Enabled();
            case "10":
                return AdSwitchConfig.isType10Enabled();
        }
        return false;
    }

    /**
     * 在主线程显示banner
     *
     * @param interval 轮训间隔
     * @param adType   广告种类
     */
    private void showBanner(int interval, String adType) {
        // Checks the banner master switch on the calling thread, then posts initBanner through
        // UIUtil.postTaskSafely so it runs on the main thread named in the doc comment.
        if (PatchProxy.proxy(new Object[]{interval, adType}, this, changeQuickRedirect, false, "if(int,String)", new Class[]{Integer.TYPE, String.class}, void.class).isSupported)
            return;
        // 没打开banner总开关不新建
        if (!AdSwitchConfig.isBannerEnabled()) {
            BBLogUtil.ad("banner show error:banner switch off");
            return;
        }
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "run()", new Class[]{}, void.class).isSupported)
                    return;
                BannerController.getInstance().initBanner(interval, adType);
            }
        });
    }

    /**
     * 没有网络的情况下不调用
     */
    private void showBannerIfOnline(int interval, String adType, boolean isLockScreen) {
        if (PatchProxy.proxy(new Object[]{interval, adType, isLockScreen ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "if(int,String,boolean)", new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, void.class).isSupported)
            return;
        // Unlike showBanner this checks connectivity, not the banner switch, before posting
        // initBanner.
        if (!NetUtil.isNetActive()) {
            BBLogUtil.ad("show banner error:no network");
            return;
        }
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "run()", new Class[]{}, void.class).isSupported)
                    return;
                BannerController.getInstance().initBanner(interval, adType);
            }
        });
    }

    /**
     * @param interval 轮训间隔
     * @param adType   广告种类
     */
    public boolean displayBanner(int interval, String adType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{interval, adType}, this, changeQuickRedirect, false, "do(int,String)", new Class[]{Integer.TYPE, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Same as displayBannerAd with isLockScreen false.
        return displayBannerAd(interval, adType, false);
    }

    public boolean displayBannerAd(int interval, String adType, boolean isLockScreen) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{interval, adType, isLockScreen ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "do(int,String,boolean)", new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Returns false only for an international build where GooglePlayPurchasesPao.isAllow() is
        // true; every other branch returns true even when no banner is built, such as with the
        // switch off, offline, or on a domestic-channel international app.
        if (ApkUtil.isInternationalApp()) {
            if (GooglePlayPurchasesPao.INSTANCE.isAllow()) {
                return false;
            }
            showBanner(interval, adType);
        } else if (ApkUtil.isDomesticChannelInternationalApp()) {
            BBLogUtil.ad("non-chinese do not display banner");
        } else {
            showBannerIfOnline(interval, adType, isLockScreen);
        }
        return true;
    }

    /**
     * 调用方法补充说明：
     * 1. 先拿接口数据，无接口数据取本地数据
     **/
    private void initAdData(int interNum, boolean requestSuccess, List<AdConfigItemBean> adList21, List<AdConfigItemBean> adList23, List<AdConfigItemBean> adList17, List<AdConfigItemBean> adList2) {
        if (PatchProxy.proxy(new Object[]{interNum, requestSuccess ? (byte) 1 : (byte) 0, adList21, adList23, adList17, adList2}, this, changeQuickRedirect, false, "do(int,boolean,List,List,List,List)", new Class[]{Integer.TYPE, Boolean.TYPE, List.class, List.class, List.class, List.class}, void.class).isSupported)
            return;
        // One asset read serves all four slots; the same instance is passed on to initBannerAd.
        AdLocalConfig adLocalConfig = new AdLocalConfig();
        // The age group picks the local lists for interstitial, rewarded video and native, while
        // initBannerAd always takes the high-age banner list (false).
        boolean isLowAge = AgeSettingPao.isLowAge();
        BBLogUtil.ad("initAdData isLowAge " + isLowAge + " interNum " + interNum);
        // 插页
        if (adList21 == null || adList21.isEmpty()) {
            adList21 = adLocalConfig.getAdItems(isLowAge, "21");
            BBLogUtil.ad("in local " + new Gson().toJson(adList21));
        } else {
            BBLogUtil.ad("in net " + new Gson().toJson(adList21));
        }
        // interNum and requestSuccess reach the interstitial plugin as the caller computed them,
        // even when the list itself came from local config.
        InterstitialPao.initInterstitialAd(interNum, adList21, requestSuccess);

        // 激励视频
        if (adList23 == null || adList23.isEmpty()) {
            adList23 = adLocalConfig.getAdItems(isLowAge, "23");
            BBLogUtil.ad("rv local " + new Gson().toJson(adList23));
        } else {
            BBLogUtil.ad("rv net " + new Gson().toJson(adList23));
        }
        RewardedVideoPao.initRewardedVideoAd(adList23);
        // 原生
        if (adList2 == null || adList2.isEmpty()) {
            adList2 = adLocalConfig.getAdItems(isLowAge, "2");
            BBLogUtil.ad("native local " + new Gson().toJson(adList2));
        } else {
            BBLogUtil.ad("native net " + new Gson().toJson(adList2));
        }
        NativeAdManager.getInstance().setAdItems(adList2);
        NativeAdManager.getInstance().loadAds();
        // banner
        initBannerAd(adList17, adLocalConfig);
    }

    private void initBannerAd(List<AdConfigItemBean> adList17, AdLocalConfig adLocalConfig) {
        // adLocalConfig is null on the AdLoader2 replay; it is created only when the banner list
        // is empty, so the asset is read only if the fallback is needed.
        if (PatchProxy.proxy(new Object[]{adList17, adLocalConfig}, this, changeQuickRedirect, false, "do(List,b)", new Class[]{List.class, AdLocalConfig.class}, void.class).isSupported)
            return;
        // banner
        if (AdSwitchConfig.isBannerEnabled()) {
            if (adList17 == null || adList17.isEmpty()) {
                if (adLocalConfig == null) adLocalConfig = new AdLocalConfig();
                adList17 = adLocalConfig.getAdItems(false, "17");
                BBLogUtil.ad("ba local " + new Gson().toJson(adList17));
            } else {
                BBLogUtil.ad("ba net " + new Gson().toJson(adList17));
            }
            BannerManagerPao.INSTANCE.initAd(adList17);
        } else {
            BBLogUtil.ad("ba switch off" + (adList17 == null ? "" : new Gson().toJson(adList17)));
            // The raw list is kept, null or empty included, not the local fallback; a later replay
            // resolves the fallback if the switch is on by then.
            bannerAdItems = adList17;
        }
    }
}
