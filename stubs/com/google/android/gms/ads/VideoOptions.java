// Stand-in for Google Mobile Ads (AdMob): video options of a native ad (none are kept).
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
