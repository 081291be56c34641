package com.beldetor.business.util;

import android.util.Log;

/**
 * Stand-in for the remote log sink (a DingTalk group robot). Its webhook and token are not in the
 * code, so the text goes to the local log instead.
 */
public class DingUtils {

    public static void post(String text) {
        Log.w("DingUtils", text);
    }
}
