/*
 * Binds ConsumeRecordsMode points-consumption records to rows showing title, amount spent, local
 * order number and creation date.
 */
package com.beldetor.business.adapter.treasure;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.pay.ConsumeRecordsMode;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 积分消费
 */
public class ConsumptionAdapter extends AbstractBaseAdapter<ConsumeRecordsMode> {
	public ConsumptionAdapter(Context context, int resId,
			List<ConsumeRecordsMode> dataSourceList) {
		super(context, resId, dataSourceList);
	}
	
	@Override
	protected void fillInView(int position, View convertView, ConsumeRecordsMode data) {
		TextView tvType = (TextView) convertView.findViewById(R.id.tvType);
		TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
		TextView tvOrderNO = (TextView) convertView.findViewById(R.id.tvOrderNO);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
		
		// The title goes through Utils.toString, while the other texts use Utils.isNull.
		tvType.setText(Utils.toString(data.getTitle()));
		// The amount is concatenated as-is between a minus sign and a points suffix, so 50 shows
		// as "-50积分".
		tvMoney.setText("-" + data.getOrderAmount() + "积分");
		// The local order number follows a fixed order-number label.
		tvOrderNO.setText("订单号：" + Utils.isNull(data.getLocalOrderNo()));
		tvTime.setText(Utils.isNull(data.getCreateDate()));
	}
}
