/*
 * Draws a track with two draggable thumbs that select a sub-range [low, high] of [min, max]. xOf
 * and valueOf convert between values and x pixels along a track inset by one thumb radius on each
 * side. Every change, from code or from a drag, passes through setValueInternal. That method
 * orders and clamps the pair, redraws, and notifies the listener. Touch handling picks a thumb on
 * down and keeps it from crossing the other one.
 */
package com.beldetor.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 双滑块区间选择条。setRange 定范围，setValue 设两端的值，setData 给出刻度文字
 * （按数值位置画在轨道下方）。用户拖动时回调 isFromUser=true，代码设置值时为 false。
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }

    private static final int COLOR_TRACK = Color.parseColor("#DDDDDD");
    private static final int COLOR_RANGE = Color.parseColor("#FF7A00");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Tick labels are parsed as numbers to place them; a label that does not parse is skipped, not
     * drawn.
     */
    private List<String> data = new ArrayList<>();
    private float min = 0, max = 100;
    private float low = 0, high = 100;
    private OnRangeChangedListener listener;
    /** 0 未拖动，1 左滑块，2 右滑块 */
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(List<String> data) {
        // Null becomes an empty list, so onDraw can loop without a null check.
        this.data = data != null ? data : new ArrayList<String>();
        invalidate();
    }

    public void setRange(float min, float max) {
        this.min = min;
        // Keeps the span positive so xOf never divides by zero; for example, setRange(5, 5) gives
        // max 6.
        this.max = max > min ? max : min + 1;
        // Reclamps the current values into the new range and fires the listener with isFromUser
        // false.
        setValue(low, high);
    }

    public float getMax() {
        return max;
    }

    public void setValue(float low, float high) {
        setValueInternal(low, high, false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private void setValueInternal(float newLow, float newHigh, boolean isFromUser) {
        // Arguments in either order are accepted; they are sorted and then clamped, so low <= high
        // holds inside [min, max].
        low = clamp(Math.min(newLow, newHigh));
        high = clamp(Math.max(newLow, newHigh));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, low, high, isFromUser);
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(float value) {
        // Linear map; for example, with min 0, max 100 and a track from 100 to 500 px, a value of
        // 25 lands at 200 px.
        return trackLeft() + (value - min) / (max - min) * (trackRight() - trackLeft());
    }

    private float valueOf(float x) {
        float width = trackRight() - trackLeft();
        // Before layout the track has no width, so any touch maps to min instead of dividing by
        // zero.
        if (width <= 0) return min;
        return clamp(min + (x - trackLeft()) / width * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height covers a thumb's diameter plus 24dp for the labels, plus padding; width takes the
        // parent's spec.
        int height = (int) (2 * thumbRadius() + 24 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + thumbRadius();
        paint.setStrokeWidth(3 * density);
        paint.setColor(COLOR_TRACK);
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, paint);
        paint.setColor(COLOR_RANGE);
        canvas.drawLine(xOf(low), cy, xOf(high), cy, paint);

        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        // Each label is drawn centred at the x of its own numeric value, below the thumbs.
        for (String label : data) {
            try {
                canvas.drawText(label, xOf(Float.parseFloat(label)), cy + thumbRadius() + 16 * density, paint);
            } catch (NumberFormatException ignored) {
            }
        }

        // Each thumb is drawn twice: a white fill, then a stroke outline in the range colour.
        for (float x : new float[]{xOf(low), xOf(high)}) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, cy, thumbRadius(), paint);
            // The style goes back to FILL after the outline so the next thumb's fill is filled.
            // The stroke width is set again at the start of each draw.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(COLOR_RANGE);
            canvas.drawCircle(x, cy, thumbRadius(), paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 取离手指近的滑块；两个重合时，手指在左边拖左滑块
                float dLow = Math.abs(x - xOf(low));
                float dHigh = Math.abs(x - xOf(high));
                // The nearer thumb wins. On a tie, such as both thumbs at one spot, a finger left
                // of them takes the left thumb and any other takes the right.
                dragging = dLow < dHigh || (dLow == dHigh && x < xOf(low)) ? 1 : 2;
                // Stops a scrolling parent from taking the gesture while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragging == 1) {
                    // The left thumb is capped at high and the right one floored at low, so the
                    // thumbs can meet but not cross.
                    setValueInternal(Math.min(valueOf(x), high), high, true);
                } else if (dragging == 2) {
                    setValueInternal(low, Math.max(valueOf(x), low), true);
                }
                // UP applies the final position before ending the drag; CANCEL just ends it
                // without a value change.
                if (event.getAction() == MotionEvent.ACTION_UP) dragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
