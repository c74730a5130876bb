/*
 * Shows an exit screen that advertises a locally stored APK, with a finger guide animation and
 * close, exit and play buttons. onCreate binds the click listeners and reads the ad bean from the
 * JSON "data" intent extra into adMediaBean, which the icon, click handling and analytics all
 * read. It then draws the icon, starts the animation and records the show count, install status
 * and exposure. Clicks on the icon or the play button go through handleClick, which installs,
 * launches or opens the market depending on the ad type and on the file and package state. Any
 * exception during setup ends the screen through exitWithReason.
 */
package com.jalnoren.plugin.shutdown.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugin.shutdown.R;
import com.jalnoren.plugin.shutdown.analysis.ShutdownAnalysis;
import com.jalnoren.plugin.shutdown.util.ApkInstallInfoBuilder;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.PathUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.SoundUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.utils.RxBus;

public class LocalApkExitActivity extends BaseShutdownActivity {

    /**
     * Set only by parseIntentData; handleClick and recordExposure return early when it is null,
     * while the other readers assume parsing succeeded.
     */
    private ADMediaBean adMediaBean;

    /**
     * 跳转到已安装或应用市场
     */
    private void launchInstalledOrMarket() {
        String appKey = adMediaBean.getAppKey();
        // When the package is gone, for example uninstalled after the ad was prepared, the user
        // gets a toast and the market page instead of a launch.
        if (ApkUtil.isInstalled(appKey)) {
            ApkUtil.launchApp(appKey, false);
        } else {
            ToastUtil.toastShort("该产品已被卸载,请重新安装");
            // 打开应用市场并加权重
            BusinessMarketUtil.openMarketWithWeight(appKey);
        }
    }

    /**
     * 显示引导手指动画
     */
    private void showGuideAnimation() {
        ImageView ivFingers = findView(R.id.iv_guide_fingers);
        ivFingers.setVisibility(View.VISIBLE);
        // The cast requires the layout's image drawable to be an AnimationDrawable; without
        // start() only its first frame shows.
        AnimationDrawable anim = (AnimationDrawable) ivFingers.getDrawable();
        anim.start();
        // 播放引导音效
        SoundUtil.get().playEffect(R.raw.zmtpy_tp);
    }

    /**
     * 安装或者启动apk
     */
    private void installOrLaunchApk() {
        String appKey = adMediaBean.getAppKey();
        String absolutePath = PathUtil.getApkPath(appKey);
        // A partial or missing download skips installing and falls through to launching an
        // installed copy, then to the market.
        if (SDCardUtil.checkFileExist(absolutePath) && ApkUtil.apkIsComplete(absolutePath)) {
            ApkUtil.installApkWithInfo(
                    ApkInstallInfoBuilder.build(adMediaBean)
            );
        } else if (ApkUtil.isInstalled(appKey)) { // 已安装则直接打开
            ApkUtil.launchApp(appKey, false); // 打开指定应用
        } else {
            // 打开应用市场并加权重
            ToastUtil.toastShort("该文件已被删除,请重新下载");
            BusinessMarketUtil.openMarketWithWeight(appKey);
        }
    }

    /**
     * 处理点击事件
     */
    private void handleClick() {
        if (null == adMediaBean) {
            return;
        }
        // The click operation is looked up before branching so recordClick logs it whichever path
        // runs.
        String clickOption = BusinessAdUtil.getClickOperation(adMediaBean.getAppKey());
        ShutdownAnalysis.recordClick(adMediaBean.getAppKey(), clickOption, "");
        BBLogUtil.e("点击");
        // "uninstall" marks an APK downloaded but not installed, the same test
        // sendInstallStatusEvent uses for its "下载未安装" label.
        if (TextUtils.equals("uninstall", adMediaBean.getAdType())) {
            installOrLaunchApk();
        } else {
            launchInstalledOrMarket();
        }
    }

    /**
     * 获得从上一个页面传递的数据
     */
    private void parseIntentData() {
        //获得广告bean
        String dataStr = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        // Gson yields null for a missing extra; loadIcon then throws, and onCreate's catch closes
        // the screen.
        adMediaBean = gson.fromJson(dataStr, ADMediaBean.class);
    }

    /**
     * 加载图片
     */
    private void loadIcon() {
        ImageView ivIcon = findView(R.id.iv_icon);
        // A path such as "superapp/icon.png" is read from the app assets; any other path is read
        // from the file system.
        UIUtil.drawWithDrawable(ivIcon,
                adMediaBean.getLocalImagePath().startsWith("superapp/")
                        ? BitmapUtil.getBitmapFromAssets(adMediaBean.getLocalImagePath())
                        : BitmapUtil.getBitmapFromPath(adMediaBean.getLocalImagePath())
        );
    }

