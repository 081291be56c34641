/*
 * Binds vehicle bidding entries into rows of a caller-chosen layout through the project's
 * RecyclerViewCommonAdapter. Each convert call fills the image, the name, the registration and
 * city line, and the remaining-time text. It then colors the status badge and the timer bar by the
 * status label. Colors come from getContext() resources rather than a stored field.
 */
package com.beldetor.business.adapter.helpsell;

import android.content.Context;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.helpsell.CWYgcCarPageList;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;

import java.util.List;

/**
 * Same row binding as CWBeldetorHelpSell2Adapter, but on RecyclerViewCommonAdapter. The caller
 * supplies the layout, which must contain every id used in convert.
 */
public class CWBeldetorHelpSellAdapter extends RecyclerViewCommonAdapter<CWYgcCarPageList> {
    /**
     * The context, layoutId and data go straight to the base adapter constructor. convert later
     * reads the context back through getContext().
     */
    public CWBeldetorHelpSellAdapter(Context context, int layoutId, List<CWYgcCarPageList> data) {
        super(context, layoutId, data);
    }

    /**
     * Invoked for each bound row. Every view touched here is rewritten, because the holder may
     * still show a previous item. The row is built from itemData alone.
     */
    @Override
    public void convert(CommonViewHolder holder, CWYgcCarPageList itemData, int position) {
        //竞价列表
        holder.setImageByUrl(R.id.sdvPic, Utils.getValidImagePath(getContext(), itemData.getPrimaryImgPathPC(), 2));

        holder.setText(R.id.tvCarName, Utils.toString(itemData.getCarName()));

        // Same year-month formatting call, with the same third argument, as the BaseQuickAdapter
        // variant.
        String firstRegTime = com.beldetor.business.util.common.DateUtil.format(itemData.getPlateFirstDate(), com.beldetor.business.util.common.DateUtil.FORMAT_YM, 200);
        // An empty or null city falls back to "-". With a formatted date d and city "上海", the line
        // reads "注册日期：d  |  车辆所在地：上海".
        String cityName = Utils.stringIsNullOrEmpty(itemData.getCarCityName()) ? "-" : itemData.getCarCityName();
        String content = "注册日期：" + firstRegTime + "  |  车辆所在地：" + cityName;
        holder.setText(R.id.tvTimePlaceAType, content);

        //竞价剩余时间
        holder.setText(R.id.tvTimerBelow, itemData.getSurplusSecondsName());

        // tvTimerBelow is fetched again as a TextView so its background can be restyled alongside
        // the status badge.
        TextView tvStatus = holder.getView(R.id.tvStatus);
        TextView tvTimerBelow = holder.getView(R.id.tvTimerBelow);
        tvStatus.setText(itemData.getInquiryStatusName());
        // Colors follow the exact label strings. Any other status, null included, gets the layout's
        // orange style, so a recycled row never keeps the gray of an ended one.
        if("出价中".equals(itemData.getInquiryStatusName())){
            tvTimerBelow.setBackgroundColor(getContext().getResources().getColor(R.color.c_ff7b04));
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.c_ff7b04));
            tvStatus.setBackgroundResource(R.drawable.shape_ff7b01_border);
        }else if("已结束".equals(itemData.getInquiryStatusName())){
            tvTimerBelow.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.gray));
            tvStatus.setBackgroundResource(R.drawable.shape_gray_border);
        }else{
            tvTimerBelow.setBackgroundColor(getContext().getResources().getColor(R.color.c_ff7b04));
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.c_ff7b04));
            tvStatus.setBackgroundResource(R.drawable.shape_ff7b01_border);
        }
    }
}
