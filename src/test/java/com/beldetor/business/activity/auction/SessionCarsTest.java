/*
 * Robolectric tests of the screens that list cars, each checked by which car names appear: a
 * session's cars reached from the hall, a keyword search, recommended and similar cars, a dealer's
 * cars by status, and paging to the end. tapRow clicks the list row that contains some text, and
 * the generic find walks a view tree for either a view of a given class or a TextView containing a
 * substring. Tests that depend on the dealer log in before building the screen, and every check
 * waits with idleUntil because the lists fill asynchronously. The class runs on a 2000dp-tall
 * screen, so more rows are laid out at once.
 */
package com.beldetor.business.activity.auction;

import static com.beldetor.business.activity.user.DepositTest.login;
import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Car lists: a session's cars, search, recommended and similar cars, the dealer's cars by status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SessionCarsTest {

    /** Taps the row of the screen's list that shows the text. */
    private static void tapRow(Activity activity, String text) {
        // Only rows the RecyclerView has laid out are children, so a car far down a long list
        // cannot be tapped this way.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, text) != null) {
                // Clicks the row itself, not the label inside it, since list rows carry the item
                // click.
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View v, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && ((TextView) v).getText().toString().contains((String) what)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aSessionTappedInTheHallListsItsCars() {
        CWAuctionSessionActivity hall = Robolectric.buildActivity(CWAuctionSessionActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(hall).contains("苏州投标专场")));
        tapRow(hall, "苏州投标专场");
        Intent next = shadowOf(hall).getNextStartedActivity();
        assertEquals(CWAuctionVehicleActivity.class.getName(), next.getComponent().getClassName());
        // The car list is opened with the session's id, 204 for the session tapped.
        assertEquals(204, next.getIntExtra("sessionId", 0));

        // Builds the car list from the very intent the hall started, so the extras passed along
        // are what is tested.
        CWAuctionVehicleActivity cars = Robolectric.buildActivity(CWAuctionVehicleActivity.class, next).setup().get();
        assertTrue(idleUntil(() -> texts(cars).contains("吉利 博越") && texts(cars).contains("哈弗 H6")));
        // 朗逸 belongs to another session, so its absence shows the list is limited to this one.
        assertFalse(texts(cars).contains("朗逸"));
    }

    @Test
    public void aKeywordSearchListsTheMatchingCars() {
        CWAuctionSearchVehicleActivity search = Robolectric.buildActivity(CWAuctionSearchVehicleActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(search).contains("卡罗拉"))); // hot keywords
        EditText keyword = search.findViewById(R.id.etSeach);
        keyword.setText("雅阁");
        // Both the down and the up of Enter are sent, so a listener that acts on either action
        // fires.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(idleUntil(() -> texts(search).contains("本田 雅阁 2019款")));
        assertFalse(texts(search).contains("大众 朗逸"));
    }

    @Test
    public void recommendedCarsListOnlyRecommendedOnesAndSimilarCarsMatchTheCar() {
        // Opened with sourceFrom 2; the check is that only recommended cars show.
        CWAuctionRecommendedVehicleActivity recommended = Robolectric.buildActivity(CWAuctionRecommendedVehicleActivity.class,
                new Intent().putExtra("sourceFrom", 2)).setup().get();
        assertTrue(idleUntil(() -> texts(recommended).contains("大众 朗逸") && texts(recommended).contains("宝马 3系")));
        assertFalse(texts(recommended).contains("丰田 卡罗拉"));

        // like 大众 朗逸 (5万): recommended cars priced within 30% of it, not the car itself
        CWSimilarCarActivity similar = Robolectric.buildActivity(CWSimilarCarActivity.class,
                new Intent().putExtra("auctionItemID", 1001)).setup().get();
        assertTrue(idleUntil(() -> texts(similar).contains("日产 轩逸") && texts(similar).contains("吉利 博越")));
        // With 5万 and 30%, the range is 3.5万 to 6.5万; the car itself must be left out.
        assertFalse(texts(similar).contains("大众 朗逸") || texts(similar).contains("本田 雅阁"));
    }

    @Test
    public void theStatusListShowsTheDealersCars() {
        // The status lists belong to the logged-in dealer, so the login must come before building
        // the screen.
        login("13800000001");
        // 5: won cars with a service charge to pay; 1: the cars this dealer is bidding on
        CWAuctionStatusVehicleActivity toPay = Robolectric.buildActivity(CWAuctionStatusVehicleActivity.class,
                new Intent().putExtra("sourceType", 1).putExtra("sourceSubType", 5)).setup().get();
        assertTrue(idleUntil(() -> texts(toPay).contains("奥迪 A4L")));
        // Cars of this dealer in other states must not leak into the to-pay list.
        assertFalse(texts(toPay).contains("本田 雅阁") || texts(toPay).contains("奔驰 C级"));
        CWAuctionStatusVehicleActivity bidding = Robolectric.buildActivity(CWAuctionStatusVehicleActivity.class,
                new Intent().putExtra("sourceType", 1).putExtra("sourceSubType", 1)).setup().get();
        assertTrue(idleUntil(() -> texts(bidding).contains("本田 雅阁") && texts(bidding).contains("大众 朗逸")));
        assertFalse(texts(bidding).contains("奥迪 A4L"));
    }

    /** 13800000003 bids on 12 running cars: a full first page of 10, the second page brings 2 and the list ends. */
    @Test
    public void loadMoreAsksTheNextPageAndStopsAtTheEnd() {
        login("13800000003");
        CWAuctionStatusVehicleActivity status = Robolectric.buildActivity(CWAuctionStatusVehicleActivity.class,
                new Intent().putExtra("sourceType", 1).putExtra("sourceSubType", 1)).setup().get();
        // Found by class rather than id; the cast through the generic find gives a RecyclerView
        // with no cast here.
        RecyclerView list = find(status.getWindow().getDecorView(), RecyclerView.class);
        BaseQuickAdapter<?, ?> cars = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // 12 cars arrive before any scrolling: all 10 rows of page 1 fit on the tall screen, so
        // the last row is bound at once and the adapter asks for page 2, which brings 2 (fewer
        // than 10) and ends the list.
        assertTrue(idleUntil(() -> cars.getData().size() == 12));
        // Scrolls so the last car and the footer below it are laid out and their texts can be
        // found.
        list.scrollToPosition(cars.getItemCount() - 1);
        assertTrue(idleUntil(() -> texts(status).contains("比亚迪 宋") && texts(status).contains("没有更多数据了")));
        // Had page 2 been asked for again, its 2 cars would show twice and the count would pass
        // 12.
        assertEquals(12, cars.getData().size()); // page 2 was not asked again
    }
}
