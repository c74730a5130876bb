/*
 * Provides a global configuration module that implements IConfigManager by forwarding each lookup,
 * callback registration and A/B-test query to the ConfigGateway singleton. It registers itself
 * only in the main process, starts the BBConfig library in initSDK and passes the
 * post-initialization hook to the gateway in afterSDKInit. getModuleImpl returns this same object,
 * so module users reach the forwarding methods directly. The primitive getConfig overloads box
 * their default, ask the gateway for the matching wrapper type and fall back to the default on any
 * exception.
 */
package com.jalnoren.plugin.config;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.interfaces.IConfigManager;
import com.ralbetec.android.config.library.BBConfig;
import com.ralbetec.jalnoren.base.BBHelper;

import java.util.List;

/**
 * @ClassName PluginConfig
 * @Description 全局配置组件
 */
public class PluginConfig extends AppModule<IConfigManager> implements IConfigManager {

    public static final String TAG = "ConfigManager";

    public PluginConfig(Context context) {
        super(context);
    }

    /**
     * Auto-registration happens only when BBHelper reports the main process; in any other process
     * this returns false.
     */
    @Override
    public boolean autoRegister() {
        return BBHelper.isMainProcess();
    }

    /**
     * The superclass hook runs before the gateway's, so base module work completes first.
     */
    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        ConfigGateway.getInstance().afterSDKInit();
    }

    @Override
    public IConfigManager getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "全局配置组件";
    }

    @Override
    public String getModuleName() {
        return "BBConfig";
    }

    /**
     * Superclass setup runs first; then BBConfig is started with the fixed argument 2, the host
     * app's debug flag and false.
     */
    @Override
    public void initSDK() {
        super.initSDK();
        // Any exception from BBConfig start-up is only printed, so initialization of this module
        // does not fail when the library cannot start.
        try {
            BBConfig.getInstance().initModuleApp(2, BBHelper.isDebugApp(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add and remove both go to the same gateway singleton, so pass the same callback object to
     * undo a registration.
     */
    @Override
    public void addRequestCallback(IConfigManager.RequestCallback callback) {
        ConfigGateway.getInstance().addRequestCallback(callback);
    }

    @Override
    public void removeRequestCallback(IConfigManager.RequestCallback callback) {
        ConfigGateway.getInstance().removeRequestCallback(callback);
    }

    @Override
    public boolean containKey(String key) {
        return ConfigGateway.getInstance().containKey(key);
    }

    @Override
    public String getABValue(String abTestId) {
        return ConfigGateway.getInstance().getABValue(abTestId);
    }

    @Override
    public <T> T getConfig(String key, String attribKey, T defaultValue, Class<T> clazz) {
        return ConfigGateway.getInstance().getConfig(key, attribKey, defaultValue, clazz);
    }

    @Override
    public <T> T getConfig(String key, T defaultValue, Class<T> clazz) {
        return ConfigGateway.getInstance().getConfig(key, defaultValue, clazz);
    }

    @Override
    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        return ConfigGateway.getInstance().getAllConfig(key, clazz);
    }

    @Override
    public String getJsonConfig(String key, String defaultValue) {
        return ConfigGateway.getInstance().getJsonConfig(key, defaultValue);
    }

    @Override
    public List<String> getAllJsonConfig(String key, String defaultValue) {
        return ConfigGateway.getInstance().getAllJsonConfig(key, defaultValue);
    }

    @Override
    public long getEndTime(String abTestId) {
        return ConfigGateway.getInstance().getEndTime(abTestId);
    }

    @Override
    public boolean isEffectiveTime(String abTestId, long serverTimeStamp) {
        return ConfigGateway.getInstance().isEffectiveTime(abTestId, serverTimeStamp);
    }

    /**
     * This String overload has no try/catch, so gateway exceptions reach the caller, unlike the
     * int, float, long and boolean overloads.
     */
    @Override
    public String getConfig(String key, String attribKey, String defaultValue) {
        return ConfigGateway.getInstance().getConfig(key, attribKey, defaultValue, String.class);
    }

    @Override
    public int getConfig(String key, String attribKey, int defaultValue) {
        // Any exception, including unboxing a null result, returns defaultValue; the float, long and
        // boolean overloads do the same.
        try {
            // Example: getConfig(k, a, 5) boxes 5 as Integer; if the gateway throws, or returns
            // null so intValue throws, the result is 5.
            return ConfigGateway.getInstance().getConfig(key, attribKey, defaultValue, Integer.class).intValue();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public float getConfig(String key, String attribKey, float defaultValue) {
        try {
            return ConfigGateway.getInstance().getConfig(key, attribKey, defaultValue, Float.class).floatValue();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public long getConfig(String key, String attribKey, long defaultValue) {
        try {
            // The long default is boxed to Long so the default and Class argument share one type.
            return ConfigGateway.getInstance().getConfig(key, attribKey, defaultValue, Long.class).longValue();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public boolean getConfig(String key, String attribKey, boolean defaultValue) {
        try {
            return ConfigGateway.getInstance().getConfig(key, attribKey, defaultValue, Boolean.class).booleanValue();
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
