/*
 * Shows the auction notice web page in a full-screen dialog that slides up from the bottom and
 * slides down before it closes. onCreateView inflates and animates the root. onViewCreated then
 * finds the views, configures the X5 WebView and loads the notice URL, in that order, because
 * setup needs the views and loading needs the clients and JavaScript bridge already installed. The
 * page reports actions through actionCallback, and one of them is forwarded to the optional
 * OnClickListener. onDestroyView stops, detaches and destroys the WebView.
 */
package com.beldetor.business.fragment.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.beldetor.business.R;
import com.beldetor.business.util.html.local.impl.HtmlModel;
import com.beldetor.library.helper.h5.CommonX5WebChromeClient;
import com.beldetor.library.helper.h5.CommonX5WebViewClient;
import com.beldetor.library.helper.h5.api.BeldetorJsApi;
import com.beldetor.library.helper.h5.listen.X5FileChooserListen;
import com.beldetor.library.helper.h5.listen.X5WebViewClientListen;
import com.beldetor.library.util.AnimationUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 拍卖
 */
public class CWAuctionBiddingIntroFragment extends DialogFragment implements SwipeRefreshLayout.OnRefreshListener,
        X5FileChooserListen, X5WebViewClientListen {
    /**
     * Root inflated in onCreateView, used by initLayout to find the web views and by dismiss as
     * the target of the slide-down animation.
     */
    private View mRootView;

    /**
     * Creates the dialog with no arguments bundle, so everything it shows comes from initData at
     * view creation.
     */
    public static CWAuctionBiddingIntroFragment newInstance() {
        CWAuctionBiddingIntroFragment f = new CWAuctionBiddingIntroFragment();
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window attributes are set here, once the dialog's window exists: anchored to the bottom
        // and sized match-parent both ways, so the layout covers the whole screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A transparent window background leaves only the inflated layout visible behind the slide
        // animation.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Returning true marks touches that no child view handles as consumed by the decor view,
        // so they do not fall through to the dialog's own touch handling.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key's down event keeps the dialog from handling back itself,
                // so the back button does not close it; closing goes through dismiss.
                return keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which is why it
        // happens here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = inflater.inflate(R.layout.fragment_auction_biddingintro, container, false);
        AnimationUtils.slideToUp(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout(view);
        webViewSetting();
        initData();
    }

    @Override
    public void onDestroyView() {
        // The WebView is stopped and removed from its parent before destroy, and then nulled, so a
        // repeated call finds null and skips the teardown.
        if (webView != null) {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }


    /**
     * True from the start of the slide-down until its onFinish runs; dismiss calls made during
     * that time are ignored.
     */
    private boolean isAnimation = false;

    /**
     * Plays the slide-down animation first and only calls the real DialogFragment dismiss when it
     * finishes, so repeated taps cannot start the animation or the dismiss twice.
     */
    @Override
    public void dismiss() {
        if (isAnimation) {
            return;
        }
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                CWAuctionBiddingIntroFragment.super.dismiss();
            }
        });
    }


    //----------------------------------------webview-----------------------------------------------
    protected WebView webView;
    /**
     * Pull-to-refresh is switched off in initLayout, which is why onRefresh does nothing.
     */
    protected SwipeRefreshLayout swiper;
    private ProgressBar progressBar;
    protected CommonX5WebChromeClient webChromeClient;//Webview加载事件
    private CommonX5WebViewClient webViewClient;//Webview加载事件

    private void initLayout(View view) {//初始化布局

        // Views are looked up on mRootView with the library module's ids, so the layout must
        // contain these library views.
        webView = (WebView) mRootView.findViewById(com.beldetor.library.R.id.webviewDetail);
        swiper = (SwipeRefreshLayout) mRootView.findViewById(com.beldetor.library.R.id.swiper);
        progressBar = (ProgressBar) mRootView.findViewById(com.beldetor.library.R.id.progressBar);

        swiper.setEnabled(false);
    }

    protected void webViewSetting() {//Webview配置
        // Both clients share the same progress bar, and this fragment receives their callbacks
        // through its listener interfaces.
        webChromeClient = new CommonX5WebChromeClient(this, progressBar);
        webViewClient = new CommonX5WebViewClient(getActivity(), this, progressBar);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With no cache, the notice is fetched from the network every time the dialog opens.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//取消缓存
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        BeldetorJsApi beldetorJsApi = new BeldetorJsApi(getActivity());
        // Page scripts reach beldetorJsApi under the name "beldetor".
        webView.addJavascriptInterface(beldetorJsApi, "beldetor");

    }

    @Override
    public void onRefresh() {
    }

    private void initData() {
        // HtmlModel supplies the notice URL; loading happens after webViewSetting, so the clients
        // and bridge see the first page.
        String url = new HtmlModel(getActivity()).getAuctionNotice();

        webView.loadUrl(url);
    }

    @Override
    public void newPageCallback(com.tencent.smtt.sdk.WebView view, String title) {

    }

    @Override
    public void actionCallback(String action, Uri uri) {
        // The literal is lowercased before comparing, so only the exact lowercase action matches;
        // a null action never matches, and nothing happens when no listener is set.
        if ("AuctionNoticeDetails".toLowerCase().equals(action)) {
            if (mListener != null) {
                mListener.click();
            }
        }
    }

    @Override
    public void fileChooserCallback(int resultCode) {
    }

    @Override
    public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
    }

    /**
     * Optional receiver for the notice-details action; it stays null unless setListener is called.
     */
    private CWAuctionBiddingIntroFragment.OnClickListener mListener;

    public void setListener(CWAuctionBiddingIntroFragment.OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {
        void click();
    }
}
