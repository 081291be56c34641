/*
 * Lists deposit refund applications, showing each one's remark, creation date, status name and a
 * line with the rejection reason. How that reason line looks depends on applyStatus: 2 shows it,
 * while 0 and 1 hide it. Each status also gives the line its own color.
 */
package com.beldetor.business.adapter.user;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.user.DdwGetPageList;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;

import java.util.List;

public class CWRefundDepositHistoricalRecordAdapter extends RecyclerViewCommonAdapter<DdwGetPageList> {

    /**
     * The caller supplies the layout, which must contain tvName, tvDate, tvTradeTime and
     * tvTradeNo.
     */
    public CWRefundDepositHistoricalRecordAdapter(Context context, int layoutId, List<DdwGetPageList> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(CommonViewHolder holder, DdwGetPageList data, int position) {
        // Fetched directly because its visibility and color are set per status below.
        TextView tvTradeTime = (TextView)holder.getView(R.id.tvTradeTime);

        holder.setText(R.id.tvName, Utils.toString(data.getRemark()));
        holder.setText(R.id.tvDate, DateUtil.format(Utils.toString(data.getCreateTime()), DateUtil.FORMAT_YMD));
        // The reason text is set on every bind, even when the line ends up hidden.
        holder.setText(R.id.tvTradeTime, "驳回原因："+Utils.toString(data.getApplyRemark()));
        holder.setText(R.id.tvTradeNo, Utils.toString(data.getApplyStatusName()));
        // Any status other than 0, 1 or 2 leaves the visibility and color set by the row's
        // previous bind.
        switch (data.getApplyStatus()){
            case 0:
                tvTradeTime.setVisibility(View.GONE);
                tvTradeTime.setTextColor(getContext().getResources().getColor(R.color.orange));
                break;
            case 1:
                tvTradeTime.setVisibility(View.GONE);
                tvTradeTime.setTextColor(getContext().getResources().getColor(R.color.c_00c853));
                break;
            case 2:
                tvTradeTime.setVisibility(View.VISIBLE);
                tvTradeTime.setTextColor(getContext().getResources().getColor(R.color.drop_down_selected));
                break;
        }
    }
}
