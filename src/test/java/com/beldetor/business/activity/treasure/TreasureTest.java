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
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.tool.anjiwuliu.CWLogisticsActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 积分 and the member's accounts (backend stand-in, member 20001 of dealer 13800000001): the points balance and a
 * top-up, whose order stays unpaid (no payment app here); the top-up and consumption tabs; the consumption history
 * by product; the deposit bill.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureTest {

    @Test
    public void pointsTopUpCreatesAnOrderThatStaysUnpaid() {
        login("13800000001");
        Activity points = Robolectric.buildActivity(CWMyIntegralActivity.class).setup().get();
        assertTrue(idleUntil(() -> "120分".equals(text(points, R.id.tvIntegral))));
        assertTrue(points.findViewById(R.id.llWeiXin).isShown());
        points.findViewById(R.id.llPayNow).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        points.findViewById(R.id.tvOneHundred).performClick();
        assertEquals("100", text(points, R.id.tvSum));
        points.findViewById(R.id.llZhiFuBao).performClick();
        points.findViewById(R.id.llPayNow).performClick();
        assertTrue(idleUntil(() -> dialogWith("亲，支付宝支付失败") != null));
        assertEquals("120分", text(points, R.id.tvIntegral));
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
        detail.findViewById(R.id.rbTitleRight).performClick();
        assertTrue(idleUntil(() -> texts(detail).contains("订单号：WB202401010001")));
        has(detail, "维保记录查询", "-35积分");
    }

    @Test
    public void consumptionHistoryTotalsProductsAndOpensEachProductsOrders() {
        login("13800000001");
        Activity history = Robolectric.buildActivity(CWConsumptionHistoryActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(history).contains("维保记录查询")));
        assertEquals("835", text(history, R.id.tvTotalAmount));
        assertEquals("1", text(history, R.id.tvOrderNum));
        has(history, "安吉物流");
        ListView list = history.findViewById(R.id.lvList);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(CWWeibaoHistoryActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(CWLogisticsActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void billListsDepositOperations() {
        login("13800000001");
        Activity bill = Robolectric.buildActivity(CWBillActivity.class).setup().get();
        assertTrue(idleUntil(() -> texts(bill).contains("充值")));
        has(bill, "20000元", "冻结", "-2000元", "18000元");
    }
}
