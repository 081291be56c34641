/*
 * Shows recharge amounts from CWDataDic items as tags, each labeled with its value and a yuan
 * suffix. Exactly the one position equal to checkedPosition is drawn orange and the rest gray. The
 * setter only stores the index, so the caller must refresh the adapter for the highlight to move.
 */
package com.beldetor.business.adapter.user;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWDataDic;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class CWQuickRechargeAmountAdapter extends AbstractBaseAdapter<CWDataDic> {
    private List<CWDataDic> mDatas = null;
    /**
     * The starting value of -1, like any index outside the list, highlights no tag.
     */
    private int checkedPosition = -1;

    public CWQuickRechargeAmountAdapter(Context context, List<CWDataDic> datas) {
        super(context, R.layout.cw_item_common_filter_tag2, datas);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    protected void fillInView(int position, View itemView, CWDataDic item) {
        LinearLayout llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
        TextView tvTag = (TextView) itemView.findViewById(R.id.tvTag);

        tvTag.setText(item.getDataValue() + "元");

        // Both branches set the color and background, so a reused item view never keeps an earlier
        // highlight.
        if (position == this.checkedPosition) {
            tvTag.setTextColor(getContext().getResources().getColor(R.color.font_color_orange));
            tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
        }else{
            tvTag.setTextColor(getContext().getResources().getColor(R.color.gray));
            tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
        }
    }
}
