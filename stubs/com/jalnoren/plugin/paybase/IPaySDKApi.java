// Stand-in for the payment SDK's API, which the "PayBase" plug-in hands out (see PluginPayBase).
package com.jalnoren.plugin.paybase;

import com.ralbetec.jalnoren.pay.http.IGetChannelCallback;
import com.ralbetec.jalnoren.pay.http.IPayCallback;
import com.ralbetec.jalnoren.pay.http.PayBean;

public interface IPaySDKApi {

    void getPayChannel(boolean shortcut, IGetChannelCallback callback);

    void pay(PayBean bean, IPayCallback callback);

    /** The user says a QR code was paid: the payment's result is looked up. */
    void manualConfirmQrcode();

    void cancelQrcode(boolean cancelOrder);

    HttpConfig getHttpConfig();

    /** The SDK's request settings. */
    class HttpConfig {
        /** Whether the channel list is sent unfiltered. */
        public boolean disableFilterChannel;
    }
}
