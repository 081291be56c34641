/*
 * Turns raw touches on a RecyclerView into a long-press callback that carries the view holder
 * under the finger. Both touch hooks pass every event to one gesture detector. The detector's
 * listener finds the touched child and calls onItemLongClick, which subclasses implement.
 */
package com.beldetor.business.view.uploadfileview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description:RecyclerView条目点击事件
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat mGestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector reads touch slop and timeouts from a context, so it takes the context of
        // the list it watches.
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false after feeding the detector lets the list and its children keep handling
        // the gesture, such as scrolling and clicks, while the detector only observes.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                recyclerView.getChildViewHolder(childView);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // findChildViewUnder returns null when the press lands between or outside items, and
            // in that case no callback fires.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                onItemLongClick(vh);
            }
        }
    }


    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);
}
