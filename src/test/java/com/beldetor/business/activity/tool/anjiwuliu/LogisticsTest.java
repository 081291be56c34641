/*
 * Drives the logistics order screens against the test backend. One test opens the unpaid tab as
 * one dealer, opens an order's page from its row, and rejects an unknown payment type. It then
 * pays by points balance through the confirmation dialog and checks that the order moves to paid
 * while the unpaid tab empties. The other test opens the search screen with a city keyword. The
 * tab helper builds a fresh CWLogisticsActivity on every call, so each page it returns reflects
 * the backend's current state.
 */
package com.beldetor.business.activity.tool.anjiwuliu;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static com.beldetor.business.activity.user.DepositTest.dialogWith;
import static com.beldetor.business.activity.user.DepositTest.login;
import static com.beldetor.business.activity.user.DepositTest.textsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.beldetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 安吉物流 orders at the backend stand-in: the list and its unpaid tab, paying an unpaid order from its order page by
 * points balance (member 20003 of dealer 13800000003, whose 50 points cover it), and the search (member 20001).
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    @Test
    public void anUnpaidOrderIsPaidFromItsOrderPage() {
        login("13800000003");
        View unpaid = tab(1);
        // The list loads asynchronously, so its rows are read only after idleUntil sees the
        // expected order.
        assertTrue(idleUntil(() -> textsOf(unpaid).contains("交易单号：WL202401060003")));
        // The unpaid tab is filtered to the logged-in member, so an order that belongs to another
        // member must not appear.
        assertFalse(textsOf(unpaid).contains("WL202401050002")); // another member's
        ViewGroup list = unpaid.findViewById(R.id.lvList);
        // Tapping the status label of the first row, not the row itself, is what opens the order
        // page. The intent carries the page address, including the order number, in its "url"
        // extra.
        list.getChildAt(0).findViewById(R.id.tvStatus).performClick();
        Intent next = shadowOf((Activity) unpaid.getContext()).getNextStartedActivity();
        assertTrue(next.getStringExtra("url").contains("WL202401060003"));
        // The order page is built from the captured intent, so it loads the same order the row
        // showed.
        CWOrderLogisticsActivity page = Robolectric.buildActivity(CWOrderLogisticsActivity.class, next).setup().get();

        // the order page's links (type 1 WeChat, 2 Alipay, 3 balance)
        page.actionCallback("go", Uri.parse("beldetor://go?component=pay&type=9&localorderno=WL202401060003"));
        // Type 9 matches none of the three known types, so no payment starts and only the toast
        // asking the user to pick a method appears.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        page.actionCallback("go", Uri.parse("beldetor://go?component=pay&type=3&localorderno=WL202401060003"));
        // Type 3 pays by balance. The payment is sent only once the confirmation dialog is
        // submitted.
        dialogWith("亲，你确认支付吗？").findViewById(R.id.submit).performClick();
        assertTrue(idleUntil(() -> dialogWith("支付成功") != null));
        dialogWith("支付成功").findViewById(R.id.submit).performClick();
        // Closing the success dialog finishes the order page.
        assertTrue(page.isFinishing());

        View all = tab(0);
        // A new logistics screen reloads from the backend, so the same order now shows as paid
        // under the all tab.
        assertTrue(idleUntil(() -> textsOf(all).contains("交易单号：WL202401060003")));
        assertTrue(textsOf(all).contains("已支付"));
        View after = tab(1);
        // With its only unpaid order paid, this member's unpaid tab shows the empty-list text.
        assertTrue(idleUntil(() -> textsOf(after).contains("暂无数据")));
    }

    @Test
    public void searchFindsAnOrderByItsStartCity() {
        login("13800000001");
        // The search screen reads its keyword from the "keyword" extra. An empty "newStatus" is
        // passed alongside it.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), CWScreeningActivity.class)
                .putExtra("keyword", "杭州").putExtra("newStatus", "");
        Activity found = Robolectric.buildActivity(CWScreeningActivity.class, search).setup().get();
        assertTrue(idleUntil(() -> texts(found).contains("交易单号：WL202401030001")));
        assertTrue(texts(found).contains("运输中"));
        assertTrue(texts(found).contains("发车城市：杭州市"));
        // An order whose start city does not match the keyword is left out of the results.
        assertFalse(texts(found).contains("WL202401050002"));
    }

    /** The page of the logistics tab (0 全部, 1 待支付), opened by its radio button. */
    private static View tab(int index) {
        Activity logistics = Robolectric.buildActivity(CWLogisticsActivity.class).setup().get();
        // Any index other than 0 clicks the unpaid button.
        logistics.findViewById(index == 0 ? R.id.rbAll : R.id.rbPay).performClick();
        ViewPager pager = logistics.findViewById(R.id.viewpager);
        // The page is the view of the fragment that the adapter's getItem returns for the index.
        // Callers wait with idleUntil because its list fills asynchronously.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
