/*
 * Shows auction-place cities as tag cells in a filter grid. Each bind first sets the tag width by
 * mode, then writes the city name, which may be followed by a car count in parentheses. It then
 * picks orange or gray text and border from the entity's selected flag. The count mode is fixed at
 * construction; the two-argument constructor leaves it false, so tags stay narrow and show names
 * only.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 *
 * 筛选城市适配器
 */
public class CWFilterCityAdapter extends AbstractBaseAdapter<CWCityALLByAuctionPlace> {

    /**
     * When true, tags are widened to 94 dp instead of 70 dp, and a positive auction car count is
     * appended to the name.
     */
    private boolean isShowCityCount;

    public CWFilterCityAdapter(Context context, List<CWCityALLByAuctionPlace> list) {
        super(context, R.layout.cw_item_common_filter2_tag2, list);
    }

    public CWFilterCityAdapter(Context context, List<CWCityALLByAuctionPlace> list, boolean isShowCityCount) {
        super(context, R.layout.cw_item_common_filter2_tag2, list);
        this.isShowCityCount = isShowCityCount;
    }

    @Override
    protected void fillInView(int position, View view, CWCityALLByAuctionPlace entity) {
        TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
        // The cast requires tvTag's parent in cw_item_common_filter2_tag2 to be a LinearLayout;
        // any other parent would throw ClassCastException here.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tvTag.getLayoutParams();
        if (isShowCityCount){
            params1.width = (int) DisplayUtil.dip2px(getContext(), 94);
            tvTag.setLayoutParams(params1);
        }else{
            params1.width = (int) DisplayUtil.dip2px(getContext(), 70);
            tvTag.setLayoutParams(params1);
        }
        if (entity.isSelected()) {
            // The count is shown only when the mode is on and the count is above zero. For
            // example, name "X" with 3 cars becomes the HTML "X<font color='#ff7901'>(3)</font>",
            // so "(3)" renders in that colour, while a count of 0 shows just "X".
            if (isShowCityCount && entity.getAuctionCarCount() > 0){
                tvTag.setText(Html.fromHtml(Utils.toString(entity.getName() + "<font color='#ff7901'>("
                        + entity.getAuctionCarCount() + ")</font>")));
            } else {
                tvTag.setText(Utils.toString(entity.getName()));
            }
            // Selected state uses orange text on an orange-bordered background. The unselected
            // branch builds the same text but uses gray text and a gray border.
            tvTag.setTextColor(view.getResources().getColor(R.color.font_color_orange));
            tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
        } else {
            if (isShowCityCount && entity.getAuctionCarCount() > 0){
                tvTag.setText(Html.fromHtml(Utils.toString(entity.getName() + "<font color='#ff7901'>("
                        + entity.getAuctionCarCount() + ")</font>")));
            } else {
                tvTag.setText(Utils.toString(entity.getName()));
            }
            tvTag.setTextColor(view.getResources().getColor(R.color.font_border_gray));
            tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
        }
    }
}
