// Stand-in for the own-ad system plug-in "BBAdSystem": no ad server is reached. It holds the ad
// data (JSON) per placement that a run or a test hands it (putADData), and records the show
// counts and show times it is told, logging each under "BBAdSystem".
package com.jalnoren.plugin.bbadsystem;

import android.content.Context;
import android.util.Log;

import com.jalnoren.base.AppModule;
import com.jalnoren.plugins.interfaces.IBBAdSystem;

import java.util.HashMap;
import java.util.Map;

public class PluginBBAdSystem extends AppModule<IBBAdSystem> implements IBBAdSystem {

    private final Map<String, String> adData = new HashMap<>();
    /** Show counts per "place_appKey". */
    public final Map<String, Integer> showNums = new HashMap<>();
    /** Show times per key: update time, show number and media type. */
    public final Map<String, String> showTimes = new HashMap<>();

    public PluginBBAdSystem(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "BBAdSystem";
    }

    @Override
    public String desc() {
        return "自有广告组件(stand-in)";
    }

    @Override
    public IBBAdSystem getModuleImpl() {
        return this;
    }

    public void putADData(String place, String json) {
        adData.put(place, json);
    }

    @Override
    public String getADData(String place) {
        return adData.get(place);
    }

    @Override
    public void handleLocalApkBlackListData(String place) {
        Log.i("BBAdSystem", "black list " + place);
    }

    @Override
    public void writeLocalApkShowNum(String place, String appKey, String adType) {
        showNums.merge(place + "_" + appKey, 1, Integer::sum);
        Log.i("BBAdSystem", "show num " + place + "_" + appKey + " " + adType);
    }

    @Override
    public void writeShowTime(String key, String updateTime, String showNum, String mediaType) {
        showTimes.put(key, updateTime + "/" + showNum + "/" + mediaType);
        Log.i("BBAdSystem", "show time " + key + " " + showTimes.get(key));
    }

    @Override
    public void handleLocalData(String place) {
        Log.i("BBAdSystem", "local data " + place);
    }
}
