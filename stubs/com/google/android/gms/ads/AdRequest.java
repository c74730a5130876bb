// Stand-in for Google Mobile Ads (AdMob): an ad request (it carries nothing here).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Builds an empty request; the SDK's builder can also add keywords and a content URL.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
