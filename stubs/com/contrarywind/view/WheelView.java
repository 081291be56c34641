/*
 * Draws a flat wheel of adapter texts, five rows tall, with the middle row as the selection. A
 * drag moves scrollY directly. A release animates to the nearest row in 200 ms, and only a settle
 * that lands on a new index calls the listener. setCurrentItem jumps silently.
 */
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for Android-PickerView's WheelView (not served): a vertical wheel of text rows, drawn in
 * code. The row in the middle is the current item; dragging or flinging moves the wheel, which
 * settles on the nearest row and reports it; tapping a row above or below moves to it.
 */
public class WheelView extends View {

    /**
     * Fixed at five rows here; the library's wheel shows eleven by default.
     */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int currentItem;
    private String label;
    private boolean centerLabel = true;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private float itemHeight;

    /** Scroll position in pixels; currentItem * itemHeight when the wheel rests. */
    private float scrollY;
    private float lastY;
    private float downY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private final int touchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paintCenter.setColor(0xFF2A2A2A);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(0xFFA8A8A8);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintDivider.setColor(0xFFD5D5D5);
        setTextSize(18);
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        itemHeight = px * 2.2f;
        scrollY = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    /** Text appended to every row, or only to the middle row when centerLabel is true. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Moves to index without reporting it. */
    public void setCurrentItem(int index) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        currentItem = Math.max(0, Math.min(index, getItemsCount() - 1));
        scrollY = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, paintDivider);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, paintDivider);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor(scrollY / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        float x = getWidth() / 2f;
        for (int i = first; i <= last; i++) {
            int index = cyclic ? ((i % count) + count) % count : i;
            if (index < 0 || index >= count) {
                continue;
            }
            // Rows sit flat at equal spacing, unlike the library, which bends them onto a drum and
            // squeezes text toward the top and bottom.
            float rowCenter = centerY + i * itemHeight - scrollY;
            boolean center = Math.abs(rowCenter - centerY) < half;
            Paint paint = center ? paintCenter : paintOuter;
            String text = adapter.getItemText(index);
            if (label != null && (center || !centerLabel)) {
                text += label;
            }
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = downY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollY += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    scrollY = Math.max(-itemHeight / 2, Math.min(scrollY, (getItemsCount() - 0.5f) * itemHeight));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // A tap: move to the row under the finger.
                    target = scrollY + Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight;
                    performClick();
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    // A fling moves by 0.2 s of release velocity and then settles in 200 ms, where
                    // the library keeps coasting with decaying speed.
                    target = scrollY - velocityTracker.getYVelocity() * 0.2f;
                }
                velocityTracker.recycle();
                velocityTracker = null;
                settleTo(Math.round(target / itemHeight));
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settleTo(int row) {
        final int count = getItemsCount();
        final int targetRow = cyclic ? row : Math.max(0, Math.min(row, count - 1));
        settleAnimator = ValueAnimator.ofFloat(scrollY, targetRow * itemHeight);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                int index = ((targetRow % count) + count) % count;
                scrollY = index * itemHeight;
                invalidate();
                if (index != currentItem) {
                    currentItem = index;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(index);
                    }
                }
            }
        });
        settleAnimator.start();
    }
}
