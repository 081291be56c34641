/*
 * Binds BillData rows of a bill detail list. Each row shows the trade type name, the operation
 * time, an icon chosen by trade type code, the balance after the trade and the trade amount. Every
 * row except the last also gets a divider underneath.
 */
package com.beldetor.business.adapter.treasure;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.treasure.BillData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 账单明细
 */
public class BillAdapter extends AbstractBaseAdapter<BillData> {
	public BillAdapter(Context context, int resId,
			List<BillData> dataSourceList) {
		super(context, resId, dataSourceList);
	}
	
	@Override
	protected void fillInView(int position, View convertView, BillData data) {
		ImageView ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
		TextView tvType = (TextView) convertView.findViewById(R.id.tvType);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
		TextView tvMarginPrice = (TextView) convertView.findViewById(R.id.tvMarginPrice);
		TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
		TextView tvLine = (TextView) convertView.findViewById(R.id.tvLine);
		
		tvType.setText(Utils.isNull(data.getTradeTypeName()));
		tvTime.setText(Utils.isNull(data.getOperationTime()));
		// Codes "1" to "5" each pick their own icon. Any other code, including null, leaves the
		// current background unchanged.
		if(data.getTradeType() != null && "1".equals(data.getTradeType())) {
			ivPic.setBackgroundResource(R.mipmap.icon_save);
		} else if ("2".equals(data.getTradeType())){
			ivPic.setBackgroundResource(R.mipmap.icon_reduction);
		} else if ("3".equals(data.getTradeType())){
			ivPic.setBackgroundResource(R.mipmap.icon_mention);
		} else if ("4".equals(data.getTradeType())){
			ivPic.setBackgroundResource(R.mipmap.icon_frozen);
		} else if ("5".equals(data.getTradeType())){
			ivPic.setBackgroundResource(R.mipmap.icon_thaw);
		}
		
		// Only the last row hides its divider; with 5 bills, only position 4 gets GONE.
		if(this.getCount() - 1 == position){
			tvLine.setVisibility(View.GONE);
		} else {
			tvLine.setVisibility(View.VISIBLE);
		}
		
		// Every ".00" is removed and a yuan suffix appended, so "120.00" becomes "120元" while
		// "12.50" stays "12.50元".
		tvMarginPrice.setText(Utils.isNull(data.getAfterAmount()).replace(".00", "") + "元");
		tvMoney.setText(Utils.isNull(data.getTradeAmount()).replace(".00", "") + "元");
	}
}
