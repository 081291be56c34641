package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Arrays;

/**
 * Stand-in for U-Share's ShareAction (Umeng share is not served; the share service is not
 * rebuilt): collects a share's platforms and content. open() answers as a device without the
 * share service: no share panel appears, and the share is only logged.
 */
public class ShareAction {

    private static final String TAG = "ShareAction";

    private SHARE_MEDIA[] displayList;
    private String title;
    private String targetUrl;
    private UMImage media;
    private String text;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void open() {
        Log.i(TAG, "share service not available; not shared: " + Arrays.toString(displayList)
                + " title=" + title + " url=" + targetUrl + " image=" + media + " text=" + text);
    }
}
