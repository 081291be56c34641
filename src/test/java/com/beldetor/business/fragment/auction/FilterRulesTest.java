/*
 * Each test builds a filter fragment with its static factory and hangs it on a bare
 * FragmentActivity through show. It registers chosen::add as the listener, then drives the
 * fragment by tapping labels and the tvOk and tvRest buttons. Every press of tvOk is expected to
 * append one list to chosen. ok reads back only the newest entry, so each assertion concerns the
 * latest confirmation.
 */
package com.beldetor.business.fragment.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.util.selector.SelectHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sort filter: a saved choice comes back marked alone, a tap is a single choice, reset leaves nothing
 * chosen. It is shown as its host shows it, with the saved choice as argument.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FilterRulesTest {
    /**
     * One entry per listener call, in call order. JUnit makes a new test instance per test method,
     * so the two tests never see each other's entries.
     */
    private final List<List<CWCommonFilter>> chosen = new ArrayList<>();

    /**
     * Builds the one-element saved selection the sort fragment receives as its argument. The
     * result is a mutable ArrayList copy, not the fixed-size Arrays.asList view.
     */
    private static List<CWCommonFilter> saved(String title, SelectHelper.SelectorType type) {
        CWCommonFilter filter = new CWCommonFilter();
        filter.setTitle(title);
        filter.setViewType(11);
        filter.setSelectorType(type);
        return new ArrayList<>(Arrays.asList(filter));
    }

    private static FragmentActivity show(Fragment filter) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, and the idle then runs whatever it posted
        // to the main looper, so its views exist when the test looks them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, filter).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Presses 确定 and gives the titles the filter hands to its listener. */
    private List<String> ok(FragmentActivity host) {
        host.findViewById(R.id.tvOk).performClick();
        List<String> titles = new ArrayList<>();
        // Relies on the tvOk click calling the listener before performClick returns. With nothing
        // recorded yet, get(-1) throws.
        for (CWCommonFilter f : chosen.get(chosen.size() - 1)) titles.add(f.getTitle());
        return titles;
    }

    /**
     * Depth-first search for a TextView whose text is exactly text. On a match it climbs to the
     * nearest ancestor with a click listener, clicks it and idles the main looper, so a label
     * inside a row taps the row. After a match it returns from that branch only; the caller's loop
     * goes on through the remaining siblings.
     */
    private static void tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            v.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) tap(((ViewGroup) v).getChildAt(i), text);
    }

    @Test
    public void sortFilterMarksOnlyTheSavedOrderTakesOneTapAndResets() {
        CWAVCarComprehensiveFilterFragment sort = CWAVCarComprehensiveFilterFragment.newInstance(saved("里程最少", SelectHelper.SelectorType.COMPREHENSIVE_RANKING));
        sort.setListener(chosen::add);
        FragmentActivity host = show(sort);
        // No tap yet: confirming at once must hand back just the saved order.
        assertEquals(Arrays.asList("里程最少"), ok(host));
        // Tapping another order must replace the saved one, not add to it.
        tap(host.getWindow().getDecorView(), "价格最高");
        assertEquals(Arrays.asList("价格最高"), ok(host));
        // After tvRest, the following confirmation must hand over an empty list.
        host.findViewById(R.id.tvRest).performClick();
        assertTrue(ok(host).isEmpty());
        tap(host.getWindow().getDecorView(), "价格最高");
        assertEquals(Arrays.asList("价格最高"), ok(host));
        // Beyond the title, the chosen entry's value1 must be "2" for this order.
        assertEquals("2", chosen.get(chosen.size() - 1).get(0).getValue1());
    }

    @Test
    public void priceFilterSendsTheTappedRangeAfterReset() {
        // Starts with no saved choice. tvRest is pressed before the tap, so the range is picked
        // from a cleared state.
        CWAVCarPriceFilterFragment price = CWAVCarPriceFilterFragment.newInstance(new ArrayList<>());
        price.setListener(chosen::add);
        FragmentActivity host = show(price);
        host.findViewById(R.id.tvRest).performClick();
        tap(host.getWindow().getDecorView(), "10-20万");
        assertEquals(Arrays.asList("10-20万"), ok(host));
        // value1 carries the range as "10-20", the label without its unit suffix.
        assertEquals("10-20", chosen.get(chosen.size() - 1).get(0).getValue1());
    }
}
