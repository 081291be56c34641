package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Stand-in for the Aliyun VOD player view (UI code from Aliyun's demo module, not served; the
 * video service is not rebuilt): a black area in which nothing plays.
 */
public class AliyunVodPlayerView extends FrameLayout {

    public AliyunVodPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }
}
