/*
 * Drives the help-sell screens under Robolectric and waits on the main looper until each screen
 * shows what its responses carry. Each test first logs in a dealer through DepositTest.login. The
 * helpers do the repeated work: detail opens a car and waits for its title, bid fills the bid
 * sheet and waits for its success toast, and records reads every bid-record row as pipe-joined
 * text. The last test switches dealers between bids and reads the records under each one, to show
 * that a dealer's records hold only that dealer's bids.
 */
package com.beldetor.business.activity.helpsell;

import static com.beldetor.business.activity.user.DepositTest.login;
import static com.beldetor.business.activity.user.DepositTest.settles;
import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.fragment.helpsell.CWBeldetorHelpSellFragment;
import com.beldetor.business.fragment.helpsell.CWSelpSellCustomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Help-sell (赢个车): the tabbed list and its paging/countdown, the plain list, a car's detail with a bid, photos and records. */
@RunWith(RobolectricTestRunner.class)
public class HelpSellTest {

    /** A car's detail as the lists open it, once it shows the car. */
    private static Activity detail(int car, String name) {
        // Only the carId extra is passed, the same extra the lists put on their intent (checked in
        // the first test). The helper returns only after tvMinPriceIntro shows the given name, so
        // callers can click the bottom bar at once. If the name never appears, idleUntil returns
        // false and the assertion fails here.
        Activity detail = Robolectric.buildActivity(CWHelpSellCarDetailActivity.class, new Intent().putExtra("carId", car)).setup().get();
        TextView title = detail.findViewById(R.id.tvMinPriceIntro);
        assertTrue(idleUntil(() -> name.equals(title.getText().toString())));
        return detail;
    }

