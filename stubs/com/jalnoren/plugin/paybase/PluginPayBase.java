// Stand-in for the payment SDK plug-in "PayBase", registered like any plug-in. No payment service
// is reached and nothing is ever paid: it lists the channels it is given (setChannels), a payment
// answers unpaid (status 2, "no payment result found"; a WeChat payment waits for the result that
// WXPayEntryActivity forwards, a cancel there cancels it) and QR codes are placeholder texts.
// Only a test's own call (answerPaid) makes it answer paid. The SDK is one per process, so its
// state is static and starts afresh when the app creates the plug-in.
package com.jalnoren.plugin.paybase;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.jalnoren.base.AppModule;
import com.ralbetec.jalnoren.pay.PayType;
import com.ralbetec.jalnoren.pay.http.IGetChannelCallback;
import com.ralbetec.jalnoren.pay.http.IPayCallback;
import com.ralbetec.jalnoren.pay.http.PayBean;
import com.ralbetec.jalnoren.pay.http.PayChannelBean;
import com.ralbetec.jalnoren.pay.http.PayOrderInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PluginPayBase extends AppModule<IPaySDKApi> implements IPaySDKApi {

    private static List<PayChannelBean> channels;
    private static PayOrderInfoBean paidOrder;
    private static final HttpConfig httpConfig = new HttpConfig();
    private static IPayCallback pending;
    private static PayType pendingType;

    public PluginPayBase(Context context) {
        super(context);
        channels = new ArrayList<>();
        paidOrder = null;
        pending = null;
        httpConfig.disableFilterChannel = false;
    }

    /** The channels the SDK lists. */
    public static void setChannels(List<PayChannelBean> list) {
        channels = new ArrayList<>(list);
    }

    /** For tests only: payments from now on answer paid, with these order numbers. */
    public static void answerPaid(String merchantNo, String tradeNo) {
        paidOrder = new PayOrderInfoBean(merchantNo, tradeNo);
    }

    /** WeChat's pay result, as WXPayEntryActivity forwards it; errcode -2 is the user's cancel. */
    public static void onWXPayResult(Bundle extras) {
        if (pending == null || pendingType != PayType.WECHAT) {
            return;
        }
        if (extras != null && extras.getInt("_wxapi_baseresp_errcode", -1) == -2) {
            IPayCallback callback = pending;
            pending = null;
            callback.onCancel();
        } else {
            answer(2);
        }
    }

    @Override
    public String getModuleName() {
        return "PayBase";
    }

    @Override
    public String desc() {
        return "支付组件(stand-in)";
    }

    @Override
    public IPaySDKApi getModuleImpl() {
        return this;
    }

    @Override
    public void getPayChannel(boolean shortcut, IGetChannelCallback callback) {
        callback.onSuccess(new ArrayList<>(channels));
    }

    @Override
    public void pay(PayBean bean, IPayCallback callback) {
        pending = callback;
        pendingType = bean.getPayType();
        callback.onRequestSuccess();
        if (pendingType == null) {
            if (bean.getPayList() == null || bean.getPayList().isEmpty()) {
                answer(3);
                return;
            }
            List<Pair<PayType, String>> codes = new ArrayList<>();
            for (PayType type : bean.getPayList()) {
                codes.add(new Pair<>(type, "placeholder QR code: " + type));
            }
            callback.onQrcode(codes);
        } else if (pendingType != PayType.WECHAT) {
            answer(2);
        }
    }

    @Override
    public void manualConfirmQrcode() {
        if (pendingType == null) {
            answer(2);
        }
    }

    @Override
    public void cancelQrcode(boolean cancelOrder) {
        if (pendingType == null) {
            pending = null;
        }
    }

    @Override
    public HttpConfig getHttpConfig() {
        return httpConfig;
    }

    /** Answers the pending payment: paid when a test asked so, else failed with the status code. */
    private static void answer(int failCode) {
        IPayCallback callback = pending;
        pending = null;
        if (callback == null) {
            return;
        }
        if (paidOrder != null && failCode == 2) {
            callback.onServerSuccess(pendingType, paidOrder);
            callback.onSuccess(pendingType, paidOrder);
        } else {
            callback.onFail(failCode, null);
        }
    }
}
