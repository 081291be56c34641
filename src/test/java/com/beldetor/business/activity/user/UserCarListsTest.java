/*
 * Checks the dealer's browsing history, followed cars and past auction sessions, each screen
 * filled by a server reply after login. The tall h2000dp screen lets every row be laid out, so the
 * text of rows that would otherwise be off screen can be read. The session check drives the
 * calendar filter by calling its selection callback directly. It then confirms the list follows
 * the chosen day.
 */
package com.beldetor.business.activity.user;

import static com.beldetor.business.activity.user.DepositTest.login;
import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.fragment.user.CWAHSCalendarFilterFragment;
import com.haibin.calendarview.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dealer's own lists: browsing history, followed cars, past sessions with the calendar filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UserCarListsTest {

    @Test
    public void browsingHistoryListsTheViewedCarsAndSearchesThem() {
        login("13800000001");
        CWBrowsingHistoryCarActivity history = Robolectric.buildActivity(CWBrowsingHistoryCarActivity.class).setup().get();
        // Both cars are awaited because the list fills in only after the reply.
        assertTrue(idleUntil(() -> texts(history).contains("大众 朗逸") && texts(history).contains("奔驰 C级")));
        EditText search = history.findViewById(R.id.etSearch);
        search.setText("卡罗拉");
        // Acts as the keyboard's search key, which runs the search on the entered text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the unmatched car to disappear, then checks that the match remains.
        assertTrue(idleUntil(() -> !texts(history).contains("大众 朗逸")));
        assertTrue(texts(history).contains("丰田 卡罗拉"));
    }

    @Test
    public void focusCarsListTheFollowedCarsAndTheirHistory() {
        login("13800000001");
        CWFocusCarActivity focus = Robolectric.buildActivity(CWFocusCarActivity.class, new Intent().putExtra("type", 0)).setup().get();
        assertTrue(idleUntil(() -> texts(focus).contains("本田 雅阁") && texts(focus).contains("日产 轩逸")));
        // A car in the history list but not followed must not appear here.
        assertFalse(texts(focus).contains("奔驰 C级"));
        TextView toHistory = focus.findViewById(R.id.tvTitleRight);
        assertEquals("关注历史", toHistory.getText().toString());
        toHistory.performClick();
        // After the switch, the title offers the way back to the followed cars.
        assertEquals("我的关注", toHistory.getText().toString());
        ViewGroup content = focus.findViewById(R.id.llContent);
        // The history list is added as the last child of llContent and so is drawn over the
        // followed list.
        View top = content.getChildAt(content.getChildCount() - 1);
        assertTrue(top instanceof RecyclerView && top.isShown()); // the history list, over the followed cars
        RecyclerView historyList = (RecyclerView) top;
        // A RecyclerView has child views only for laid-out rows, so the wait covers loading and
        // layout.
        assertTrue(idleUntil(() -> historyList.getChildCount() >= 3));
        StringBuilder shown = new StringBuilder();
        // Each row is assumed to have a tvCarName view.
        for (int i = 0; i < historyList.getChildCount(); i++) shown.append(((TextView) historyList.getChildAt(i).findViewById(R.id.tvCarName)).getText());
        assertTrue(shown.toString(), shown.toString().contains("奥迪 A4L")); // followed once, no longer followed
    }

    @Test
    public void historySessionsFollowTheChosenDate() {
        login("13800000001");
        CWAuctionHistorySessionActivity sessions = Robolectric.buildActivity(CWAuctionHistorySessionActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(sessions).contains("杭州周一专场")));
        // Matches MM-dd HH:mm-HH:mm; (?s) lets .* cross line breaks in the collected texts.
        assertTrue(texts(sessions).matches("(?s).*\\d\\d-\\d\\d \\d\\d:\\d\\d-\\d\\d:\\d\\d.*")); // its start and end

        sessions.findViewById(R.id.tvTitleRight).performClick(); // 日期
        assertEquals(View.VISIBLE, sessions.findViewById(R.id.flFilter).getVisibility());
        // The result is ignored; the wait only gives the filter's calendar time to appear.
        idleUntil(() -> sessions.findViewById(R.id.calendarView) != null);
        CWAHSCalendarFilterFragment calendar = null;
        // The last filter fragment found is used; if there is none, calendar stays null and the
        // next call throws.
        for (Fragment f : sessions.getSupportFragmentManager().getFragments()) {
            if (f instanceof CWAHSCalendarFilterFragment) calendar = (CWAHSCalendarFilterFragment) f;
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        calendar.onCalendarSelect(day(today), true); // what the calendar reports for a tapped day
        sessions.findViewById(R.id.tvOk).performClick();
        assertEquals(View.GONE, sessions.findViewById(R.id.flFilter).getVisibility());
        assertTrue(idleUntil(() -> texts(sessions).contains("暂无数据"))); // it ended yesterday: none today

        sessions.findViewById(R.id.tvTitleRight).performClick();
        // Moving back one day selects the day the session took place.
        today.add(java.util.Calendar.DAY_OF_MONTH, -1);
        calendar.onCalendarSelect(day(today), true);
        sessions.findViewById(R.id.tvOk).performClick();
        assertTrue(idleUntil(() -> texts(sessions).contains("杭州周一专场")));
        assertFalse(texts(sessions).contains("暂无数据"));
    }

    private static Calendar day(java.util.Calendar date) {
        // java.util.Calendar months start at 0, while this calendar library's start at 1, so March
        // (2) is stored as 3.
        Calendar day = new Calendar();
        day.setYear(date.get(java.util.Calendar.YEAR));
        day.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        day.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }
}