    /** Bids the price through the detail's 我要出价 sheet. */
    private static void bid(Activity detail, String price) {
        // tvBottomThird is the 我要出价 button. Its sheet is a fragment transaction that only commits
        // when the main looper runs, so the looper is idled before the lookup by the "dialog" tag.
        detail.findViewById(R.id.tvBottomThird).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CWSelpSellCustomFragment dialog = (CWSelpSellCustomFragment) ((android.support.v4.app.FragmentActivity) detail)
                .getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getView().findViewById(R.id.etPrice)).setText(price);
        // The confirm button is found by its label in the sheet's view tree. findText returns null
        // if no view carries that exact text, and the click would then throw.
        findText(dialog.getView(), "确定").performClick();
        assertTrue(idleUntil(() -> "出价成功！".equals(ShadowToast.getTextOfLatestToast())));
        // Clearing the toast record makes a later bid call wait for its own 出价成功！ rather than
        // match this one.
        ShadowToast.reset();
    }

    /** The dealer's bid records (the texts of each row). */
    private static String records() {
        // A fresh record screen is built on each call, so it reflects the dealer logged in at that
        // moment.
        Activity records = Robolectric.buildActivity(CWHelpSellRecordActivity.class).setup().get();
        RecyclerView rv = records.findViewById(R.id.recyclerView);
        // a row, not only the load-more footer that shows before the records arrive
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 1 && rv.findViewHolderForAdapterPosition(0) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the screen redraws its rows half a second after they load
        String rows = "";
        // RecyclerView only binds rows near its viewport, so each position is scrolled to and the
        // looper idled before it is read. Rows that still have no holder are skipped. The
        // load-more footer counts as a row too.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // Each row adds its texts and a newline. For example, a row with the title and 4.50
            // gives "title|4.50|\n".
            if (h != null) rows += viewTexts(h.itemView) + "\n";
        }
        return rows;
    }

    /**
     * Walks the tree depth-first and drops any subtree that is not VISIBLE, INVISIBLE as well as
     * GONE. Every visible TextView adds its text followed by "|", even when the text is empty. A
     * footer reading 没有更多数据了 therefore ends the result with "没有更多数据了|", which is what the
     * plain-list end check matches.
     */
    private static String viewTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += viewTexts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /**
     * Returns the first TextView in depth-first order whose text equals the given string exactly,
     * or null if there is none. Unlike viewTexts, it does not skip hidden views.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Picks the tab fragment by its "status" argument; the tests use 1 for the ongoing tab and 2
     * for the ended one. An AssertionError is thrown when no tab matches, so a wrong status fails
     * with a clear message.
     */
    private static RecyclerView list(CWHelpSellActivity activity, int status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CWBeldetorHelpSellFragment && f.getArguments().getInt("status") == status) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab for status " + status);
    }

    /**
     * The last adapter position is the load-more row. The result is null while that row is not
     * bound, so idleUntil keeps polling. The cast expects the footer's item view to be a TextView
     * itself.
     */
    private static String footer(RecyclerView rv) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
        return h == null ? null : ((TextView) h.itemView).getText().toString();
    }

    @Test
    public void tabsListByStatusAFullPageKeepsLoadingAShortOneEndsAndRowsCountDown() {
        login("13800000001");
        CWHelpSellActivity activity = Robolectric.buildActivity(CWHelpSellActivity.class).setup().get();
        // Each tab loads on its own, so the test waits until both adapters hold items.
        assertTrue(idleUntil(() -> list(activity, 1).getAdapter().getItemCount() > 0 && list(activity, 2).getAdapter().getItemCount() > 0));
        RecyclerView ongoing = list(activity, 1);
        RecyclerView ended = list(activity, 2);
        // status 1: a full page of 10 rows (+ the load-more row) keeps load-more on
        assertEquals(11, ongoing.getAdapter().getItemCount());
        assertTrue(viewTexts(ongoing).contains("大众 朗逸 2018款 1.6L 自动舒适版"));
        // status 2: two rows, the list ends at once
        assertEquals(3, ended.getAdapter().getItemCount());
        assertTrue(viewTexts(ended).contains("福特 福克斯"));

        // the countdown: 7001 has 18000 s left, its row counts down once a second
        TextView timer = ongoing.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTimerBelow);
        // 18000 s is 05:00:00, so after 1 to 10 s of counting down the timer reads 04:59:59 down
        // to 04:59:50. All of these match the prefix.
        assertTrue(idleUntil(() -> timer.getText().toString().startsWith("04:59:5")));
        String first = timer.getText().toString();
        // The text has a fixed HH:MM:SS width, so string order follows time order. For example,
        // "04:59:58" sorts before "04:59:59", which shows the timer has ticked down.
        assertTrue(idleUntil(() -> timer.getText().toString().compareTo(first) < 0));

        ongoing.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CWHelpSellCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7001, detail.getIntExtra("carId", 0));

        // scrolling to the end asks for page 2 (the full page left load-more on); it is empty: load-more ends
        ongoing.scrollToPosition(10);
        // scrollToPosition only asks for a new layout. Measuring and laying out at the current
        // bounds runs that pass now, so the footer is bound and still reads 正在加载... before any
        // idling lets page 2 arrive.
        ongoing.measure(View.MeasureSpec.makeMeasureSpec(ongoing.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ongoing.getHeight(), View.MeasureSpec.EXACTLY));
        ongoing.layout(ongoing.getLeft(), ongoing.getTop(), ongoing.getRight(), ongoing.getBottom());
        assertEquals("正在加载...", footer(ongoing));
        assertTrue(idleUntil(() -> "没有更多数据了".equals(footer(ongoing))));
        // The empty page 2 adds no rows, so the count stays at 10 rows plus the footer.
        assertEquals(11, ongoing.getAdapter().getItemCount());

        // The ended tab got 2 rows, fewer than a full page of 10. Its footer should therefore read
        // 没有更多数据了 once position 2 is bound.
        activity.findViewById(R.id.rbTitleRight).performClick();
        ended.scrollToPosition(2);
        assertTrue(idleUntil(() -> "没有更多数据了".equals(footer(ended))));
    }
    @Test
    public void plainListOpensACarBidOnAndRefusesOneWithoutBidRights() {
        login("13800000001");
        CWBeldetorHelpSellActivity activity = Robolectric.buildActivity(CWBeldetorHelpSellActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // Position 1 only gets a holder once at least two cars have loaded.
        assertTrue(idleUntil(() -> rv.findViewHolderForAdapterPosition(1) != null));
        assertTrue(texts(activity).contains("日产 轩逸 2016款 1.6XV CVT尊享版"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); // 7002, already bid on (isInquiry 1)
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CWHelpSellCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7002, detail.getIntExtra("carId", 0));

        // Position 3 may be off-screen at first, so the test waits for it to be bound before
        // clicking.
        rv.scrollToPosition(3);
        assertTrue(idleUntil(() -> rv.findViewHolderForAdapterPosition(3) != null));
        rv.findViewHolderForAdapterPosition(3).itemView.performClick(); // 7004, never bid on
        assertTrue(viewTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("抱歉你没有出价权限!"));
        // The earlier intent was already taken at the previous getNextStartedActivity call. A null
        // here means the refused click started nothing new.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void plainListScrolledToItsEndSaysThereAreNoMoreCars() {
        login("13800000001");
        CWBeldetorHelpSellActivity activity = Robolectric.buildActivity(CWBeldetorHelpSellActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The plain list gets 12 cars in one page, plus its load-more row.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 13)); // all 12 cars come in one page, and the load-more row
        // A large scroll reaches the end whatever the row heights are.
        rv.scrollBy(0, 100000); // to the end: load-more asks for page 2, which has no cars
        settles(() -> viewTexts(rv).endsWith("没有更多数据了|"));
        // The message argument prints what was on screen if the check fails.
        assertTrue(viewTexts(rv), viewTexts(rv).endsWith("没有更多数据了|"));
        assertEquals(13, rv.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheCarItsPhotosAndABidThatTheRecordsThenHold() {
        login("13800000001");
        Activity detail = detail(7001, "大众 朗逸 2018款 1.6L 自动舒适版");
        assertEquals("我要出价", ((TextView) detail.findViewById(R.id.tvBottomThird)).getText().toString());

        detail.findViewById(R.id.rlPic).performClick();
        Intent photos = shadowOf(detail).getNextStartedActivity();
        // The photo screen is built from the intent the detail started, because Robolectric
        // records started activities rather than running them.
        Activity photoScreen = Robolectric.buildActivity(CWHelpSellCarPhoneActivity.class, photos).setup().get();
        assertTrue(idleUntil(() -> texts(photoScreen).contains("左前45°")));

        bid(detail, "61200");

        Activity records = Robolectric.buildActivity(CWHelpSellRecordActivity.class).setup().get();
        RecyclerView rv = records.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null
                && viewTexts(rv.findViewHolderForAdapterPosition(0).itemView).contains("大众 朗逸 2018款 1.6L 自动舒适版")));
        // The bid of 61200 shows as 6.12 in the record, that is, in units of ten thousand with two
        // decimals.
        assertTrue(viewTexts(rv.findViewHolderForAdapterPosition(0).itemView).contains("6.12"));
    }

    @Test
    public void eachDealersBidStaysInItsOwnRecordOfTheCar() {
        login("13800000001");
        Activity detail = detail(7005, "雪佛兰 科鲁兹 2016款 1.5L 自动");
        detail.findViewById(R.id.rlPic).performClick(); // every car has its photos
        Activity photos = Robolectric.buildActivity(CWHelpSellCarPhoneActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> texts(photos).contains("左前45°")));
        bid(detail, "45000");

        // The second dealer opens a newly built detail for the same car 7005 and bids 46000.
        login("13800000002");
        bid(detail(7005, "雪佛兰 科鲁兹 2016款 1.5L 自动"), "46000");
        // The trailing "|" makes the full title match as a whole text field, not just a prefix of
        // a longer one.
        assertTrue(records().contains("雪佛兰 科鲁兹 2016款 1.5L 自动|"));

        login("13800000001");
        String mine = records();
        // 45000 shows as 4.50 and 46000 as 4.60. The first dealer's records must hold their own
        // bid and not the second dealer's.
        assertTrue(mine, mine.contains("雪佛兰 科鲁兹") && mine.contains("4.50") && !mine.contains("4.60"));
    }
}
