/*
 * Builds in code the default load-more footer: a centered row with a small spinner, hidden at
 * first, and a hint text, which XRefreshView drives through the IFooterCallBack calls. Each state
 * call sets the spinner visibility and the hint. Among those calls, only onStateRefreshing and
 * callWhenNotAutoLoadMore call show(). show() hides just the inner row and records the flag that
 * isShowing() returns, while the outer layout stays in place.
 */
package com.beldetor.library.view.xrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldetor.library.R;
import com.beldetor.library.view.xrefreshview.callback.IFooterCallBack;
import com.beldetor.library.view.xrefreshview.utils.Utils;

/**
 * 默认的加载更多footer：进度圈加一行提示，交给adapter.setCustomLoadMoreView使用
 */
public class XRefreshViewFooter extends LinearLayout implements IFooterCallBack {
    private final LinearLayout mContentView;
    private final ProgressBar mProgressBar;
    private final TextView mHintView;
    private boolean showing = true;

    public XRefreshViewFooter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 50dp in pixels for the current density, e.g. 100px at density 2.0, which also sets the
        // hint's left padding to height / 5 = 20px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());

        mContentView = new LinearLayout(context);
        mContentView.setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        mContentView.addView(mProgressBar);
        mHintView = new TextView(context);
        mHintView.setTextColor(Color.parseColor("#666666"));
        mHintView.setPadding(height / 5, 0, 0, 0);
        mContentView.addView(mHintView);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // Starts as finished, with the normal hint.
        onStateFinish(true);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        // 内容不满一屏时不显示footer，也不需要松手加载
        View child = xRefreshView.getChildAt(1);
        if (child instanceof RecyclerView) {
            boolean fullscreen = Utils.isRecyclerViewFullscreen((RecyclerView) child);
            // A list that cannot scroll in either direction hides the row and disables
            // release-to-load; a scrollable one turns both on.
            show(fullscreen);
            xRefreshView.enableReleaseToLoadMore(fullscreen);
        }
        mHintView.setText(R.string.xrefreshview_footer_hint_click);
        // Taps land on the inner row, so they have no effect while show(false) keeps it GONE.
        mContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        mProgressBar.setVisibility(GONE);
        mHintView.setText(R.string.xrefreshview_footer_hint_click);
    }

    @Override
    public void onStateRefreshing() {
        mProgressBar.setVisibility(VISIBLE);
        mHintView.setText("正在加载...");
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        mProgressBar.setVisibility(GONE);
        mHintView.setText(R.string.xrefreshview_footer_hint_release);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        mProgressBar.setVisibility(GONE);
        mHintView.setText(hideFooter ? R.string.xrefreshview_footer_hint_normal
                : R.string.xrefreshview_footer_hint_complete);
    }

    @Override
    public void onStateComplete() {
        mProgressBar.setVisibility(GONE);
        mHintView.setText(R.string.xrefreshview_footer_hint_complete);
    }

    @Override
    public void show(boolean show) {
        showing = show;
        mContentView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public int getFooterHeight() {
        // Measured height of the whole footer, which is 0 until it has been measured.
        return getMeasuredHeight();
    }
}
