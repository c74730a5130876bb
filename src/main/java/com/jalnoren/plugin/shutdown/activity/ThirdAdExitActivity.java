/*
 * Hosts a third-party ad view supplied by AdBasePao inside the rl_ad_view container and offers
 * close, mark, cancel and confirm controls. Back, close, mark and cancel all go through
 * closeAndExit, which tells the ad side before dismissing; confirm calls confirmExit instead.
 * Setup failures end the screen through exitWithReason.
 */
package com.jalnoren.plugin.shutdown.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnoren.plugin.shutdown.R;
import com.jalnoren.plugins.pao.AdBasePao;

import java.util.ArrayList;

/**
 * Description : 广告第三方退屏控制类
 */
public class ThirdAdExitActivity extends BaseShutdownActivity implements View.OnClickListener {
    /**
     * Static, so shared by every instance; the cancel and confirm taps set it to false.
     */
    private static boolean confirmed = false;

    @Override
    public View initContentView() {
        return View.inflate(this, isOrientationLandscape()
                ? R.layout.activity_exit_ad_landscape
                : R.layout.activity_exit_ad_portrait, null);
    }

    private void initMarkClick() {
        RelativeLayout relativeLayout = findView(R.id.rl_mark);
        relativeLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The ad side is told to close before the default back handling runs.
        closeAndExit();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_exit_cancel) {
            confirmed = false;
            closeAndExit();
        } else if (id == R.id.tv_exit_sure) {
            confirmed = false;
            confirmExit();
        } else if (id == R.id.rl_close) {
            closeAndExit();
        } else if (id == R.id.rl_mark) {
            closeAndExit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initMarkClick();
            RelativeLayout relAdView = findView(R.id.rl_ad_view);
            //广告容器区域点击
            relAdView.setOnClickListener(this);
            ArrayList<View> playSound = new ArrayList<>();
            ArrayList<View> stopSound = new ArrayList<>();
            View adView = AdBasePao.Companion.getShutdownView(playSound, stopSound);
            // The view returned for the two sound lists is placed inside the container.
            relAdView.addView(adView);

            RelativeLayout btnClose = findView(R.id.rl_close);
            btnClose.setOnClickListener(this);
            View exitSure = findView(R.id.tv_exit_sure);
            exitSure.setOnClickListener(this);
            View exitCancel = findView(R.id.tv_exit_cancel);
            exitCancel.setOnClickListener(this);
        } catch (Exception e) {
            exitWithReason(e.getMessage());
            e.printStackTrace();
        }
    }

    private void closeAndExit() {
        // The ad side is closed first, then the screen is dismissed.
        AdBasePao.Companion.closeShutdown(this);
        dismissShutdown(true);
    }
}
