/*
 * Exercises the points and account screens against the test backend, switching between dealers
 * through DepositTest.login. It covers a top-up that Alipay cannot complete, a balance payment
 * larger than the balance, and top-up and consumption details filtered per member. It also covers
 * the consumption history's totals before and after a new unpaid order, and the deposit bill.
 * Balances are read before acting rather than hard-coded, because other tests pay in points
 * against the same backend.
 */
package com.beldetor.business.activity.treasure;

import static com.beldetor.business.AppTest.idleUntil;
import static com.beldetor.business.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.beldetor.business.activity.user.DepositTest.dialogWith;
import static com.beldetor.business.activity.user.DepositTest.has;
import static com.beldetor.business.activity.user.DepositTest.login;
import static com.beldetor.business.activity.user.DepositTest.text;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.tool.anjiwuliu.CWLogisticsActivity;
import com.beldetor.business.activity.tool.anjiwuliu.CWOrderLogisticsActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoQueryActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 积分 and the member's accounts (backend stand-in, member 20001 of dealer 13800000001, others to compare): the points
 * balance and a top-up, whose order stays unpaid (no payment app here); a points payment the balance does not cover;
 * the top-up and consumption tabs; the consumption history by product; the deposit bill.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureTest {

    @Test
    public void pointsTopUpCreatesAnOrderThatStaysUnpaid() {
        login("13800000001");
        Activity points = Robolectric.buildActivity(CWMyIntegralActivity.class).setup().get();
        assertTrue(idleUntil(() -> text(points, R.id.tvIntegral).matches("\\d+分")));
        String balance = text(points, R.id.tvIntegral); // 120 as seeded, less what other tests paid in points
        // The WeChat top-up option is shown on this screen.
        assertTrue(points.findViewById(R.id.llWeiXin).isShown());
        points.findViewById(R.id.llPayNow).performClick();
        // Paying with no amount chosen gives only the enter-an-amount toast.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        // The 100 preset fills the amount field.
        points.findViewById(R.id.tvOneHundred).performClick();
        assertEquals("100", text(points, R.id.tvSum));
        points.findViewById(R.id.llZhiFuBao).performClick();
        points.findViewById(R.id.llPayNow).performClick();
        assertTrue(idleUntil(() -> dialogWith("亲，支付宝支付失败") != null));
        // The failed Alipay top-up leaves the points balance as read before it.
        assertEquals(balance, text(points, R.id.tvIntegral));
    }

    @Test
    public void aPointsPaymentTheBalanceDoesNotCoverIsRefused() {
        login("13800000001"); // at most 120 points, the logistics order costs 600
        Intent order = new Intent(RuntimeEnvironment.getApplication(), CWOrderLogisticsActivity.class)
                .putExtra("url", "http://h5.example/wl/order?localorderno=WL202401050002");
        CWOrderLogisticsActivity page = Robolectric.buildActivity(CWOrderLogisticsActivity.class, order).setup().get();
        // Type 3 asks to pay this 600 order from points, which the balance cannot cover.
        page.actionCallback("go", Uri.parse("beldetor://go?component=pay&type=3&localorderno=WL202401050002"));
        dialogWith("亲，你确认支付吗？").findViewById(R.id.submit).performClick();
        assertTrue(idleUntil(() -> "积分余额不足，请选择其他支付方式".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the order page stays open, so another method can be chosen.
        assertFalse(page.isFinishing());
    }

    @Test
    public void pointsDetailShowsTopUpsAndConsumption() {
        login("13800000001");
        Activity points = Robolectric.buildActivity(CWMyIntegralActivity.class).setup().get();
        points.findViewById(R.id.tvDetail).performClick();
        Intent next = shadowOf(points).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(CWIntegralDetailActivity.class, next).setup().get();
        assertTrue(idleUntil(() -> texts(detail).contains("积分充值")));
        has(detail, "100元", "微信支付", "50元", "支付宝");
        // The title's right-hand button switches the list from top-ups to consumption.
        detail.findViewById(R.id.rbTitleRight).performClick();
        assertTrue(idleUntil(() -> texts(detail).contains("订单号：WB202401010001")));
        has(detail, "维保记录查询", "-35积分");

        login("13800000003"); // another member: only his own top-up
        // The same intent is reused after logging in as another dealer. The list follows the
        // logged-in member, not the intent.
        Activity other = Robolectric.buildActivity(CWIntegralDetailActivity.class, next).setup().get();
        assertTrue(idleUntil(() -> texts(other).contains("积分充值")));
        has(other, "50元", "支付宝");
        // The other member has no WeChat top-up, so that entry must be absent.
        assertFalse(texts(other).contains("微信支付"));
    }

    @Test
    public void consumptionHistoryTotalsTheMembersOrdersCountsANewOneAndOpensEachProductsOrders() {
        login("13800000002"); // no orders of his own
        Activity none = Robolectric.buildActivity(CWConsumptionHistoryActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(none).contains("维保记录查询")));
        // A member with no orders still gets the product rows, with a zero total and a zero order
        // count.
        assertEquals("0", text(none, R.id.tvTotalAmount));
        assertEquals("0", text(none, R.id.tvOrderNum));

        login("13800000001");
        Activity before = Robolectric.buildActivity(CWConsumptionHistoryActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(before).contains("维保记录查询")));
        // The total and the count are read before the new order because earlier tests may have
        // changed them.
        String paid = text(before, R.id.tvTotalAmount); // 835 as seeded, more once other tests paid
        int unpaid = Integer.parseInt(text(before, R.id.tvOrderNum));
        CWWeibaoQueryActivity query = Robolectric.buildActivity(CWWeibaoQueryActivity.class).setup().get();
        ((EditText) query.findViewById(R.id.etVin)).setText("LSVAM4187E2001003");
        assertTrue(idleUntil(() -> "35积分立即查询".equals(text(query, R.id.btnQueryCheck))));
        // The VIN differs from the ones other tests use, so this click creates a separate order,
        // which stays unpaid.
        query.findViewById(R.id.btnQueryCheck).performClick(); // a new order, unpaid
        assertTrue(idleUntil(() -> shadowOf(query).peekNextStartedActivity() != null));

        Activity history = Robolectric.buildActivity(CWConsumptionHistoryActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(history).contains("维保记录查询")));
        // The order count includes unpaid orders, so it rises by one, for example from 3 to 4.
        assertEquals(String.valueOf(unpaid + 1), text(history, R.id.tvOrderNum));
        // The total amount counts only what was paid, so the unpaid order leaves it unchanged.
        assertEquals(paid, text(history, R.id.tvTotalAmount));
        has(history, "安吉物流");
        ListView list = history.findViewById(R.id.lvList);
        // Row 0 is the maintenance product and opens its history screen. Row 1 is the logistics
        // product and opens the logistics screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(CWWeibaoHistoryActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(CWLogisticsActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row shown
    public void billListsDepositOperations() {
        login("13800000001");
        Activity bill = Robolectric.buildActivity(CWBillActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(bill).contains("冻结")));
        // The bill shows the balance after each deposit operation, including freezes.
        has(bill, "充值", "20000元", "-1000元", "22000元", "-2000元"); // the balance after each operation

        login("13800000003");
        Activity other = Robolectric.buildActivity(CWBillActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(other).contains("充值")));
        has(other, "5000元");
        // The other dealer's bill has a top-up but no freeze, so bills are filtered per dealer.
        assertFalse(texts(other).contains("冻结"));
    }
}
