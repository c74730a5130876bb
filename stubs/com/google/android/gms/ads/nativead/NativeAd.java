// Stand-in for Google Mobile Ads (AdMob): a loaded native ad, here a placeholder of three texts
// and a blank media content.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {

    private final String headline;
    private final String advertiser;
    private final String callToAction;
    private final MediaContent mediaContent = new MediaContent() {
    };

    public NativeAd(String headline, String advertiser, String callToAction) {
        this.headline = headline;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /**
     * Does nothing here, whereas the SDK's destroy releases the ad's resources.
     */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
