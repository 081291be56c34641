/*
 * Lists auction session dates for a filter picker. Each row shows the session's date name and its
 * session count. The entity's selected flag chooses between orange text with a right-side icon and
 * default colours with no icon. Callers change selection on the entities and then refresh;
 * setCheckItem stores an index and forces every visible row to rebind.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASGetfilterDateListComplete;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 *
 * 筛选场次适配器
 */
public class CWFilterTimeAdapter extends AbstractBaseAdapter<CWASGetfilterDateListComplete>{
	
	private int checkItemPosition = 0;

	public CWFilterTimeAdapter(Context context, List<CWASGetfilterDateListComplete> list) {
		super(context, R.layout.cw_item_filter_time, list);
	}

	// 选中某项
	public void setCheckItem(int position) {
		checkItemPosition = position;
		notifyDataSetChanged();
	}

	@Override
	protected void fillInView(int position, View view, CWASGetfilterDateListComplete entity) {
		TextView text = (TextView) view.findViewById(R.id.text);
		TextView text2 = (TextView) view.findViewById(R.id.text2);

		text.setText(entity.getSessionDateName());
		// The session count is converted to text with Utils.toString before display.
		text2.setText(Utils.toString(entity.getSessionCount()));
		
		if (entity.isSelected()) {
			text.setTextColor(getContext().getResources().getColor(R.color.font_color_orange));
			text2.setTextColor(getContext().getResources().getColor(R.color.font_color_orange));
			// The icon sits in the right-hand drawable slot of the count text at its intrinsic
			// size.
			text2.setCompoundDrawablesWithIntrinsicBounds(null, null, 
					getContext().getResources().getDrawable(R.mipmap.icon_right), null);
		} else {
			text.setTextColor(getContext().getResources().getColor(R.color.font_color_tab_select));
			text2.setTextColor(getContext().getResources().getColor(R.color.font_color_tab_select));
			// Clearing all four drawable slots removes any icon a recycled row still holds from a
			// selected item.
			text2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}
}
