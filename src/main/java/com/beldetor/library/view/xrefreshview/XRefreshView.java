/*
 * Vertical LinearLayout that adds a 60 dp header above its one content child and does
 * pull-to-refresh and load-more by changing its own scrollY. A pull starts only after the finger
 * passes touch slop in a direction the content can no longer scroll; the view then moves by half
 * the finger distance, capped at three header heights. Releasing a pull-down past the header
 * height calls startRefresh, which keeps the header open until stopRefresh posts collapseHeader
 * after pinnedTime. Load-more starts from a scroll listener at the bottom when autoLoadMore is on,
 * otherwise from notifyLoadMore or a release-to-load pull-up, and the footer found through
 * getFooter is updated at each state change. refreshing, loadingMore and loadComplete together
 * decide which of these may start.
 */
package com.beldetor.library.view.xrefreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldetor.library.view.xrefreshview.callback.IFooterCallBack;
import com.beldetor.library.view.xrefreshview.recyclerview.BaseRecyclerAdapter;

/**
 * 下拉刷新、上拉加载更多的容器。布局里只放一个内容视图（通常是RecyclerView），它在header之后，
 * 即getChildAt(1)。加载更多的footer是RecyclerView的adapter（BaseRecyclerAdapter）里的
 * customLoadMoreView，它实现IFooterCallBack时随加载状态变化。
 * 直接继承LinearLayout，DynamicBox才能包裹它。
 */
public class XRefreshView extends LinearLayout {
    /**
     * Length in ms of every header scroll animation.
     */
    private static final int SCROLL_DURATION = 250;

    private final int touchSlop;
    /**
     * 60 dp in pixels: the pull-down distance that triggers a refresh and how far the header stays
     * open while refreshing.
     */
    private final int headerHeight;
    private TextView tvHeaderHint;
    private ProgressBar pbHeader;

    private XRefreshViewListener listener;
    /** 刷新结束后header停留的时间(ms) */
    private int pinnedTime = 1000;
    private boolean moveForHorizontal = false;
    private boolean pullLoadEnable = false;
    private boolean autoLoadMore = true;
    private boolean releaseToLoadMore = false;
    private boolean recyclerViewPullUp = false;
    private boolean pullUpWhenLoadCompleted = false;

    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Set by setLoadComplete(true); blocks load-more until setLoadComplete(false) or a new refresh
     * clears it.
     */
    private boolean loadComplete = false;

    /**
     * downX and downY are the touch-down point used for slop and direction; startY is where the
     * pull actually began, so the slop distance is not counted in the offset.
     */
    private float downX, downY, startY;
    /**
     * readyToLoadMore holds whether the footer was last put in its release-to-load state, so
     * footer calls are made only when that flips.
     */
    private boolean pullingDown, pullingUp, readyToLoadMore;
    private ValueAnimator scrollAnimator;
    /**
     * RecyclerView that already has the auto load-more scroll listener, so onLayout adds one only
     * once per instance.
     */
    private RecyclerView watchedRecyclerView;
    /**
     * Footer whose starting state was last set; setAutoLoadMore clears it so the next layout sets
     * the footer up again in the new mode.
     */
    private IFooterCallBack knownFooter;

