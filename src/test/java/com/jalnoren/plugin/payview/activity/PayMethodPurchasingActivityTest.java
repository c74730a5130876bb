/*
 * Checks the chooser used for purchases from the game. Its listener has no cancel callback, and
 * its pay bean carries a fromGame flag. setUp registers a PayMethodPurchasingListener with an
 * empty init JSON. start opens the screen with a single ALIPAY channel, and pay selects that row
 * and presses pay. The outcome test opens three screens in turn, so the order in heard follows
 * close, failed pay and paid pay.
 */
package com.jalnoren.plugin.payview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.managers.paymethod.BBPayOrderInfo;
import com.jalnoren.managers.paymethod.PayMethodPurchasingListener;
import com.jalnoren.plugin.paybase.PluginPayBase;
import com.jalnoren.plugin.payview.R;
import com.jalnoren.plugin.payview.manager.PayMethodManager;
import com.ralbetec.jalnoren.pay.PayType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The pay-method chooser for purchases from the game. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodPurchasingActivityTest {

    /**
     * Outcome strings in arrival order, compared whole against the expected list.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        PayMethodManager.INSTANCE.setPayMethodListener(new PayMethodPurchasingListener() {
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
        }, "");
    }

    private PayMethodPurchasingActivity start() {
        Intent intent = new Intent(App.get(), PayMethodPurchasingActivity.class)
                .putExtra("KEY_PAY_CHANNEL_LIST_JSON", "[{\"payType\":\"ALIPAY\"}]");
        return Robolectric.buildActivity(PayMethodPurchasingActivity.class, intent).setup().get();
    }

    private void pay(PayMethodPurchasingActivity screen) {
        ((ViewGroup) screen.findViewById(R.id.llPayMethods)).findViewWithTag("ALIPAY").performClick();
        screen.findViewById(R.id.tvPay).performClick();
    }

    @Test
    public void payBeanIsFromTheGameAndPayIsEnabled() {
        PayMethodPurchasingActivity screen = start();
        // Unlike the normal chooser, pay is enabled right after start, before any row is clicked.
        assertTrue(screen.findViewById(R.id.tvPay).isEnabled());
        // The init JSON is built by the screen itself and ignores the empty string given with the
        // listener.
        assertEquals("{\"fromGame\":true}", screen.createPayBean(PayType.ALIPAY, Collections.singletonList(PayType.ALIPAY)).getInitJson());
    }

    @Test
    public void eachOutcomeReachesTheListenerAndCloses() {
        PayMethodPurchasingActivity close = start();
        close.findViewById(R.id.tvClose).performClick();
        PayMethodPurchasingActivity fail = start();
        // With no paid answer set yet, this pay is expected to report the no-result failure and
        // finish the screen.
        pay(fail);
        // Placed between the failed and the paid screen, so only the second pay sees merchant M1
        // and trade T1.
        PluginPayBase.answerPaid("M1", "T1");
        PayMethodPurchasingActivity paid = start();
        pay(paid);
        assertEquals(List.of("close", "failure 暂未查询到您的支付结果", "success M1 T1"), heard);
        assertTrue(close.isFinishing() && fail.isFinishing() && paid.isFinishing());
    }
}
