/*
 * Lays out a hidden header bar above a single content child and a footer bar below it, and turns
 * vertical drags into scrolling of the whole container. onInterceptTouchEvent watches each gesture
 * and, through checkStartPull, takes it over once the content can't scroll further in the drag
 * direction; onTouchEvent then follows the finger and on release either starts a refresh or
 * load-more, parking that bar in view, or animates back. The state field blocks new pulls until
 * revert ends the action, and every animated move goes through smoothScrollTo, which cancels any
 * running animation first.
 */
package com.beldetor.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器。布局里只放一个内容视图（ListView、GridView、ScrollView等）。
 * 内容到顶后下拉超过header高度松手，调用OnHeaderRefreshListener；到底后上拉超过footer高度松手，
 * 调用OnFooterRefreshListener；加载结束后调用revert收起。
 * 直接继承LinearLayout，DynamicBox才能包裹它。
 */
public class PullToRefreshView extends LinearLayout {
    private static final int SCROLL_DURATION = 250;

    public enum FreshActionType {
        NONE, REFRESH, LOAD_MORE
    }

    private final int touchSlop;
    /**
     * Height of both bars, 60 dp in pixels, and also the pull distance needed to trigger an
     * action.
     */
    private final int barHeight;
    private final LinearLayout headerView;
    private final TextView tvHeader;
    private final ProgressBar pbHeader;
    private final LinearLayout footerView;
    private final TextView tvFooter;
    private final ProgressBar pbFooter;

    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    /** 正在进行的动作：刷新、加载更多或无 */
    private FreshActionType state = FreshActionType.NONE;
    /**
     * downY is where the finger went down; startY is where the pull was recognised, so the slop
     * distance isn't counted in the pull offset.
     */
    private float downY, startY;
    /**
     * Set by checkStartPull for the current pull direction and cleared on the next ACTION_DOWN or
     * on release; checkStartPull runs only while both are false, so at most one is true.
     */
    private boolean pullingDown, pullingUp;
    private ValueAnimator scrollAnimator;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        headerView = new LinearLayout(context);
        pbHeader = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        tvHeader = new TextView(context);
        buildBar(headerView, pbHeader, tvHeader, "下拉刷新");
        // header藏在顶部之外，下拉时随scrollY露出
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        // A negative top margin of one bar height puts the header just above the top edge, so it
        // shows only while scrollY is negative.
        lp.topMargin = -barHeight;
        addView(headerView, 0, lp);

        footerView = new LinearLayout(context);
        pbFooter = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        tvFooter = new TextView(context);
        buildBar(footerView, pbFooter, tvFooter, "上拉加载更多");
    }

    private void buildBar(LinearLayout bar, ProgressBar progressBar, TextView textView, String hint) {
        bar.setGravity(Gravity.CENTER);
        progressBar.setVisibility(GONE);
        bar.addView(progressBar);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setPadding(barHeight / 6, 0, 0, 0);
        textView.setText(hint);
        bar.addView(textView);
    }

    @Override
    protected void onFinishInflate() {
        // Because the footer is added here, the child order is header, content, footer, which
        // getContentView relies on.
        super.onFinishInflate();
        // footer在内容之后；内容占满本视图，footer在可见区域之下，上拉时露出
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.onFooterRefreshListener = listener;
    }

    /**
     * 结束刷新或加载更多并收起header/footer。NONE结束两者，REFRESH只结束刷新，LOAD_MORE只结束加载更多。
     */
    public void revert(FreshActionType type) {
        // NONE always resets both bars and scrolls home; REFRESH or LOAD_MORE do so only when they
        // match the running action, so a call for the other action has no effect.
        if (type == FreshActionType.NONE || type == state) {
            state = FreshActionType.NONE;
            setBar(pbHeader, tvHeader, false, "下拉刷新");
            setBar(pbFooter, tvFooter, false, "上拉加载更多");
            smoothScrollTo(0);
        }
    }

    private void setBar(ProgressBar progressBar, TextView textView, boolean loading, String hint) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setText(hint);
    }

    private View getContentView() {
        // Child 0 is the header added in the constructor, so the content is child 1; when the
        // layout has no content child, child 1 is the footer, which checkStartPull rejects.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private boolean checkStartPull(float y) {
        float dy = y - downY;
        // Ignores moves inside the touch slop, and any pull while a refresh or load-more is still
        // running.
        if (Math.abs(dy) < touchSlop || state != FreshActionType.NONE) return false;
        View content = getContentView();
        if (content == null || content == footerView) return false;
        // A downward pull needs a header listener and content already at its top; an upward pull
        // needs a footer listener and content already at its bottom.
        if (dy > 0 && onHeaderRefreshListener != null && !content.canScrollVertically(-1)) {
            pullingDown = true;
        } else if (dy < 0 && onFooterRefreshListener != null && !content.canScrollVertically(1)) {
            pullingUp = true;
        } else {
            return false;
        }
        startY = y;
        // Stops any return animation so the finger takes over the scroll position.
        if (scrollAnimator != null) scrollAnimator.cancel();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullingDown = false;
                pullingUp = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once a pull is underway, returning true takes the rest of the gesture from the
                // content child, which gets ACTION_CANCEL, and onTouchEvent handles the later
                // events.
                return pullingDown || pullingUp || checkStartPull(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullingDown = false;
                pullingUp = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves that haven't started a pull are still consumed so the gesture stays with
                // this view.
                if (!pullingDown && !pullingUp && !checkStartPull(ev.getY())) return true;
                // 阻尼：手指移动距离的一半
                int offset = (int) ((ev.getY() - startY) / 2);
                if (pullingDown) {
                    // The offset is half the finger travel, clamped to 0 to 3 bar heights. With a
                    // 180 px bar (60 dp at density 3), a 400 px drag gives 200, past one bar, so
                    // the hint switches to release-to-refresh; the negative scrollY shows the
                    // header.
                    offset = Math.max(0, Math.min(offset, barHeight * 3));
                    scrollTo(0, -offset);
                    tvHeader.setText(offset >= barHeight ? "松开刷新" : "下拉刷新");
                } else {
                    // The upward offset is negated to a positive value before the same clamp, and
                    // a positive scrollY reveals the footer.
                    offset = Math.max(0, Math.min(-offset, barHeight * 3));
                    scrollTo(0, offset);
                    tvFooter.setText(offset >= barHeight ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release is decided from the current scroll, not the finger: a bar pulled out at
                // least one full bar height starts its action.
                int scrollY = getScrollY();
                if (pullingDown) {
                    pullingDown = false;
                    if (-scrollY >= barHeight) {
                        state = FreshActionType.REFRESH;
                        setBar(pbHeader, tvHeader, true, "正在刷新...");
                        // Parks the bar fully in view while the action runs; the listener below is
                        // non-null because checkStartPull starts a pull only when one is set.
                        smoothScrollTo(-barHeight);
                        onHeaderRefreshListener.onHeaderRefresh(this);
                    } else {
                        smoothScrollTo(0);
                    }
                } else if (pullingUp) {
                    pullingUp = false;
                    if (scrollY >= barHeight) {
                        state = FreshActionType.LOAD_MORE;
                        setBar(pbFooter, tvFooter, true, "正在加载...");
                        smoothScrollTo(barHeight);
                        onFooterRefreshListener.onFooterRefresh(this);
                    } else {
                        smoothScrollTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) scrollAnimator.cancel();
        // Animates from the current scroll position, so it continues from wherever the finger or
        // an earlier animation left off.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the animation so it doesn't keep scrolling a detached view.
        if (scrollAnimator != null) scrollAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
