/*
 * Binds each fare-increase amount to a list row as an orange tag. The tag reads as a plus sign,
 * the amount formatted by FloatUtils, then the yuan character. The base adapter supplies the row
 * view and model, and fillInView only fills and styles the tag inside it.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailAmount;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.FloatUtils;

import java.util.List;

public class CWASDetailAmountAdapter extends AbstractBaseAdapter<CWASDetailAmount> {

    public CWASDetailAmountAdapter(Context context, int layoutId, List<CWASDetailAmount> lists) {
        super(context, layoutId, lists);
    }

    @Override
    protected void fillInView(int pos, View vi, CWASDetailAmount model) {
        LinearLayout llTag = (LinearLayout) vi.findViewById(R.id.llTag);
        TextView tvTag = (TextView) vi.findViewById(R.id.tvTag);
        // Text colour and tag background are set on every call, so each row gets the same orange
        // styling whatever the view showed before.
        tvTag.setText("+" + FloatUtils.formatFloatPrice(model.getFareIncreaseAmount()) + "元");
        tvTag.setTextColor(vi.getResources().getColor(R.color.font_color_orange));
        llTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
    }
}
