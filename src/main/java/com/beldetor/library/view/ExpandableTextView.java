/*
 * Shows text limited to three lines with a toggle that expands or collapses it, finding the text
 * and toggle children by id or creating them. ensureViews runs lazily from onFinishInflate,
 * setText and onMeasure, so the view also works when built in code without inflation. A toggle
 * click flips mExpanded and requests layout; onMeasure then applies the line limit and toggle
 * visibility, and the listener learns the new state.
 */
package com.beldetor.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.library.R;

/**
 * 可展开/收起的文本：超过MAX_COLLAPSED_LINES行时只显示前几行，点切换按钮展开或收起，
 * 并回调OnExpandStateChangeListener。布局里可放id为expandable_text的TextView和id为expand_collapse的
 * 切换按钮作为子视图；没有时自动创建（切换按钮为“展开”“收起”文字）。
 */
public class ExpandableTextView extends LinearLayout {
    /**
     * Texts with this many lines or fewer never show the toggle.
     */
    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView mTextView;
    private View mToggleView;
    /** 切换按钮是自己创建的文字按钮 */
    private boolean mOwnToggle = false;
    private boolean mExpanded = false;
    private OnExpandStateChangeListener mListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    private void ensureViews() {
        // The guard makes repeated calls cheap and keeps the children from being added twice.
        if (mTextView != null) {
            return;
        }
        View text = findViewById(R.id.expandable_text);
        if (text instanceof TextView) {
            mTextView = (TextView) text;
        } else {
            mTextView = new TextView(getContext());
            mTextView.setTextColor(Color.parseColor("#333333"));
            // Inserted at index 0 so it sits above any other child, while a created toggle is
            // appended last.
            addView(mTextView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mToggleView = findViewById(R.id.expand_collapse);
        if (mToggleView == null) {
            mOwnToggle = true;
            TextView toggle = new TextView(getContext());
            toggle.setTextColor(Color.parseColor("#FF7B04"));
            toggle.setGravity(Gravity.END);
            // 4 dp converted to pixels with the screen density.
            int padding = (int) (4 * getResources().getDisplayMetrics().density);
            toggle.setPadding(padding, padding, padding, padding);
            addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mToggleView = toggle;
        }
        // Hidden until onMeasure finds more lines than the limit.
        mToggleView.setVisibility(GONE);
        mToggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                // The new state takes effect in the next onMeasure, which sets the line limit and
                // the label.
                requestLayout();
                if (mListener != null) {
                    mListener.onExpandStateChanged(mTextView, mExpanded);
                }
            }
        });
    }

    /**
     * 设置文本，重新从收起状态开始
     */
    public void setText(CharSequence text) {
        ensureViews();
        mExpanded = false;
        mTextView.setText(text);
        requestLayout();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureViews();
        // 先按全部行量出行数，再决定是否收起及是否显示切换按钮
        mTextView.setMaxLines(Integer.MAX_VALUE);
        mToggleView.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Three lines or fewer: one pass is enough and the toggle stays gone.
        if (mTextView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (!mExpanded) {
            mTextView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        // Only a toggle this view created gets its label changed; a toggle from the layout keeps
        // its own content.
        if (mOwnToggle) {
            ((TextView) mToggleView).setText(mExpanded ? "收起" : "展开");
        }
        mToggleView.setVisibility(VISIBLE);
        // Measured again because the line limit and the now visible toggle change the height: five
        // lines, collapsed, give a three-line text plus the toggle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
