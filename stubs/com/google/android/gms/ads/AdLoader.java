// Stand-in for Google Mobile Ads (AdMob); no ad network is reached. A load answers on the main
// looper: with a placeholder native ad ("AD", advertiser "AdMob stand-in", call to action "Open")
// when a network is connected, else with error 2 (network); an empty ad unit id gives error 1.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request's contents are ignored here, whereas the real loader sends them with its ad
     * request.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(this::answer);
    }

    private void answer() {
        ConnectivityManager cm = (ConnectivityManager) builder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        LoadAdError error = builder.adUnitId == null || builder.adUnitId.isEmpty() ? new LoadAdError(1, "Invalid request")
                : network == null || !network.isConnected() ? new LoadAdError(2, "Network error") : null;
        if (error != null) {
            if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(error);
            }
        } else if (builder.nativeListener != null) {
            builder.nativeListener.onNativeAdLoaded(new NativeAd("AD", "AdMob stand-in", "Open"));
        }
    }

    public static class Builder {

        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        /**
         * The options are ignored here; the real builder applies them to the ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
