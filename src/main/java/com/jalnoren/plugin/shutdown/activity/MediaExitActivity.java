/*
 * Shows an exit screen that promotes one media item and its app, built from a JSON "data" extra
 * that onCreate parses into mediaBean and turns into recommendApp. Setup then starts the
 * guide-finger animation and sound, loads the picture, wires the buttons and records show
 * analytics and show time; any exception on the way ends the screen through exitWithReason. Close,
 * mark and cancel dismiss the screen, and exit confirms it. Play and picture taps record events,
 * pass a network gate and open the recommended app, either directly or after a flow verification
 * on mobile data.
 */
package com.jalnoren.plugin.shutdown.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.managers.WeMediaFlowVerifyLogic;
import com.jalnoren.plugin.shutdown.PluginShutdown;
import com.jalnoren.plugin.shutdown.R;
import com.jalnoren.plugin.shutdown.analysis.ShutdownAnalysis;
import com.jalnoren.plugin.shutdown.util.ApkInstallInfoBuilder;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.plugins.pao.MagicViewPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.AiolosUtil;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SoundUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.utils.RxBus;

/**
 * Description : 媒资退屏控制类
 */
public class MediaExitActivity extends BaseShutdownActivity implements View.OnClickListener {

    /**
     * Set once in onCreate and read by nearly every other method; a missing extra gives a null
     * bean, which fails at the latest in initPicView and is caught by onCreate.
     */
    private ADMediaBean mediaBean;
    /**
     * Derived from mediaBean; it is passed both to analytics and to MarketUtil.openRecommendApp,
     * so show and click records describe the app that is opened.
     */
    private OpenAppBean recommendApp;

    @Override
    public View initContentView() {
        // The layout follows the activity's orientation, so both layouts must define every id
        // looked up below, except rl_mark, which is null-checked.
        return View.inflate(this, isOrientationLandscape() ? R.layout.activity_exit_media_landscape : R.layout.activity_exit_media_portrait, null);
    }

    private void recordShowAnalysis() {
        ShutdownAnalysis.recordShow(mediaBean, recommendApp);
    }


    private void initButtons() {
        TextView btnPlay = findView(R.id.tv_play);
        View exitCancel = findView(R.id.tv_exit_cancel);
        View exitSure = findView(R.id.tv_exit);
        exitSure.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        exitCancel.setOnClickListener(this);
        // The label reflects install state only at setup; installing while the screen is open does
        // not change it.
        if (ApkUtil.isInstalled(mediaBean.getAppKey())) {
            btnPlay.setText(R.string.go_to_play);
        } else {
            btnPlay.setText(R.string.go_to_download);
        }
        btnPlay.setVisibility(View.VISIBLE);
        // Cancel is hidden here, so the screen is dismissed only through the close button, the
        // mark area or exit.
        exitCancel.setVisibility(View.GONE);
    }

    private void handlePlayAction() {
        // Offline, a tap is refused only when there is nothing local to open: no installed app and
        // no downloaded package.
        if (isNoNetworkAndAppUnavailable()) {
            ToastUtil.toastShort(UIUtil.getString(R.string.no_wifi_tips));
            return;
        }
        // The click is recorded only after the gate passes, so refused taps are not counted.
        ShutdownAnalysis.recordClick(mediaBean, recommendApp);
        handleNetworkExit();
    }

    private boolean isNoNetworkAndAppUnavailable() {
        // True only when all three hold, for example offline with the app neither installed nor
        // downloaded.
        return !NetUtil.isNetActive() && !ApkUtil.isInstalled(mediaBean.getAppKey()) && !ApkUtil.isDownloaded(mediaBean.getAppKey());
    }

    /**
     * Shared by the play button and the picture; both analytics events are keyed by the bean's app
     * key before the gated play action runs.
     */
    private void recordClickEvent(String eventName) {
        AiolosAnalysisManager.getInstance().recordEvent("AF4B3591-FEDA-6467-85DB-53DA7A0AC756", mediaBean.getAppKey());
        AiolosUtil.Companion.sendSelfSequenceEvent("FEDB0E007_1863_621F_75E7_634DDA0444F0", mediaBean);
        handlePlayAction();
    }

    /**
     * 初始化关闭按钮
     */
    private void initCloseButton() {
        RelativeLayout btnClose = findView(R.id.rl_close);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // rl_mark only reaches here if the layout has it, since initMarkClick sets its listener
        // conditionally.
        if (id == R.id.rl_close || id == R.id.rl_mark || id == R.id.tv_exit_cancel) {
            cancelExit();
        } else if (id == R.id.tv_exit) {
            confirmExit();
        } else if (id == R.id.tv_play) {
            recordClickEvent("马上玩");
        } else if (id == R.id.iv_pic) {
            recordClickEvent("图片");
        }
    }

    /**
     * 点击空白或者关闭按钮取消退屏
     */
    private void cancelExit() {
        ShutdownAnalysis.recordClose();
        dismissShutdown(true);
    }

    private void openRecommendAndExit() {
        if (mediaBean == null) {
            return;
        }
        // When the download market check passes, the activity finishes directly instead of going
        // through dismissShutdown.
        MarketUtil.openRecommendApp(recommendApp);
        //进下载市场时直接关闭退屏
        if (BusinessMarketUtil.checkDownloadMarket()) {
            finishWithAnimation();
        } else {
            dismissShutdown(true);
        }
    }

