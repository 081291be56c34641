/*
 * Fills each enquiry row from EnquiryList with the enquiry number, a one-line car summary and the
 * deadline. Views are looked up in the given row on every call. The summary builder carInfo is
 * static and also serves OwnerPriceAdapter.
 */
package com.beldetor.business.adapter.common.price;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.price.EnquiryList;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 询价列表：询价单号、车辆和截止时间。
 */
public class EnquiryAdapter extends AbstractBaseAdapter<EnquiryList> {

    public EnquiryAdapter(Context context, int layoutResId, List<EnquiryList> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void fillInView(int position, View row, EnquiryList item) {
        TextView tvTitle = (TextView) row.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) row.findViewById(R.id.tvContent);
        TextView tvTime = (TextView) row.findViewById(R.id.tvTime);
        tvTitle.setText("询价单号：" + Utils.toString(item.getEnquiryPriceID()));
        tvContent.setText(carInfo(item));
        tvTime.setText("截止时间：" + Utils.toString(item.getEndTime()));
    }

    /** 车辆：品牌 车型 | 里程 | 颜色 | 城市 */
    public static String carInfo(EnquiryList item) {
        // Each field goes through Utils.toString before joining. For example, brand 奥迪, type A4L,
        // km 3.5, colour 白色 and area 上海 give "奥迪 A4L | 3.5万公里 | 白色 | 上海". It also accepts the
        // OwnerPriceList items that OwnerPriceAdapter passes.
        return Utils.toString(item.getBrandName()) + " " + Utils.toString(item.getCarTypeName()) + " | " + Utils.toString(item.getKm())
                + "万公里 | " + Utils.toString(item.getColorName()) + " | " + Utils.toString(item.getAreaName());
    }
}
