/*
 * Lets page script call onData, which shows the received string in an alert over the held
 * activity.
 */
package com.beldetor.business.entity.common;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.beldetor.library.util.Utils;

/**
 * js调用类
 */
public class JsInterface {
    private Activity activity;

    public JsInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onData(String data) {
        Utils.alert(activity, data);
    }
}
