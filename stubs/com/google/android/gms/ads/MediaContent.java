// Stand-in for Google Mobile Ads (AdMob): the picture or video of a native ad.
package com.google.android.gms.ads;

/**
 * Declares no members, whereas the SDK's MediaContent reports aspect ratio and video content.
 */
public interface MediaContent {
}
