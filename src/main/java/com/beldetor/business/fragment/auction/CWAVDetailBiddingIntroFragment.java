/*
 * Shows a car's bidding explanation page in a bottom-anchored dialog that slides up and loads the
 * car's explain URL into an X5 web view. The reader button stays disabled until a short countdown
 * ends. Each new page reported through newPageCallback restarts a three-second CusCountDownTimer;
 * its ticks relabel the button, and its finish enables and recolours it. Tapping the enabled
 * button reports clickReader(true, car) to the listener given to setListener and then dismisses.
 * dismiss cancels the timer and plays the slide-down animation before the real dismissal, while
 * the back key finishes the host activity.
 */
package com.beldetor.business.fragment.auction;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.library.helper.h5.CommonX5WebChromeClient;
import com.beldetor.library.helper.h5.CommonX5WebViewClient;
import com.beldetor.library.helper.h5.api.BeldetorJsApi;
import com.beldetor.library.helper.h5.listen.X5FileChooserListen;
import com.beldetor.library.helper.h5.listen.X5WebViewClientListen;
import com.beldetor.library.helper.h5.view.X5ObserWebView;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Implements both X5 listener interfaces so the web clients created in webViewSetting can report
 * titles and new pages back into this dialog.
 */
public class CWAVDetailBiddingIntroFragment extends DialogFragment implements View.OnClickListener, X5FileChooserListen, X5WebViewClientListen {
    private View mRootView;
    /**
     * Set from the "car" argument in onCreateView, so it is null until then; initLayout and the
     * timer rely on it being set.
     */
    private CWASDetailComplete car;

    private TextView tvMsg;
    private ProgressBar progressBar;//进度条
    protected CommonX5WebChromeClient webChromeClient;
    private CommonX5WebViewClient webViewClient;
    private X5ObserWebView webView;
    /**
     * Replaced on every new page and cancelled, then nulled, by dismiss.
     */
    private CusCountDownTimer countDownTimer;

    // 是否正在执行动画
    private boolean isAnimation = false;

    private TextView tvReader;
    private OnClickListener mListener;

    /**
     * The car travels in the arguments Bundle as a Serializable, so it is read back in
     * onCreateView rather than passed to a constructor.
     */
    public static CWAVDetailBiddingIntroFragment newInstance(CWASDetailComplete car) {
        Bundle args = new Bundle();
        args.putSerializable("car", car);
        CWAVDetailBiddingIntroFragment fragment = new CWAVDetailBiddingIntroFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        int height = 0;
        // Height is 80% of the display height, e.g. a 1920 px display gives 1536 px; if any step
        // of the lookup throws, 600 dp converted to pixels is used instead.
        try {
            Display display = getActivity().getWindowManager()
                    .getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            height = size.y;
            height = (int) (height * 0.80);//设置象的整个高度
        } catch (Exception e) {
            height = DisplayUtil.dip2px(getActivity(), 600);
        }

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity, full width and the computed height, with a transparent window background
        // so only the inflated layout is visible.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = height;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The decor view consumes every touch event that reaches it and does nothing with it.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Back is intercepted: it finishes the hosting activity, ignores any exception from that,
        // and returns true so the dialog's own back handling does not run. Other keys return false
        // and are handled as usual.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        getActivity().finish();
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });

        // Must happen before onViewCreated, because initLayout reads car.getExplainUrl().
        car = (CWASDetailComplete) getArguments().getSerializable("car");

        mRootView = inflater.inflate(R.layout.cw_fragment_av_detail_bidding_intro, container, false);
        AnimationUtils.slideToUp(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        initLayout(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        // Stops loading, detaches the web view from its parent and destroys it before the view
        // hierarchy goes away; nulling the field keeps this from running twice.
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The reader button can only be clicked after CusCountDownTimer.onFinish has enabled it.
        if (id == R.id.tvReader) {
            if (mListener != null) {
                mListener.clickReader(true, car);
            }
            dismiss();

        }
    }

    @Override
    public void dismiss() {
        // The timer is cancelled before the animation guard, so even a repeated call stops further
        // ticks from relabelling tvReader.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {

        }
        // A second call while sliding down returns here; DialogFragment.dismiss runs once, in
        // onFinish.
        if (isAnimation) return;
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                CWAVDetailBiddingIntroFragment.super.dismiss();
            }
        });
    }


    private void initLayout(View view) {
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        webView = (X5ObserWebView) view.findViewById(R.id.webviewDetail);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        tvReader = (TextView) view.findViewById(R.id.tvReader);

        // Starts disabled with gray styling; CusCountDownTimer.onFinish later switches it to
        // enabled with an orange background and white text.
        tvReader.setEnabled(false);
        tvReader.setBackgroundResource(R.drawable.cw_bg_f5f5f5_border_f5f5f5);
        tvReader.setTextColor(getResources().getColor(R.color.darker_gray));
        tvReader.setVisibility(View.VISIBLE);
        tvReader.setOnClickListener(this);
        // Clients and settings are installed before loadUrl, so the first page load already goes
        // through them.
        webViewSetting();
        // With no valid explain URL nothing is loaded here, and the flag is appended with "&"
        // directly to whatever URL is given.
        if (Utils.stringIsValid(car.getExplainUrl())) {
            webView.loadUrl(Utils.toString(car.getExplainUrl()) + "&hiddenhead=1"); //在详细介绍页隐藏title
        }
    }

    protected void webViewSetting() {
        // Both clients get this fragment as their listener and share the progress bar, which is
        // how onReceivedTitle and newPageCallback are reached.
        webChromeClient = new CommonX5WebChromeClient(this, progressBar);

        webViewClient = new CommonX5WebViewClient(getActivity(), this, progressBar);

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Cache is off, so the page is fetched again each time. The page script can reach
        // BeldetorJsApi under the name "beldetor".
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(true);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        // Download links are handed to the system instead of being loaded in the web view.
        webView.setDownloadListener(new MyWebViewDownLoadListener());

        BeldetorJsApi wendyJspHandler = new BeldetorJsApi(getActivity());
        webView.addJavascriptInterface(wendyJspHandler, "beldetor");
    }

    /**
     * Required by X5FileChooserListen; URL actions are ignored by this dialog.
     */
    @Override
    public void actionCallback(String url, Uri uri) {

    }

    /**
     * File-chooser requests are ignored here.
     */
    @Override
    public void fileChooserCallback(int requestCode) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Empty or null titles are skipped, so tvMsg keeps its previous text.
        if (!TextUtils.isEmpty(title)) {
            tvMsg.setText(title);
        }
    }

    @Override
    public void newPageCallback(WebView view, String url) {
        // Each new page restarts the countdown from 3000 ms, so navigating inside the web view
        // resets the wait before the button unlocks.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms over 3000 ms.
        countDownTimer = new CusCountDownTimer(car, 3000, 1000);
        countDownTimer.start();//启动计时器
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void clickReader(boolean isRead, CWASDetailComplete car);
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class CusCountDownTimer extends CountDownTimer {
        private CWASDetailComplete car;

        public CusCountDownTimer(CWASDetailComplete car, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.car = car;
        }


        @Override
        public void onTick(long l) {
            try {
                tvReader.setText("我已阅读（" + (l / 1000) + "）");
            } catch (Exception e) {

            }

        }

        @Override
        public void onFinish() {
            try {
                tvReader.setText("我已阅读");
                tvReader.setEnabled(true);
                tvReader.setBackgroundResource(R.drawable.cw_bg_orange_border_orange);
                tvReader.setTextColor(getResources().getColor(R.color.pure_white));
            } catch (Exception e) {

            }


        }
    }

    private void initData() {

    }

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
