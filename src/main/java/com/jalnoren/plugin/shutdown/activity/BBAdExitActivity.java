/*
 * Shows the BBAd exit screen: an ad view from AdBasePao inside a layout picked by screen
 * orientation, plus exit, play, cancel, close and mask controls. onCreate wires the mask, then the
 * buttons, then the ad view, then the close area. Any exception during that setup ends the screen
 * through exitWithReason. Clicks either dismiss the ad, which closes the shutdown state and
 * finishes the screen, or confirm exit through the base class.
 */
package com.jalnoren.plugin.shutdown.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.shutdown.R;
import com.jalnoren.plugins.pao.AdBasePao;
import com.jalnoren.utils.BusinessAdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: BBAd关屏退出页面
 */
public class BBAdExitActivity extends BaseShutdownActivity implements View.OnClickListener {

    /**
     * Set in initButtons and read in addShutdownView, so initButtons must run first or the play
     * button is not passed to the ad view.
     */
    private TextView playButton;

    /**
     * 初始化遮罩层
     */
    private void initMarkView() {
        ((RelativeLayout) findView(R.id.rl_mark)).setOnClickListener(this);
    }

    /**
     * 关闭广告
     */
    private void dismissAd() {
        // Closes the ad side first, then dismissShutdown(true) clears the shutdown scene and
        // finishes this activity.
        AdBasePao.Companion.closeShutdown(this);
        dismissShutdown(true);
    }

    /**
     * 初始化按钮，根据关屏类型设置退出和取消退出按钮的显示和隐藏
     */
    private void initButtons() {
        // Throws if the intent has no extras. onCreate catches that and ends the screen with
        // exitWithReason.
        String openType = getIntent().getExtras().getString("openType");
        View exitButton = findView(R.id.tv_exit);
        playButton = findView(R.id.tv_play);
        View cancelButton = findView(R.id.tv_exit_cancel);
        exitButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // When openType means no action, the cancel button replaces the play button, and the
        // cancel button dismisses on click. Otherwise the play button shows.
        if (BusinessAdUtil.isNoAction(openType)) {
            playButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化关闭按钮事件
     */
    private void initCloseButton() {
        ((RelativeLayout) findView(R.id.rl_close)).setOnClickListener(this);
    }

    /**
     * 设置关屏区域
     */
    private void addShutdownView() {
        RelativeLayout rlBBAdView = findView(R.id.rl_bbad_view);
        rlBBAdView.setOnClickListener(this);

        // playSound stays empty. Only the play button, when set, is given to the ad view, in the
        // stop-sound list.
        List<View> playSound = new ArrayList<>();
        List<View> stopSound = new ArrayList<>();
        if (playButton != null) stopSound.add(playButton);
        View view = AdBasePao.Companion.getShutdownView(playSound, stopSound);
        rlBBAdView.addView(view);
    }

    @Override
    public View initContentView() {
        // The landscape layout is used when the screen is landscape, otherwise the portrait one.
        return View.inflate(this, isOrientationLandscape() ? R.layout.activity_exit_bbad_landscape : R.layout.activity_exit_bbad_portrait, null);
    }

    @Override
    public void onBackPressed() {
        // Dismissing first finishes the screen and marks the shutdown as dismissed before the
        // default back handling runs.
        dismissAd();//退出广告
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close, cancel and the mask all dismiss the ad. Exit confirms and quits the app. Clicks
        // on the play button or the ad container match no branch and do nothing here.
        if (id == R.id.rl_close || id == R.id.tv_exit_cancel) {
            dismissAd();
        } else if (id == R.id.tv_exit) {
            confirmExit();
        } else if (id == R.id.rl_mark) {
            dismissAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initMarkView();
            initButtons();
            addShutdownView();
            initCloseButton();
        } catch (Exception e) {
            exitWithReason(e.getMessage());
            e.printStackTrace();
        }
    }
}
