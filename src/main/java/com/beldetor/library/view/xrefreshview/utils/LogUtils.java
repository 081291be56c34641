/*
 * Writes info and error messages under one shared tag; String.valueOf turns a null message into
 * the text "null".
 */
package com.beldetor.library.view.xrefreshview.utils;

import android.util.Log;

/**
 * 日志输出，统一使用同一个tag
 */
public class LogUtils {
    private static final String TAG = "XRefreshView";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
