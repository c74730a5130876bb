/*
 * Drives the membership pay-method chooser under Robolectric and records every callback of the
 * PayMethodMemberListener registered on the shared PayMethodManager in one list, so the order of
 * outcomes can be asserted. setUp registers the listener and its init JSON before each test. The
 * pay helper builds a fresh screen from a two-channel list and, when given a type, selects that
 * row and presses pay. The single test runs cancel, close, failure and success in that order, so
 * every index in heard depends on that call order.
 */
package com.jalnoren.plugin.payview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.managers.paymethod.BBPayOrderInfo;
import com.jalnoren.managers.paymethod.PayMethodMemberListener;
import com.jalnoren.plugin.paybase.PluginPayBase;
import com.jalnoren.plugin.payview.R;
import com.jalnoren.plugin.payview.manager.PayMethodManager;
import com.ralbetec.jalnoren.pay.http.PayBean;
import com.ralbetec.jalnoren.pay.wechat.JalnoRenWXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The membership (VIP) pay-method chooser. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodMemberActivityTest {

    /**
     * Holds cancel beans and outcome strings in arrival order; entry 0 is the cancel bean and the
     * later entries are compared as a sublist.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // The init JSON given here is expected back unchanged from the cancelled bean's
        // getInitJson.
        PayMethodManager.INSTANCE.setPayMethodListener(new PayMethodMemberListener() {
            @Override
            public void payCancel(PayBean bean) {
                heard.add(bean);
            }

            @Override
            public void payClose() {
                heard.add("close");
            }

            @Override
            public void paySuccess(BBPayOrderInfo orderInfo) {
                heard.add("success " + orderInfo.merchantNo + " " + orderInfo.tradeNo);
            }

            @Override
            public void payFailure(int code, String message) {
                heard.add("failure " + message);
            }
        }, "{\"packageId\":\"p1\"}");
    }

    /**
     * A null type only opens the screen and presses nothing, which the close case needs before it
     * presses close itself.
     */
    private PayMethodMemberActivity pay(String type) {
        Intent intent = new Intent(App.get(), PayMethodMemberActivity.class)
                .putExtra("KEY_PAY_CHANNEL_LIST_JSON", "[{\"payType\":\"WECHAT\"},{\"payType\":\"ALIPAY\"}]");
        PayMethodMemberActivity screen = Robolectric.buildActivity(PayMethodMemberActivity.class, intent).setup().get();
        if (type != null) {
            ((ViewGroup) screen.findViewById(R.id.llPayMethods)).findViewWithTag(type).performClick();
            screen.findViewById(R.id.tvPay).performClick();
        }
        return screen;
    }

    @Test
    public void cancelPassesTheOrderAndOtherOutcomesReachTheListener() {
        PayMethodMemberActivity cancel = pay("WECHAT");
        // Starting the WeChat entry activity with error code -2 is expected to end the pending
        // WECHAT pay as a cancel, which reaches payCancel carrying the screen's native bean.
        Robolectric.buildActivity(JalnoRenWXPayEntryActivity.class,
                new Intent().putExtra("_wxapi_baseresp_errcode", -2)).setup();
        assertEquals(cancel.getNativeBean(), heard.get(0));
        assertEquals("WECHAT", cancel.getNativeBean().getPayType().name());
        assertEquals("{\"packageId\":\"p1\"}", cancel.getNativeBean().getInitJson());

        PayMethodMemberActivity close = pay(null);
        close.findViewById(R.id.tvClose).performClick();
        PayMethodMemberActivity fail = pay("ALIPAY");
        // Before this call the ALIPAY pay on the fail screen is expected to fail with the
        // no-result message; after it, the next pay is expected to succeed with merchant M1 and
        // trade T1.
        PluginPayBase.answerPaid("M1", "T1");
        PayMethodMemberActivity paid = pay("ALIPAY");
        // The sublist starts at 1 because entry 0 is the cancel bean, which is not a string.
        assertEquals(List.of("close", "failure 暂未查询到您的支付结果", "success M1 T1"), heard.subList(1, heard.size()));
        assertTrue(cancel.isFinishing() && close.isFinishing() && fail.isFinishing() && paid.isFinishing());
    }
}
