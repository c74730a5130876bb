// Stand-in for Google Mobile Ads (AdMob): shows a native ad's media, here a grey area once it
// has content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

    private MediaContent mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the scale type, whereas the SDK's MediaView applies it to the image it shows.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
        setBackgroundColor(mediaContent == null ? Color.TRANSPARENT : Color.GRAY);
    }
}
