/*
 * Opens the normal pay-method chooser from an intent carrying a channel-list JSON and checks which
 * rows show, how selecting a row enables pay, and how pay and close end the screen. start builds
 * and sets up the activity, and row looks a row up by its pay type name used as a tag. When the
 * list JSON is empty, the rows come from the channels set on PluginPayBase instead.
 */
package com.jalnoren.plugin.payview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.plugin.paybase.PluginPayBase;
import com.jalnoren.plugin.payview.R;
import com.ralbetec.jalnoren.pay.PayType;
import com.ralbetec.jalnoren.pay.http.PayChannelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The normal pay-method chooser, started by intent as the start command starts it. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodNormalActivityTest {

    private PayMethodNormalActivity start(String json) {
        Intent intent = new Intent(App.get(), PayMethodNormalActivity.class).putExtra("KEY_PAY_CHANNEL_LIST_JSON", json);
        return Robolectric.buildActivity(PayMethodNormalActivity.class, intent).setup().get();
    }

    /**
     * Every pay type has a row in llPayMethods even when it is hidden, so absent channels can be
     * checked as GONE rather than as missing.
     */
    private View row(PayMethodNormalActivity activity, PayType type) {
        return ((ViewGroup) activity.findViewById(R.id.llPayMethods)).findViewWithTag(type.name());
    }

    @Test
    public void choosesAChannelAndPays() {
        PayMethodNormalActivity screen = start("[{\"payType\":\"WECHAT\"},{\"payType\":\"ALIPAY\"}]");
        assertEquals(View.VISIBLE, row(screen, PayType.WECHAT).getVisibility());
        assertEquals(View.VISIBLE, row(screen, PayType.ALIPAY).getVisibility());
        assertEquals(View.GONE, row(screen, PayType.XIAOMI).getVisibility());
        View pay = screen.findViewById(R.id.tvPay);
        // Pay stays disabled until a row is selected.
        assertFalse(pay.isEnabled());
        assertTrue(row(screen, PayType.ALIPAY).performClick());
        // The selected state is shown on the row's inner layout view, not on the row itself.
        assertTrue(row(screen, PayType.ALIPAY).findViewById(R.id.layout).isSelected());
        assertFalse(row(screen, PayType.WECHAT).isSelected());
        assertTrue(pay.isEnabled());

        pay.performClick();
        // The first pay gets no result: it shows the toast and keeps the screen open. After
        // answerPaid, the second press is expected to finish it.
        assertEquals("暂未查询到您的支付结果", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        PluginPayBase.answerPaid("M1", "T1");
        pay.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAListTheBillingChannelsShowAndCloseEnds() {
        // This must be set before start, because the empty-string extra makes the screen take its
        // channels from here; only XIAOMI then shows.
        PluginPayBase.setChannels(Collections.singletonList(new PayChannelBean(PayType.XIAOMI)));
        PayMethodNormalActivity screen = start("");
        assertEquals(View.VISIBLE, row(screen, PayType.XIAOMI).getVisibility());
        assertEquals(View.GONE, row(screen, PayType.WECHAT).getVisibility());
        assertTrue(screen.findViewById(R.id.tvClose).performClick());
        assertTrue(screen.isFinishing());
    }
}
