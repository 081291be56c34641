/*
 * Binds each CWAuctionSessionProvinceCar to a session list row, showing the province name and its
 * car count with 辆 appended.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWAuctionSessionProvinceCar;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;

import java.util.List;

public class CWProvinceSelectAdapter extends RecyclerViewCommonAdapter<CWAuctionSessionProvinceCar> {

	public CWProvinceSelectAdapter(Context context, List<CWAuctionSessionProvinceCar> data) {
		super(context, R.layout.cw_item_session_list_2, data);
	}

	/**
	 * The position is not used, so each row depends only on its own item.
	 */
	@Override
	public void convert(CommonViewHolder holder, CWAuctionSessionProvinceCar sessionHolder, int position) {
		holder.setText(R.id.tvTitle, Utils.isNull(sessionHolder.getProvinceName()));
		holder.setText(R.id.tvCarCount, Utils.isNull(sessionHolder.getCarCount()+"辆"));
	}
}
