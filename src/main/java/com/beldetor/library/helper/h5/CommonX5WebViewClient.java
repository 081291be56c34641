package com.beldetor.library.helper.h5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.beldetor.library.helper.h5.listen.X5WebViewClientListen;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Locale;

/**
 * Loads ordinary links in the page itself. A link in the app's own scheme ("beldetor://name?..."
 * or "beldetor://name&...") is not loaded: the listener gets the lower-cased name and the URI.
 * Each finished page is reported to the listener.
 */
public class CommonX5WebViewClient extends WebViewClient {

    private static final String APP_SCHEME = "beldetor://";

    private Activity activity;
    private X5WebViewClientListen listen;
    private ProgressBar progressBar;

    public CommonX5WebViewClient(Activity activity, X5WebViewClientListen listen, ProgressBar progressBar) {
        this.activity = activity;
        this.listen = listen;
        this.progressBar = progressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.toLowerCase(Locale.ROOT).startsWith(APP_SCHEME)) {
            if (listen != null && activity != null && !activity.isFinishing()) {
                listen.actionCallback(actionName(url), Uri.parse(url));
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (listen != null) {
            listen.newPageCallback(view, url);
        }
    }

    /**
     * The text after the scheme up to the first '?', '&' or '/', lower-cased.
     */
    static String actionName(String url) {
        String rest = url.substring(APP_SCHEME.length());
        int end = rest.length();
        for (char c : new char[]{'?', '&', '/'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return rest.substring(0, end).toLowerCase(Locale.ROOT);
    }
}
