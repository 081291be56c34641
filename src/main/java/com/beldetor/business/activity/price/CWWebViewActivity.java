/*
 * Shows the page whose url arrives in the "url" intent extra and can offer a share panel for it.
 * The "isShowShareBrn" extra decides whether the header's share text is visible. BuyCarActivity
 * and CommonListActivity open it for detail pages with that flag set to true. Sharing follows the
 * same order as the buy-car screen: the page runs appGetCarInfo, and then the JsToJava bridge's
 * url, text and title are read into a Umeng share offering QQ, QZone, WeChat and WeChat Moments.
 * Unlike the other screens, both the back icon and the back key close this screen at once, without
 * stepping back through web history.
 */
package com.beldetor.business.activity.price;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.common.BeldeTorWebViewClient;
import com.beldetor.business.util.js.JsToJava;
import com.beldetor.library.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class CWWebViewActivity extends AbstractWebActivity {

    private JsToJava jsToJava;
    private UMImage image;
    private UMShareAPI mShareAPI;

    /**
     * Set from the intent before initLayout, which passes it straight to loadUrl.
     */
    private String url ;
    /**
     * Stays false when the extra is missing, so the share text is hidden by default.
     */
    private boolean isShowShareBrn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_webview);

        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        Intent intent = getIntent();
        // The extras must be read before initLayout runs, because loading starts there.
        if(intent != null){
            if(intent.hasExtra("url"))
                url = intent.getStringExtra("url");
            if(intent.hasExtra("isShowShareBrn"))
                isShowShareBrn = intent.getBooleanExtra("isShowShareBrn", false);
        }

        initLayout();

        // 初始化分享类
        mShareAPI = UMShareAPI.get(this);
        refreshView();
    }

    private void initLayout() {
        webView = (WebView) findViewById(R.id.webviewDetail);
        initWebView();

        jsToJava = new JsToJava();
        // Exposed to the page as "stub". The share callback reads from this same instance after
        // appGetCarInfo has run.
        webView.addJavascriptInterface(jsToJava, "stub");

        webView.setWebViewClient(new webviewBeldeTorWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    public void onReceivedTitle(final WebView webView, String title) {
        super.onReceivedTitle(webView, title);

        ImageView ivTitleBack = (ImageView)findViewById(R.id.ivTitleBack);
        TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
        TextView tvTitleRight = (TextView)findViewById(R.id.tvTitleRight);

        tvTitle.setText(title);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen even when the WebView has earlier pages in its history.
                CWWebViewActivity.this.finish();
            }
        });
        // Set again on each title update; the flag never changes after onCreate, so the result is
        // the same every time.
        tvTitleRight.setVisibility(isShowShareBrn ? View.VISIBLE : View.GONE);
        tvTitleRight.setText("分享");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CWWebViewActivity.this.webView.evaluateJavascript("appGetCarInfo();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                // This local url shadows the field url; the field still holds the address first
                // loaded.
                String url = jsToJava.getUrl();
                String text = jsToJava.getCarDetail();
                String title = jsToJava.getTitle();
                if (url != null) {
                    url = url.replace("\"", "");
                    image = new UMImage(CWWebViewActivity.this, url);
                }

                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                };
                new ShareAction(CWWebViewActivity.this).setDisplayList(displaylist)
                        .withTitle(Utils.stringIsValid(title) ? title : "车赢二手车")
                        .withTargetUrl(webView.getUrl())//sharewebpageurl
                        .withMedia(image)
                        .withText(text)
                        .open();
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes without checking web history, then also passes to super.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Link routing is not overridden, so every link is left to BeldeTorWebViewClient.
     */
    class webviewBeldeTorWebViewClient extends BeldeTorWebViewClient {

        public webviewBeldeTorWebViewClient(Activity activity){
            super(activity);
        }

        /**
         * Same spinner handling as the other screens: on when a load starts, off when it finishes
         * or fails.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            swipeView.setRefreshing(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            swipeView.setRefreshing(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            swipeView.setRefreshing(false);
        }
    }
}
