/*
 * Draws per-position right and bottom divider lines on a RecyclerView. getItemOffsets reserves
 * space for each line the subclass's getDivider returns, and onDraw paints into that space. The
 * two methods must agree on sizes, so both go through has and px.
 */
package com.beldetor.business.view.divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按位置给每个列表项画右侧和底部分割线，子类用 getDivider 决定每一项的线（null 为无线）。
 */
public abstract class CWDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CWDividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract CWDivider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position can be RecyclerView.NO_POSITION (-1) for a view being removed, so
        // getDivider must accept it.
        CWDivider divider = getDivider(parent.getChildAdapterPosition(view));
        int right = 0, bottom = 0;
        if (divider != null) {
            if (has(divider.rightSideLine)) right = px(divider.rightSideLine.widthDp);
            if (has(divider.bottomSideLine)) bottom = px(divider.bottomSideLine.widthDp);
        }
        // Space is added only to the right and bottom, matching where onDraw paints.
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            CWDivider divider = getDivider(parent.getChildAdapterPosition(child));
            if (divider == null) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (has(divider.rightSideLine)) {
                CWDivider.SideLine line = divider.rightSideLine;
                // Starts just outside the child's right margin, in the gap reserved by
                // getItemOffsets.
                int left = child.getRight() + lp.rightMargin;
                paint.setColor(line.color);
                // Padding shortens the line from its top and bottom ends.
                c.drawRect(left, child.getTop() - lp.topMargin + px(line.startPaddingDp),
                        left + px(line.widthDp), child.getBottom() + lp.bottomMargin - px(line.endPaddingDp), paint);
            }
            if (has(divider.bottomSideLine)) {
                CWDivider.SideLine line = divider.bottomSideLine;
                int top = child.getBottom() + lp.bottomMargin;
                // The bottom line reaches under the right line's width so the corner where they
                // meet is filled.
                int right = child.getRight() + lp.rightMargin + (has(divider.rightSideLine) ? px(divider.rightSideLine.widthDp) : 0);
                paint.setColor(line.color);
                c.drawRect(child.getLeft() - lp.leftMargin + px(line.startPaddingDp), top,
                        right - px(line.endPaddingDp), top + px(line.widthDp), paint);
            }
        }
    }

    private boolean has(CWDivider.SideLine line) {
        return line != null && line.isHave;
    }

    private int px(float dp) {
        // Rounds to the nearest pixel; for example, 0.5dp at density 3 gives 1.5 + 0.5, which
        // truncates to 2.
        return (int) (dp * density + 0.5f);
    }
}
