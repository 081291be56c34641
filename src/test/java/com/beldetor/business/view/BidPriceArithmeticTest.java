package com.beldetor.business.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailComplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The amounts the won-car tip (CWBidTipDialog) shows: the price and its commission summed and in 万 with two
 * decimals, and which fee lines show. The bid sheet's sums are checked where a bid is placed (VehicleDetailTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BidPriceArithmeticTest {

    private static CWASDetailComplete won(float commission, float poundage, int crossInstitution) {
        CWASDetailComplete car = new CWASDetailComplete();
        car.setCurPrice(172000f);
        car.setMyCommission(commission);
        car.setMyPoundage(poundage);
        car.setIsHKjg(crossInstitution);
        car.setiName("联拍示范机构");
        car.setiTel("400-000-0000");
        return car;
    }

    private static String text(CWBidTipDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theWonCarTipTotalsPriceAndCommissionAndShowsTheFee() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CWBidTipDialog tip = new CWBidTipDialog(activity, won(1720f, 1200f, 0), null);
        tip.show();
        assertEquals("机构费用合计：17.37万（成交价17.20万+佣金1720.0元)交纳给联拍示范机构", text(tip, R.id.tvContent));
        assertEquals("平台服务费：1200.0元", text(tip, R.id.tvPoundage));
        assertEquals("车辆成交后，在我的-成交的车-点击支付平台服务费，在线交纳给联盟拍。", text(tip, R.id.tvTip));

        // a package car of another institution: the fee comes out of the package deposit
        CWBidTipDialog pack = new CWBidTipDialog(activity, won(1720f, 800f, 1), 1, null);
        pack.show();
        assertEquals("车辆成交后，会在打包拍保证金中扣除对应平台服务费。", text(pack, R.id.tvTip));

        // no fee: neither the fee line nor the tip shows
        CWBidTipDialog free = new CWBidTipDialog(activity, won(500f, 0f, 1), null);
        free.show();
        assertEquals("机构费用合计：17.25万（成交价17.20万+佣金500.0元)交纳给联拍示范机构", text(free, R.id.tvContent));
        assertEquals(View.GONE, free.findViewById(R.id.tvPoundage).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.tvTip).getVisibility());
    }
}
