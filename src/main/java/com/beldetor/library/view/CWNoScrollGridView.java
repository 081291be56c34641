/*
 * GridView that measures itself at the full height of all its rows instead of a bounded viewport,
 * so every item is laid out at once.
 */
package com.beldetor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Class Describe：不可滚动的GridView(显示全部)
 */
public class CWNoScrollGridView extends GridView {
    public CWNoScrollGridView(Context context) {
        super(context);
    }

    public CWNoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CWNoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits;
        // AT_MOST with it lets GridView report the height of every row.
        int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
    }
}
