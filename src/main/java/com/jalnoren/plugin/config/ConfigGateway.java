/*
 * Reads the bundled JSON configuration from the assets and serves typed lookups from it.
 * afterSDKInit posts request, which replaces configs and abTests, sets result and then tells every
 * callback. Lookups go through items and first for config keys and through abTest for tests.
 * convert turns JSON into the caller's type with Gson, taking strings as plain text.
 */
package com.jalnoren.plugin.config;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnoren.app.App;
import com.jalnoren.interfaces.IConfigManager;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The configuration the app ships (assets/config/bbconfig.json), requested once the SDK is up.
 * "configs" maps each key to a list of items; getConfig reads the first, getAllConfig all of them.
 * "abtests" maps each A/B test id to its value and its period (startTime, endTime, in the unit of
 * the server time stamps). Until the request has finished, and for what the data lacks, the
 * defaults are answered; a value of another type throws. A callback added after a request has
 * finished hears its result at once.
 */
public class ConfigGateway {

    private static final String CONFIG_FILE = "config/bbconfig.json";
    private static final ConfigGateway INSTANCE = new ConfigGateway();

    private final Gson gson = new Gson();
    /**
     * Copy-on-write, so a callback may add or remove callbacks while request is telling them.
     */
    private final List<IConfigManager.RequestCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Empty until the request succeeds, so every lookup before then answers its default.
     */
    private JsonObject configs = new JsonObject();
    private JsonObject abTests = new JsonObject();
    /** Null until a request has finished, then "" for success or the failure. */
    private String result;

    public static ConfigGateway getInstance() {
        return INSTANCE;
    }

    /** Requests the configuration on the main thread's next turn; the callbacks hear the result. */
    public void afterSDKInit() {
        // Posting defers the read so afterSDKInit returns at once, though the asset is still read
        // on the main thread.
        new Handler(Looper.getMainLooper()).post(this::request);
    }

    private void request() {
        try (Reader in = new InputStreamReader(App.get().getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(in).getAsJsonObject();
            // A missing section becomes empty. A section that is not an object throws, leaving
            // what was already assigned in place and the failure in result.
            configs = data.has("configs") ? data.getAsJsonObject("configs") : new JsonObject();
            abTests = data.has("abtests") ? data.getAsJsonObject("abtests") : new JsonObject();
            result = "";
        } catch (Exception e) {
            // The exception's toString is never empty, so tell can tell a failure from success.
            result = String.valueOf(e);
        }
        for (IConfigManager.RequestCallback callback : callbacks) {
            tell(callback);
        }
    }

    private void tell(IConfigManager.RequestCallback callback) {
        // Called only once result is set, so result is not null here.
        if (result.isEmpty()) {
            callback.onSuccess();
        } else {
            callback.onFail(result);
        }
    }

    public void addRequestCallback(IConfigManager.RequestCallback callback) {
        callbacks.add(callback);
        // A callback added after the request hears the stored result at once; one added before
        // hears it from request.
        if (result != null) {
            tell(callback);
        }
    }

    public void removeRequestCallback(IConfigManager.RequestCallback callback) {
        callbacks.remove(callback);
    }

    public boolean containKey(String key) {
        return configs.has(key);
    }

    private JsonArray items(String key) {
        JsonElement items = configs.get(key);
        // A key whose value is not an array counts as having no items, although containKey still
        // reports it.
        return items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
    }

    private JsonElement first(String key) {
        JsonArray items = items(key);
        return items.isEmpty() ? null : items.get(0);
    }

    private <T> T convert(JsonElement value, Class<T> clazz) {
        if (clazz == String.class) {
            // A primitive gives its text (5 gives "5"), and an object or array gives its JSON
            // text.
            return clazz.cast(value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        // Other types go through Gson, and a mismatch such as text read as Integer throws.
        return gson.fromJson(value, clazz);
    }

    public <T> T getConfig(String key, String attribKey, T defaultValue, Class<T> clazz) {
        JsonElement item = first(key);
        // Reads an attribute of the first item; for example, {"ad":[{"on":true}]} with key "ad"
        // and attribKey "on" gives true. A non-object item, or a missing or null attribute, gives
        // the default.
        JsonElement value = item != null && item.isJsonObject() ? item.getAsJsonObject().get(attribKey) : null;
        return value == null || value.isJsonNull() ? defaultValue : convert(value, clazz);
    }

    public <T> T getConfig(String key, T defaultValue, Class<T> clazz) {
        JsonElement item = first(key);
        // A JSON null first item is not swapped for the default: convert gives "null" for String
        // and null for other types.
        return item == null ? defaultValue : convert(item, clazz);
    }

    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        List<T> all = new ArrayList<>();
        for (JsonElement item : items(key)) {
            all.add(convert(item, clazz));
        }
        return all;
    }

    public String getJsonConfig(String key, String defaultValue) {
        JsonElement item = first(key);
        return item == null ? defaultValue : item.toString();
    }

    /** Each item as JSON; a key without items gives the default alone. */
    public List<String> getAllJsonConfig(String key, String defaultValue) {
        List<String> all = new ArrayList<>();
        for (JsonElement item : items(key)) {
            all.add(item.toString());
        }
        // For example, a missing key with default "{}" gives ["{}"], never an empty list.
        return all.isEmpty() ? Collections.singletonList(defaultValue) : all;
    }

    private JsonObject abTest(String abTestId) {
        JsonElement test = abTests.get(abTestId);
        return test != null && test.isJsonObject() ? test.getAsJsonObject() : new JsonObject();
    }

    /** The test's value, "" for a test the data lacks. */
    public String getABValue(String abTestId) {
        JsonObject test = abTest(abTestId);
        // getAsString throws when the value is an object or an array.
        return test.has("value") ? test.get("value").getAsString() : "";
    }

    /** The end of the test's period, 0 when it has none. */
    public long getEndTime(String abTestId) {
        JsonObject test = abTest(abTestId);
        return test.has("endTime") ? test.get("endTime").getAsLong() : 0;
    }

    /** Whether the server time lies within the test's period (both ends included). */
    public boolean isEffectiveTime(String abTestId, long serverTimeStamp) {
        JsonObject test = abTest(abTestId);
        // A test without both ends is never in effect. For example, with startTime 100 and endTime
        // 200, the times 100 and 200 are inside and 201 is not.
        return test.has("startTime") && test.has("endTime")
                && test.get("startTime").getAsLong() <= serverTimeStamp && serverTimeStamp <= getEndTime(abTestId);
    }
}
