/*
 * Tests the matched-deal detail screen against the app's backend, opened with extra auctionItemID
 * the way a push would open it: one test accepts on car 1008 and the other gives up on car 1009.
 * Each test logs in, confirms through two dialogs and checks that the screen closes with
 * RESULT_OK. It then reopens the same car to see the recorded status and no bottom action bar.
 */
package com.beldetor.business.activity.auction;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A matched deal (撮合) as a push message opens it (extra auctionItemID): the dealer accepts the matched price of
 * car 1008 or gives up the match of car 1009; the stand-in's cuoheOrders then hold the outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchingTest {

    /**
     * setup runs the activity through create, start and resume. The wait ends once both 编号：NO plus
     * the car id and 剩余时间 are on screen, or fails after idleUntil's 15 seconds.
     */
    private static ActivityController<CWAuctionDetailMatchingActivity> open(int car) {
        ActivityController<CWAuctionDetailMatchingActivity> c = Robolectric.buildActivity(CWAuctionDetailMatchingActivity.class,
                new Intent().putExtra("auctionItemID", car)).setup();
        assertTrue(idleUntil(() -> texts(c.get()).contains("编号：NO" + car) && texts(c.get()).contains("剩余时间")));
        return c;
    }

    /** Confirms the dialog the button opens, then the success alert; the screen closes with RESULT_OK. */
    private static void confirm(ActivityController<CWAuctionDetailMatchingActivity> c, int button, String question) {
        c.get().findViewById(button).performClick();
        assertEquals(question, VehicleDetailTest.alertText());
        // The first submit confirms the question; the reply then brings a second alert reading
        // 操作成功.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(idleUntil(() -> "操作成功".equals(VehicleDetailTest.alertText())));
        // Only after this second submit is the screen expected to be finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(c.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        // Tears the activity down so the next open starts from a new instance.
        c.pause().stop().destroy();
    }

    @Test
    public void acceptingTheMatchedPriceClosesTheDeal() {
        VehicleDetailTest.login();
        ActivityController<CWAuctionDetailMatchingActivity> c = open(1008);
        assertTrue(texts(c.get()).contains("待确认"));
        confirm(c, R.id.tvBottomSecond, "确定以此撮合合手价（18.68万）成交吗？");

        // Reopening loads the car afresh, so the status shown is what the backend recorded.
        ActivityController<CWAuctionDetailMatchingActivity> again = open(1008);
        assertTrue(texts(again.get()).contains("撮合成交"));
        assertFalse(again.get().findViewById(R.id.llBootom).isShown());
        again.pause().stop().destroy();
    }

    @Test
    public void givingUpTheMatchEndsIt() {
        VehicleDetailTest.login();
        confirm(open(1009), R.id.tvBottomFirst, "确定放弃撮合成交吗？");

        ActivityController<CWAuctionDetailMatchingActivity> again = open(1009);
        assertTrue(texts(again.get()).contains("放弃撮合"));
        assertFalse(again.get().findViewById(R.id.llBootom).isShown());
        again.pause().stop().destroy();
    }
}