    private final Runnable collapseHeader = new Runnable() {
        @Override
        public void run() {
            // Scrolls back to 0 and restores the idle header hint.
            smoothScrollTo(0);
            setHeaderState(false, "下拉刷新");
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        // header在内容之上，负的topMargin让它藏在可见区域之外，下拉时随scrollY露出
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        pbHeader = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        pbHeader.setVisibility(GONE);
        header.addView(pbHeader);
        tvHeaderHint = new TextView(context);
        tvHeaderHint.setTextColor(Color.parseColor("#666666"));
        tvHeaderHint.setPadding(headerHeight / 6, 0, 0, 0);
        tvHeaderHint.setText("下拉刷新");
        header.addView(tvHeaderHint);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A negative top margin equal to its height hides the header above the content;
        // scrollTo(0, -y) then reveals y pixels of it.
        lp.topMargin = -headerHeight;
        addView(header, 0, lp);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /**
     * true时，横向为主的滑动不触发下拉/上拉，留给子视图
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    /**
     * true：滚到底部自动加载；false：点击footer（notifyLoadMore）或上拉松开加载
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        knownFooter = null;
    }

    /**
     * 上拉超过footer高度后松开即加载更多
     */
    public void enableReleaseToLoadMore(boolean enable) {
        this.releaseToLoadMore = enable;
    }

    /**
     * 内容到底后可以继续上拉
     */
    public void enableRecyclerViewPullUp(boolean enable) {
        this.recyclerViewPullUp = enable;
    }

    /**
     * 全部加载完成后仍可上拉（不再加载）
     */
    public void enablePullUpWhenLoadCompleted(boolean enable) {
        this.pullUpWhenLoadCompleted = enable;
    }

    /**
     * 布局完成后自动开始一次刷新
     */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            // Posted so the refresh runs on a later main-loop pass rather than during setup.
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    public void stopRefresh(boolean success) {
        refreshing = false;
        // The result text and the delayed collapse happen only while the header is showing or
        // moving; otherwise only the flag is cleared.
        if (getScrollY() < 0 || (scrollAnimator != null && scrollAnimator.isStarted())) {
            setHeaderState(false, success ? "刷新成功" : "刷新失败");
            // Removing first keeps a single pending collapse even if stopRefresh is called twice.
            removeCallbacks(collapseHeader);
            postDelayed(collapseHeader, pinnedTime);
        }
    }

    /**
     * 点击footer时调用，开始加载更多
     */
    public void notifyLoadMore() {
        startLoadMore();
    }

    public void stopLoadMore() {
        loadingMore = false;
        resetFooter();
    }

    /**
     * true：已全部加载，footer显示“没有更多”，不再加载；false：恢复可加载
     */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loadingMore = false;
        IFooterCallBack footer = getFooter();
        // On complete with a footer, the footer is shown in its complete state; otherwise
        // resetFooter runs, which does nothing while loadComplete is true.
        if (complete && footer != null) {
            footer.show(true);
            footer.onStateComplete();
        } else {
            resetFooter();
        }
    }

    private void resetFooter() {
        final IFooterCallBack footer = getFooter();
        // Nothing to reset without a footer, and a completed footer keeps its complete state.
        if (footer == null || loadComplete) return;
        // Auto mode puts the footer in its finished state; manual mode puts it in ready and then
        // posts callWhenNotAutoLoadMore for it.
        if (autoLoadMore) {
            footer.onStateFinish(true);
        } else {
            footer.onStateReady();
            // 数据变化后再判断一次是否满屏
            post(new Runnable() {
                @Override
                public void run() {
                    footer.callWhenNotAutoLoadMore(XRefreshView.this);
                }
            });
        }
    }

    private void startRefresh() {
        // Re-entry guard: further triggers while refreshing do nothing.
        if (refreshing) return;
        refreshing = true;
        // 刷新从第一页重新开始，之前的“全部加载完成”失效
        loadComplete = false;
        // A collapse still pending from the last refresh would otherwise close the header during
        // this one.
        removeCallbacks(collapseHeader);
        setHeaderState(true, "正在刷新...");
        // Scrolls so exactly one full header height shows.
        smoothScrollTo(-headerHeight);
        if (listener != null) {
            // Both onRefresh overloads are called, in this order, for every refresh.
            listener.onRefresh();
            listener.onRefresh(true);
        }
    }

    private void startLoadMore() {
        // One load at a time, none after completion or during a refresh, and none unless pull-load
        // is enabled.
        if (loadingMore || loadComplete || refreshing || !pullLoadEnable) return;
        loadingMore = true;
        IFooterCallBack footer = getFooter();
        if (footer != null) {
            footer.show(true);
            footer.onStateRefreshing();
        }
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    private void setHeaderState(boolean loading, String hint) {
        pbHeader.setVisibility(loading ? VISIBLE : GONE);
        tvHeaderHint.setText(hint);
    }

    private View getContentView() {
        // Child 0 is the header added in the constructor, so content is child 1; null until a
        // child is added.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * Returns null unless the content is a RecyclerView whose adapter is a BaseRecyclerAdapter
     * whose custom load-more view implements IFooterCallBack.
     */
    private IFooterCallBack getFooter() {
        View content = getContentView();
        if (content instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) content).getAdapter();
            if (adapter instanceof BaseRecyclerAdapter) {
                View footer = ((BaseRecyclerAdapter) adapter).getCustomLoadMoreView();
                if (footer instanceof IFooterCallBack) {
                    return (IFooterCallBack) footer;
                }
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View content = getContentView();
        // Checked on each layout so a replacement RecyclerView also gets a listener.
        if (content instanceof RecyclerView && content != watchedRecyclerView) {
            watchedRecyclerView = (RecyclerView) content;
            watchedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // 自动加载：向上滚到底部时加载下一页
                    if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        // footer第一次出现时设好初始状态
        IFooterCallBack footer = getFooter();
        // A footer different from knownFooter is new or replaced; its reset is posted rather than
        // run during layout.
        if (footer != null && footer != knownFooter) {
            knownFooter = footer;
            post(new Runnable() {
                @Override
                public void run() {
                    resetFooter();
                }
            });
        }
    }

    private boolean canStartPullUp() {
        View content = getContentView();
        // Pull-up needs the feature on, no load or refresh running, either more data or
        // pullUpWhenLoadCompleted, and content already at its bottom.
        return recyclerViewPullUp && !loadingMore && !refreshing
                && (!loadComplete || pullUpWhenLoadCompleted)
                && content != null && !content.canScrollVertically(1);
    }

    private boolean canStartPullDown() {
        View content = getContentView();
        // Pull-down needs content at its top and no load or refresh running.
        return !refreshing && !loadingMore && content != null && !content.canScrollVertically(-1);
    }

    /**
     * 按滑动方向判断是否开始下拉或上拉
     */
    private boolean checkStartPull(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Below touch slop the gesture is undecided. Example: with slop 24 px a 20 px drag returns
        // false, while a 30 px drag may start a pull.
        if (Math.abs(dy) < touchSlop) return false;
        if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) return false;
        if (dy > 0 && canStartPullDown()) {
            pullingDown = true;
        } else if (dy < 0 && canStartPullUp()) {
            pullingUp = true;
            readyToLoadMore = false;
        } else {
            return false;
        }
        // The pull is measured from here, so the slop distance already moved does not make the
        // view jump.
        startY = ev.getY();
        // A running collapse or scroll animation is cancelled so the finger takes over from the
        // current scrollY.
        if (scrollAnimator != null) scrollAnimator.cancel();
        removeCallbacks(collapseHeader);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pullingDown = false;
                pullingUp = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once a pull has started, every later move is intercepted so the content stops
                // receiving it.
                return pullingDown || pullingUp || checkStartPull(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pullingDown = false;
                pullingUp = false;
                // Returns true so later moves reach this view when no child consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Undecided moves are consumed but change nothing.
                if (!pullingDown && !pullingUp && !checkStartPull(ev)) return true;
                // 阻尼：手指移动距离的一半
                int offset = (int) ((ev.getY() - startY) / 2);
                if (pullingDown) {
                    // Example: header 180 px and a 500 px finger move give offset 250, shown as
                    // scrollY -250 with the release hint since 250 ≥ 180; the cap is 540.
                    offset = Math.max(0, Math.min(offset, headerHeight * 3));
                    scrollTo(0, -offset);
                    setHeaderState(false, offset >= headerHeight ? "松开刷新" : "下拉刷新");
                    if (listener != null) {
                        listener.onHeaderMove(offset / (double) headerHeight, offset);
                    }
                } else {
                    // An upward drag makes offset negative, so it is negated before clamping;
                    // scrollY turns positive and the content moves up.
                    offset = Math.max(0, Math.min(-offset, headerHeight * 3));
                    scrollTo(0, offset);
                    IFooterCallBack footer = getFooter();
                    // footer未测量或隐藏时高度为0，至少要上拉半个header高度
                    int footerHeight = Math.max(footer != null ? footer.getFooterHeight() : 0, headerHeight / 2);
                    // Ready only with release-to-load on, not complete, and pulled at least
                    // max(footer height, half a header).
                    boolean ready = releaseToLoadMore && !loadComplete && offset >= footerHeight;
                    // Footer calls are made only when readiness flips, not on every move.
                    if (ready && !readyToLoadMore && footer != null) {
                        footer.onReleaseToLoadMore();
                    } else if (!ready && readyToLoadMore) {
                        resetFooter();
                    }
                    readyToLoadMore = ready;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollY = getScrollY();
                if (pullingDown) {
                    pullingDown = false;
                    // -scrollY is positive after a pull-down and negative after a pull-up.
                    if (listener != null) listener.onRelease(-scrollY);
                    // A pull of at least one header height starts the refresh, which animates to
                    // exactly that height; less springs back to 0.
                    if (-scrollY >= headerHeight) {
                        startRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                } else if (pullingUp) {
                    pullingUp = false;
                    if (listener != null) listener.onRelease(-scrollY);
                    // Pull-up always springs back; loading starts only if the last move left it
                    // ready.
                    smoothScrollTo(0);
                    if (readyToLoadMore) {
                        readyToLoadMore = false;
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) scrollAnimator.cancel();
        // Animates from the current scrollY, so it can take over mid-drag or mid-animation.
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
        // Drops the pending collapse and the animation so neither acts on a detached view.
        removeCallbacks(collapseHeader);
        if (scrollAnimator != null) scrollAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public interface XRefreshViewListener {
        /** 下拉刷新 */
        void onRefresh();

        /** 下拉刷新，isPullDown为true */
        void onRefresh(boolean isPullDown);

        /** 加载更多，isSilence为false */
        void onLoadMore(boolean isSilence);

        /** 松手，direction为松手时的偏移（下拉为正，上拉为负） */
        void onRelease(float direction);

        /** 下拉中，headerMovePercent为下拉距离与header高度之比 */
        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    /**
     * 空实现，按需覆盖
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
