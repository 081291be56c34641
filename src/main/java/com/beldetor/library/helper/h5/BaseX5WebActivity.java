/*
 * Base activity for pages that show web content in a Tencent X5 WebView, with a title bar, status
 * bar styling and a JavaScript bridge. onCreate runs the steps in a fixed order: the layout from
 * the subclass or the default, the intent extras url, title and isGoneTitle, the setDefaultPararm
 * hook, view lookup, WebView setup, status bar styling, and finally initData. initData sets the
 * title, builds WebViewBackHelp and loads the URL. Subclasses supply getContentView and may
 * override the hooks. The back key and the title back button both go through WebViewBackHelp, and
 * setup errors show an alert whose callback finishes the activity.
 */
package com.beldetor.library.helper.h5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldetor.library.R;
import com.beldetor.library.helper.h5.api.BeldetorJsApi;
import com.beldetor.library.helper.h5.listen.X5FileChooserListen;
import com.beldetor.library.helper.h5.listen.X5WebViewClientListen;
import com.beldetor.library.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The activity is itself the target for refresh, file chooser, click and web client callbacks;
 * most of these are empty here so subclasses can override them.
 */
public abstract class BaseX5WebActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener,
        X5FileChooserListen, View.OnClickListener,X5WebViewClientListen {

    /****************公共页面控件****************/
    private ImageView ivTitleBack;
    private TextView tvTitle;
    private TextView tvTitleRight;
    private View layoutTitle;


    protected ImmersionBar mImmersionBar;

    protected WebView webView;
    protected SwipeRefreshLayout swiper;
    /**
     * Built in webViewSetting with the progress bar, so initView must already have found that bar.
     */
    protected CommonX5WebChromeClient webChromeClient;
    private CommonX5WebViewClient webViewClient;
    private ProgressBar progressBar;

    /****************控件通用变量****************/
    protected boolean refresh = false;
    /**
     * Empty by default. The "url" intent extra or a setUrl call from setDefaultPararm fills it,
     * and initData shows an alert and finishes the activity if it is still empty.
     */
    private String url = "";
    private boolean isGoneTitle;
    private String defaultTitle = "";
    private WebViewBackHelp webViewBackHelp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value of zero or less from the subclass selects the shared default layout; a custom
        // layout must still contain the view IDs that initView looks up.
        if (getContentView() <= 0) {
            setContentView(R.layout.activity_common_x5web);
        } else {
            setContentView(getContentView());
        }

        Intent intent = getIntent();
        // Extras are read before setDefaultPararm runs, so values set in that hook override those
        // from the intent.
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }

        if (intent.hasExtra("title")) {
            defaultTitle = intent.getStringExtra("title");
        }

        if (intent.hasExtra("isGoneTitle")) {
            isGoneTitle = getIntent().getBooleanExtra("isGoneTitle", false);
        }

        // initView must run before webViewSetting and initData, because they use webView,
        // progressBar, tvTitle and layoutTitle found there.
        setDefaultPararm();
        initView();
        webViewSetting();
        initImmersionBar();
        initData();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)
        .statusBarDarkFont(true,0.2f)
        .statusBarColor(R.color.white)            //状态栏颜色
        .fitsSystemWindows(true)
        .init();
    }

    /**
     * Layout resource for the subclass; return 0 or less to use activity_common_x5web.
     */
    protected abstract int getContentView();

    /**
     * 加载之前-加载页面传参
     */
    protected void setDefaultPararm(){}

    /**
     * Takes effect only if called before initData, for example from setDefaultPararm; later calls
     * do not reload the page.
     */
    protected void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    protected void setGoneTitle(boolean goneTitle) {
        isGoneTitle = goneTitle;
    }

    protected boolean gettGoneTitle() {
        return isGoneTitle;
    }

    protected void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    /**
     * Looks the view up again on each call. The text and the click listener are set only for a
     * valid string, so clicks reach onRightOnClick only after such a call.
     */
    protected void setRightText(String rightString){
        tvTitleRight = findViewById(R.id.tvTitleRight);
        if (Utils.stringIsValid(rightString)){
            tvTitleRight.setText(rightString);
            tvTitleRight.setOnClickListener(this);
        }
    }

    protected void onRightOnClick(View v){

    }

    private void initData() {
        // An empty default title leaves the layout's own text until onReceivedTitle sets the page
        // title.
        if (!TextUtils.isEmpty(defaultTitle)) {
            tvTitle.setText(defaultTitle);
        }

        if (isGoneTitle) {
            layoutTitle.setVisibility(View.GONE);
        } else {
            layoutTitle.setVisibility(View.VISIBLE);
        }

        // The helper is built before the null check, so it exists even when webView is null.
        webViewBackHelp = new WebViewBackHelp(this, webView);
        webViewBackHelp.init();

        if (webView == null) {
            Utils.alert(this, "webView为空，配置失败，请检查代码", alertCallback);
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            Utils.alert(this, "请传人正确的URl", alertCallback);
        }
        // Pull-to-refresh starts disabled; a subclass that enables it must also override
        // onRefresh, which is empty here.
        swiper.setEnabled(false);
    }

    /**
     * JavaScript and DOM storage are enabled and the cache is not used for loads. A BeldetorJsApi
     * object is exposed to page scripts under the name "beldetor".
     */
    protected void webViewSetting() {
        webChromeClient = new CommonX5WebChromeClient(this, progressBar);
        webViewClient = new CommonX5WebViewClient(this, this, progressBar);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setDownloadListener(new MyWebViewDownLoadListener());

        BeldetorJsApi beldetorJsApi = new BeldetorJsApi(this);
        webView.addJavascriptInterface(beldetorJsApi, "beldetor");
    }

    protected void initView() {
        ivTitleBack = findViewById(R.id.ivTitleBack);
        tvTitle = findViewById(R.id.tvTitle);
        layoutTitle = findViewById(R.id.layoutTitle);

        webView = findViewById(R.id.webviewDetail);
        swiper = findViewById(R.id.swiper);
        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * Any non-empty page title replaces the default title, so the default shows only until the
     * page reports a title.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onRefresh() {

    }


    /**
     * Steps back through the WebView history first, and leaves the activity only when there is no
     * history.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.ivTitleBack) {
            if(webViewBackHelp != null) {
                webViewBackHelp.goBack();
            }
        } else if(id == R.id.tvTitleRight){
            onRightOnClick(view);
        }
    }

    /**
     * Shared by both setup alerts in initData; dismissing the alert finishes the activity.
     */
    Utils.AlertCallback alertCallback = new Utils.AlertCallback() {
        @Override
        public void afterAlert() {
            finish();
        }
    };

    @Override
    public void fileChooserCallback(int requestCode) {

    }

    /**
     * After each new page the helper updates whether the back control is shown; this relies on
     * initData having already created webViewBackHelp.
     */
    @Override
    public void newPageCallback(WebView mWebView, String url) {
        webViewBackHelp.setBackViewShowOrHide();
    }

    @Override
    public void actionCallback(String action, Uri data) {

    }


    /**
     * When the helper exists, its goBack result is returned directly, so super never receives the
     * back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewBackHelp != null) {
            return webViewBackHelp.goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Downloads are not handled inside the app: the URL is opened with ACTION_VIEW. If no app can
     * handle it, the exception is printed and nothing else happens.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

}
