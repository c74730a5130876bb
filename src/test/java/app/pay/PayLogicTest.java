/*
 * Drives PayLogic.payWithCallback under Robolectric and checks the scripts it posts back to the
 * web page. setUp reaches RxBus's private subject by reflection and keeps every WEBVIEW_LOAD_JS
 * value. It also offers WeChat and Alipay as pay channels and builds a plain activity. answerGate
 * and payOnChooser each take the next started activity, build it and click through it, so each
 * must follow the call that started that screen.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.plugin.paybase.PluginPayBase;
import com.jalnoren.plugin.payview.R;
import com.jalnoren.plugin.payview.activity.PayMethodMemberActivity;
import com.jalnoren.plugin.verify.activity.VerifyActivity;
import com.ralbetec.jalnoren.pay.PayType;
import com.ralbetec.jalnoren.pay.http.PayChannelBean;
import com.ralbetec.jalnoren.utils.RxBus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

/** A web page's VIP purchase: the optional gate, the member chooser, the result back to the page. */
@RunWith(RobolectricTestRunner.class)
public class PayLogicTest {

    private final List<String> scripts = new ArrayList<>();
    /**
     * Disposed in tearDown so that subscriptions from earlier tests do not pile up on the shared
     * bus.
     */
    private Disposable subscription;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Field bus = RxBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        subscription = ((Subject<Object[]>) bus.get(RxBus.get())).subscribe(event -> {
            if ("WEBVIEW_LOAD_JS".equals(event[0])) {
                scripts.add((String) event[1]);
            }
        });
        PluginPayBase.setChannels(List.of(new PayChannelBean(PayType.WECHAT), new PayChannelBean(PayType.ALIPAY)));
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        subscription.dispose();
    }

    private Intent nextStarted() {
        return shadowOf(App.get()).getNextStartedActivity();
    }

    private void answerGate(boolean right) {
        Intent gate = nextStarted();
        assertEquals(VerifyActivity.class.getName(), gate.getComponent().getClassName());
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, gate).setup().get();
        // Parts 0 and 2 of the space-split title are the factors: for a title of 3 x 4 the
        // expected answer is 12.
        String[] sum = ((TextView) verify.findViewById(com.jalnoren.plugin.verify.R.id.tv_verify_title)).getText().toString().split(" ");
        String product = String.valueOf(Integer.parseInt(sum[0]) * Integer.parseInt(sum[2]));
        ViewGroup answers = verify.findViewById(com.jalnoren.plugin.verify.R.id.ll_verify_answers);
        for (int i = 0; i < answers.getChildCount(); i++) {
            // Clicks the first answer that equals the product when right is true, or the first
            // that differs when it is false.
            if (product.equals(((TextView) answers.getChildAt(i)).getText().toString()) == right) {
                answers.getChildAt(i).performClick();
                return;
            }
        }
    }

    /** Pays by Alipay on the member chooser the purchase opened. */
    private PayMethodMemberActivity payOnChooser() {
        Intent chooser = nextStarted();
        assertEquals(PayMethodMemberActivity.class.getName(), chooser.getComponent().getClassName());
        PayMethodMemberActivity screen = Robolectric.buildActivity(PayMethodMemberActivity.class, chooser).setup().get();
        ((ViewGroup) screen.findViewById(R.id.llPayMethods)).findViewWithTag("ALIPAY").performClick();
        screen.findViewById(R.id.tvPay).performClick();
        return screen;
    }

    @Test
    public void aFailedGateReportsFailureAndDoesNotPay() throws Exception {
        // A type of 1 in the parameters puts the verification gate in front of the purchase.
        new PayLogic().payWithCallback("p1", "onPay", new JSONObject("{\"type\":\"1\"}"), "e1");
        answerGate(false);
        // The result goes to the page's onPay as a quoted JSON string, and TradeStatus 0 marks the
        // failure.
        assertEquals(List.of("javascript:onPay(\"{\\\"TradeStatus\\\":\\\"0\\\"}\")"), scripts);
        assertNull(nextStarted());
    }

    @Test
    public void aPassedGatePaysAndWithoutTypeItPaysAtOnce() throws Exception {
        new PayLogic().payWithCallback("p1", "onPay", new JSONObject("{\"type\":\"1\"}"), "e1");
        answerGate(true);
        PayMethodMemberActivity unpaid = payOnChooser();
        // The chooser gets the call's package id and order extra as its init JSON.
        assertEquals("{\"packageId\":\"p1\",\"orderExt\":\"e1\"}", unpaid.getNativeBean().getInitJson());
        // Without an answer prepared by answerPaid, the payment reports TradeStatus 0.
        assertEquals(List.of("javascript:onPay(\"{\\\"TradeStatus\\\":\\\"0\\\"}\")"), scripts);

        // answerPaid prepares the next payment to succeed with merchant M1 and trade T1.
        PluginPayBase.answerPaid("M1", "T1");
        // Without a type there is no gate, so the chooser is the next started activity.
        new PayLogic().payWithCallback("p2", "onPay", new JSONObject(), null);
        payOnChooser();
        assertEquals("javascript:onPay(\"{\\\"MerchantNo\\\":\\\"M1\\\",\\\"TradeNo\\\":\\\"T1\\\",\\\"TradeStatus\\\":\\\"1\\\"}\")",
                scripts.get(1));
        // By the end, the first, unpaid chooser is finishing as well.
        assertTrue(unpaid.isFinishing());
    }
}
