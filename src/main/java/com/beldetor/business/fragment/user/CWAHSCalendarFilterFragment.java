/*
 * A single-date filter picker built on the haibin CalendarView. It keeps at most one chosen day,
 * marks that day on the calendar as a scheme date and mirrors it in the header text views. The
 * first choice comes from the yyyy-MM-dd strings passed to newInstance, which bindView applies
 * through setSelectedItems; the host can call that method again later. A tap replaces the choice
 * in onCalendarSelect, and the reset button clears it. The OK button turns the choice back into a
 * list of zero or one date strings for the registered listener. Month and year paging change only
 * the header text.
 */
package com.beldetor.business.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.library.util.Utils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CWAHSCalendarFilterFragment extends CWCommontBaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, View.OnClickListener {
    CalendarView mCalendarView;
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    TextView mTextCurrentDay;
    RelativeLayout mRelativeTool;
    /**
     * The year the year picker opens at; it is updated by a tapped day, by setSelectedItems and by
     * clearSelectCalendar.
     */
    private int mYear;
    /**
     * Holds the list last passed to setSelectedItems; OK clears and refills this same list object
     * before handing it to the listener.
     */
    private List<String> selectedTimes;
    /**
     * Keyed by the library Calendar's toString; every put is preceded by clear, so the map holds
     * zero or one entry.
     */
    private Map<String, Calendar> selectedMap = new HashMap<>();

    public static CWAHSCalendarFilterFragment newInstance(List<String> selectedTimes) {
        CWAHSCalendarFilterFragment fragment = new CWAHSCalendarFilterFragment();
        Bundle args = new Bundle();
        // The list is stored as a Serializable, so the caller must pass a List implementation that
        // is Serializable, such as ArrayList, or the cast throws.
        args.putSerializable("selectedTimes", (Serializable) selectedTimes);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSelectedItems(List<String> selectedTimes){
        if(selectedTimes == null){
            selectedTimes = new ArrayList<>();
        }

        this.selectedTimes = selectedTimes;
        // Before bindView the calendar view is still null, so the list is only stored; bindView
        // later calls this method again with the list from the arguments.
        if(mCalendarView == null)
            return;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int tempYear = 0;
        int tempMonth = 0;
        int tempDay = 0;
        // Only the first string that parses is used: entries that fail to parse are skipped, and
        // the loop breaks on the first success. MONTH is zero-based, so the +1 turns a parsed
        // index of 2 into month 3.
        for(String item : this.selectedTimes){
            try {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(format.parse(item));

                tempYear = calendar.get(java.util.Calendar.YEAR);
                tempMonth = calendar.get(java.util.Calendar.MONTH) + 1;
                tempDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
                break;
            }catch (Exception ex){}
        }


        // If nothing parsed, all three values stay 0 and the else branch clears the selection;
        // isValidCalendar applies the same year and day bounds.
        if(tempYear > 0 && tempMonth >0 && tempDay > 0
                && tempDay <= 31 && tempMonth <= 12 && tempYear >= 1900 && tempYear <= 2099) {
            mCalendarView.scrollToCalendar(tempYear, tempMonth, tempDay);

            selectedMap.clear();
            // Builds a library Calendar for the day so it can be marked as a scheme date, in the
            // same way onCalendarSelect stores a tapped day.
            Calendar temp = new Calendar();
            temp.setYear(tempYear);
            temp.setMonth(tempMonth);
            temp.setDay(tempDay);
            selectedMap.put(temp.toString(), temp);
            mCalendarView.setSchemeDate(selectedMap);

            mYear = tempYear;
            mTextMonthDay.setText(tempMonth + "月" + tempDay + "日");
            mTextYear.setText(Utils.toString(tempYear));
            mTextLunar.setText(Utils.toString(mCalendarView.getSelectedCalendar().getLunar()));
            mTextCurrentDay.setText(Utils.toString(tempYear) + "年" + tempMonth + "月");
        }else{
            clearSelectCalendar();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_popup_window_filter_calendar;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mTextLunar = (TextView) findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) findViewById(R.id.tv_current_day);

        ImageView ivMonthLeft = (ImageView) findViewById(R.id.ivMonthLeft);
        ImageView ivMonthRight = (ImageView) findViewById(R.id.ivMonthRight);
        ivMonthLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarView.scrollToPre();
            }
        });
        ivMonthRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarView.scrollToNext();
            }
        });

        mTextCurrentDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the year picker at mYear and hides the year and lunar text;
                // onCalendarSelect makes both visible again when the next day is tapped.
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);

        // Depends on the arguments set by newInstance; the cast matches the List stored under
        // selectedTimes there.
        setSelectedItems((List<String>) getArguments().getSerializable("selectedTimes"));

        findViewById(R.id.tvOk).setOnClickListener(this);
        findViewById(R.id.tvRest).setOnClickListener(this);
    }

    public interface OnClickListener{
        public void click(List<String> selectedItems);
    }

    private OnClickListener mListener;
    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvOk) {
            if(selectedTimes == null){
                selectedTimes = new ArrayList<>();
            }else{
                selectedTimes.clear();
            }

            // Only the first entry is checked, and it is added only if it passes isValidCalendar
            // and formats to a non-empty string, so the listener gets zero or one date.
            if(selectedMap.size() > 0){
                for(Map.Entry<String, Calendar> item : selectedMap.entrySet()){
                    if(isValidCalendar(item.getValue())) {
                        String timeStr = formatCalendar(item.getValue());
                        if(Utils.stringIsValid(timeStr)){
                            selectedTimes.add(timeStr);
                        }
                    }
                    break;
                }
            }

            // Without a listener, OK still rebuilds selectedTimes, but nothing is notified.
            if (mListener != null) {
                mListener.click(selectedTimes);
            }
        } else if (i == R.id.tvRest) {
            clearSelectCalendar();
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Selections that do not come from a click are ignored here, so only a tap changes the
        // chosen day and its mark.
        if(isClick){
            mTextLunar.setVisibility(View.VISIBLE);
            mTextYear.setVisibility(View.VISIBLE);
            mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
            mTextYear.setText(Utils.toString(calendar.getYear()));
            mTextLunar.setText(calendar.getLunar());
            mYear = calendar.getYear();
            selectedMap.clear();
            // Clearing the map and setting the scheme dates again moves the mark from the old day
            // to the tapped one.
            selectedMap.put(calendar.toString(), calendar);
            mCalendarView.setSchemeDate(selectedMap);

            Log.e("onDateSelected", "  -- " + calendar.getYear() +
                    "  --  " + calendar.getMonth() +
                    "  -- " + calendar.getDay() +
                    "  --  " + isClick + "  --   " +
                    calendar.getScheme());
        }
    }

    @Override
    public void onYearChange(int year) {
        // Shows the year without a month; the next onMonthChange puts the month back into the same
        // text view.
        mTextCurrentDay.setText(Utils.toString(year) + "年" );
    }

    @Override
    public void onMonthChange(int year, int month) {
        mTextCurrentDay.setText(Utils.toString(year) + "年" + month + "月");
    }

    private void clearSelectCalendar() {
        mCalendarView.clearSchemeDate();

        selectedMap.clear();
        mTextMonthDay.setText("请选择");
        mTextYear.setText("");
        mTextLunar.setText("");

        //初始化当前月份等
        if(Utils.stringIsNullOrEmpty(mTextCurrentDay.getText().toString())){
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTimeInMillis(mCalendarView.getSelectedCalendar().getTimeInMillis());
            mYear = calendar.get(java.util.Calendar.YEAR);
            int month = calendar.get(java.util.Calendar.MONTH) + 1;
            mTextCurrentDay.setText(Utils.toString(mYear) + "年" + Utils.toString(month) + "月");
        }
    }

    private boolean isValidCalendar(Calendar calendar){
        try {
            java.util.Calendar temp = java.util.Calendar.getInstance();
            // Goes through epoch milliseconds so the bounds are checked on java.util.Calendar
            // fields; any exception counts as invalid.
            temp.setTimeInMillis(calendar.getTimeInMillis());

            int tempYear = temp.get(java.util.Calendar.YEAR);
            int tempMonth = temp.get(java.util.Calendar.MONTH) + 1;
            int tempDay = temp.get(java.util.Calendar.DAY_OF_MONTH);
            if(tempYear > 0 && tempMonth >0 && tempDay > 0
                    && tempDay <= 31 && tempMonth <= 12 && tempYear >= 1900 && tempYear <= 2099) {
                return true;
            }
        }catch (Exception ex){}
        return false;
    }

    private String formatCalendar(Calendar calendar){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Formats in the default time zone of SimpleDateFormat; if anything throws, null is
            // returned, and Utils.stringIsValid then drops it in onClick.
            String timeStr = format.format(new Date(calendar.getTimeInMillis()));
            return timeStr;
        }catch (Exception ex){}
        return null;
    }
}
