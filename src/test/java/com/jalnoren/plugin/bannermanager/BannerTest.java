/*
 * Takes the BannerManager plug-in through its life: an empty view before any load, then an AdMob
 * native banner once the home page loads. A failed reload keeps the old ad, and the retry succeeds
 * once its delay has passed. The listener records success or the failure message, so events holds
 * every outcome in order.
 */
package com.jalnoren.plugin.bannermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnoren.app.App;
import com.jalnoren.base.BaseRetryBanner;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.listeners.BBAdListener;
import com.jalnoren.plugin.bannermanager.advertiser.view.AdmobUnifiedNativeBanner;
import com.jalnoren.plugins.interfaces.IBannerManager;
import com.jalnoren.utils.PluginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The banner plug-in and its AdMob banner, with the ad network's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private final List<String> events = new ArrayList<>();
    private final BBAdListener listener = new BBAdListener() {
        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onFail(String msg) {
            events.add(msg);
        }
    };

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns null for a hidden view, so a missing ad field is checked as null.
     */
    private static String text(View banner, int id) {
        View view = banner.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    @Test
    public void banner() {
        IBannerManager manager = (IBannerManager) PluginUtil.getPlugin("BannerManager");
        List<AdConfigItemBean> items = new Gson().fromJson("[{\"adUnitId\":\"home\"}]", new TypeToken<List<AdConfigItemBean>>() {
        }.getType());
        manager.initAd(items);
        // Before any load, the banner view is gone and the listener hears no ad loaded.
        assertEquals(View.GONE, manager.createBannerView(listener).getVisibility());
        assertEquals("no ad loaded", events.get(0));
        App.get().getModule("BannerManager").onHomePageCreate();
        // idle(0) runs the work already due on the main looper without moving the clock.
        idle(0);
        assertTrue(manager.isInternationalAdLoad());
        View banner = manager.createBannerView(listener);
        assertTrue(banner instanceof AdmobUnifiedNativeBanner);
        assertEquals("AD", text(banner, R.id.ad_headline));
        assertEquals("AdMob stand-in", text(banner, R.id.ad_advertiser));
        assertEquals("Open", text(banner, R.id.ad_call_to_action));

        // Built directly with its own ad, outside the manager.
        AdmobUnifiedNativeBanner own = new AdmobUnifiedNativeBanner(App.get(), new NativeAd("first", null, null), "home");
        own.setAdListener(listener);
        assertEquals("first", text(own, R.id.ad_headline));
        // Null fields of the NativeAd hide their views.
        assertNull(text(own, R.id.ad_advertiser));
        assertNull(text(own, R.id.ad_call_to_action));
        ConnectivityManager cm = App.get().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // online is kept so the network can be restored below.
        shadowOf(cm).setActiveNetworkInfo(null);
        own.loadAd();
        ((AdmobUnifiedNativeBanner) banner).loadAd();
        idle(0);
        // A failed load leaves the shown ad in place.
        assertEquals("first", text(own, R.id.ad_headline));
        // Both banners report their failure to the shared listener, one message each.
        assertEquals(List.of("2_Network error", "2_Network error"), events.subList(events.size() - 2, events.size()));
        shadowOf(cm).setActiveNetworkInfo(online);
        // One millisecond before RETRY_DELAY the retry has not run; at the full delay it loads the
        // new ad and reports success.
        idle(BaseRetryBanner.RETRY_DELAY - 1);
        assertEquals("first", text(own, R.id.ad_headline));
        idle(1);
        assertEquals("AD", text(own, R.id.ad_headline));
        assertEquals("Open", text(own, R.id.ad_call_to_action));
        assertEquals("success", events.get(events.size() - 1));
    }
}
