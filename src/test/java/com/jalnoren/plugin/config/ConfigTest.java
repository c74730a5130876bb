/*
 * Reads the BBConfig plug-in after its load and checks typed lookups, list entries, A/B values,
 * end times and callbacks. The type of the default picks the conversion, and any missing or
 * mismatched value gives the default back. afterSDKInit starts a new load, which each registered
 * callback hears once.
 */
package com.jalnoren.plugin.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IConfigManager;
import com.jalnoren.utils.PluginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The global configuration ("BBConfig") over the config data the app ships. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    private static final String KEY = "parent_center_insert";

    @Test
    public void config() {
        IConfigManager config = (IConfigManager) PluginUtil.getPlugin("BBConfig");
        List<String> heard = new ArrayList<>();
        IConfigManager.RequestCallback callback = new IConfigManager.RequestCallback() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onFail(String msg) {
                heard.add(msg);
            }
        };
        // Lets pending main-looper work finish before the callback is added.
        shadowOf(Looper.getMainLooper()).idle();
        config.addRequestCallback(callback);
        // A callback added after the load is told at once, with nothing but successes.
        assertTrue(!heard.isEmpty() && heard.stream().allMatch("success"::equals));

        assertTrue(config.containKey(KEY) && !config.containKey("missing"));
        assertEquals("3", config.getConfig(KEY, "place", "x"));
        assertEquals(30, config.getConfig(KEY, "interval", 9));
        assertEquals(0.7f, config.getConfig(KEY, "widthRatio", 1f), 0);
        assertEquals(1893456000000L, config.getConfig(KEY, "endTime", 1L));
        assertTrue(config.getConfig(KEY, "open", false));
        assertEquals("x", config.getConfig(KEY, "missing", "x"));
        assertEquals(9, config.getConfig("missing", "interval", 9));
        assertFalse(config.getConfig("missing", "open", false));
        // open holds a boolean, so asking for an int gives back the default 9.
        assertEquals(9, config.getConfig(KEY, "open", 9));
        // The Class argument picks Double, so 0.7 comes back without float rounding.
        assertEquals(0.7, config.getConfig(KEY, "widthRatio", 1.0, Double.class), 1e-9);

        List<AdConfigItemBean> units = config.getAllConfig("banner_units", AdConfigItemBean.class);
        assertEquals("game", units.get(1).getAdUnitId());
        // A null field reads the first entry of the list.
        assertEquals("home", config.getConfig("banner_units", null, AdConfigItemBean.class).getAdUnitId());
        assertEquals("{\"adUnitId\":\"home\"}", config.getJsonConfig("banner_units", "{}"));
        assertEquals(2, config.getAllJsonConfig("banner_units", "{}").size());
        // An unknown key gives a one-element list holding only the default.
        assertEquals(Collections.singletonList("{}"), config.getAllJsonConfig("missing", "{}"));

        assertEquals("B", config.getABValue("home_banner"));
        assertEquals("", config.getABValue("missing"));
        assertEquals(1798761600000L, config.getEndTime("home_banner"));
        assertEquals(0, config.getEndTime("missing"));
        // An instant equal to the end time counts as effective; the earlier instant does not, and
        // neither does an unknown key.
        assertTrue(config.isEffectiveTime("home_banner", 1798761600000L));
        assertFalse(config.isEffectiveTime("home_banner", 1767225599999L));
        assertFalse(config.isEffectiveTime("missing", 1798761600000L));

        int count = heard.size();
        ConfigGateway.getInstance().afterSDKInit();
        shadowOf(Looper.getMainLooper()).idle();
        // afterSDKInit reloads, and the callback hears it exactly once more.
        assertEquals(count + 1, heard.size());
        config.removeRequestCallback(callback);
        ConfigGateway.getInstance().afterSDKInit();
        shadowOf(Looper.getMainLooper()).idle();
        // Once removed, the callback hears no further reload.
        assertEquals(count + 1, heard.size());
    }
}
