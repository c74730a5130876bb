/*
 * Tests the pay facade PayChannelManager: filtering of the channel list, the failure messages of
 * paying and of QR-code payment, and paying with no plug-in present. channels sets the
 * PluginPayBase channel list, clears heard, and records either each returned pay type name or the
 * error string. pay records "paid", the failure message or "cancel". The lambdas return
 * Unit.INSTANCE because they implement Kotlin function types called from Java.
 */
package com.jalnoren.plugin.payview.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.jalnoren.app.App;
import com.jalnoren.plugin.paybase.PluginPayBase;
import com.ralbetec.jalnoren.pay.PayType;
import com.ralbetec.jalnoren.pay.http.PayBean;
import com.ralbetec.jalnoren.pay.http.PayChannelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import sun.misc.Unsafe;

/** The pay facade over the "PayBase" plug-in. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelManagerTest {

    private final List<String> heard = new ArrayList<>();

    private List<String> channels(PayType... types) {
        List<PayChannelBean> list = new ArrayList<>();
        for (PayType type : types) {
            list.add(new PayChannelBean(type));
        }
        PluginPayBase.setChannels(list);
        // Clearing before the lookup makes each call's list hold only that call's result.
        heard.clear();
        PayChannelManager.INSTANCE.getPayChannels(false, false, got -> {
            got.forEach(c -> heard.add(c.getPayType().name()));
            return Unit.INSTANCE;
        }, error -> {
            heard.add(error);
            return Unit.INSTANCE;
        });
        // This returns the shared list itself, so the caller must assert before the next call
        // clears it.
        return heard;
    }

    private void pay(PayType type, List<PayType> list) {
        PayChannelManager.INSTANCE.payOrder(new PayBean(type, list), order -> {
            heard.add("paid");
            return Unit.INSTANCE;
        }, message -> {
            heard.add(message);
            return Unit.INSTANCE;
        }, () -> {
            heard.add("cancel");
            return Unit.INSTANCE;
        });
    }

    @Test
    public void xiaomiPayKeepsOnlyXiaomiAndAnEmptyListIsADataError() {
        // Without the manufacturer and channel settings below, every channel is passed through in
        // order.
        assertEquals(List.of("WECHAT", "XIAOMI"), channels(PayType.WECHAT, PayType.XIAOMI));
        // Once both the build manufacturer and the UMENG_CHANNEL meta-data are set, a list
        // containing XIAOMI is cut down to XIAOMI alone. A list without XIAOMI passes through
        // unchanged, and an empty list reports the data-error message instead of a list.
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(App.get().getPackageManager()).getInternalMutablePackageInfo(App.get().getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "xiaomi");
        assertEquals(List.of("XIAOMI"), channels(PayType.WECHAT, PayType.XIAOMI));
        assertEquals(List.of("WECHAT"), channels(PayType.WECHAT));
        assertEquals(List.of("数据异常"), channels());
    }

    @Test
    public void failureCodesGiveTheirMessages() {
        // With a null list, the ALIPAY pay is expected to fail with the no-result message, both in
        // heard and as a toast.
        pay(PayType.ALIPAY, null);
        assertEquals("暂未查询到您的支付结果", ShadowToast.getTextOfLatestToast());
        // A bean with no pay type and an empty list makes QR-code generation fail. The failure
        // reaches the callback and also shows as the latest toast.
        PayChannelManager.INSTANCE.payWithQrcode(new PayBean(null, Collections.emptyList()), codes -> Unit.INSTANCE,
                order -> Unit.INSTANCE, message -> {
                    heard.add(message);
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE);
        assertEquals(List.of("暂未查询到您的支付结果", "付款码生成失败"), heard);
        assertEquals("付款码生成失败", ShadowToast.getTextOfLatestToast());
    }

    /** The facade looks the plug-in up once per process; here it is taken away for one call. */
    @Test
    public void withoutThePluginPayingFails() throws Exception {
        // paySdkApi is a static field of the facade. Unsafe reads and writes it through its static
        // base and offset, without making the field accessible.
        Field field = PayChannelManager.class.getDeclaredField("paySdkApi");
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Object base = unsafe.staticFieldBase(field);
        long offset = unsafe.staticFieldOffset(field);
        Object plugin = unsafe.getObject(base, offset);
        unsafe.putObject(base, offset, null);
        try {
            pay(PayType.ALIPAY, null);
        } finally {
            // The finally restores the plug-in so that later tests in the same process still find
            // it, even if pay throws.
            unsafe.putObject(base, offset, plugin);
        }
        // With the field null, the pay reports the no-plug-in message through the failure callback
        // alone.
        assertEquals(List.of("插件为空"), heard);
    }
}
