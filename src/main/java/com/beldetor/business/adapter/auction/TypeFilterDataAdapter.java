/*
 * Lists Filter items by their order name and marks one row as selected. setCheckItem stores the
 * chosen position and asks for a full redraw. The base adapter then calls fillInView for each
 * visible row, which paints the matching row dark red with a check drawable. Every other row gets
 * the blank font colour and no drawable.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.Filter;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

/**
 * 筛选Adapter类
 */
public class TypeFilterDataAdapter extends AbstractBaseAdapter<Filter> {

    /**
     * Starts at 0, so the first row shows as checked before setCheckItem is ever called. A value
     * of -1 turns highlighting off.
     */
    private int checkItemPosition = 0;

    public TypeFilterDataAdapter(Context context, int resource, List<Filter> list) {
        super(context, resource, list);
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void fillInView(int position, View itemView, Filter itemData) {
        TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
        tvName.setText(itemData.getOrderName());

        // With -1, neither branch runs, so the row keeps the colour and drawable its reused view
        // last had.
        if(checkItemPosition != -1){
            if(checkItemPosition == position){
                tvName.setTextColor(itemView.getResources().getColor(R.color.dark_red));
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,itemView.getResources().getDrawable(R.mipmap.drop_down_checked), null);
            }else{
                tvName.setTextColor(itemView.getResources().getColor(R.color.font_color_blank));
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}
