/*
 * Extends GridView with an edit mode in which one held item is swapped with whichever item the
 * finger moves over. startEditMode turns the mode on, notifies the edit-mode listener once, and
 * records the drag position. While that position is valid, onTouchEvent consumes every event, asks
 * a BaseDynamicGridAdapter to reorder items and follows the item to its new position. Lifting the
 * finger drops the item but keeps edit mode on until stopEditMode is called. updateDragAlpha runs
 * after each of these changes and after every layout, so only the held cell is translucent.
 */
package com.beldetor.library.view.dragsortgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖动排序的GridView。startEditMode(position)进入编辑模式并拖起该条目（通常在长按时调用），
 * 手指移到别的条目上时两者换位（adapter须为BaseDynamicGridAdapter），松手放下；
 * stopEditMode()退出编辑模式。
 */
public class DynamicGridView extends GridView {
    /**
     * Alpha for the held cell; every other visible cell is reset to fully opaque.
     */
    private static final float DRAG_ALPHA = 0.5f;

    /**
     * Edit mode outlives a single drag and is cleared only by stopEditMode.
     */
    private boolean mIsEditMode = false;
    /**
     * Adapter position of the held item, or INVALID_POSITION when nothing is held; while it is
     * valid, onTouchEvent takes over all touch handling.
     */
    private int mDragPosition = INVALID_POSITION;
    private OnEditModeChangeListener mEditModeChangeListener;
    private OnDragListener mDragListener;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener listener) {
        mEditModeChangeListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        mDragListener = listener;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    /**
     * 进入编辑模式，并开始拖动position处的条目
     */
    public void startEditMode(int position) {
        // The listener is told only on the transition into edit mode, so calling this again for
        // another item does not repeat the notification.
        if (!mIsEditMode) {
            mIsEditMode = true;
            if (mEditModeChangeListener != null) {
                mEditModeChangeListener.onEditModeChanged(true);
            }
        }
        // An out-of-range position still enters edit mode but starts no drag.
        if (position >= 0 && position < getCount()) {
            mDragPosition = position;
            // Asks ancestors not to intercept, so a scrolling parent does not take over the drag
            // gesture.
            requestDisallowInterceptTouchEvent(true);
            updateDragAlpha();
            if (mDragListener != null) {
                mDragListener.onDragStarted(position);
            }
        }
    }

    public void stopEditMode() {
        // The held item is dropped and alpha restored even when edit mode was already off.
        mDragPosition = INVALID_POSITION;
        updateDragAlpha();
        if (mIsEditMode) {
            mIsEditMode = false;
            if (mEditModeChangeListener != null) {
                mEditModeChangeListener.onEditModeChanged(false);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no item held, the grid behaves as a plain GridView, including scrolling and clicks.
        if (mDragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: dragging item 2 over item 5 calls reorderItems(2, 5), reports (2, 5)
                // and then tracks position 5, so the next swap starts from there; over a gap
                // pointToPosition gives INVALID_POSITION and nothing changes.
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                ListAdapter adapter = getAdapter();
                // Swaps happen only with a BaseDynamicGridAdapter; with any other adapter the move
                // is consumed but nothing is reordered.
                if (target != INVALID_POSITION && target != mDragPosition
                        && adapter instanceof BaseDynamicGridAdapter) {
                    ((BaseDynamicGridAdapter) adapter).reorderItems(mDragPosition, target);
                    if (mDragListener != null) {
                        mDragListener.onDragPositionsChanged(mDragPosition, target);
                    }
                    mDragPosition = target;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 放下条目，仍在编辑模式，直到stopEditMode
                mDragPosition = INVALID_POSITION;
                updateDragAlpha();
                // 让GridView结束本次手势（取消长按等状态）
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            // Other actions are swallowed so the base class does not scroll or click while an item
            // is held.
            default:
                return true;
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Recycled children may now show different positions, so alpha is recomputed after each
        // layout pass.
        updateDragAlpha();
    }

    /**
     * 被拖动的条目半透明，其余不透明
     */
    private void updateDragAlpha() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child index i maps to adapter position firstVisible + i; with first visible position
            // 8, child 2 is position 10.
            child.setAlpha(getFirstVisiblePosition() + i == mDragPosition ? DRAG_ALPHA : 1f);
        }
    }

    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean inEditMode);
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }
}
