/*
 * A singleton that shows a full-screen native video ad, taken from one of the plugin-backed
 * networks or from a built-in image overlay, and later removes it and notifies the game engine.
 * showAdVideo picks the source on the UI thread in a fixed order: Vungle if its plugin reports
 * ready, else AdMob if setAdmobSuccess was called, else the default overlay. It stores that choice
 * in adType so removeAdVideo tears down the same source. Plugins are looked up by class name
 * through BBPluginManager and called by reflection, and failures are printed rather than thrown.
 * Show, close, click and display-duration events are sent to analytics, and init derives ad-frame
 * sizes from the screen into public static fields.
 */
package com.jalnoren.managers;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.pluginbase.R;
import com.jalnoren.plugins.BBPlugin;
import com.jalnoren.umeng.BBUmengAnalytics;
import com.jalnoren.utils.ReflectUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.widgets.BBAdVideoView;

public class GoogleAdManager {

    /**
     * Once admobSuccess or loopmeSuccess is set true, nothing here resets it. vungleSuccess is
     * recomputed on each showAdVideo, but only in Unity mode.
     */
    private boolean admobSuccess = false;
    private boolean vungleSuccess = false;
    private boolean loopmeSuccess = false;

    // 广告的种类
    public class AdType {

        public static final int AD_DEFAULT = 0;

        public static final int AD_LOOPME = 1;

        public static final int AD_ADMOB = 2;

        public static final int AD_VUNGLE = 3;

    }

    public class GoogleAdType {

        public static final int AD_TYPE_BANNER = 0;

        public static final int AD_TYPE_NATIVE = 1;
    }

    /**
     * Read from app metadata on every show; only the value "native" leads to an ad being shown.
     */
    private String googleAdType;

    /**
     * The JVM initializes this holder class once, on the first call to get(), and that is when the
     * single instance is created.
     */
    private static class GoogleAdManagerHolder {
        private final static GoogleAdManager INSTANCE = new GoogleAdManager();
    }

    private GoogleAdManager() {
    }

    public static GoogleAdManager get() {
        return GoogleAdManagerHolder.INSTANCE;
    }

    // 广告的类型
    private int adType;

    // 第三方广告的适配比率
    public static float SCALE_AD = 0.8f;

    // 广告框的宽度
    public static int AD_FRAME_WIDTH = 0;

    // 广告框的高度
    public static int AD_FRAME_HEIGHT = 0;

    // 广告框的宽度的百分比
    public static int AD_FRAME_WIDTH_UNIT = 0;

    // 广告框的高度的百分比
    public static int AD_FRAME_HEIGHT_UNIT = 0;

    /**
     * 广告是否显示
     */
    public static boolean showing;

    // 广告的父容器
    private RelativeLayout mRelativeLayout;

    /**
     * Set by loadImageLayout. removeDefaultAd treats a non-null value as meaning the overlay is
     * attached, and clears it after detaching.
     */
    private ImageView mDefaultAd;

    /**
     * Set at the start of showAdVideo; removeAdVideo subtracts it to report display time in
     * milliseconds. If remove runs before any show, this is 0 and the reported duration equals the
     * current epoch time.
     */
    private long lastTime;

    /**
     * Only delegates to init, so calling it again recomputes the frame sizes from the current
     * screen values.
     */
    public void startUp() {
        init();
    }

    public void init() {
        // Worked example: with a scale of 1.0, the width is (int)(960*1*0.8)=768 and the height is
        // 512. The units are then 768/100=7 and 512/100=5, because integer division truncates.
        float scale = UIUtil.scaleValue(960, 640, App.get().screenWidth, App.get().screenHight);
        AD_FRAME_WIDTH = (int) (960 * scale * SCALE_AD);
        AD_FRAME_HEIGHT = (int) (640 * scale * SCALE_AD);
        AD_FRAME_WIDTH_UNIT = AD_FRAME_WIDTH / 100;
        AD_FRAME_HEIGHT_UNIT = AD_FRAME_HEIGHT / 100;
    }

