// Stand-in for Google Mobile Ads (AdMob): what an ad loader tells when a load fails.
package com.google.android.gms.ads;

/**
 * Google's AdListener also has onAdLoaded, onAdClicked and other hooks; only this one exists here.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
