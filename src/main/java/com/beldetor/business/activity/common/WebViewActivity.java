/*
 * Shows one web page inside a WebView wrapped in a swipe-refresh layout. The page is chosen by the
 * "typeVal" intent extra, which is mapped to a URL from PriceHtmlModel or UserCenterModel. As each
 * page title arrives, the title bar text is trimmed and the back arrow is wired. The back arrow
 * and the hardware back key share the same rule: step back through WebView history, else finish.
 * On the password-change page, both also call the re-login check. A custom WebViewClient drives
 * the refresh spinner from page-load events.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.util.UserInfoUtils;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.common.BeldeTorWebViewClient;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.business.util.html.local.impl.UserCenterModel;

public class WebViewActivity extends AbstractWebActivity {

    //用户中心
    public static final String JING_PAI = "jing_pai";
    public static final String BAO_ZHENG_JIN = "bao_zheng_jin";
    public static final String ZI_LIAO_XIU_GAI = "zi_liao_xiu_gai";
    public static final String MI_MA_XIU_GAI = "mi_ma_xiu_gai";
    public static final String GUAN_ZHU = "guan_zhu";
    public static final String USED_CAR = "user_car";
    public static final String HISTORY = "history";
    public static final String GUI_ZE = "gui_ze";


    /**
     * Page selector taken from the "typeVal" extra; it stays null when the extra is missing, and
     * then no URL is loaded. It also decides whether leaving the screen triggers the re-login
     * check.
     */
    private String typeVal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);

        // These inherited fields must be assigned before initLayout, because it configures and
        // loads webView and then calls refreshView.
        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        webView = (WebView) findViewById(R.id.webviewDetail);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("typeVal")) {
            typeVal = intent.getStringExtra("typeVal");
        }
        // Runs after typeVal is read, since initLayout uses it to pick the URL.
        this.initLayout();
    }

    private void initLayout() {
        this.initWebView();

        // Set after initWebView so this client, whose callbacks toggle the swipe spinner, is the
        // one in effect for the first load.
        webView.setWebViewClient(new webBeldeTorWebViewClient(this));

        if(typeVal != null){


            // The two string literals map to PriceHtmlModel pages and the constants map to
            // UserCenterModel pages; an unmatched value loads nothing.
            if ("saleCar".equals(typeVal)) {
                webView.loadUrl(new PriceHtmlModel(this).getBeldetorSaleCar());
            } else if ("center".equals(typeVal)) {
                webView.loadUrl(new PriceHtmlModel(this).getBeldetorUserCenter());
            } else if (JING_PAI.equals(typeVal)){
                webView.loadUrl(new UserCenterModel(this).getJingPaiUrl());
            }else if (BAO_ZHENG_JIN.equals(typeVal)){
                webView.loadUrl(new UserCenterModel(this).getBaoZhengJinUrl());
            }else if (ZI_LIAO_XIU_GAI.equals(typeVal)){
                webView.loadUrl(new UserCenterModel(this).getZlLioaXiuGaiUrl());
            }else if (MI_MA_XIU_GAI.equals(typeVal)){
                webView.loadUrl(new UserCenterModel(this).getMmaXiugaiUrl());
            }else if (GUAN_ZHU.equals(typeVal)){
                webView.loadUrl(new UserCenterModel(this).getGuanZhuUrl());
            }else if (USED_CAR.equals(typeVal)){
                webView.loadUrl( new UserCenterModel(this).getUsedCarUrl());
            }else if (HISTORY.equals(typeVal)){
                webView.loadUrl(new UserCenterModel(this).getHistoryUrl());
            }else if (GUI_ZE.equals(typeVal)) {
                webView.loadUrl(new UserCenterModel(this).getGuiZeUrl());
            }
        }

        // Called whether or not a URL was loaded.
        refreshView();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        ImageView ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

        // Keeps the text before the second hyphen: for "A-B-C" the first '-' is at 1 and the
        // second at 3, so "A-B" is shown. A title with a single hyphen, such as "A-B", is shown
        // whole.
        if(title.contains("-")){
            int index= title.indexOf("-");
            if(title.indexOf("-",index+1)>0){
                index=title.indexOf("-",index+1);
                String result=title.substring(0, index);
                tvTitle.setText(result);
            }else{
                tvTitle.setText(title);
            }

        }else{
            tvTitle.setText(title);
        }


        // Re-registered each time a title arrives; the back arrow follows the same steps as the
        // hardware back key in onKeyDown.
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是修改密码,执行重新登录操作
                if (MI_MA_XIU_GAI.equals(typeVal)){
                    UserInfoUtils.isReLogin(WebViewActivity.this);
                }

                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true after goBack consumes the key; after finish, control falls through to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果是修改密码,执行重新登录操作
            if (MI_MA_XIU_GAI.equals(typeVal)){
                UserInfoUtils.isReLogin(this);
            }
            
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Ties the refresh spinner to page loading: it is turned on when a page starts and off when
     * the page finishes or fails.
     */
    class webBeldeTorWebViewClient extends BeldeTorWebViewClient {

        public webBeldeTorWebViewClient(Activity activity){
            super(activity);
        }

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
            // Without this, a failed load would leave the spinner running, since onPageFinished is
            // not relied on here.
            swipeView.setRefreshing(false);
        }
    }
}
