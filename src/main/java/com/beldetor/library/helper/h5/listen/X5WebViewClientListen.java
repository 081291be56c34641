/*
 * Callback contract that reports an action type with its Uri, and navigations to new pages.
 */
package com.beldetor.library.helper.h5.listen;

import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

public interface X5WebViewClientListen {
	void actionCallback(String type, Uri url);
	void newPageCallback(WebView view, String url);
}
