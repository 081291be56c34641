/*
 * Shows a list of province tags where at most one can be checked. The checked row is kept as an
 * index into the base adapter's data. setChecked stores that index and redraws every row, and
 * convert styles the matching row orange and all others gray.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.user.CWAddress;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;

import java.util.List;

public class CWAuctionProvinceAdapter extends RecyclerViewCommonAdapter<CWAddress> {

    /**
     * A value of -1 means nothing is checked. Any other value is a position in getDatas().
     */
    private int checkedIndex=-1;

    public CWAuctionProvinceAdapter(List<CWAddress> datas, Context context) {
        super(context, R.layout.cw_item_common_filter_check_tag, datas);
    }

    public void setChecked(int checkedIndex){
        this.checkedIndex=checkedIndex;
        // The whole list is refreshed so that both the old and the new checked rows are redrawn.
        notifyDataSetChanged();
    }
    public CWAddress getChecked() {
        // Returns null while the index is negative. An index at or beyond the list size makes
        // List.get throw IndexOutOfBoundsException.
        return this.checkedIndex>=0?getDatas().get(checkedIndex):null;
    }

    @Override
    public void convert(CommonViewHolder holder, CWAddress model,final int position) {
        TextView tvTag=holder.getView(R.id.tvTag);
        tvTag.setText(Utils.toString(model.getName()));

        // Both branches set colour and background, so a row that was checked before returns to
        // gray when it is reused.
        if(position==checkedIndex){
            tvTag.setTextColor(getContext().getResources().getColor(R.color.font_color_orange));
            tvTag.setBackgroundResource(R.drawable.cw_bg_feeddd_border_orange);
        }else{
            tvTag.setTextColor(getContext().getResources().getColor(R.color.c_797979));
            tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray_d3d3d3);
        }

    }

}
