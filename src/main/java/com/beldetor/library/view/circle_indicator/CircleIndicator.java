/*
 * Shows one dot per ViewPager page in a centred horizontal row and recolours them when the
 * selected page changes. setViewPager builds the dots from the adapter's count and registers a
 * page listener that calls select, which repaints every dot.
 */
package com.beldetor.library.view.circle_indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * ViewPager的圆点指示器：每页一个圆点，当前页的圆点高亮
 */
public class CircleIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_NORMAL = Color.parseColor("#88999999");

    /**
     * Dot diameter of 8 dp and a gap of 4 dp on each side, converted to pixels once.
     */
    private final int dotSize;
    private final int dotMargin;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        dotSize = (int) (8 * density);
        dotMargin = (int) (4 * density);
    }

    /**
     * 按viewPager的页数生成圆点（须已设置adapter），并跟随翻页
     */
    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // With no adapter there are zero dots, and select then has nothing to paint.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.setMargins(dotMargin, 0, dotMargin, 0);
            addView(dot, lp);
        }
        // Colours the dots for the page already showing, since no page-selected event fires for
        // it.
        select(viewPager.getCurrentItem());
        // add而非set，不覆盖调用方自己的翻页监听
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets a new oval drawable; a position outside the dot range leaves every dot
            // in the normal colour.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackground(dot);
        }
    }
}
