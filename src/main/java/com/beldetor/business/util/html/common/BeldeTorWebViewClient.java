/*
 * Decides for each link whether the WebView loads it itself or the app handles it. It also
 * forwards page-finished events to an AbstractWebActivity host.
 */
package com.beldetor.business.util.html.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldetor.library.util.Utils;

/**
 * 旧版网页的链接处理：http(s) 在当前页打开；"beldetor://go?back" 关闭页面；
 * 电话、短信、邮件和其它应用的协议交给系统打开。
 */
public class BeldeTorWebViewClient extends WebViewClient {
    protected Activity activity;

    public BeldeTorWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) return false;
        String lower = url.toLowerCase();
        // Returning false lets the WebView load http(s) links in place. Every other path returns
        // true, so the WebView never tries to load a scheme it cannot show.
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return false;
        }
        if (lower.startsWith("beldetor://go?back") || lower.startsWith("beldetor://goback")) {
            activity.finish();
            return true;
        }
        try {
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is needed.
            Intent intent = lower.startsWith("tel:") ? new Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Utils.toast(activity, "无法打开链接");
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity instanceof AbstractWebActivity) {
            ((AbstractWebActivity) activity).onPageFinished(view, url);
        }
    }
}
