/*
 * Subclasses the X5 WebView only to offer the three standard view constructors, so it can be
 * inflated from layout XML; it adds no behaviour.
 */
package com.beldetor.library.helper.h5.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 WebView used in layouts (webviewDetail).
 */
public class X5ObserWebView extends WebView {

    public X5ObserWebView(Context context) {
        super(context);
    }

    public X5ObserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5ObserWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
