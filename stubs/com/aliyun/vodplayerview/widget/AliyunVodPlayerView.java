package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunPlayAuth;

/**
 * Stand-in for the Aliyun VOD player view (UI code from Aliyun's demo module, not served; the
 * video service is not rebuilt): a black area in which nothing plays.
 */
public class AliyunVodPlayerView extends FrameLayout {

    private AliyunPlayAuth authInfo;

    public AliyunVodPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setAuthInfo(AliyunPlayAuth authInfo) {
        this.authInfo = authInfo;
    }

    /** Nothing is decoded or drawn; the view stays black. */
    public void start() {
    }
}
