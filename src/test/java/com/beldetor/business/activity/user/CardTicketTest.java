/*
 * Robolectric tests for card tickets, run on a 2000dp-tall screen so the RecyclerViews lay out
 * enough rows for the texts the tests look for. Dealers are logged in through DepositTest.login.
 * List contents are read as text by walking the visible views under a fragment. page picks the
 * CWCardTicketListFragment whose "type" argument matches the tab index. Picks made in the payment
 * dialog are collected by its listener.
 */
package com.beldetor.business.activity.user;

import static com.beldetor.business.activity.user.DepositTest.login;
import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionSessionActivity;
import com.beldetor.business.activity.auction.CWAuctionStatusVehicleActivity;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.entity.user.CWDealerCardTicketListItem;
import com.beldetor.business.fragment.user.CWCardTicketDialogFragment;
import com.beldetor.business.fragment.user.CWCardTicketListFragment;
import com.beldetor.business.view.cardticketmarketing.CWHuodongDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Card tickets: the dealer's tickets by state, claiming a session's ticket, picking one for a payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CardTicketTest {

    /** The texts a view shows, as AppTest.texts gives them for a screen. */
    private static String textsOf(View v) {
        // Null or non-VISIBLE views give "", so hidden views and all their children are left out.
        // Each TextView adds its text and " | ", and child views follow depth-first in order. A
        // visible layout holding TextView "A" and a hidden TextView "B" gives "A | ".
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + " | " : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(textsOf(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static String page(FragmentActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first list fragment with that type wins; until it is attached the result is "",
            // so idleUntil keeps polling.
            if (f instanceof CWCardTicketListFragment && f.getArguments().getInt("type") == type) return textsOf(f.getView());
        }
        return "";
    }

    @Test
    public void theTicketsAreListedByStateAndAnUnusedOneLeadsToItsCars() {
        login("13800000001");
        CWCardTicketManageActivity tickets = Robolectric.buildActivity(CWCardTicketManageActivity.class).setup().get();
        assertTrue(idleUntil(() -> page(tickets, 0).contains("卡券号：CT402")));
        assertTrue(page(tickets, 0).contains("卡券号：CT401"));
        assertFalse(page(tickets, 0).contains("卡券号：CT403"));
        assertTrue(page(tickets, 0).contains("¥ 100")); // a cash ticket
        // The first tab's title carries the count of unused tickets.
        assertEquals("未使用(3)", ((TabLayout) tickets.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());
        // The used tab's list is read without selecting it, while the expired tab is selected
        // before it is read.
        assertTrue(idleUntil(() -> page(tickets, 1).contains("卡券号：CT403"))); // 使用记录
        ((TabLayout) tickets.findViewById(R.id.tabLayout)).getTabAt(2).select();
        assertTrue(idleUntil(() -> page(tickets, 2).contains("卡券号：CT404"))); // 已过期

        ((TabLayout) tickets.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Stays null if no unused-tickets fragment is attached, and the next click would then
        // throw.
        RecyclerView unused = null;
        for (Fragment f : tickets.getSupportFragmentManager().getFragments()) {
            if (f instanceof CWCardTicketListFragment && f.getArguments().getInt("type") == 0) unused = f.getView().findViewById(R.id.recyclerView);
        }
        // Only the first row's button is tapped; the extras checked below belong to that ticket.
        unused.getChildAt(0).findViewById(R.id.tvCarTicketGoUse).performClick(); // 去使用
        Intent next = shadowOf(tickets).getNextStartedActivity();
        assertEquals(CWAuctionStatusVehicleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("sourceType", 0));
        assertEquals(5, next.getIntExtra("sourceSubType", 0));

        // A dealer with no tickets, so the count in the tab title is expected to be zero.
        login("13800000003"); // holds no ticket
        CWCardTicketManageActivity none = Robolectric.buildActivity(CWCardTicketManageActivity.class).setup().get();
        assertTrue(idleUntil(() -> "未使用(0)".equals(((TabLayout) none.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString())));
    }

    @Test
    public void aSessionsTicketIsClaimedAndThenListed() {
        login("13800000002");
        CWAuctionSessionActivity hall = Robolectric.buildActivity(CWAuctionSessionActivity.class).setup().get();
        RecyclerView sessions = hall.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> texts(hall).contains("上海周二精品专场")));
        // The first row of the session list is tapped.
        sessions.getChildAt(0).performClick(); // the session with a ticket to claim
        Intent next = shadowOf(hall).getNextStartedActivity();
        assertEquals(CWAuctionVehicleActivity.class.getName(), next.getComponent().getClassName());

        // Opening the session's car list shows the claim dialog by itself.
        Robolectric.buildActivity(CWAuctionVehicleActivity.class, next).setup();
        Dialog claim = null;
        // Keeps the last shown CWHuodongDialog that is still showing; with none, claim stays null
        // and the next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CWHuodongDialog && d.isShowing()) claim = d;
        TextView ok = claim.findViewById(R.id.tvOk);
        assertEquals("立即领取", ok.getText().toString());
        ok.performClick();
        // The decor view is read once, so the wait below keeps reading that same dialog's window.
        View shown = claim.getWindow().getDecorView();
        assertTrue(idleUntil(() -> textsOf(shown).contains("恭喜您领到")));

        CWCardTicketManageActivity tickets = Robolectric.buildActivity(CWCardTicketManageActivity.class).setup().get();
        // A newly built list loads again from the server and includes the claimed ticket.
        assertTrue(idleUntil(() -> page(tickets, 0).contains("卡券号：CT-NEW")));
    }

    @Test
    public void aTicketIsPickedForAPaymentAndTappedAgainLeftOut() {
        login("13800000001");
        FragmentActivity payment = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the 维保 payment confirmation opens it
        CWCardTicketDialogFragment dialog = CWCardTicketDialogFragment.newInstance("CT00002", null, 0, "");
        List<CWDealerCardTicketListItem> picked = new ArrayList<>();
        // The listener records each pick, including a null one.
        dialog.setListener(picked::add);
        dialog.show(payment.getSupportFragmentManager(), "cardTicket");
        assertTrue(idleUntil(() -> textsOf(dialog.getView()).contains("卡券号：CT405")));
        // A ticket the dealer holds but that is not offered for this payment is left out of the
        // dialog's list.
        assertFalse(textsOf(dialog.getView()).contains("卡券号：CT401"));

        RecyclerView list = dialog.getView().findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        // Lets the first pick's work finish before the same row is tapped again.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        assertEquals(2, picked.size());
        assertEquals("CT405", picked.get(0).getCardTicketNo());
        // A second tap on the picked row clears the choice, and the listener gets null.
        assertNull(picked.get(1));
    }
}
