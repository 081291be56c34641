/*
 * Draws a vertical column of 27 labels, A to Z then #, each in an equal slice of the padded
 * height, and maps touches back to a slice index. The touched index is kept in choose, which both
 * methods read: onDraw highlights it, and onTouchEvent updates it, calls the listener and fills
 * the optional TextView only when the index changes, then clears all of it when the finger lifts.
 */
package com.beldetor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条：A-Z和#竖排，手指按到或滑到某个字母时回调它，并在setTextView给的TextView里显示该字母
 */
public class LetterSideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted label, or -1 while no finger is down; -1 matches no slot in onDraw,
     * so nothing is highlighted.
     */
    private int choose = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener listener;

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 触摸时显示当前字母的TextView，松手后隐藏
     */
    public void setTextView(TextView textView) {
        mTextDialog = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float singleHeight = height / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF7B04") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // Puts the baseline so the glyphs sit centred in slot i: slot top plus half a slot,
            // minus the midpoint of ascent and descent (ascent is negative). With 270 px of height
            // each slot is 10 px, so slot 0 centres at 5 px.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Scales the touch y within the padded height to a slot: with 270 px and no padding, y =
        // 135 gives 13.5, truncated to 13, the letter N. Touches above or below the bar, and a
        // zero height, are clamped on the next line to the first or last slot.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                if (mTextDialog != null) mTextDialog.setVisibility(INVISIBLE);
                invalidate();
                break;
            default:
                setBackgroundColor(Color.parseColor("#22000000"));
                if (index != choose) {
                    choose = index;
                    if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Always consumes the event so the bar keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
