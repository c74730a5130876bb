/*
 * Shows a centered dialog with one recommended app's image and a close button, built from an
 * ADMediaBean. onCreate first builds openAppBean, then loads the image, and a successful load
 * sends exposure events. A tap on the image first checks availability. It then launches the
 * installed app or installs a downloaded package, or for openType "1" opens a market page, sending
 * click and action events on the way. The analytics helpers read openAppBean, so they rely on
 * onCreate having run. Only the close button reports "close" under the callback name shared with
 * AdMediaDialog, and dismiss() itself sends nothing.
 */
package com.jalnoren.plugin.parentcenterinsert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.managers.AppAdManager;
import com.jalnoren.plugin.parentcenterinsert.R;
import com.jalnoren.plugin.parentcenterinsert.analysis.AnalysisBeanBuilder;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.AiolosUtil;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;

import java.util.HashMap;
import java.util.Map;

public class WeMediaDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ADMediaBean mediaBean;
    /**
     * Built by initOpenAppBean in onCreate and null before that; sendMarketEvent reads its
     * describe and adId.
     */
    private OpenAppBean openAppBean;
    private ImageView imageView;

    /**
     * Fraction applied to the phone height, not its width, to size the dialog in onCreate.
     */
    private static final float WIDTH_RATIO = 0.7f;
    private boolean clicked = false;
    // 共用同一个回调
    private static final String CALLBACK_NAME = "AD_MEDIA_DIALOG_CALLBACK";

    public WeMediaDialog(Context context, ADMediaBean mediaBean) {
        super(context, R.style.Common_Dialog);
        this.mediaBean = mediaBean;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dismiss()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "onClick(View)", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the image view is registered with this listener; the close button has its own
        // anonymous listener.
        if (view.getId() == R.id.iv_img) {
            // Checked before any event is sent, so in the unavailable state the tap only shows a
            // toast and records nothing.
            if (isUnavailable()) {
                ToastUtil.toastShort(UIUtil.getString(R.string.hint_network_error));
                return;
            }
            handleInstallOrOpen();
        }
    }

    /**
     * 点击事件
     */
    private void sendClickEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "case()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Type "5" reports just the push id, while every other type goes through sendMarketEvent,
        // which needs openAppBean. The oid click and sequence events below are sent for all types.
        if ("5".equals(mediaBean.getMediaType())) {
            UmengAnalytics.get().sendEvent("9aa286b3c8174e299db3c6a739effe7b", mediaBean.getPushId());
        } else {
            sendMarketEvent("F1786F6CBA1FDCE6B6845C97E9BE5AD8", "3b3faecb821592fce401e1352e9ec0cc");
        }
        AppAdManager.get().sendAiolos4OidDataWithClick("3", mediaBean.getOid());
        AiolosUtil.Companion.sendSelfSequenceEvent("RC375B208_9AED_4A92_260E_340EE39FB959", mediaBean);
    }

    /**
     * 曝光事件
     */
    private void sendExposureEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "else()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the click path, a type "5" exposure sends only this one event and skips the oid
        // and sequence reports.
        if ("5".equals(mediaBean.getMediaType())) {
            UmengAnalytics.get().sendEvent("2fc7a3dadef04b5b8cf1c0a304958401", mediaBean.getPushId());
        } else {
            UmengAnalytics.get().sendEvent4Aiolos("A61F8F1B-7EE7-AA6A-2A34-5F70B2FDF0F2", mediaBean.getAppKey(), "");
            sendMarketEvent("1BCF516E5EC7DB0F1AD5736B8020634F", "a3396032e59b5a5e6e74227a83a9ec1c");
            AppAdManager.get().sendAiolos4OidDataWithExposure("3", mediaBean.getOid());
            AiolosUtil.Companion.sendSelfSequenceEvent("BA436F145_8495_58AA_5C86_04478BDF7D9D", mediaBean);
        }
    }

    /**
     * 初始化 OpenAppBean
     */
    private void initOpenAppBean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "for()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 注意推荐位类型区分
        openAppBean = new OpenAppBean(mediaBean.getAppLink(), mediaBean.getAppKey(), mediaBean.getAppName());
        // Fixed values mark the bean as type "3" and "selfad". For media types other than "2" and
        // "3", describe keeps whatever the constructor left.
        openAppBean.type = "3";
        openAppBean.adType = "selfad";
        openAppBean.adId = mediaBean.getAdID();
        openAppBean.pushId = mediaBean.getPushId();
        if ("2".equals(mediaBean.getMediaType())) {
            openAppBean.describe = "通龄";
        } else if ("3".equals(mediaBean.getMediaType())) {
            openAppBean.describe = BusinessAdUtil.getStrFromMediaAge(mediaBean.getMediaAge());
        }
        //设置统计参数
        openAppBean.analysisBeanList = AnalysisBeanBuilder.buildOpenAppAnalysis(openAppBean);

        // 记录该类型推荐的展示时间
        if ("3".equals(mediaBean.getMediaType()) || "2".equals(mediaBean.getMediaType())) {
            // The key joins media type, "_3_" and ident, so type "3" with ident "42" writes under
            // "3_3_42".
            BBAdSystemPao.writeShowTime(mediaBean.getMediaType() + "_3_" + mediaBean.getIdent(), mediaBean.getUpdateTime(), mediaBean.getShowNum(), mediaBean.getMediaType());
        }
    }

    /**
     * 判断是否因无网络而无法处理点击
     */
    private boolean isUnavailable() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "new()", new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        //市场打开方式下,已安装或已下载时无需网络
        if (TextUtils.equals("1", mediaBean.getOpenType())) {
            //判断App安装状态
            if (ApkUtil.isInstalled(mediaBean.getAppKey())) {
                // An installed app can be opened without network, so it counts as available.
                return false;
            }
            //判断App下载状态
            if (ApkUtil.isDownloaded(mediaBean.getAppKey())) {
                return false;
            }
        }

        // Reached for any openType other than "1", or for "1" when the app is neither installed
        // nor downloaded; the result is then just the inverse of network activity. For example,
        // openType "1" with the app downloaded and offline returns false, so the install still
        // proceeds.
        return !NetUtil.isNetActive();
    }

    /**
     * 上报自家广告点击
     */
    private void reportSelfAdClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "try()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fires only when the bean is present and its adType counts as a self ad.
        if (mediaBean != null && BusinessAdUtil.isSelfAd(mediaBean.getAdType())) {
            UmengAnalytics.get().sendEvent4Aiolos("67B93690-8309-0902-E8A7-450B7D5B8231", mediaBean.getAppKey(), "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "onCreate(Bundle)", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // 强制关闭深色模式
        UIUtil.setForceDarkAllowedWithLowVersion(this.getWindow());

        setContentView(R.layout.dialog_we_media);
        //居中显示
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        //Dialog宽度取屏幕高度的比例
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Same height-based width as AdMediaDialog: a phone height of 2400 gives 1680.
        getWindow().getAttributes().width = (int) (App.getPhoneConf().getHeight() * WIDTH_RATIO);

        imageView = findViewById(R.id.iv_img);
        ImageView closeImageView = findViewById(R.id.iv_close);

        // Must run before the image load and before any click, because the exposure and click
        // events read openAppBean.
        initOpenAppBean();
        //加载广告图片
        ImageLoaderManager.getInstance().loadBitmap(App.get(), mediaBean.getAppImagePath(), new BitmapLoaderListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, "onSuccess(Bitmap)", new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                //曝光事件
                sendExposureEvent();
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onError() {
            }
        });
        // Attached whether or not the image loads, so a tap on an empty image still runs the
        // install or open logic.
        imageView.setOnClickListener(this);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "onClick(View)", new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is dismissed first, then the shared callback reports "close" to the
                // game.
                dismiss();
                GameCallbackManager.gameCallback(CALLBACK_NAME, "close");
            }
        });
    }

    /**
     * App市场事件
     *
     * @param marketEvent  App跳转市场
     * @param directionDownload App直接下载
     */
    private void sendMarketEvent(String marketEvent, String directionDownload) {
        if (PatchProxy.proxy(new Object[]{marketEvent, directionDownload}, this, changeQuickRedirect, false, "do(String,String)", new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // checkDownloadMarket picks which of the two event ids is sent; both carry openAppBean's
        // describe and adId.
        if (BusinessMarketUtil.checkDownloadMarket()) {
            UmengAnalytics.get().sendEventWithMap(marketEvent, openAppBean.describe, openAppBean.adId);
        } else {
            UmengAnalytics.get().sendEventWithMap(directionDownload, openAppBean.describe, openAppBean.adId);
        }
    }

    /**
     * 根据安装、下载状态处理点击
     */
    private void handleInstallOrOpen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "if()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //上报自家广告点击
        reportSelfAdClick();
        // Install state is checked before download state, so an installed app is launched even if
        // its package was also downloaded. Only the launch branch dismisses the dialog; after an
        // install or a market jump it stays open.
        if (!ApkUtil.isInstalled(mediaBean.getAppKey())) {
            if (ApkUtil.isDownloaded(mediaBean.getAppKey())) {
                //安装
                sendActionEvent("安装");
                sendClickEvent();
                ApkUtil.installApkWithInfo(openAppBean);
            } else {
                if (NetUtil.isNetActive()) {
                    jumpToMarket();
                } else {
                    // In this branch the app is neither installed nor downloaded, so isUnavailable
                    // has just required an active network. This toast shows only if the connection
                    // drops between the two checks.
                    ToastUtil.toastShort(
                            UIUtil.getString(R.string.bb_network_error));
                }
            }
        } else {
            sendClickEvent();
            sendActionEvent("打开");
            ApkUtil.launchApp(mediaBean.getAppKey(), false);
            dismiss();
        }
    }

    /**
     * 根据openType判断跳转市场
     */
    private void jumpToMarket() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "do()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only openType "1" does anything here; for other values the tap sends no click or action
        // event and nothing opens.
        if (TextUtils.equals("1", mediaBean.getOpenType())) {
            //跳转市场下载
            sendClickEvent();
            // Same check as sendMarketEvent, so the action name chosen here matches the market
            // event id picked in sendClickEvent.
            if (BusinessMarketUtil.checkDownloadMarket()) {
                //跳转渠道
                sendActionEvent("跳转渠道");
            } else {
                //下载
                sendActionEvent("下载");
            }
            MarketUtil.openRecommendApp(openAppBean);
        }
    }

    /**
     * 安装、打开、跳转渠道或者下载的时候,统计操作事件
     */
    private void sendActionEvent(String action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, "do(String)", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only self ads are tracked. The map is keyed by the app key with the action as its value,
        // for example appKey → "打开". It also gets "tcs" → "自定义推荐_" + pushId when pushId is
        // non-empty.
        if (mediaBean != null && BusinessAdUtil.isSelfAd(mediaBean.getAdType())) {
            UmengAnalytics.get().sendEvent4Aiolos("AF278150-3410-C4DE-568C-BD1BB5C32412", action, "");

            Map<String, String> map = new HashMap<String, String>();
            map.put(mediaBean.getAppKey(), action);
            if (!TextUtils.isEmpty(mediaBean.getPushId())) {
                map.put("tcs", "自定义推荐_" + mediaBean.getPushId());
            }
            AiolosAnalytics.get().startTrack("ZMT005", map);
        }
    }
}
