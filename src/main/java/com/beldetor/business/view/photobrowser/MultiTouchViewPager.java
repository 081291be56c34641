/*
 * Lets a child image view keep its multi-finger zoom inside a swipeable pager. The pager remembers
 * whether a child has blocked interception. While more than one pointer is down, it lifts that
 * block only for the length of its own dispatch and then puts it back.
 */
package com.beldetor.business.view.photobrowser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 使PhotoDraweeView支持多指操作 (修改ViewPager支持多指操作)
 */
public class MultiTouchViewPager extends ViewPager {
    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent so that
     * dispatchTouchEvent can check it.
     */
    private boolean mIsDisallowIntercept = false;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {

        // The block is lifted only for multi-pointer events, so single-finger gestures still reach
        // the child unintercepted.
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {

            requestDisallowInterceptTouchEvent(false);

            boolean handle = super.dispatchTouchEvent(ev);

            requestDisallowInterceptTouchEvent(true);
            return handle;

        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

}
