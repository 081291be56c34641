/*
 * Adapter for a list of IndexRedGetCar items whose fillInView sets nothing, so each row stays
 * exactly as the base class inflates it.
 */
package com.beldetor.business.adapter.home;

import android.content.Context;
import android.view.View;

import com.beldetor.business.entity.home.IndexRedGetCar;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class CWCarAdapter extends AbstractBaseAdapter<IndexRedGetCar> {
	private int itemHeight=0;
	public CWCarAdapter(Context context, int resId,
			List<IndexRedGetCar> dataSourceList) {
		super(context, resId, dataSourceList);
	}
	
	/**
	 * Storing the height and calling notifyDataSetChanged makes the list rebind every visible row.
	 */
	public void setItemHeight(int itemHeight){
		this.itemHeight = itemHeight;
		notifyDataSetChanged();
	}
	
	@Override
	protected void fillInView(int position, View convertView,
			IndexRedGetCar data) {}
}
