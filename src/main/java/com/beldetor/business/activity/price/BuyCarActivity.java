/*
 * Shows the buy-car web page and lets the user share the current car to QQ or QZone through the
 * Umeng share panel. onCreate binds every view first, then branches on the package name. When that
 * name contains "jiaochen", no page is loaded: the DynamicBox is shown with a fixed title, and the
 * back icon returns to TabHostActivity. Otherwise initLayout exposes a JsToJava bridge to the page
 * and loads the buy-car url. Sharing depends on call order: the page must first run appGetCarInfo,
 * and only then are the values held by the bridge read to build the share. A page title containing
 * "首页" closes this screen and opens TabHostActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.common.BeldeTorWebViewClient;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.business.util.js.JsToJava;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class BuyCarActivity extends AbstractWebActivity{

    private UMShareAPI mShareAPI;
    private JsToJava jsToJava;
    /**
     * Kept between share clicks; it is replaced only when the bridge supplies an image url.
     */
    private UMImage image;

    private ImageView ivTitleBack;
    private TextView tvTitle;
    private TextView tvTitleRight;

    private LinearLayout llMain;
    /**
     * Built over llMain with a click listener that does nothing; it is shown only on the
     * "jiaochen" branch.
     */
    private DynamicBox box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car);
        bindLayout();
        // Only when the package name lacks "jiaochen" is the WebView set up. On the other branch,
        // no page loads, so onReceivedTitle never wires the share button.
        if(!Utils.getPackageName(this).contains("jiaochen")){
            initLayout();
        }else {
            // The arguments are passed unchanged to DynamicBox.show; nothing else in this class
            // depends on them.
            box.show(0, false, false);
            ivTitleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.startIntent(BuyCarActivity.this, new Intent(BuyCarActivity.this, TabHostActivity.class));
                    BuyCarActivity.this.finish();
                }
            });
            tvTitle.setText("我要买车");


        }

        // Runs on both branches, after the branch has chosen what the screen shows.
        refreshView();
        // init UMShare
        mShareAPI = UMShareAPI.get(this);
    }

    /**
     * Binds every view before onCreate branches, because both branches use ivTitleBack and
     * tvTitle, and the DynamicBox needs llMain as its container.
     */
    private void bindLayout() {
        llMain = (LinearLayout) findViewById(R.id.llMain);

        webView = (WebView) findViewById(R.id.webviewDetail);
        ivTitleBack = (ImageView)findViewById(R.id.ivTitleBack);
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        tvTitleRight = (TextView)findViewById(R.id.tvTitleRight);
        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        box = new DynamicBox(this, llMain, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    private void initLayout() {
        initWebView();
        jsToJava = new JsToJava();
        // The page reaches this bridge under the name "stub". The share handler later reads the
        // url and car text from this same instance.
        webView.addJavascriptInterface(jsToJava, "stub");

        webView.setWebViewClient(new buyBeldeTorWebViewClient(this));
        webView.loadUrl(new PriceHtmlModel(this).getBeldetorBuyCar());
    }

    @Override
    public void onReceivedTitle(final WebView webView, String title) {
        super.onReceivedTitle(webView, title);

        // The share text is hidden on titles containing "买车列表" and shown on every other title.
        if(title.contains("买车列表")){
            tvTitleRight.setVisibility(View.GONE);
        }else {
            tvTitleRight.setVisibility(View.VISIBLE);
        }
        /**
         * 跳转到首页-精选
         */
        if (title.contains("首页")) {
            // Execution continues after finish(), so the header below is still updated on this
            // closing screen.
            Utils.startIntent(this, new Intent(this, TabHostActivity.class));
            this.finish();
        }

        tvTitle.setText(title);
        tvTitleRight.setText("分享");
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BuyCarActivity.this.webView.canGoBack()) {
                    BuyCarActivity.this.webView.goBack();
                } else {
                    BuyCarActivity.this.finish();
                    Utils.startIntent(BuyCarActivity.this, new Intent(BuyCarActivity.this, TabHostActivity.class));
                }
            }
        });
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the page to run appGetCarInfo, then, once it has run, reads the image url
                // and car text held by jsToJava.
                BuyCarActivity.this.webView.evaluateJavascript("appGetCarInfo();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                String url=jsToJava.getUrl();
                String text = jsToJava.getCarDetail();
                // Quote characters are stripped before the image is built; for example "\"a.jpg\""
                // becomes a.jpg. When the bridge returns no url, the image from an earlier share,
                // or null, is sent.
                if(url != null){
                    url = url.replace("\"", "");
                    image = new UMImage(BuyCarActivity.this,url);
                }

                // The panel offers only QQ and QZone.
                SHARE_MEDIA[] displaylist=new SHARE_MEDIA[]{
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                };
                // The shared link is the WebView's current url, not the url first loaded, and the
                // title is fixed.
                new ShareAction(BuyCarActivity.this).setDisplayList(displaylist )
                        .withTitle("车赢二手车")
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
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key steps through web history and consumes the event. With no history, it
            // finishes and lets super handle the key as well.
            if (webView.canGoBack()) {
                webView.goBack();  //goBack()表示返回webView的上一页面
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    class buyBeldeTorWebViewClient extends BeldeTorWebViewClient {

        public buyBeldeTorWebViewClient(Activity activity){
            super(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean isToNext = false;

            // car detail pages open in their own activity with sharing shown
            if(url.contains("Home/buycardetail?cid")){
                Intent intent = new Intent(BuyCarActivity.this, CWWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("isShowShareBrn", true);
                startActivity(intent);
                isToNext = true;
            }else{
                isToNext = super.shouldOverrideUrlLoading(webView, url);
            }

            return isToNext;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // onPageStarted turns the spinner on, and both onPageFinished and onReceivedError turn
            // it off, so a failed load does not leave it running.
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
