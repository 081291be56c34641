/*
 * Binds vehicle bidding entries to rows of a fixed layout through the BaseQuickAdapter library.
 * For each row, convert loads the main image and writes the car name. It then builds a line with
 * the registration month and the location, and sets the remaining-time text. Last, it styles the
 * status badge and the timer bar by the status label. Layout ids and entity getters are the only
 * link between this class and its data.
 */
package com.beldetor.business.adapter.helpsell;

import android.content.Context;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.helpsell.CWYgcCarPageList;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.library.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CWBeldetorHelpSell2Adapter extends BaseQuickAdapter<CWYgcCarPageList, BaseViewHolder> {
    public CWBeldetorHelpSell2Adapter(Context context, List<CWYgcCarPageList> data) {
        // The layout is fixed here, so every id looked up in convert must exist in
        // cw_item_beldetor_help_sell.
        super(R.layout.cw_item_beldetor_help_sell , data);
    }

    /**
     * The base adapter calls this each time a row is bound. The holder may still show an earlier
     * item, so each view used is written again.
     */
    @Override
    protected void convert(BaseViewHolder holder, CWYgcCarPageList itemData) {
        //竞价列表
        SimpleDraweeView sdvPic = holder.getView(R.id.sdvPic);
        // Utils.getValidImagePath resolves the path with the base adapter's mContext before
        // Fresco's SimpleDraweeView loads it.
        sdvPic.setImageURI(Utils.getValidImagePath(mContext, itemData.getPrimaryImgPathPC(), 2));

        holder.setText(R.id.tvCarName, Utils.toString(itemData.getCarName()));

        // Formatting of the plate first-registration date is left to DateUtil with the year-month
        // pattern. The third argument is passed as given.
        String firstRegTime = com.beldetor.business.util.common.DateUtil.format(itemData.getPlateFirstDate(), com.beldetor.business.util.common.DateUtil.FORMAT_YM, 200);
        // A null or empty city shows as "-". For example, a null city gives "车辆所在地：-" at the end
        // of the combined line.
        String cityName = Utils.stringIsNullOrEmpty(itemData.getCarCityName()) ? "-" : itemData.getCarCityName();
        String content = "注册日期：" + firstRegTime + "  |  车辆所在地：" + cityName;
        holder.setText(R.id.tvTimePlaceAType, content);

        //竞价剩余时间
        holder.setText(R.id.tvTimerBelow, itemData.getSurplusSecondsName());

        // Both views are fetched so their colors can be set together once the status text is in
        // place.
        TextView tvStatus = holder.getView(R.id.tvStatus);
        TextView tvTimerBelow = holder.getView(R.id.tvTimerBelow);
        tvStatus.setText(itemData.getInquiryStatusName());
        // The status text is matched against literal labels. Any other status, null included, gets
        // the layout's orange style, so a recycled row never keeps the gray of an ended one.
        if("出价中".equals(itemData.getInquiryStatusName())){
            tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.c_ff7b04));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.c_ff7b04));
            tvStatus.setBackgroundResource(R.drawable.shape_ff7b01_border);
        }else if("已结束".equals(itemData.getInquiryStatusName())){
            tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray));
            tvStatus.setBackgroundResource(R.drawable.shape_gray_border);
        }else{
            tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.c_ff7b04));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.c_ff7b04));
            tvStatus.setBackgroundResource(R.drawable.shape_ff7b01_border);
        }
    }
}
