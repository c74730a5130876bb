/*
 * Reads the bundled biap_addata.json asset once per instance into two maps, one for the low-age
 * group and one for the high-age group, each keyed by ad type. The asset is a JSON array whose
 * first object holds low_age and high_age as strings of JSON text, which Gson parses into
 * type-to-item-list maps. getAdItems picks a map by age and returns that type's list, or a new
 * empty list when the map or key is missing.
 */
package com.jalnoren.plugin.admanager.config;

import android.text.TextUtils;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.utils.IOUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告本地配置
 * 从本地assets获取
 */
public class AdLocalConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String CONFIG_FILE = "biap_addata.json";
    private static final String lowAgeKey = "low_age";
    private static final String highAgeKey = "high_age";

    private Map<String, List<AdConfigItemBean>> lowAgeAdMap;
    private Map<String, List<AdConfigItemBean>> highAgeAdMap;

    /**
     * The asset is read and parsed in the constructor, so each new instance costs a file read.
     */
    public AdLocalConfig() {
        loadConfig();
    }

    /**
     * 加载配置文件
     */
    private void loadConfig() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "do()", new Class[]{}, void.class).isSupported)
            return;
        try {
            String content = IOUtil.getJsonFromAssets(CONFIG_FILE);
            // Empty content leaves both maps null.
            if (!TextUtils.isEmpty(content)) {
                JSONArray array = new JSONArray(content);
                JSONObject jsonObject = array.getJSONObject(0);
                // getString throws JSONException when a key is absent or the array has no first
                // object; it is caught below, and both maps stay null because neither is assigned
                // before these reads.
                String lowStr = jsonObject.getString(lowAgeKey);
                String highStr = jsonObject.getString(highAgeKey);

                Gson gson = new Gson();
                if (!TextUtils.isEmpty(lowStr))
                    lowAgeAdMap = gson.fromJson(lowStr, new TypeToken<Map<String, List<AdConfigItemBean>>>() {
                    }.getType());
                if (!TextUtils.isEmpty(highStr))
                    highAgeAdMap = gson.fromJson(highStr, new TypeToken<Map<String, List<AdConfigItemBean>>>() {
                    }.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<AdConfigItemBean> getAdItems(boolean isLowAge, String adType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{isLowAge ? (byte) 1 : (byte) 0, adType}, this, changeQuickRedirect, false, "do(boolean,String)", new Class[]{Boolean.TYPE, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<AdConfigItemBean> adItems = null;
        if (isLowAge) {
            if (lowAgeAdMap != null)
                adItems = lowAgeAdMap.get(adType);
        } else {
            if (highAgeAdMap != null)
                adItems = highAgeAdMap.get(adType);
        }
        // Never returns null, so AdDispatcher can hand the result straight to the plugins; a
        // missing map or type gives a fresh empty ArrayList.
        if (adItems != null)
            return adItems;
        return new ArrayList<>();
    }
}
