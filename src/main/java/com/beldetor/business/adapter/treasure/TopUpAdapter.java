/*
 * Binds PointConsumeAndRecharge records in a points top-up list. Each row layout holds two blocks,
 * one for top-ups and one for refunds, and the order status decides which block is shown and
 * filled.
 */
package com.beldetor.business.adapter.treasure;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.pay.PointConsumeAndRecharge;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 积分充值
 */
public class TopUpAdapter extends AbstractBaseAdapter<PointConsumeAndRecharge> {
	public TopUpAdapter(Context context, int resId,
			List<PointConsumeAndRecharge> dataSourceList) {
		super(context, resId, dataSourceList);
	}
	
	@Override
	protected void fillInView(int position, View convertView, PointConsumeAndRecharge data) {
		LinearLayout topUpLayout = (LinearLayout) convertView.findViewById(R.id.llTopUp);
		TextView tvType = (TextView) convertView.findViewById(R.id.tvType);
		TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
		TextView tvPayType = (TextView) convertView.findViewById(R.id.tvPayType);
		
		LinearLayout refundLayout = (LinearLayout) convertView.findViewById(R.id.llRefund);
		TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
		TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
		TextView tvSum = (TextView)convertView.findViewById(R.id.tvSum);
		
		// Status "0902" is a top-up and fills the llTopUp block; "0904" is a refund and fills
		// llRefund. Any other status shows neither block.
		topUpLayout.setVisibility(View.GONE);
		// Hiding both blocks first resets a recycled row, so a view last used for a top-up doesn't
		// keep that block when bound to a refund or an unknown status.
		refundLayout.setVisibility(View.GONE);
		if("0902".equals(Utils.isNull(data.getOrderStatus()))) {
			//充值
			topUpLayout.setVisibility(View.VISIBLE);
			tvType.setText(Utils.isNull(data.getOrderName()));
			// The recharge value is rounded to the nearest whole number, so 99.5 shows as "100元"
			// and 99.4 as "99元".
			tvMoney.setText((String.valueOf(Math.round(data.getRechargePoint()))) + "元");
			tvTime.setText(Utils.isNull(data.getPayDate()));
			tvPayType.setText(Utils.isNull(data.getPayTypeName()));
		} else if("0904".equals(Utils.isNull(data.getOrderStatus()))) {
			refundLayout.setVisibility(View.VISIBLE);
			tvName.setText(Utils.isNull(data.getOrderName()));
			tvDate.setText(Utils.isNull(data.getPayDate()));
			// Refund rows show the same rounded recharge value, without a pay type.
			tvSum.setText((String.valueOf(Math.round(data.getRechargePoint()))) + "元");
		}
	}
}
