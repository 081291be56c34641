/*
 * Shows a maintenance record report in the com.tencent.smtt web view. The report address comes
 * directly from the "url" extra. Failing that, the pay service looks up the order by the
 * "out_trade_no" extra and returns the report link. With neither extra, an alert is shown and the
 * screen closes. After every page load, the web view client runs a script that reshapes the report
 * page, and Back steps through the web history before leaving the screen.
 */
package com.beldetor.business.activity.tool.weibao;

import android.content.Intent;
import android.os.Bundle;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.dto.pay.OrderResultByOrderNoRequest;
import com.beldetor.business.entity.pay.CBSMaintainceInquery;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.common.pay.PayService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** 维保明细activity
 */
public class CWWeibaoDetailsActivity extends BaseActivity {

    /**
     * Order number, used only when no usable url extra is given.
     */
    private String outTradeNo;
    private String url;

    private LoadingDialog progressDialog;
    private PayService service;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_weibao_detail);

        Intent intent = getIntent();
        if(intent!=null){
            if(intent.hasExtra("out_trade_no"))
                outTradeNo = intent.getStringExtra("out_trade_no");
            if(intent.hasExtra("url"))
                url = intent.getStringExtra("url");
        }

        service = ServiceUtils.getService(this, PayService.class);

        new CWActivityHeaderHelper(this).initHeader("维保信息明细", true);

        init();
    }

    @Override
    public void onBackPressed() {
        // webView is assigned in init during onCreate, so it is set before Back can be handled.
        if(webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    private void init(){
        webView = (WebView) findViewById(R.id.webviewDetail);
        // 启用支持javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pages are fetched without the cache, so each load asks the server again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不缓存
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WeibaoWebViewClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A valid url takes precedence. For example, an intent carrying both extras loads url and
        // never calls the pay service.
        if(Utils.stringIsValid(url)) loadWeiBaoUrl(url);
        else if(Utils.stringIsValid(outTradeNo)) getOrderInfoByCarId();
        else alert("参数错误！");
    }

    private void getOrderInfoByCarId(){
        // The dialog is created lazily and cannot be cancelled, so it stays up until onFinish
        // dismisses it.
        if(progressDialog==null) progressDialog = Utils.createNotCanceledDialog(this, "加载中...");
        progressDialog.show();
        service.getOrderResultByOrderNo(new OrderResultByOrderNoRequest(outTradeNo), new BussinessCallBack<CBSMaintainceInquery>(){
            @Override
            public void onSuccess(ResponseInfo<CBSMaintainceInquery> responseInfo) {
                CBSMaintainceInquery result = responseInfo.result;
                // A missing result or an invalid report address is handled like an expired link:
                // the alert closes the screen.
                if(result!=null&&Utils.stringIsValid(result.getOrderMobilePublicReport()))
                    loadWeiBaoUrl(Utils.toString(result.getOrderMobilePublicReport()));
                else alert("报告地址失效！");
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissed here rather than in onSuccess.
                progressDialog.dismiss();
            }
            @Override
            public void onBussinessException(int code, String msg) {
                // A business error only shows a toast; the screen stays open with no page loaded.
                Utils.toast(CWWeibaoDetailsActivity.this, msg);
            }
        });
    }

    private void loadWeiBaoUrl(String url) {
        webView.loadUrl(Utils.toString(url));
    }

    private void alert(String message){
        // The activity finishes after the alert, so each path that calls alert leaves the screen.
        Utils.alert(this, message, new Utils.AlertCallback() {
            @Override
            public void afterAlert() {
                finish();
            }
        });
    }

    class WeibaoWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script runs after every finished page, including pages reached through links. It
            // relies on the page's own $ function: it sets the feed header's top to 0 and hides
            // the head and experts blocks.
            view.loadUrl("javascript:$(\".feedify-item-header\").css(\"top\", \"0\");" +
                    "$(\".head\").hide();" +
                    "$(\".experts\").hide();\n" );
        }
    }

}
