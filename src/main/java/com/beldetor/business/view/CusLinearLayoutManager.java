/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled.
 */
package com.beldetor.business.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class CusLinearLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to true, so the manager behaves like its parent until it is disabled.
     */
    private boolean isScrollEnabled = true;

    public CusLinearLayoutManager(Context context) {
        super(context);
    }

    public CusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CusLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Vertical scroll needs both the flag and the parent's own check, so a horizontal manager
     * still cannot scroll vertically while enabled. Horizontal scrolling is not affected.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }
}
