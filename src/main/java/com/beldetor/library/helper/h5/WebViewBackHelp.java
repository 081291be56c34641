package com.beldetor.library.helper.h5;

import android.app.Activity;
import android.view.View;

import com.beldetor.library.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Back handling of a web page: back steps through the page history first and closes the screen
 * when there is none. The title's back view (ivTitleBack) is shown while back has somewhere to go
 * inside the app: an earlier page, or a screen below this one.
 */
public class WebViewBackHelp {

    private Activity activity;
    private WebView webView;
    private View backView;

    public WebViewBackHelp(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void init() {
        backView = activity.findViewById(R.id.ivTitleBack);
        if (backView != null) {
            backView.setOnClickListener(activity instanceof View.OnClickListener
                    ? (View.OnClickListener) activity
                    : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goBack();
                        }
                    });
        }
        setBackViewShowOrHide();
    }

    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
        return true;
    }

    public void setBackViewShowOrHide() {
        if (backView == null) {
            return;
        }
        boolean canGoBack = (webView != null && webView.canGoBack()) || !activity.isTaskRoot();
        backView.setVisibility(canGoBack ? View.VISIBLE : View.GONE);
    }
}
