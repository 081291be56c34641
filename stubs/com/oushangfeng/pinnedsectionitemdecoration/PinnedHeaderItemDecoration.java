/*
 * Pins a drawn copy of the nearest header row at or above the first visible row over the top of
 * the list, shifted up by the next header as that header scrolls in. onDrawOver drives each frame.
 * attach re-registers the data observer when the adapter changes and adds the touch listener once.
 * findHeaderPosition scans backwards for a header row. bindHeader rebinds and measures one reused
 * holder only when the header position changes. headerRect keeps the drawn bounds for the touch
 * listener.
 */
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

/**
 * Stand-in for PinnedSectionItemDecoration's PinnedHeaderItemDecoration (not served): keeps the
 * last header row (rows of the given view type) at or above the first visible row drawn at the top
 * of the list; the next header pushes it up as it arrives. The pinned copy is a holder of the same
 * adapter, bound to the header's position. Taps on it go to the click listener unless header clicks
 * are disabled. With the divider enabled, a 1 px line is drawn under every row.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerType;
    private final boolean enableDivider;
    private final boolean disableHeaderClick;
    private final OnHeaderClickListener headerClickListener;

    private final Paint dividerPaint = new Paint();
    private RecyclerView.Adapter adapter;
    private RecyclerView.ViewHolder headerHolder;
    private int headerPosition = RecyclerView.NO_POSITION;
    private int firstVisiblePosition = RecyclerView.NO_POSITION;
    private final Rect headerRect = new Rect();
    private boolean touchAttached;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        headerType = builder.headerType;
        enableDivider = builder.enableDivider;
        disableHeaderClick = builder.disableHeaderClick;
        headerClickListener = builder.headerClickListener;
        dividerPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!enableDivider) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom() - 1, child.getRight(), child.getBottom(), dividerPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        headerRect.setEmpty();
        if (parent.getAdapter() == null || parent.getChildCount() == 0) {
            return;
        }
        attach(parent);
        firstVisiblePosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = findHeaderPosition(firstVisiblePosition);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        View header = bindHeader(parent, position);
        int headerHeight = header.getHeight();

        // The next header below pushes the pinned one up as it reaches it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > position && adapter.getItemViewType(childPosition) == headerType) {
                offset = Math.min(0, child.getTop() - parent.getPaddingTop() - headerHeight);
                break;
            }
        }
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
        headerRect.set(left, top, left + header.getWidth(), top + headerHeight);
    }

    private void attach(RecyclerView parent) {
        if (adapter != parent.getAdapter()) {
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter = parent.getAdapter();
            adapter.registerAdapterDataObserver(dataObserver);
            headerHolder = null;
            headerPosition = RecyclerView.NO_POSITION;
        }
        if (!touchAttached && !disableHeaderClick && headerClickListener != null) {
            parent.addOnItemTouchListener(new HeaderTouchListener(parent));
            touchAttached = true;
        }
    }

    private int findHeaderPosition(int fromPosition) {
        for (int i = Math.min(fromPosition, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == headerType) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    private View bindHeader(RecyclerView parent, int position) {
        if (headerHolder == null) {
            headerHolder = adapter.createViewHolder(parent, headerType);
        }
        if (position != headerPosition) {
            adapter.bindViewHolder(headerHolder, position);
            headerPosition = position;
            View view = headerHolder.itemView;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return headerHolder.itemView;
    }

    /** Reports a tap (down and up inside the pinned header, without moving) and consumes it. */
    private class HeaderTouchListener extends RecyclerView.SimpleOnItemTouchListener {
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean downInHeader;

        HeaderTouchListener(RecyclerView parent) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        /**
         * This stub reports only a tap, meaning a down and an up inside headerRect within the
         * touch slop. It never calls onHeaderLongClick, whereas the library also reports a long
         * press on the pinned header through that method.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    downInHeader = headerRect.contains(x, y);
                    return false;
                case MotionEvent.ACTION_UP:
                    if (downInHeader && headerRect.contains(x, y)
                            && Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                        downInHeader = false;
                        headerClickListener.onHeaderClick(headerHolder.itemView, firstVisiblePosition, headerPosition);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }
    }

    public static class Builder {
        private final int headerType;
        private boolean enableDivider;
        private boolean disableHeaderClick;
        private OnHeaderClickListener headerClickListener;

        /** @param headerType the view type of the header rows */
        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        public Builder disableHeaderClick(boolean disableHeaderClick) {
            this.disableHeaderClick = disableHeaderClick;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener headerClickListener) {
            this.headerClickListener = headerClickListener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
