/*
 * Renders a list of agency institutions for a filter picker. Each row shows the institution name,
 * and the entity's own selected flag decides the colours: both text views turn orange and get a
 * right-side icon, or they go back to the tab colour with no icon. Selection is read from the
 * entities, so callers change isSelected() on the data and then refresh the list.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASGhInstitution;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

/**
 *
 * 筛选代办机构适配器
 */
public class CWFilterAreaAdapter extends AbstractBaseAdapter<CWASGhInstitution>{
	
	private int checkItemPosition = 0;

	public CWFilterAreaAdapter(Context context, List<CWASGhInstitution> list) {
		super(context, R.layout.cw_item_filter_time, list);
	}

	// 选中某项
	public void setCheckItem(int position) {
		checkItemPosition = position;
		// Forces every visible row to run fillInView again, which is how a changed selection
		// becomes visible.
		notifyDataSetChanged();
	}

	@Override
	protected void fillInView(int position, View view, CWASGhInstitution entity) {
		TextView text = (TextView) view.findViewById(R.id.text);
		TextView text2 = (TextView) view.findViewById(R.id.text2);

		text.setText(entity.getInstitutionName());
		
		if (entity.isSelected()) {
			text.setTextColor(getContext().getResources().getColor(R.color.font_color_orange));
			text2.setTextColor(getContext().getResources().getColor(R.color.font_color_orange));
			// The icon goes in the right-hand slot (third argument) at its intrinsic size. The
			// else branch clears all four slots so a recycled row does not keep the icon.
			text2.setCompoundDrawablesWithIntrinsicBounds(null, null, 
					getContext().getResources().getDrawable(R.mipmap.icon_right), null);
		} else {
			text.setTextColor(getContext().getResources().getColor(R.color.font_color_tab_select));
			text2.setTextColor(getContext().getResources().getColor(R.color.font_color_tab_select));
			text2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}
}
