/*
 * Exercises the maintenance-record query and its payment confirmation against the test backend as
 * one member. Typing a VIN triggers a lookup on its own, and the query button then creates an
 * unpaid order and starts CWPaymentConfirmationActivity with the order's extras. The history tabs,
 * query records, search and report page reload from the backend, so several tests see the orders
 * and point deductions left by the others. The helpers build a confirmation screen from fixed
 * extras, pick the single 10 yuan ticket, open a history tab by its radio button and find a loaded
 * list row by its text.
 */
package com.beldetor.business.activity.tool.weibao;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static com.beldetor.business.activity.user.DepositTest.dialogWith;
import static com.beldetor.business.activity.user.DepositTest.lastUrl;
import static com.beldetor.business.activity.user.DepositTest.login;
import static com.beldetor.business.activity.user.DepositTest.settles;
import static com.beldetor.business.activity.user.DepositTest.text;
import static com.beldetor.business.activity.user.DepositTest.textsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWToolServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/**
 * 维保 (maintenance records) of member 20001 (dealer 13800000001) at the backend stand-in: a query of a VIN the table
 * does not hold is refused, one it holds creates an unpaid order and opens the payment confirmation; paying an order
 * by points balance deducts them; the history tabs, the query records, the search (engine number) and a report. Then the payment confirmation's rules: which channel is offered and preselected, the card
 * ticket deduction, and a missing order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // the lists show every row, new orders included
public class WeibaoTest {
    /**
     * This VIN is held in the VIN table and is priced at 35 points. It is used by the query,
     * payment-rules, no-user and tool-page tests.
     */
    private static final String VIN = "LSVAM4187E2001001";

    @Test
    public void aQueryCreatesAnUnpaidOrderAndOpensItsPayment() {
        login("13800000001");
        CWWeibaoQueryActivity query = Robolectric.buildActivity(CWWeibaoQueryActivity.class).setup().get();
        // The query is made only once the member's points have loaded into the integral label.
        assertTrue(idleUntil(() -> text(query, R.id.tvWeibaoIntegral).matches(".*\\d分.*")));
        ((EditText) query.findViewById(R.id.etVin)).setText("LSVAM4187E2001099"); // well formed, not in the VIN table
        // No click is made: setting the text alone starts the lookup, and a well-formed VIN
        // missing from the table gives this toast.
        assertTrue(idleUntil(() -> "未查到该VIN码对应的车型".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) query.findViewById(R.id.etVin)).setText(VIN);
        // A VIN that is found changes the button text to the price, here 35 points.
        assertTrue(idleUntil(() -> "35积分立即查询".equals(text(query, R.id.btnQueryCheck))));
        query.findViewById(R.id.btnQueryCheck).performClick();
        assertTrue(idleUntil(() -> shadowOf(query).peekNextStartedActivity() != null));
        Intent pay = shadowOf(query).getNextStartedActivity();
        assertEquals(CWPaymentConfirmationActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(VIN, pay.getStringExtra("vin"));
        // The price travels as an int extra. The default 0 is returned only if the extra is
        // missing.
        assertEquals(35, pay.getIntExtra("servicePrice", 0));

        View unpaid = historyTab(1);
        // The order number handed to the payment screen already appears under the unpaid tab, so
        // the order exists before it is paid.
        assertTrue(idleUntil(() -> textsOf(unpaid).contains("交易单号：" + pay.getStringExtra("orderNo"))));
    }

    @Test
    public void anUnpaidOrderIsPaidByPointsBalance() {
        login("13800000001");
        View unpaid = historyTab(1);
        View row = row(unpaid, "交易单号：WB202401020002");
        // Tapping the row's status label opens the payment confirmation for that order.
        row.findViewById(R.id.tvStatus).performClick();
        Intent next = shadowOf((Activity) unpaid.getContext()).getNextStartedActivity();
        CWPaymentConfirmationActivity pay = Robolectric.buildActivity(CWPaymentConfirmationActivity.class, next).setup().get();
        // Balance is preselected once the loaded points cover the 35-point price.
        assertTrue(idleUntil(() -> ((CheckBox) pay.findViewById(R.id.checkboxBalancePay)).isChecked()));
        assertEquals("35积分", text(pay, R.id.tvServicePrice));
        // The balance label has the form "<n>积分"; stripping the suffix leaves the number, for
        // example "120积分" gives 120.
        int balance = Integer.parseInt(text(pay, R.id.tvPoints).replace("积分", ""));
        pay.findViewById(R.id.btnPaymentCommit).performClick();
        dialogWith("亲，你确认支付吗？").findViewById(R.id.submit).performClick();
        assertTrue(idleUntil(() -> dialogWith("支付成功") != null));
        dialogWith("支付成功").findViewById(R.id.submit).performClick();
        assertTrue(pay.isFinishing());

        // Tab 3 lists reports being generated, which is where a freshly paid order goes.
        View generating = historyTab(3);
        assertTrue(idleUntil(() -> textsOf(generating).contains("交易单号：WB202401020002")));
        assertTrue(textsOf(generating).contains("生成中"));
        Activity points = Robolectric.buildActivity(com.beldetor.business.activity.treasure.CWMyIntegralActivity.class).setup().get();
        // The points screen shows the balance without the 积 and ends in 分, so 120 before payment
        // must read "85分" after it.
        assertTrue(idleUntil(() -> ((balance - 35) + "分").equals(text(points, R.id.tvIntegral)))); // deducted
    }

    @Test
    public void historyShowsAGeneratedReport() {
        login("13800000001");
        View generated = historyTab(2);
        View row = row(generated, "交易单号：WB202401010001");
        // A generated report's status label reads as the view-report action.
        assertEquals("查看报告", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        // An order that is still generating must not appear under the generated tab.
        assertFalse(textsOf(generated).contains("WB202401020002"));
        row.findViewById(R.id.tvStatus).performClick();
        Intent next = shadowOf((Activity) generated.getContext()).getNextStartedActivity();
        Activity report = Robolectric.buildActivity(CWWeibaoDetailsActivity.class, next).setup().get();
        // The details page loads the report address for the tapped order, read through lastUrl.
        assertTrue(idleUntil(() -> "http://report.example/wb/WB202401010001".equals(lastUrl(report))));
    }

    @Test
    public void queryRecordsAndSearchListTheMembersOrders() {
        login("13800000001");
        Activity records = Robolectric.buildActivity(CWWeibaoQueryRecordsActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(records).contains("WB202401010001")));
        assertTrue(texts(records).contains("查看结果"));

        Intent search = new Intent(RuntimeEnvironment.getApplication(), CWWeibaoScreeningActivity.class)
                .putExtra("keyword", "HR16A002").putExtra("newStatus", ""); // the engine number of WB202401020002
        Activity found = Robolectric.buildActivity(CWWeibaoScreeningActivity.class, search).setup().get();
        assertTrue(idleUntil(() -> texts(found).contains("交易单号：WB202401020002")));
        assertFalse(texts(found).contains("WB202401010001"));
    }

    @Test
    public void paymentChannelsCardTicketAndMissingOrder() {
        login("13800000001");
        // no order handed over: the screen says so and closes
        CWPaymentConfirmationActivity none = Robolectric.buildActivity(CWPaymentConfirmationActivity.class).setup().get();
        // Built without extras, the screen shows the not-enough-information dialog, and confirming
        // it finishes the screen.
        dialogWith("亲，查询条件不足，请返回~").findViewById(R.id.submit).performClick();
        assertTrue(none.isFinishing());

        // WeChat is allowed here but its app is not installed: not offered; 120 points cover 35, so balance is chosen
        CWPaymentConfirmationActivity pay = confirmation();
        // isShown is false because the WeChat app is not installed, even though the channel is
        // allowed for this order.
        assertFalse(pay.findViewById(R.id.layoutWeixinPayChannel).isShown());
        assertTrue(idleUntil(() -> ((CheckBox) pay.findViewById(R.id.checkboxBalancePay)).isChecked()));
        assertTrue(text(pay, R.id.tvPoints).matches("\\d+积分"));

        // a 10 yuan 维保 ticket takes the total from 35 to 25, and cannot be combined with balance
        takeTheTenYuanTicket(pay);
        pay.findViewById(R.id.btnPaymentCommit).performClick();
        // A ticket cannot be combined with points balance, so committing with balance still
        // selected gives this toast and pays nothing.
        assertEquals("亲，抵用券暂不支持卡券支付，请选择微信或支付宝支付。", ShadowToast.getTextOfLatestToast());

        // Alipay with the ticket: the order string is handed to Alipay, which cannot pay here; the order stays unpaid
        pay.findViewById(R.id.layoutAlipayPayChannel).performClick();
        pay.findViewById(R.id.btnPaymentCommit).performClick();
        dialogWith("亲，你确认支付吗？").findViewById(R.id.submit).performClick();
        // Alipay cannot complete in the test environment, so the failure dialog appears and the
        // order stays unpaid.
        assertTrue(idleUntil(() -> dialogWith("亲，支付宝支付失败") != null));
        // The screen stays open after a failed payment, so the user can pick another channel.
        assertFalse(pay.isFinishing());

        // a member without enough points gets Alipay preselected
        login("13800000002");
        CWPaymentConfirmationActivity poor = confirmation();
        // For a member whose points do not cover the price, Alipay is preselected instead of
        // balance.
        assertTrue(idleUntil(() -> ((CheckBox) poor.findViewById(R.id.checkboxAlipay)).isChecked()));
        // The label joins the zero balance and the not-enough note with a tab character.
        assertEquals("0积分\t余额不足", text(poor, R.id.tvPoints));
        assertFalse(((CheckBox) poor.findViewById(R.id.checkboxBalancePay)).isChecked());
    }

    @Test
    public void aQueryWithNoStoredUserSaysSoInsteadOfCrashing() {
        // Nothing here logs in, so no user is stored when the query is made.
        CWWeibaoQueryActivity query = Robolectric.buildActivity(CWWeibaoQueryActivity.class).setup().get();
        ((EditText) query.findViewById(R.id.etVin)).setText(VIN);
        assertTrue(idleUntil(() -> "35积分立即查询".equals(text(query, R.id.btnQueryCheck))));
        // Resetting the toasts drops any toast shown earlier, for example during the VIN lookup,
        // so only the click's own toast can satisfy the check below.
        ShadowToast.reset();
        query.findViewById(R.id.btnQueryCheck).performClick();
        assertEquals("用户为空", ShadowToast.getTextOfLatestToast());
        // With no user, the query stops at the toast and starts no activity.
        assertNull(shadowOf(query).peekNextStartedActivity());
    }

    @Test
    public void aCarReportPaidFromTheToolPageTakesTheTicketOffItsPrice() {
        login("13800000001");
        Activity tool = Robolectric.buildActivity(CWToolServiceActivity.class, new Intent().putExtra("url", "http://h5.example/tool/chepu")).setup().get();
        // The findViewById result is the SDK's WebView wrapper, and getView gives the platform
        // WebView, whose shadow holds the client the page installed.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) tool.findViewById(R.id.webviewDetail)).getView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "beldetor://spectrumreportpayment?orderno=CP-1&vin=" + VIN + "&servicePrice=35&servicePriceNO=1&brandName=大众");
        Intent next = shadowOf(tool).getNextStartedActivity();
        // sourceType 2 marks a payment that came from the tool page rather than from the query
        // screen.
        assertEquals(2, next.getIntExtra("sourceType", 0));
        CWPaymentConfirmationActivity pay = Robolectric.buildActivity(CWPaymentConfirmationActivity.class, next).setup().get();
        assertEquals("35积分", text(pay, R.id.tvServicePrice));

        takeTheTenYuanTicket(pay);
        // On this path, picking the ticket leaves the payment screen open.
        assertFalse(pay.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The payment confirmation with the extras the query screen gives it. */
    private static CWPaymentConfirmationActivity confirmation() {
        // These are the extras the query screen puts on its intent. The order number exists only
        // for the rules test, which never completes a payment with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CWPaymentConfirmationActivity.class)
                .putExtra("brandName", "大众").putExtra("vin", VIN).putExtra("orderNo", "WB-RULES")
                .putExtra("isVinForm", true).putExtra("isFromWBQuery", true).putExtra("servicePrice", 35);
        return Robolectric.buildActivity(CWPaymentConfirmationActivity.class, intent).setup().get();
    }

    /** Picks the one 10元 维保 ticket on the payment screen, which takes its 35 down to 25. */
    private static void takeTheTenYuanTicket(CWPaymentConfirmationActivity pay) {
        pay.findViewById(R.id.llMyCarTicket).performClick();
        // The ticket list opens as a DialogFragment tagged "dialog", and it appears
        // asynchronously.
        assertTrue(idleUntil(() -> pay.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        RecyclerView tickets = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("dialog")).getView().findViewById(R.id.recyclerView);
        // The list must settle on exactly one item, the 10 yuan maintenance ticket, so child 0
        // below is that ticket.
        assertTrue(settles(() -> tickets.getChildCount() == 1 && textsOf(tickets).contains("10元维保查询抵扣券")));
        tickets.getChildAt(0).performClick();
        assertEquals("- 10元", text(pay, R.id.tvMyCardTicket));
        // The total is the 35 price less the 10 yuan ticket, which gives 25.
        assertEquals("25元", text(pay, R.id.tvPayTotal));
    }

    /** The page of the 维保 history tab (0 全部, 1 待支付, 2 已生成, 3 生成中), opened by its radio button. */
    private static View historyTab(int index) {
        // A new history screen is built on each call, so the returned page reflects the backend's
        // current orders.
        Activity history = Robolectric.buildActivity(CWWeibaoHistoryActivity.class).setup().get();
        int[] buttons = {R.id.rbAll, R.id.rbPay, R.id.rbGenerated, R.id.rbGenerate};
        history.findViewById(buttons[index]).performClick();
        ViewPager pager = history.findViewById(R.id.viewpager);
        // Checking the pager's current item proves the radio button switched the pager to the
        // requested page.
        assertEquals(index, pager.getCurrentItem());
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The list row showing the text, once loaded. */
    private static View row(View page, String text) {
        ViewGroup list = page.findViewById(R.id.lvList);
        // A one-element array holds the match because the lambda cannot assign a local variable.
        View[] found = new View[1];
        assertTrue(idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Every visible row is scanned on each pass. If several rows contain the text, the
                // last one wins.
                if (textsOf(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }));
        // This is never null here, because the assertion above fails when no row is found.
        return found[0];
    }
}
