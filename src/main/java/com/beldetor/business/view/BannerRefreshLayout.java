/*
 * Adds two controls on top of SwipeRefreshLayout: a switch over canChildScrollUp and a latch in
 * onInterceptTouchEvent that lasts one gesture.
 */
package com.beldetor.business.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 解决下拉刷新与Banner轮播的滑动冲突：水平位移大于垂直位移时交给子View处理，否则交给下拉刷新
 */
public class BannerRefreshLayout extends SwipeRefreshLayout {
    private float lastX = 0;
    private float lastY = 0;
    /**
     * Set once a gesture has moved 100 px or more horizontally, and reset only on the next
     * ACTION_DOWN.
     */
    private boolean isMovePic = false;
    private boolean isScrollEnabled = true;

    public BannerRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public BannerRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public void setScrollEnabled(boolean scrollEnabled) {
        isScrollEnabled = scrollEnabled;
    }

    /**
     * With scrolling switched off this returns false, so the layout treats the child as scrolled
     * to the top and a pull can start a refresh.
     */
    @Override
    public boolean canChildScrollUp() {
        return isScrollEnabled && super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    isMovePic = false;
                    break;
                default:
                    // Distances are measured from the ACTION_DOWN point, not from the previous
                    // event. ACTION_UP and ACTION_CANCEL also land here.
                    int xDis = (int)Math.abs(event.getX() - lastX);
                    int yDis = (int)Math.abs(event.getY() - lastY);
                    if (xDis > yDis) {
                        // Example: down at (0,0) and a move to (120,30) latch isMovePic. A later
                        // move to (130,200) is mostly vertical but is still not intercepted.
                        if (xDis >= 100) {
                            isMovePic = true;
                        }
                        return false;
                    } else {
                        if (isMovePic) {
                            return false;
                        }
                        return super.onInterceptTouchEvent(event);
                    }
            }
            return super.onInterceptTouchEvent(event);
        }
    }
}
