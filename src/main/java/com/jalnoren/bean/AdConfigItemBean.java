/*
 * Holds one parsed ad entry; BannerFactory reads the first entry's adUnitId, which is null when
 * the JSON lacks it.
 */
package com.jalnoren.bean;

/** One ad of the ad configuration (JSON): the ad unit it loads. */
public class AdConfigItemBean {
    private String adUnitId;

    public String getAdUnitId() {
        return adUnitId;
    }
}
