/*
 * Declares the configuration service: callbacks for when the configuration request ends, typed
 * lookups by key and attribute that fall back to the caller's default, whole items as JSON, and
 * A/B test values with their periods.
 */
package com.jalnoren.interfaces;

import java.util.List;

/** The global configuration ("BBConfig"): values per key, and A/B tests with their periods. */
public interface IConfigManager {

    /** Told when a request for the configuration has finished. */
    interface RequestCallback {

        void onSuccess();

        void onFail(String msg);
    }

    void addRequestCallback(RequestCallback callback);

    void removeRequestCallback(RequestCallback callback);

    /**
     * True when the key is present at all, whatever its items hold.
     */
    boolean containKey(String key);

    String getABValue(String abTestId);

    <T> T getConfig(String key, String attribKey, T defaultValue, Class<T> clazz);

    <T> T getConfig(String key, T defaultValue, Class<T> clazz);

    <T> List<T> getAllConfig(String key, Class<T> clazz);

    String getJsonConfig(String key, String defaultValue);

    List<String> getAllJsonConfig(String key, String defaultValue);

    long getEndTime(String abTestId);

    /**
     * serverTimeStamp must be in the same unit as the test's period.
     */
    boolean isEffectiveTime(String abTestId, long serverTimeStamp);

    String getConfig(String key, String attribKey, String defaultValue);

    int getConfig(String key, String attribKey, int defaultValue);

    float getConfig(String key, String attribKey, float defaultValue);

    long getConfig(String key, String attribKey, long defaultValue);

    boolean getConfig(String key, String attribKey, boolean defaultValue);
}
