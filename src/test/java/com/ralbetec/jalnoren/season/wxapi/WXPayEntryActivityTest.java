/*
 * Follows a WeChat pay result from the app's WXPayEntryActivity through JalnoRenWXPayEntryActivity
 * to the callbacks of an order placed with PayChannelManager. Robolectric records started
 * activities without launching them, so each hop is built by hand from the recorded intent.
 */
package com.ralbetec.jalnoren.season.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.plugin.payview.business.PayChannelManager;
import com.ralbetec.jalnoren.pay.PayType;
import com.ralbetec.jalnoren.pay.http.PayBean;
import com.ralbetec.jalnoren.pay.wechat.JalnoRenWXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** WeChat's pay result reaches the WeChat pay module's entry through the app's own entry. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void resultIsHandedOnAndBothScreensClose() {
        List<String> heard = new ArrayList<>();
        // Each callback records a word, so the final list shows which ran and how often.
        PayChannelManager.INSTANCE.payOrder(new PayBean(PayType.WECHAT, List.of(PayType.WECHAT)), order -> {
            heard.add("paid");
            return Unit.INSTANCE;
        }, message -> {
            heard.add(message);
            return Unit.INSTANCE;
        }, () -> {
            heard.add("cancel");
            return Unit.INSTANCE;
        });
        // Placing the order calls none of them by itself.
        assertTrue(heard.isEmpty());

        // The test expects error code -2 to end as a cancel.
        Intent result = new Intent(App.get(), WXPayEntryActivity.class)
                .putExtra("_wxapi_baseresp_errcode", -2).putExtra("_wxapi_command_type", 5);
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        assertTrue(entry.isFinishing());
        // The forwarded intent is found among those started on the application context.
        Intent forwarded = shadowOf(App.get()).getNextStartedActivity();
        assertEquals(JalnoRenWXPayEntryActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(5, forwarded.getIntExtra("_wxapi_command_type", 0));
        Activity module = Robolectric.buildActivity(JalnoRenWXPayEntryActivity.class, forwarded).setup().get();
        assertTrue(module.isFinishing());
        // Exactly one callback ran, the cancel one, once.
        assertEquals(List.of("cancel"), heard);
    }
}
