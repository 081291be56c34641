/*
 * Binds one bid record per row: the car image and name, the registration and city line, and the
 * time and amount of my highest bid. The row also shows the end of the validity period. The status
 * badge is colored by its label: "询价中" is orange and "已结束" is gray.
 */
package com.beldetor.business.adapter.helpsell;

import android.content.Context;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.helpsell.YgcCjCarPageList;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;

import java.util.List;

public class CWHelpSellRecordAdapter extends RecyclerViewCommonAdapter<YgcCjCarPageList> {
    /**
     * The arguments go straight to the base adapter. The supplied layout must hold every id set in
     * convert.
     */
    public CWHelpSellRecordAdapter(Context context, int layoutId, List<YgcCjCarPageList> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, YgcCjCarPageList itemData, int position) {
        //竞价列表
        holder.setImageByUrl(R.id.sdvPic, Utils.getValidImagePath(getContext(), itemData.getPrimaryImgPathPC(), 2));

        holder.setText(R.id.tvCarName, Utils.toString(itemData.getCarName()));

        // Same registration-month formatting as the bidding lists, but it passes 203 as the third
        // argument instead of 200.
        String firstRegTime = com.beldetor.business.util.common.DateUtil.format(itemData.getPlateFirstDate(), com.beldetor.business.util.common.DateUtil.FORMAT_YM, 203);
        // A null or empty city prints as "-".
        String cityName = Utils.stringIsNullOrEmpty(itemData.getCarCityName()) ? "-" : itemData.getCarCityName();
        String content = "注册日期：" + firstRegTime + "  |  车辆所在地：" + cityName;
        holder.setText(R.id.tvTimePlaceAType, content);

        holder.setText(R.id.tvInquiryTime, itemData.getMyBidPriceTime());
        // The bid amount is converted with Float.valueOf, then formatted for display by
        // FloatUtils.floatPrice.
        holder.setText(R.id.tvMaxPrice, FloatUtils.floatPrice(Float.valueOf(itemData.getMyBidPrice())));//我的最高价
        // The validity end date uses the year-month-day pattern and is wrapped as "(有效期至<date>)".
        holder.setText(R.id.tvInquiryEndTime, "(有效期至" + DateUtil.format(itemData.getValidityEndTime(), DateUtil.FORMAT_YMD) + ")");

        TextView tvStatus = holder.getView(R.id.tvStatus);
        tvStatus.setText(itemData.getInquiryStatusName());
        // The literal is the receiver of equals, so a null status matches neither branch instead
        // of throwing.
        if("询价中".equals(itemData.getInquiryStatusName())){
            tvStatus.setBackgroundResource(R.drawable.shape_c_ff7b01);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.c_ff7b04));
        }else if("已结束".equals(itemData.getInquiryStatusName())){
            tvStatus.setBackgroundResource(R.drawable.shape_c_797979);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.c_797979));
        }
    }
}
