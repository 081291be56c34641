/*
 * Shows the auction web page in a WebView and opens links to the auction list in
 * CommonListActivity instead of loading them in place. onCreate binds the pull-to-refresh view,
 * then loads the page; that view must be bound before loading starts, because the client's page
 * callbacks turn its spinner on when a load starts and off when it ends or fails. Each time a page
 * title arrives, the header shows it and the back icon is rewired. The back icon and the hardware
 * back key both step back through web history first, but only the back icon also opens
 * TabHostActivity when leaving.
 */
package com.beldetor.business.activity.price;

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
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.common.BeldeTorWebViewClient;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.library.util.Utils;

public class AuctionActivity extends AbstractWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction);

        // Bound before initLayout starts the first load, because onPageStarted in the client below
        // calls setRefreshing on this view.
        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        initLayout();
        refreshView();
    }

    private void initLayout() {
        webView = (WebView) findViewById(R.id.webviewDetail);
        // webView is assigned just above so the inherited initWebView acts on this view. The
        // client is set after it and before loadUrl, so this subclass's routing applies from the
        // very first navigation.
        initWebView();

        webView.setWebViewClient(new auctionBeldeTorWebViewClient(this));
        webView.loadUrl(new PriceHtmlModel(this).getBeldetorAuction());
    }


    /**
     * Runs once for each title the page reports, so the header text and the back listener are
     * replaced every time the page changes.
     */
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);

        ImageView ivTitleBack = (ImageView)findViewById(R.id.ivTitleBack);
        TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
        TextView tvTitleRight = (TextView)findViewById(R.id.tvTitleRight);

        tvTitle.setText(title);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With web history, the back icon goes back one page. Without it, the icon closes
                // this screen and starts TabHostActivity, which the hardware back key does not do.
                if (AuctionActivity.this.webView.canGoBack()) {
                    AuctionActivity.this.webView.goBack();
                }  else {
                    AuctionActivity.this.finish();
                    Utils.startIntent(AuctionActivity.this, new Intent(AuctionActivity.this, TabHostActivity.class));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true when the WebView can go back consumes the key. Otherwise finish() runs
        // and the key still falls through to the default handling in super.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();  //goBack()表示返回webView的上一页面
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds routing and spinner handling on top of BeldeTorWebViewClient; it reads the outer
     * activity's swipeView, so it works only while that field is bound.
     */
    class auctionBeldeTorWebViewClient extends BeldeTorWebViewClient {

        public auctionBeldeTorWebViewClient(Activity activity){
            super(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean isToNext = false;

            // the auction list page opens in its own activity
            if(url.contains("Home/auctionlist")){
                Intent intent = new Intent(AuctionActivity.this, CommonListActivity.class);
                intent.putExtra("url", url);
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
            swipeView.setRefreshing(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            swipeView.setRefreshing(false);
        }

        /**
         * The spinner is also cleared on a load error; otherwise a failed page would leave it
         * spinning, because onPageFinished alone would not stop it.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            swipeView.setRefreshing(false);
        }
    }
}
