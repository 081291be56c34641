/*
 * Draws a slider: a rounded track, a green fill up to the thumb's right edge, a centred hint and a
 * square white thumb as tall as the view. A touch is accepted only if it starts on the thumb;
 * moves clamp thumbOffset between 0 and maxOffset. Releasing at the far end sets completed,
 * redraws with the success text and calls the listener, while releasing short of it animates the
 * thumb back to 0 over 200 ms. Once completed, the view ignores touches and stays completed.
 */
package com.beldetor.library.view.slideview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动验证条：按住左端滑块拖到最右端即完成，回调OnSlideCompleteListener；没拖到头松手则滑块退回。
 */
public class SlideView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Pixels per dp, used to size the corner radius, the thumb inset and the minimum height.
     */
    private final float density;

    /** 滑块左边相对起点的偏移 */
    private float thumbOffset = 0;
    /**
     * Finger distance from the thumb's left edge at touch-down, kept so the thumb does not jump
     * under the finger.
     */
    private float touchStartX;
    private boolean dragging = false;
    private boolean completed = false;
    private OnSlideCompleteListener listener;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#E8E8E8"));
        progressPaint.setColor(Color.parseColor("#7AC23C"));
        thumbPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        // Minimum height of 44 dp, which through getHeight also sets the thumb width.
        setMinimumHeight((int) (44 * density));
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.listener = listener;
    }

    private float thumbWidth() {
        // The thumb is square, its side equal to the view height.
        return getHeight();
    }

    private float maxOffset() {
        // Example: a 300 px wide, 44 px tall view gives maxOffset 256; a view narrower than it is
        // tall gives 0.
        return Math.max(0, getWidth() - thumbWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under wrap_content the height falls back to the 44 dp minimum; resolveSize respects an
        // exact or at-most spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = 4 * density;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The fill includes the thumb, so at offset 0 it is exactly one thumb wide.
        rect.set(0, 0, thumbOffset + thumbWidth(), h);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);

        textPaint.setColor(completed ? Color.WHITE : Color.parseColor("#999999"));
        // Centres text vertically: ascent is negative, so subtracting half of ascent plus descent
        // puts the baseline below the middle.
        float textY = h / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(completed ? "验证通过" : "请按住滑块，拖动到最右边", w / 2, textY, textPaint);

        // Once completed the thumb is no longer drawn, leaving the green fill and the success
        // text.
        if (!completed) {
            float inset = 2 * density;
            rect.set(thumbOffset + inset, inset, thumbOffset + thumbWidth() - inset, h - inset);
            canvas.drawRoundRect(rect, radius, radius, thumbPaint);
            textPaint.setColor(Color.parseColor("#7AC23C"));
            canvas.drawText(">>", thumbOffset + thumbWidth() / 2, textY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle every touch after completion.
        if (completed) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 只有按在滑块上才能拖动
                if (event.getX() < thumbOffset || event.getX() > thumbOffset + thumbWidth()) {
                    return false;
                }
                dragging = true;
                // Example: thumb at offset 50 and a touch at x 70 store 20; moving to x 150 puts
                // the thumb at 130.
                touchStartX = event.getX() - thumbOffset;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                thumbOffset = Math.max(0, Math.min(event.getX() - touchStartX, maxOffset()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // maxOffset() > 0 stops a view no wider than it is tall from counting as an
                // instant completion.
                if (maxOffset() > 0 && thumbOffset >= maxOffset()) {
                    completed = true;
                    invalidate();
                    if (listener != null) listener.onSlideComplete(this);
                } else {
                    // Animates from the current offset back to 0 over 200 ms, redrawing on each
                    // frame.
                    ValueAnimator back = ValueAnimator.ofFloat(thumbOffset, 0);
                    back.setDuration(200);
                    back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            thumbOffset = (Float) animation.getAnimatedValue();
                            invalidate();
                        }
                    });
                    back.start();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideView slideView);
    }
}
