/*
 * Shows hot-car keywords as gray-bordered tags, with each label cut to at most 25 characters. Row
 * inflation and holder lookup are done by RecyclerViewCommonAdapter, which calls convert for each
 * row.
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

public class CWAuctionSearchKeywordAdapter extends RecyclerViewCommonAdapter<HotCarKeyword> {
    public CWAuctionSearchKeywordAdapter(List<HotCarKeyword> datas, Context context) {
        super(context, R.layout.cw_item_auction_search_keyword_tag, datas);
    }

    @Override
    public void convert(CommonViewHolder holder, HotCarKeyword model,final int position) {
        TextView tvTag=holder.getView(R.id.tvTag);
        String keywordTxt=Utils.toString(model.getKeywordName());
        // Keywords longer than 25 chars keep only the first 25 and get no ellipsis, so a 30-char
        // keyword loses its last 5. The length counts UTF-16 units.
        tvTag.setText(keywordTxt.length()>25?keywordTxt.substring(0,25):keywordTxt);

        // Colour and background are fixed on every bind, so every tag looks the same and there is
        // no checked state.
        tvTag.setTextColor(getContext().getResources().getColor(R.color.font_color_blank));
        tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray_d3d3d3);
    }

}
