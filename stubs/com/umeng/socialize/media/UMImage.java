package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for U-Share's UMImage (Umeng share is not served): the image of a share, by URL.
 */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
