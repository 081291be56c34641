/*
 * Draws a single view in code. It shows either a Sunday-first month grid under a week header or,
 * in the year layout, twelve month names, both driven by showYear and showMonth. The scrollTo
 * methods go through showMonth, showYearLayoutOf and select, which ignore years outside 1900 to
 * 2099, or report them to onCalendarOutOfRange. A tap on a day selects it as a click, and a tap in
 * the year layout sets the month directly and calls onMonthChange.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for CalendarView (not served), drawn in code. It shows one month (weeks start on
 * Sunday) with each day's lunar name, marks the scheme dates and the selected day, and reports a
 * tapped day. The year layout shows the twelve months of one year; tapping one goes back to that
 * month. Years 1900 to 2099 are in range.
 */
public class CalendarView extends View {

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private int showYear;
    private int showMonth;
    private boolean yearLayout;
    private Calendar selected;
    private final Calendar today;
    private final Map<String, Calendar> schemes = new HashMap<>();

    private OnCalendarSelectListener onCalendarSelectListener;
    private OnYearChangeListener onYearChangeListener;
    private OnMonthChangeListener onMonthChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float weekHeight;
    private final float rowHeight;
    private final int touchSlop;
    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekHeight = dp(30);
        rowHeight = dp(52);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(15));
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setTextSize(sp(10));
        lunarPaint.setColor(0xFF999999);
        markPaint.setColor(0xFFFFE0C2);
        selectPaint.setColor(0xFFFF7B04);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(dp(1.5f));

        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        showYear = today.getYear();
        showMonth = today.getMonth();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = schemes.get(calendar.toString());
        calendar.setScheme(scheme == null ? null : scheme.getScheme());
        return calendar;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Columns before the 1st of the shown month (0 when it is a Sunday). */
    private int firstDayOffset() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(showYear, showMonth - 1, 1);
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    // ---- moving ----

    /** Shows the month of the given day and selects it (not as a click). */
    public void scrollToCalendar(int year, int month, int day) {
        yearLayout = false;
        showMonth(year, month);
        select(day(year, month, day), false);
    }

    public void scrollToCurrent() {
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    /** The previous month, or in the year layout the previous year. */
    public void scrollToPre() {
        if (yearLayout) {
            showYearLayoutOf(showYear - 1);
        } else if (showMonth == 1) {
            showMonth(showYear - 1, 12);
        } else {
            showMonth(showYear, showMonth - 1);
        }
    }

    /** The next month, or in the year layout the next year. */
    public void scrollToNext() {
        if (yearLayout) {
            showYearLayoutOf(showYear + 1);
        } else if (showMonth == 12) {
            showMonth(showYear + 1, 1);
        } else {
            showMonth(showYear, showMonth + 1);
        }
    }

    /** Shows the twelve months of year; tapping one shows that month. */
    public void showYearSelectLayout(int year) {
        yearLayout = true;
        showYearLayoutOf(year);
    }

    private void showYearLayoutOf(int year) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        boolean changed = year != showYear;
        showYear = year;
        invalidate();
        if (changed && onYearChangeListener != null) {
            onYearChangeListener.onYearChange(year);
        }
    }

    private void showMonth(int year, int month) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        boolean changed = year != showYear || month != showMonth;
        showYear = year;
        showMonth = month;
        invalidate();
        if (changed && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        invalidate();
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    // ---- schemes and selection ----

    /** Marks the days of the map's values; the keys are their toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        invalidate();
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidate();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.onYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    // ---- drawing and touch ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (weekHeight + rowHeight * 6);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (yearLayout) {
            drawYear(canvas);
        } else {
            drawMonth(canvas);
        }
    }

    private void drawMonth(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        textPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), weekHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        int offset = firstDayOffset();
        int days = daysInMonth(showYear, showMonth);
        float radius = Math.min(cellWidth, rowHeight) / 2 - dp(3);
        for (int d = 1; d <= days; d++) {
            int cell = offset + d - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = weekHeight + rowHeight * (cell / 7 + 0.5f);
            Calendar calendar = day(showYear, showMonth, d);
            String key = calendar.toString();
            if (schemes.containsKey(key)) {
                canvas.drawCircle(cx, cy, radius, markPaint);
            }
            if (key.equals(selected.toString())) {
                canvas.drawCircle(cx, cy, radius, selectPaint);
            }
            textPaint.setColor(key.equals(today.toString()) ? 0xFFFF7B04 : 0xFF333333);
            canvas.drawText(String.valueOf(d), cx, cy - dp(2), textPaint);
            canvas.drawText(calendar.getLunar(), cx, cy + lunarPaint.getTextSize(), lunarPaint);
        }
    }

    /**
     * Draws only the twelve month names, where the library's year view draws each month's day
     * grid.
     */
    private void drawYear(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = (getHeight() - weekHeight) / 4f;
        textPaint.setColor(0xFF333333);
        canvas.drawText(showYear + "年", getWidth() / 2f, weekHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        for (int m = 1; m <= 12; m++) {
            float cx = cellWidth * ((m - 1) % 3 + 0.5f);
            float cy = weekHeight + cellHeight * ((m - 1) / 3 + 0.5f);
            textPaint.setColor(m == showMonth ? 0xFFFF7B04 : 0xFF333333);
            canvas.drawText(m + "月", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    /**
     * Only taps are handled, so a horizontal drag never changes the month, unlike the library,
     * whose months sit in a swipeable pager. The month changes here only through scrollToPre,
     * scrollToNext, scrollToCalendar or a year-layout tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop
                        && event.getY() > weekHeight) {
                    onTap(event.getX(), event.getY());
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        if (yearLayout) {
            int column = (int) (x / (getWidth() / 3f));
            int row = (int) ((y - weekHeight) / ((getHeight() - weekHeight) / 4f));
            int month = Math.min(row, 3) * 3 + Math.min(column, 2) + 1;
            yearLayout = false;
            showMonth = month;
            invalidate();
            if (onMonthChangeListener != null) {
                onMonthChangeListener.onMonthChange(showYear, month);
            }
            return;
        }
        int column = Math.min((int) (x / (getWidth() / 7f)), 6);
        int row = (int) ((y - weekHeight) / rowHeight);
        int d = row * 7 + column - firstDayOffset() + 1;
        if (d >= 1 && d <= daysInMonth(showYear, showMonth)) {
            select(day(showYear, showMonth, d), true);
        }
    }

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {

        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }
}
