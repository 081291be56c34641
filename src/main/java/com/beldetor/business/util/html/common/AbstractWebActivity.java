/*
 * Base Activity that sets up a WebView for subclasses and passes its events to overridable hooks.
 * Subclasses assign webView, and optionally swipeView, before calling initWebView and refreshView.
 * Titles reach onReceivedTitle through the WebChromeClient installed here, and finished pages
 * reach onPageFinished through BeldeTorWebViewClient.
 */
package com.beldetor.business.util.html.common;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 旧版网页页面的基类（系统 WebView）。子类在布局里找到 webView 和 swipeView 后调用
 * initWebView() 和 refreshView()；标题和加载完成通过 onReceivedTitle / onPageFinished 通知子类。
 */
public abstract class AbstractWebActivity extends Activity {
    protected WebView webView;
    protected SwipeRefreshLayout swipeView;

    /**
     * 打开脚本和本地存储，并把网页标题交给 onReceivedTitle。
     */
    protected void initWebView() {
        // webView must already be assigned. Wide viewport together with overview mode lets pages
        // that declare a wide layout be zoomed out to fit the screen.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                AbstractWebActivity.this.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * 下拉刷新重新加载当前页面。
     */
    protected void refreshView() {
        // Without a swipeView, pull-to-refresh is not set up at all.
        if (swipeView == null) return;
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * BeldeTorWebViewClient 在页面加载完成时调用。
     */
    public void onPageFinished(WebView view, String url) {
    }
}
