/*
 * Binds RecordData items to list rows that show VIN, car name and query time, passing each value
 * through Utils.isNull before display.
 */
package com.beldetor.business.adapter.models;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.models.RecordData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

public class RecordAdapter extends AbstractBaseAdapter<RecordData> {
	
	public RecordAdapter(Context context, int resId,
			List<RecordData> dataSourceList) {
		super(context, resId, dataSourceList);
	}

	@Override
	protected void fillInView(int position, View convertView, RecordData data) {
		TextView tvMain = (TextView) convertView.findViewById(R.id.tvMain);
		TextView tvVin = (TextView) convertView.findViewById(R.id.tvVin);
		TextView tvCarName = (TextView) convertView.findViewById(R.id.tvCarName);
		TextView tvData = (TextView) convertView.findViewById(R.id.tvData);
		// Only the first row shows the tvMain header. Other rows set it to GONE explicitly, so a
		// view recycled from row 0 doesn't keep its header visible.
		if(position==0){
			tvMain.setVisibility(View.VISIBLE);
		}else{
			tvMain.setVisibility(View.GONE);
		}
		tvVin.setText(Utils.isNull(data.getVin()));
		tvCarName.setText(Utils.isNull(data.getCarName()));
		// The query time is shown after a fixed "query time:" label.
		tvData.setText("查询时间：" + Utils.isNull(data.getQueryTime()));
	}
}
