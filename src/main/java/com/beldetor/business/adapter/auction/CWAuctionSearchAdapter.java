/*
 * Shows hot-car keywords as a list of titles, one per row, filled through the base adapter's
 * convert hook.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.HotCarKeyword;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;

import java.util.List;

public class CWAuctionSearchAdapter extends RecyclerViewCommonAdapter<HotCarKeyword> {

    public CWAuctionSearchAdapter(Context context,List<HotCarKeyword> datas) {
        super(context, R.layout.cw_item_auction_search, datas);
    }

    /**
     * Only the keyword name is shown, and Utils.toString is used to turn the value into text
     * before it is set.
     */
    @Override
    public void convert(CommonViewHolder holder,HotCarKeyword model,final int position) {
        TextView tvTitle=holder.getView(R.id.tvTitle);

        tvTitle.setText(Utils.toString(model.getKeywordName()));
    }

}
