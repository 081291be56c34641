/*
 * Shows an auction list page whose url arrives in the "url" intent extra; AuctionActivity sends
 * that url. Three forms of auction-detail link open in CWWebViewActivity with sharing on, and
 * every other link is left to BeldeTorWebViewClient. The extra is read before initLayout because
 * loading starts there. Both the back icon and the back key close this screen at once.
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

public class CommonListActivity extends AbstractWebActivity {
    /**
     * Null when the intent has no "url" extra; it is passed unchanged to loadUrl.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);

        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        Intent intent = getIntent();
        if(intent != null){
            if(intent.hasExtra("url"))
                url = intent.getStringExtra("url");
        }

        initLayout();
        refreshView();
    }

    private void initLayout() {
        webView = (WebView) findViewById(R.id.webviewDetail);
        initWebView();

        webView.setWebViewClient(new commonListWebViewClient(this));
        webView.loadUrl(url);
    }


    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);

        ImageView ivTitleBack = (ImageView)findViewById(R.id.ivTitleBack);
        TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
        TextView tvTitleRight = (TextView)findViewById(R.id.tvTitleRight);

        tvTitle.setText(title);
        // Set again on every title update; it always finishes without going back through web
        // history.
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonListActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes, then also passes to super.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    class commonListWebViewClient extends BeldeTorWebViewClient {

        public commonListWebViewClient(Activity activity){
            super(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Starts as true, so each of the three matched branches returns true without assigning
            // it; only the final else asks the base client.
            boolean isToNext = true;

            // auction detail pages open in their own activity with sharing shown
            if(url.contains("Home/auctiondet_mp?aid=")){
                Intent intent = new Intent(CommonListActivity.this, CWWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("isShowShareBrn", true);
                startActivity(intent);
            }else if(url.contains("Home/auctiondet?aid=")){
                Intent intent = new Intent(CommonListActivity.this, CWWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("isShowShareBrn", true);
                startActivity(intent);
            }else if(url.contains("Home/auctiondetail_mp?aid")){
                Intent intent = new Intent(CommonListActivity.this, CWWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("isShowShareBrn", true);
                startActivity(intent);
            }else{
                isToNext = super.shouldOverrideUrlLoading(webView, url);
            }

            return isToNext;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The spinner goes on here and off in both onPageFinished and onReceivedError, so it
            // never stays on after a load ends.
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
