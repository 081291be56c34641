/*
 * Load-more footer for XRefreshView, built on the IFooterCallBack state hooks. Each hook sets
 * which of three inflated views is visible: a hint text, a progress indicator or a clickable text.
 * Whether the footer takes up space is tracked separately in showing and applied in show by
 * collapsing the content view's height. callWhenNotAutoLoadMore covers manual loading by turning
 * the click text into a load-more trigger.
 */
package com.beldetor.business.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.view.xrefreshview.XRefreshView;
import com.beldetor.library.view.xrefreshview.callback.IFooterCallBack;
import com.beldetor.library.view.xrefreshview.utils.Utils;

public class CustomFooterView extends LinearLayout implements IFooterCallBack {
    private TextView mHintView;
    private View mProgressBar;
    private TextView mClickView;
    private View mContentView;
    /**
     * Starts true, so a first show(true) returns early without touching the layout.
     */
    private boolean showing = true;
    private Context mContext;

    public CustomFooterView(Context context) {
        super(context);
        initView(context);
    }

    public CustomFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        // Index 1 is taken as the content child; only a RecyclerView there decides visibility.
        View child = xRefreshView.getChildAt(1);
        if (child != null && child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            // The footer and release-to-load-more are enabled only when isRecyclerViewFullscreen
            // reports true for the list.
            show(Utils.isRecyclerViewFullscreen(recyclerView));
            xRefreshView.enableReleaseToLoadMore(Utils.isRecyclerViewFullscreen(recyclerView));
        }
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        mClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the text asks XRefreshView to start loading more.
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        mHintView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        mClickView.setVisibility(VISIBLE);
    }

    @Override
    public void onStateRefreshing() {
        mHintView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        mClickView.setVisibility(GONE);
        // Forces the footer visible while loading, even if an earlier call collapsed it.
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        mHintView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mClickView.setText(R.string.xrefreshview_footer_hint_release);
        mClickView.setVisibility(VISIBLE);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        // hideFooter true shows the normal hint; false shows the complete hint.
        if (hideFooter) {
            mHintView.setText(R.string.xrefreshview_footer_hint_normal);
        } else {
            mHintView.setText(R.string.xrefreshview_footer_hint_complete);
        }
        mHintView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mClickView.setVisibility(GONE);
    }

    @Override
    public void onStateComplete() {
        mHintView.setText(R.string.xrefreshview_footer_hint_complete);
        mHintView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mClickView.setVisibility(GONE);
    }

    @Override
    public void show(boolean show) {
        // Returns early when nothing changes, which avoids a needless layout request.
        if (show == showing) {
            return;
        }
        showing = show;
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        // Hiding sets the content height to 0 rather than GONE, so the footer stays attached while
        // it takes no space.
        lp.height = show ? LayoutParams.WRAP_CONTENT : 0;
        mContentView.setLayoutParams(lp);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as the root attaches the layout and returns this view itself, so the
        // params set below apply to the footer.
        ViewGroup moreView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.xrefreshview_footer, this);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContentView = moreView.findViewById(R.id.xrefreshview_footer_content);
        mProgressBar = moreView.findViewById(R.id.xrefreshview_footer_progressbar);
        mHintView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_hint_textview);
        mClickView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_click_textview);
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setBackground(int colorId) {
        mContentView.setBackgroundColor(mContext.getResources().getColor(colorId));
    }

    @Override
    public int getFooterHeight() {
        // Returns zero until the footer has been measured.
        return getMeasuredHeight();
    }

}