    private void initGuideFingers() {
        ImageView guideFingers = findView(R.id.iv_guide_fingers);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideFingers.getLayoutParams();
        // Sizes come from the app-wide screen flag rather than isOrientationLandscape; dp values
        // such as 70 by 75 are converted to pixels for the current density.
        if (App.get().isScreenVertical) {
            //竖屏
            params.width = UIUtil.dip2Px(70);
            params.height = UIUtil.dip2Px(75);
        } else {
            //横屏
            params.width = UIUtil.dip2Px(98);
            params.height = UIUtil.dip2Px(106);
        }
        guideFingers.setLayoutParams(params);

        guideFingers.setVisibility(View.VISIBLE);
        ((AnimationDrawable) guideFingers.getDrawable()).start();

        // The effect loaded here is released in finishWithAnimation.
        SoundUtil.get().playEffect(R.raw.zmtpy_tp);
    }

    /**
     * Offline, where handlePlayAction lets only an installed app or a downloaded package through,
     * it opens or installs that app; on another network the screen stays open.
     */
    @SuppressWarnings("ConstantConditions")
    private void handleNetworkExit() {
        // Wi-Fi is tested before mobile data, so with both reported active no flow verification is
        // shown.
        if (NetUtil.isWiFiActive()) {
            openRecommendAndExit();
        } else if (NetUtil.isUseTraffic()) {
            if (BusinessMarketUtil.checkDownloadMarket()) {
                openRecommendAndExit();
            } else {
                //使用流量时先做流量验证
                if (WeMediaFlowVerifyLogic.INSTANCE.isShowFlowVerify()) {
                    // Request code 8002 matches the one onActivityResult forwards on RxBus; on
                    // failure the callback does nothing and the screen stays open.
                    VerifyPao.showVerify(6, 8002, "退屏", new VerifyListener() {
                        @Override
                        public void verifyFailure(boolean setProtect) {
                        }

                        @Override
                        public void verifySuccessful() {
                            WeMediaFlowVerifyLogic.INSTANCE.flowVerifySucceed();
                            openRecommendAndExit();
                        }
                    });
                } else {
                    openRecommendAndExit();
                }
            }
        } else if (!NetUtil.isNetActive()) {
            openRecommendAndExit();
        }
    }

    public void finishWithAnimation() {
        // Sets PluginShutdown.isDismiss itself and releases the sound effect, since this path
        // skips dismissShutdown.
        MagicViewPao.gotoLittleFriendsAnimation(1, "clickMediaDismiss");
        PluginShutdown.isDismiss = true;
        SoundUtil.get().releaseEffect();
        finish();
    }

    private void recordShowTime() {
        if (isInvalidBean(mediaBean)) return;

        // The key joins media type and ident, so type "3" with ident "a1" gives "3_2_a1".
        BBAdSystemPao.writeShowTime(mediaBean.getMediaType() + "_2_" + mediaBean.getIdent(),
                mediaBean.getUpdateTime(), mediaBean.getShowNum(), mediaBean.getMediaType());
    }

    private boolean isInvalidBean(ADMediaBean bean) {
        // Any one empty field skips writing the show time, while the rest of setup continues.
        return bean == null
                || TextUtils.isEmpty(bean.getShowNum())
                || TextUtils.isEmpty(bean.getIdent())
                || TextUtils.isEmpty(bean.getUpdateTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is treated as success; other results are handled by the superclass
        // alone.
        if (resultCode != 1) {
            return;
        }
        if (requestCode == 8002
                || requestCode == 8102) {
            // Both verification request codes post the same event with value 1.
            RxBus.get().post("VERIFY_SHUTDONW", 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BBLogUtil.e("ShutdownActivity onCreate");
        try {
            initMarkClick();
            String data = getIntent().getStringExtra("data");
            mediaBean = new Gson().fromJson(data, ADMediaBean.class);
            // The bean must be parsed before any step below, because each of them reads mediaBean
            // or recommendApp.
            recommendApp = ApkInstallInfoBuilder.build(mediaBean);

            initGuideFingers();
            initPicView();

            recordShowAnalysis();
            initCloseButton();
            initButtons();

            recordShowTime();
            BBAdSystemPao.handleLocalData("2");
        } catch (Exception e) {
            exitWithReason(e.getMessage());
            e.printStackTrace();
        }
    }

    private void initMarkClick() {
        RelativeLayout relativeLayout = findViewById(R.id.rl_mark);
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(this);
        }
    }

    private void initPicView() {
        ImageView imageView = findView(R.id.iv_pic);
        // The suffix test is case-sensitive, so a path ending in ".GIF" is drawn as a still
        // bitmap.
        if (mediaBean.getLocalImagePath().endsWith(".gif")) {
            loadGifImage(imageView);
        } else {
            loadLocalImage(imageView);
        }
        imageView.setOnClickListener(this);
    }

    private void loadGifImage(ImageView imageView){
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderManager.getInstance().loadImage(imageView, mediaBean.getLocalImagePath(),
                new ImageLoadConfig.Builder()
                        .setAsGif(true)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .build());
    }

    private void loadLocalImage(ImageView imageView){
        UIUtil.drawWithDrawable(imageView,
                mediaBean.getLocalImagePath().startsWith("res/")
                        ? BitmapUtil.getBitmapFromAssets(mediaBean.getLocalImagePath())
                        : BitmapUtil.getBitmapFromPath(mediaBean.getLocalImagePath()));
    }
}
