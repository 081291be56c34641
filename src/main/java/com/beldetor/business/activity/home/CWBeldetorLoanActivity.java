/*
 * Shows a loan web page in a WebView and gives the page native ID-card and face-capture steps and
 * an image picker. The page URL is built from the current user's account and the car ID passed in
 * the launching intent. The page calls javascriptInvoke through the object registered as "app",
 * which starts XMLoadingActivity with a "side" extra. onActivityResult sends the returned image
 * back to the page as Base64 through the page's showImg function. The WebChromeClient file-chooser
 * hooks keep the WebView's callback in a field until onActivityResult answers and clears it.
 */
package com.beldetor.business.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldetor.business.R;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;

public class CWBeldetorLoanActivity extends Activity {
    /**
     * Request codes that onActivityResult uses to route a picker result to mUploadMessage or to
     * mUploadMessageForAndroid5; capture screens are started with 100, which matches neither.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    private int carId; // 车辆ID
    /**
     * Pending callback from the single-Uri openFileChooser hooks, answered and set back to null in
     * onActivityResult.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uris.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Loaded on start, and also the reference whose host decides which links stay inside the
     * WebView.
     */
    private String url = "";
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_beldetor_loan);

        // Defaults to 0 when the extra is absent, which gives carid=0 in the URL.
        carId = this.getIntent().getIntExtra("carId", 0);
        // Comes back as an empty string when UserUtils has no current user.
        url = getmigrationfinance(String.valueOf(carId));

        initView();
    }

    /**
     * 携带商家信息的url
     */
    public String getmigrationfinance(String mCar_id) {
        CWAccount user = UserUtils.getCurrUser(this);
        if (user != null) {
            // Numeric account fields are turned into text with String.valueOf before being put
            // into the query.
            return getmigrationfinance(String.valueOf(user.getBeldetorPersonMerchantID()), String.valueOf(UserUtils.getGroupNo(this)),
                    user.getMobile(), mCar_id, String.valueOf(user.getUserID()));
        }
        // No logged-in user, so no URL is built.
        return "";
    }

    /**
     * 获取分期链接
     *
     * @param mMarchantid   商户ID
     * @param mGroupid      商家组编号
     * @param mMarchantphone 商家手机
     * @param mCar_id         车辆id
     * @param mUserid       操作人id
     */
    public String getmigrationfinance(String mMarchantid, String mGroupid, String mMarchantphone,
                                      String mCar_id, String mUserid) {
        //正式地址
        String url = "http://common.example/migrationfinance/index.html?" + String.format("marchantid=%s&groupid=%s&marchantphone=%s&carid=%s&userid=%s",
                mMarchantid,
                mGroupid,
                mMarchantphone,
                mCar_id,
                mUserid
        );
        // The five values go into the query in order, as they are; for example merchant 12, group
        // 3, car 45 and user 7 give
        // marchantid=12&groupid=3&marchantphone=<mobile>&carid=45&userid=7.
        return url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        webView = (WebView) findViewById(R.id.loanWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        // Page scripts reach this activity as window.app; on API 17 and up only methods marked
        // @JavascriptInterface, here javascriptInvoke, can be called.
        webView.addJavascriptInterface(this, "app");
        // 接口不缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置字体不跟随系统缩放
        webView.getSettings().setTextZoom(100);
        // 载入链接
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both forms of the back link close the screen, and returning true stops the
                // WebView from trying to load the custom scheme.
                if (url.startsWith("beldetor://go?back") || url.startsWith("beldetor://goback")) {
                    CWBeldetorLoanActivity.this.finish();
                    return true;
                }
                // Only the loan page's own host loads here, where the page can call "app"; any
                // other site is handed to the browser.
                if (!Uri.parse(CWBeldetorLoanActivity.this.url).getHost().equals(Uri.parse(url).getHost())) {
                    try {
                        // If no app handles the link, the error is only logged, and true is still
                        // returned so the WebView does not open it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-host links are loaded in this WebView, which keeps the "app" bridge
                // available to them.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }

            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // For Android 3.0+
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooserImpl(uploadMsg);
            }

            // For Android < 3.0
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooserImpl(uploadMsg);
            }

            // For Android 4.1+
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserImpl(uploadMsg);
            }

            // For Android5.0+
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }
        });
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // Kept until onActivityResult gets FILECHOOSER_RESULTCODE.
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "图片选择"), FILECHOOSER_RESULTCODE);
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        // A chooser built by hand over the GET_CONTENT intent, with the title passed as an extra.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two kinds of result arrive here: capture results, recognised by their "side" extra
        // whatever the request code, and picker results, recognised by request code.
        byte[] idcardImg = null;
        byte[] portraitImg = null;
        if (data != null && data.getStringExtra("side") != null
                && !"".equals(data.getStringExtra("side").trim())) {
            if (data.getStringExtra("side").equals("front")
                    || data.getStringExtra("side").equals("back")) {//正反面
                idcardImg = data.getByteArrayExtra("idcardImg");
            } else if (data.getStringExtra("side").equals("live")) {//活体
                if ("over".equalsIgnoreCase(data.getStringExtra("state")))
                    portraitImg = data.getByteArrayExtra("portraitImg");
                else {
                    Log.i(getClass().getName(), "活体认证失败，" + data.getStringExtra("result"));
                    // A failed live check tells the page through showImg and returns before any
                    // picker handling.
                    webView.loadUrl("javascript:showImg('live-failed','live-failed')");
                    return;
                }
            }
        } else
            Log.i(getClass().getName(), "不做任何事情");

        // This second pass picks the first argument of showImg from side, and the Base64 image
        // goes in the second.
        if (data != null && data.getStringExtra("side") != null
                && "front".equalsIgnoreCase(data.getStringExtra("side"))) {
            String imageBase64 = base64encode(idcardImg);
            Log.i(getClass().getName(), "页面上调用alert方法--活体人像");
            webView.loadUrl("javascript:showImg('front','" + imageBase64 + "')");
        } else if (data != null && data.getStringExtra("side") != null
                && "back".equalsIgnoreCase(data.getStringExtra("side"))) {
            String imageBase64 = base64encode(idcardImg);
            Log.i(getClass().getName(), "页面上调用alert方法--活体人像");
            webView.loadUrl("javascript:showImg('back','" + imageBase64 + "')");
        } else if (data != null && data.getStringExtra("side") != null
                && "live".equalsIgnoreCase(data.getStringExtra("side"))) {
            String imageBase64 = base64encode(portraitImg);
            Log.i(getClass().getName(), "页面上调用alert方法--活体人像");
            webView.loadUrl("javascript:showImg('live','" + imageBase64 + "')");
        }


        // Capture results use request code 100, so they skip both branches below.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancel or an empty result still delivers null, so the WebView's pending chooser is
            // released; clearing the field lets the next chooser start fresh.
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            // The array callback gets an empty array instead of null when nothing was picked.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }


    /**
     * WebView calls this on a background thread. front, back and live (in any letter case) open
     * the capture screen with that side; goback closes the screen; any other value is ignored.
     */
    @JavascriptInterface
    public void javascriptInvoke(String params) {
        if ("front".equalsIgnoreCase(params)) {
            Intent intent = new Intent(CWBeldetorLoanActivity.this, XMLoadingActivity.class);
            intent.putExtra("side", "front");
            startActivityForResult(intent, 100);
        } else if ("back".equalsIgnoreCase(params)) {
            Intent intent = new Intent(CWBeldetorLoanActivity.this, XMLoadingActivity.class);
            intent.putExtra("side", "back");
            startActivityForResult(intent, 100);
        } else if ("live".equalsIgnoreCase(params)) {
            Intent intent = new Intent(CWBeldetorLoanActivity.this, XMLoadingActivity.class);
            intent.putExtra("side", "live");
            startActivityForResult(intent, 100);
        } else if ("goback".equalsIgnoreCase(params)) {
            finish();//结束当前掉用这个方法时候的Activity界面
        }

    }

    /**
     * With Base64.DEFAULT the output is line-wrapped; for example, the bytes 01 02 03 become
     * "AQID" followed by a line break.
     */
    private String base64encode(byte[] data) {
        String imageBase64 = null;
        byte[] encode = Base64.encode(data, Base64.DEFAULT);
        imageBase64 = new String(encode);
        return imageBase64;
    }

}
