/*
 * Drives the auction hall through whole screens against the stub backend: the main activity on tab
 * 1, the city picker and the date filter fragment. Each is built directly with Robolectric rather
 * than started by another screen. Screens load asynchronously, so every check of loaded content
 * goes through idleUntil with its result asserted. The first test confirms a city in a separately
 * built picker and expects the already open main screen's list to change, so the choice reaches
 * main without an activity result. The second test carries the chosen date to the session list by
 * hand, as the sessionDate extra.
 */
package com.beldetor.business.fragment.home;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionSessionActivity;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.activity.home.CWSelectCityActivity;
import com.beldetor.business.entity.auction.CWASGetfilterDateListComplete;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.fragment.auction.CWAVTimesFilterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The auction hall (main screen, tab 1) and its city and date filters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AuctionHallTest {

    /** Adapter position of the city named so in the city filter grid, -1 while it is not loaded. */
    private static int cityPosition(GridView grid, String name) {
        // Linear scan over the adapter, matching by exact name. Items of other types in the grid
        // are skipped.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof CWCityALLByAuctionPlace && name.equals(((CWCityALLByAuctionPlace) item).getName())) return i;
        }
        return -1;
    }

    @Test
    public void theHallListsTheSessionsAndAChosenCityShowsOnlyItsSessions() throws Exception {
        // currentId 1 opens the main screen on the hall tab.
        CWMainActivity main = Robolectric.buildActivity(CWMainActivity.class, new Intent().putExtra("currentId", 1)).setup().get();
        assertTrue(idleUntil(() -> texts(main).contains("上海周二精品专场") && texts(main).contains("南京周三综合场")));
        assertFalse(texts(main).contains("杭州周一专场")); // ended: not in the hall

        CWSelectCityActivity pick = Robolectric.buildActivity(CWSelectCityActivity.class).setup().get();
        GridView grid = pick.findViewById(R.id.gridView);
        // The grid fills from the server, so a position is only usable once the city appears.
        assertTrue(idleUntil(() -> cityPosition(grid, "南京市") >= 0));
        pick.findViewById(R.id.tvTag).performClick(); // "全国" off: no city chosen
        // Item click by adapter position, with a null view and id 0.
        grid.performItemClick(null, cityPosition(grid, "南京市"), 0);
        pick.findViewById(R.id.tvOk).performClick();
        // Confirming a city finishes the picker.
        assertTrue(pick.isFinishing());

        // Waiting first for the Shanghai session to disappear ensures the reloaded list is
        // checked, not the one from before the choice.
        assertTrue(idleUntil(() -> !texts(main).contains("上海周二精品专场")));
        String shown = texts(main);
        assertTrue(shown, shown.contains("南京周三综合场"));
        // Another city's session must be absent as well.
        assertFalse(shown, shown.contains("苏州投标专场"));
    }

    @Test
    public void aChosenDateShowsOnlyThatDaysSessions() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CWAVTimesFilterFragment filter = CWAVTimesFilterFragment.newInstance(null, new ArrayList<Integer>(), 0);
        List<List<CWASGetfilterDateListComplete>> chosen = new ArrayList<>();
        filter.setListener(chosen::add);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, filter).commitNow();
        ListView dates = host.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> dates.getAdapter().getCount() == 3)); // 不限, 今天, 明天
        // Before any tap, the first row is already selected.
        assertTrue(((CWASGetfilterDateListComplete) dates.getAdapter().getItem(0)).isSelected());
        // Position 2, the third row, is 明天.
        dates.performItemClick(null, 2, 0);
        host.findViewById(R.id.tvOk).performClick();
        // One confirmation yields one list holding just the tapped date.
        assertEquals(1, chosen.get(0).size());
        // That date string becomes the sessionDate extra of the session list below.
        String tomorrow = chosen.get(0).get(0).getSessionDate();

        CWAuctionSessionActivity sessions = Robolectric.buildActivity(CWAuctionSessionActivity.class,
                new Intent().putExtra("sessionDate", tomorrow)).setup().get();
        // That day's list shows the Nanjing session and not the Shanghai one.
        assertTrue(idleUntil(() -> texts(sessions).contains("南京周三综合场")));
        assertFalse(texts(sessions).contains("上海周二精品专场"));
    }
}
