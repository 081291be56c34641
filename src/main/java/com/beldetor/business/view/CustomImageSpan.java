/*
 * An ImageSpan that can centre its drawable on the text's font box instead of the bottom or the
 * baseline. getSize reshapes the line metrics around the drawable, and draw chooses the vertical
 * offset by alignment mode. init appends a placeholder to a TextView and covers it with a new
 * centred span.
 */
package com.beldetor.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class CustomImageSpan extends ImageSpan {
    /**
     * The value 2 differs from ALIGN_BOTTOM (0) and ALIGN_BASELINE (1), so draw can tell the modes
     * apart.
     */
    private int ALIGN_FONTCENTER = 2;

    public CustomImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CustomImageSpan(Context context, int resourceId,
                           int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public void init(Context context, TextView textView, int resourceId) {
        // The receiver itself is not used as the span; a new CustomImageSpan is created with the
        // same resource and centre mode. For the text "abc" the span covers indices 3 to 10, the
        // placeholder's seven characters.
        SpannableString spanString = new SpannableString(textView.getText()
                .toString() + "[smile]");
        CustomImageSpan centerImageSpan = new CustomImageSpan(context,
                resourceId, ALIGN_FONTCENTER);
        spanString.setSpan(centerImageSpan, textView.getText().length(),
                textView.getText().length() + "[smile]".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // save and restore keep the translate from leaking into later draws.
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // Default bottom alignment: the drawable's bottom edge meets the line bottom.
        int transY = bottom - b.getBounds().bottom;

        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fontMetricsInt.descent;
        } else if (mVerticalAlignment == ALIGN_FONTCENTER) {
            // 注意如果要调整fontcenter字体的位置只要调整一下FontMetricsInt即可
            int descent = fontMetricsInt.descent;
            int ascent = fontMetricsInt.ascent;
            // The sum of y+descent and y+ascent, halved on the next line, is the font box centre.
            // With y=100, ascent=-30 and descent=8 the sum is 178 and the half is 89, so a
            // 20px-tall drawable gets transY 79.
            int fontCenter = descent + y + (y + ascent);
            int lowestMultiple = fontCenter / 2;
            transY = lowestMultiple - (b.getBounds().bottom / 2);

        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable b = getDrawable();
        Rect rect = b.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Line metrics are centred on half the drawable height and spread by a quarter of the
            // font height each way. A 40px drawable with a 40px font gives ascent -30 and descent
            // 10, a 40px line.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // Width is the right edge of the bounds, which equals the drawable width when the bounds
        // start at 0.
        return rect.right;
    }
}
