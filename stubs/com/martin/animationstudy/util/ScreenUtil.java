package com.martin.animationstudy.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the animationstudy module's ScreenUtil (a local module, not served): the screen
 * size and status bar height in pixels. Shaped like a Kotlin object (ScreenUtil.INSTANCE).
 */
public final class ScreenUtil {

    public static final ScreenUtil INSTANCE = new ScreenUtil();

    private ScreenUtil() {
    }

    /** The status bar height from the framework's status_bar_height dimension, 0 if it has none. */
    public int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
