/*
 * Fills each row of the dealer's own-bid list with the enquiry number, the car summary shared from
 * EnquiryAdapter.carInfo, the bid amount and the deadline.
 */
package com.beldetor.business.adapter.common.price;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.price.OwnerPriceList;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 我的出价列表：询价单号、车辆、我的出价和截止时间。
 */
public class OwnerPriceAdapter extends AbstractBaseAdapter<OwnerPriceList> {

    public OwnerPriceAdapter(Context context, int layoutResId, List<OwnerPriceList> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void fillInView(int position, View row, OwnerPriceList item) {
        TextView tvTitle = (TextView) row.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) row.findViewById(R.id.tvContent);
        TextView tvTime = (TextView) row.findViewById(R.id.tvTime);
        tvTitle.setText("询价单号：" + Utils.toString(item.getEnquiryPriceID()));
        // The bid is appended on a second line and shown in yuan, while the mileage above uses
        // units of 10,000 km. For example, a bid of 85000 shows as 我的出价：85000元.
        tvContent.setText(EnquiryAdapter.carInfo(item) + "\n我的出价：" + Utils.toString(item.getBidAmont()) + "元");
        tvTime.setText("截止时间：" + Utils.toString(item.getEndTime()));
    }
}
