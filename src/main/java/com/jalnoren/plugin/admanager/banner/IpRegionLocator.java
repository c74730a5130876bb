/*
 * Looks up the device's region through an IP service at most once per calendar day and stores the
 * province and city through BusinessAdUtil. requestIpRegion sends a request only when the network
 * is active and shouldRequestIp agrees, and subscribes on the io scheduler. A reply with status 1
 * passes its list to applyRegion. applyRegion normalizes the names and records today's date under
 * one key in both KeyChainUtil and SpUtil, and shouldRequestIp reads that date back on the next
 * call. A missing province or city forces a new request whatever the date.
 */
package com.jalnoren.plugin.admanager.banner;

import android.text.TextUtils;

import com.jalnoren.plugin.admanager.api.AdApi;
import com.jalnoren.plugin.admanager.bean.IpBean;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.DateUtil;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UrlUtil;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Description 通过ip加载广告地区
 */
public class IpRegionLocator {
    /**
     * Robust redirect hook: when PatchProxy reports a supported result, each method returns it and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
*ip请求时间
     */
    private static final String IP_REQUEST_TIME_KEY = "ip_request_time";
    /**
*ip信息集合中数据的数量
     */
    private static final int IP_INFO_SIZE = 5;

              public static void requestIpRegion () {if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "for()", new Class[0], Void.TYPE).isSupported) return;
                  //如果网络未连接或者无需请求ip信息
        if (!NetUtil.isNetActive() || !shouldRequestIp()) {
            return;
        }
        // A failed request never reaches applyRegion, so the stored date stays unchanged and the
        // next call with an active network tries again.
        AdApi.get()//ipUrl
                .getIpInfo(UrlUtil.getIpUrl())
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<IpBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess (IpBean data) {if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "do(IpBean)", new Class[]{IpBean.class}, Void.TYPE).isSupported) return;
                              super.onSuccess(data);
                        // Exceptions from applyRegion are caught and printed here, so a malformed
                        // payload does not escape onSuccess.
                        try {
                            BBLogUtil.e("IP = " + new Gson().toJson(data));
                            // Status is compared as text, so a numeric 1 or the string "1" both
                            // pass; any other status leaves the stored region and date untouched.
                            if (TextUtils.equals("1", data.getStatus() + "")) {
                                applyRegion(data.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
*应用区域数据
     */
              private static void applyRegion (List<String> info) {if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, "if(List)", new Class[]{List.class}, Void.TYPE).isSupported) return;
                  // The list must hold exactly five entries; index 1 is the province and index 2
                  // the city, and the other entries are unused.
                  if (null == info || info.size() != IP_INFO_SIZE) {
            return;
        }
        String province = info.get(1);
        String city = info.get(2);
        // Example: province "广东" with city "深圳" falls to default and becomes "广东省" and "深圳市". The
        // three autonomous regions get their full names and keep the city as it is. The other
        // three listed regions keep the province and set the city to "undefine".
        switch (province) {
            //自治区状态信息需要拼接
            case "西藏":
                province = "西藏自治区";
                break;
            case "新疆":
                province = "新疆维吾尔自治区";
                break;
            case "内蒙古":
                province = "内蒙古自治区";
                break;
            case "香港":
                city = "undefine";
                break;
            case "澳门":
                city = "undefine";
                break;
            case "台湾":
                city = "undefine";
                break;
            default:
                if (!TextUtils.isEmpty(province)) {
                    province += "省";
                }
                if (!TextUtils.isEmpty(city)) {
                    city += "市";
                }
                break;
        }
        BusinessAdUtil.setProvinceData(province);
        BusinessAdUtil.setCityData(city);

                //更新请求时间
          KeyChainUtil.get().setKeyChain(IP_REQUEST_TIME_KEY, DateUtil.getCurDate());
          // The date is written to both stores so shouldRequestIp can fall back to SpUtil when the
          // keychain read comes back empty.
          SpUtil.putString(IP_REQUEST_TIME_KEY, DateUtil.getCurDate());
    }

    /**
*判断是否需要请求ip数据
     */
              private static boolean shouldRequestIp () {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "do()", new Class[0], Boolean.TYPE);if (proxyResult.isSupported) {return(boolean)proxyResult.result;}if (!hasRegionData()){
                  // Without both a stored province and a stored city, a request is made whatever
                  // the date.
                  return true;
              }

              String lastRequestTime = KeyChainUtil.get().getKeyChain(IP_REQUEST_TIME_KEY);
              if (TextUtils.isEmpty(lastRequestTime)) {
                  //KeyChainUtil获取失败，再从SP里取
                  lastRequestTime = SpUtil.getString(IP_REQUEST_TIME_KEY, "");
              }

              if (TextUtils.isEmpty(lastRequestTime)) {
                  return true;
              } else {
                  // Any stored date other than today's triggers a request, by exact string
                  // equality of DateUtil.getCurDate values. So while region data exists, the
                  // lookup runs at most once per day.
                  return !TextUtils.equals(lastRequestTime, DateUtil.getCurDate());
              }
    }

    /**
*判断是否有区域数据
     */
              private static boolean hasRegionData () {PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "if()", new Class[0], Boolean.TYPE);if (proxyResult.isSupported) {return(boolean)proxyResult.result;}if (TextUtils.isEmpty(BusinessAdUtil.getProvinceData())) {
                 return false;
             }
             // Both province and city must be non-empty; a city stored as "undefine" counts as
             // present.
             return !TextUtils.isEmpty(BusinessAdUtil.getCityData());
    }
}