    /**
     * 按Vungle、Admob、默认广告的顺序显示原生广告
     */
    public void showAdVideo() {
        // The timestamp is taken on the calling thread before posting, so the reported duration
        // includes the wait in the UI queue.
        lastTime = System.currentTimeMillis();
        // Outside Unity mode, vungleSuccess keeps its previous value, which starts as false.
        if (App.get().u3d) {
            vungleSuccess = vungleLoadSuccess();
        }
        App.get().mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // For any other value, including null, no ad is shown and showing keeps its
                // previous value.
                googleAdType = App.get().METADATA.getString("and_google_ad_type");
                if ("native".equals(googleAdType)) {
                    if (vungleSuccess) {
                        adType = AdType.AD_VUNGLE;
                        showVungleAd();
                    } else if (admobSuccess) {
                        adType = AdType.AD_ADMOB;
                        showAdmobAd();
                    } else {
                        adType = AdType.AD_DEFAULT;
                        showDefaultAd();
                    }

                    try {
                        // showing is set before the analytics call, so a failure while sending the
                        // event still leaves the ad marked as visible.
                        showing = true;
                        BBUmengAnalytics.get().sendEvent("5847f8c394aa4fdd84fbe54162d7667a", "native");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private boolean vungleLoadSuccess() {
        boolean is_ready_vungle = false;
        // Returns false if the plugin is absent or if prepareAd throws. A null result also gives
        // false, because unboxing it throws inside the try.
        BBPlugin plugin = BBPluginManager.get().getPlugin("com.jalnoren.plugin.vungle.PluginVungle");
        if (plugin != null) {
            try {
                is_ready_vungle = (Boolean) ReflectUtil.invokeMethod(plugin,
                        "prepareAd", new Object[]{});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return is_ready_vungle;
    }

    public void removeAdVideo() {
        // The end time is captured before teardown, so the time spent removing views is not
        // counted in the reported duration.
        long curTime = System.currentTimeMillis();
        // Any adType other than Vungle or AdMob falls through to the default branch, including the
        // initial 0 when nothing was shown yet.
        if (adType == AdType.AD_VUNGLE) {
            removeVungleAd();
        } else if (adType == AdType.AD_ADMOB) {
            removeAdmobAd();
        } else {
            removeDefaultAd();
        }

        showing = false;
        try {
            // A Cocos game is notified through a native notification; in Unity mode,
            // UnitySendMessage is called by reflection on the NativePluginEventHandler object.
            if (!App.get().u3d) {
                CallNative.postNotificationWithKeyAndValue("CLOSE_AD_CALLBACK", "GLOBAL_CLOSE_AD_CALLBACK", "0");
            } else {
                ReflectUtil
                        .invokeStaticMethod("UnityPlayer", "UnitySendMessage", new Object[]{
                                "NativePluginEventHandler", "OnCloseAdvideo",
                                ""});
            }
            BBUmengAnalytics.get().sendEvent("27e075a557a6457db28a707a188ee387", "native");
            long duration = curTime - lastTime;
            BBUmengAnalytics.get().sendEvent("e444ba9d833545d9a828cb53f1464a01", "" + duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Children added later are drawn on top, so the stack from bottom to top is the
     * touch-swallowing container, the dimmed backdrop, the clickable image, and the centred video
     * frame.
     */
    private void showDefaultAd() {
        mRelativeLayout = loadAdLayout();
        RelativeLayout markLayout = loadMarkLayout(App.get().mainActivity);
        RelativeLayout imageLayout = loadImageLayout();
        mRelativeLayout.addView(markLayout);
        mRelativeLayout.addView(imageLayout);
        addVideoFrame(mRelativeLayout);
    }

    private void showAdmobAd() {
        showAd("com.jalnoren.plugin.admob.PluginAdmob");
    }

    private void showVungleAd() {
        showAd("com.jalnoren.plugin.vungle.PluginVungle");
    }

    private void removeVungleAd() {
        removeAd("com.jalnoren.plugin.vungle.PluginVungle");
    }

    private void showLoopmeAd() {
        showAd("com.jalnoren.plugin.loopme.PluginLoopme");
    }

    private void removeLoopmeAd() {
        removeAd("com.jalnoren.plugin.loopme.PluginLoopme");
    }

    private void removeAdmobAd() {
        removeAd("com.jalnoren.plugin.admob.PluginAdmob");
    }

    private void removeDefaultAd() {
        if (mDefaultAd != null) {
            ((ViewGroup) mRelativeLayout.getParent()).removeView(mRelativeLayout);
            mDefaultAd = null;
        }
    }

    /**
     * 加载广告遮罩层
     */
    public RelativeLayout loadAdLayout() {
        // This local shadows the field; showDefaultAd stores the returned layout into the field.
        RelativeLayout mRelativeLayout = new RelativeLayout(App.get().mainActivity);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRelativeLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费所有触摸事件,不再向下层传递
                return true;
            }
        });
        // addContentView places the container above the existing game view instead of replacing
        // it.
        App.get().mainActivity.addContentView(mRelativeLayout, mLayoutParams);
        return mRelativeLayout;
    }

    /**
     * 加载广告标识层
     */
    public RelativeLayout loadMarkLayout(Activity activity) {
        RelativeLayout backgroundLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams mBackgroundLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backgroundLayout.setLayoutParams(mBackgroundLayoutParams);
        backgroundLayout.setBackgroundColor(Color.BLACK);
        // A black layer at 0.6 alpha dims the game underneath while leaving it visible.
        backgroundLayout.setAlpha(0.6f);
        return backgroundLayout;
    }

    /**
     * 添加居中的广告视频框
     */
    public void addVideoFrame(RelativeLayout mRelativeLayout) {
        BBAdVideoView mAdVideo = new BBAdVideoView(App.get().mainActivity);
        // The frame is sized from App's ad dimensions, not from the AD_FRAME values computed in
        // init.
        RelativeLayout.LayoutParams mAdVideoParams = new RelativeLayout.LayoutParams(App.get().adWidth, App.get().adHight);
        mAdVideoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mAdVideo.setLayoutParams(mAdVideoParams);
        mRelativeLayout.addView(mAdVideo);
    }

    public void clickAdVideo() {
        BBUmengAnalytics.get().sendEvent("2cc1fc63a1814ae4ad5b6a8eee7f1df2", "native");
    }

    /**
     * 加载admob广告
     */
    public void loadSecondAd() {
        try {
            // The plugin is read straight from the plugins map; if it is missing, the load is
            // skipped without any message.
            BBPlugin plugin = BBPluginManager.get().plugins.get("com.jalnoren.plugin.admob.PluginAdmob");

            if (plugin != null) {
                try {
                    ReflectUtil.invokeMethod(plugin, "loadAdVideo", new Object[]{});
                } catch (Exception e) {
                    e.printStackTrace();
                    System.err.println("[PluginAdmob]loadAdVideo() fail!");
                }
            }
        } catch (Exception e1) {
            System.err.println("[Third Login] instance class fail!");
            e1.printStackTrace();
        }
    }

    public RelativeLayout loadImageLayout() {
        RelativeLayout imageLayout = new RelativeLayout(App.get().mainActivity);
        // Example: with adWidth 768, adWidthUnit 7, adHight 512 and adHightUnit 5, the layout is
        // 712 by 462. The 50-pixel bottom margin below then leaves the image 412 tall at the top
        // of that area.
        int width = App.get().adWidth - App.get().adWidthUnit * 8;
        int height = App.get().adHight - App.get().adHightUnit * 10;
        RelativeLayout.LayoutParams mImageLayoutParams = new RelativeLayout.LayoutParams(width, height);
        mImageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mDefaultAd = new ImageView(App.get().mainActivity);
        mDefaultAd.setBackgroundResource(R.mipmap.video_ad_default_a005);
        RelativeLayout.LayoutParams mImageViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mImageViewParams.bottomMargin = App.get().adHightUnit * 10;
        mDefaultAd.setLayoutParams(mImageViewParams);
        imageLayout.addView(mDefaultAd);
        imageLayout.setLayoutParams(mImageLayoutParams);
        // A WebView plugin instance is created by reflection to open the recommendation link. The
        // click event is sent only if both reflective calls succeed.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appKey = "com.ralbetec.jalnoren.recommendInter";
                try {
                    Object owner = ReflectUtil.newInstance("com.jalnoren.plugin.webview.PluginWebView");
                    ReflectUtil.invokeMethod(owner, "openLink",
                            new Object[]{"", appKey, "", "", 1});
                    GoogleAdManager.get().clickAdVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return imageLayout;
    }

    public void setLoopmeSuccess() {
        // This writes through the singleton, which is the same object as this instance.
        GoogleAdManager.get().loopmeSuccess = true;
    }

    public void setAdmobSuccess() {
        GoogleAdManager.get().admobSuccess = true;
    }

    /**
     * The outer catch covers failures reaching the plugin manager, and the inner one covers the
     * reflective call. A missing plugin shows nothing and does not fall back to another source.
     */
    private void showAd(String pluginName) {
        try {
            BBPlugin plugin = BBPluginManager.get().plugins.get(pluginName);
            if (plugin != null) {
                try {
                    ReflectUtil.invokeMethod(plugin, "showAdVideo", new Object[]{});
                } catch (Exception e) {
                    e.printStackTrace();
                    System.err.println("[" + pluginName + "]showAdVideo() fail!");
                }
            }
        } catch (Exception e1) {
            System.err.println("[Third Login] instance class fail!");
            e1.printStackTrace();
        }
    }

    /**
     * Mirrors showAd with removeAdVideo, and uses the same lookup and error handling.
     */
    private void removeAd(String pluginName) {
        try {
            BBPlugin plugin = BBPluginManager.get().plugins.get(pluginName);
            if (plugin != null) {
                try {
                    ReflectUtil.invokeMethod(plugin, "removeAdVideo", new Object[]{});
                } catch (Exception e) {
                    e.printStackTrace();
                    System.err.println("[" + pluginName + "]removeAdVideo() fail!");
                }
            }
        } catch (Exception e1) {
            System.err.println("[Third Login] instance class fail!");
            e1.printStackTrace();
        }
    }
}
