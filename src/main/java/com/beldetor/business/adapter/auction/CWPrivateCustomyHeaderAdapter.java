/*
 * Renders private-custom header tags as a RecyclerView list of plain strings. Every tag gets the
 * same gray text colour and gray-bordered background on each bind, so tags differ only in their
 * text.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;

import java.util.List;

/**
 * 类描述: 私人定制头部标签的适配器
 */
public class CWPrivateCustomyHeaderAdapter extends RecyclerViewCommonAdapter<String> {

    /**
     * The list is taken before the context here but is passed after it to the superclass, so watch
     * the argument order at call sites.
     */
    public CWPrivateCustomyHeaderAdapter(List<String> list, Context context) {
        super(context, R.layout.cw_item_auction_private_custom_tag, list);
    }

    @Override
    public void convert(CommonViewHolder holder, String item, int positon) {
        TextView tvTag = (TextView)holder.getView(R.id.tvTag);
        tvTag.setText(Utils.toString(item));
        tvTag.setTextColor(getContext().getResources().getColor(R.color.c_797979));
        tvTag.setBackgroundResource(R.drawable.cw_bg_gray_border_grayf5);

    }
}
