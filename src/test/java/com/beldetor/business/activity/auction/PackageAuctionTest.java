/*
 * Tests the package-auction screen for car 1013 of session 206 against the app's backend. One test
 * finds a car row in the package's list, taps it and opens the car detail from the captured
 * intent. The other places a quick bid and checks the commission and service fee, first on the
 * confirm sheet and then on the package screen. row and find are helpers that scroll a
 * RecyclerView and search its view tree for a text.
 */
package com.beldetor.business.activity.auction;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.fragment.auction.CWAVDetailCustomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Pattern;

/**
 * A package auction (打包拍, car 1013 of session 206) as the session list opens it, a car inside it (1014) as the
 * package's list opens that, and a bid on the package.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageAuctionTest {

    /** Scrolls the list until a row shows this text and returns that text's view. */
    static View row(RecyclerView list, String text) {
        // RecyclerView only creates views for rows near the visible area, so the list is scrolled
        // one position at a time and the main looper idled to lay out the new rows before each
        // search.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View found = find(list, text);
            if (found != null) return found;
        }
        // Reached when no position up to getItemCount ever showed the text.
        throw new AssertionError("no row shows " + text);
    }

    private static View find(View v, String text) {
        // Depth-first: the first TextView whose text contains the string wins, whether or not it
        // is visible.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPackageShowsItsCarsAndOneOfThemOpens() {
        VehicleDetailTest.login();
        ActivityController<CWPackageAuctionDetailActivity> c = Robolectric.buildActivity(CWPackageAuctionDetailActivity.class,
                new Intent().putExtra("auctionItemID", 1013).putExtra("auctionSessionID", 206).putExtra("pageSource", 1)).setup();
        assertTrue(idleUntil(() -> texts(c.get()).contains("上海打包拍专场")));
        // the start price, or the current price once the package has been bid on
        assertTrue(texts(c.get()).contains("2辆车") && Pattern.compile("(起拍价 \\| 12\\.00|当前价 \\| 12\\.\\d\\d) \\|").matcher(texts(c.get())).find());
        // The match is a TextView; the loop that follows climbs its parents until one has a click
        // listener, and that view is tapped.
        View row = row(c.get().findViewById(R.id.recyclerView), "雪佛兰 科鲁兹");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        // Robolectric records started activities instead of launching them; the recorded intent is
        // used to build the car screen, so it carries the same extras.
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(CWPackageAuctionVehicleDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CWPackageAuctionVehicleDetailActivity> car = Robolectric.buildActivity(CWPackageAuctionVehicleDetailActivity.class, next).setup();
        assertTrue(idleUntil(() -> texts(car.get()).contains("编号：NO1014")));
        assertTrue(texts(car.get()).contains("7.4万公里") && texts(car.get()).contains("指导价11.39万"));
        car.pause().stop().destroy();
        c.pause().stop().destroy();
    }

    @Test
    public void aBidOnThePackageIsChargedByTheTierOfItsPrice() throws Exception {
        VehicleDetailTest.login();
        ActivityController<CWPackageAuctionDetailActivity> c = Robolectric.buildActivity(CWPackageAuctionDetailActivity.class,
                new Intent().putExtra("auctionItemID", 1013).putExtra("auctionSessionID", 206).putExtra("pageSource", 1)).setup();
        assertTrue(idleUntil(() -> texts(c.get()).contains("上海打包拍专场")));
        VehicleDetailTest.connected();
        c.get().findViewById(R.id.tvBottomThird).performClick();
        // After the tap, the fragment CWAVDetailCustomFragment is looked up and its gvQuick grid
        // is used for a preset bid.
        GridView quick = VehicleDetailTest.fragment(c.get(), CWAVDetailCustomFragment.class, null).getView().findViewById(R.id.gvQuick);
        quick.performItemClick(quick.getChildAt(0), 0, 0); // 12.05万: 1% commission, the poundage of 10万 and above
        View sheet = VehicleDetailTest.feesShown(c.get(), null).getView();
        // 12.05万 is 120,500元, and 1% of it gives the 1205元 commission.
        assertEquals("1205元", ((TextView) sheet.findViewById(R.id.tvMyCommission)).getText().toString());
        assertEquals("1200元", ((TextView) sheet.findViewById(R.id.tvMyServicePrice)).getText().toString());
        // tvOk confirms the bid; the fees then have to appear in the package screen's text.
        sheet.findViewById(R.id.tvOk).performClick();
        // the bid's push brings the same fees to the package's row
        assertTrue(idleUntil(() -> texts(c.get()).contains("佣金：1205元") && texts(c.get()).contains("平台服务费：1200元")));
        c.pause().stop().destroy();
    }
}