    @Override
    public View initContentView() {
        // The layout follows the current orientation, so both layouts must contain every view id
        // this class looks up.
        return View.inflate(this,
                isOrientationLandscape() ? R.layout.activity_exit_apk_landscape : R.layout.activity_exit_apk_portrait,
                null);
    }

    /**
     * 结果码为1且请求码为8002或8102时，通过rxbus通知验证
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than 1 is ignored, whatever the request code.
        if (resultCode != 1) {//只处理结果码为1的情况
            return;
        }

        // For example, request 8002 with result 1 posts the value 1 under the "VERIFY_SHUTDONW"
        // tag; request 8003 with result 1 posts nothing.
        if (requestCode == 8002 || requestCode == 8102) {
            RxBus.get().post("VERIFY_SHUTDONW", 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The mark listener never reads adMediaBean, so it can be bound before parsing; every
            // later step reads the bean and must stay after parseIntentData.
            bindMarkClick();
            parseIntentData();
            bindIconClick();
            loadIcon();
            showGuideAnimation();
            bindCloseClick();
            bindExitClick();
            bindPlayClick();
            writeShowCount(adMediaBean);
            BBAdSystemPao.handleLocalApkBlackListData("2");
            sendInstallStatusEvent();
            recordExposure();
        } catch (Exception e) {
            // A setup failure closes the screen with the exception message instead of showing a
            // half-built dialog.
            exitWithReason(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 记录本地apk广告的展示次数
     *
     * @param adMediaBean 广告实体
     */
    private void writeShowCount(ADMediaBean adMediaBean) {
        BBAdSystemPao.writeLocalApkShowNum("2", adMediaBean.getAppKey(), adMediaBean.getAdType());
    }

    /**
     * 点击了马上玩按钮
     */
    private void bindPlayClick() {
        findViewById(R.id.tv_go_to_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendClickEvent("马上玩");
                // handleClick runs before dismissShutdown so the install, launch or market
                // navigation is started first.
                handleClick();
                LocalApkExitActivity.this.dismissShutdown(true);
            }
        });
    }

    /**
     * 点击了退出按钮
     */
    private void bindExitClick() {
        findViewById(R.id.tv_exit_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShutdownAnalysis.recordExit();
                sendClickEvent("退出");
                // Unlike the other buttons, this passes false and then exits the whole app.
                LocalApkExitActivity.this.dismissShutdown(false);
                exitApp();
            }
        });
    }

    /**
     * 点击关闭按钮
     */
    private void bindCloseClick() {
        RelativeLayout rlClose = findView(R.id.rl_close);
        rlClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShutdownAnalysis.recordClose();
                sendClickEvent("关闭");
                dismissShutdown(true);
            }
        });
    }

    private void sendClickEvent(String click) {
        // Each button reports under one shared event id, with the button label as value and the
        // app key as the extra field.
        UmengAnalytics.get().sendEventWithMap("B1CA7D67729FB6CBF41DFC0D42D524DF"
                , click
                , adMediaBean.getAppKey());
    }

    /**
     * 点击标记区域关闭
     */
    private void bindMarkClick() {
        RelativeLayout rl_mark = findView(R.id.rl_mark);
        rl_mark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissShutdown(true);
            }
        });
    }

    /**
     * 点击整个图标
     */
    private void bindIconClick() {
        RelativeLayout rl = findView(R.id.rl_click);
        rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BBLogUtil.d("clickLayout");
                sendClickEvent("图标");
                // Unlike the play button, an icon click does not dismiss the screen.
                handleClick();
            }
        });
    }

    private void recordExposure() {
        if (adMediaBean == null) {
            return;
        }
        // Records one exposure per screen creation, keyed by the ad's app key.
        AiolosAnalysisManager.getInstance().recordEvent("A817D6AF-E01B-F37E-6CD5-462CC746AC2A",
                adMediaBean.getAppKey()
        );
    }

    /**
     * 发送安装状态事件
     */
    private void sendInstallStatusEvent() {
        // Any ad type other than "uninstall", including null, is reported as "已安装".
        String installStatusValue = TextUtils.equals("uninstall",
                adMediaBean.getAdType())
                ? "下载未安装"
                : "已安装";
        UmengAnalytics.get().sendEventWithMap("6CA6572F50140D99ADC72C5A5BB838B7",
                installStatusValue,
                adMediaBean.getAppKey());
    }

}
