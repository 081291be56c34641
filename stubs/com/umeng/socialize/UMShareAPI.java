package com.umeng.socialize;

import android.content.Context;

/**
 * Stand-in for U-Share's UMShareAPI (Umeng share is not served; the share service is not rebuilt):
 * the app only obtains it.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }
}
