/*
 * Fills the left-hand list of filter categories, with one row per Selector showing its name and
 * current value. The checked row is white and the others are lighter gray. The value text is gray
 * when it contains "不限", red otherwise, and hidden when Utils.stringIsValid rejects it. The popup
 * sets the checked position and must call notifyDataSetChanged itself, because setCheckedPos only
 * stores the index.
 */
package com.beldetor.business.util.selector;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

public class SelectorHeaderAdapter extends AbstractBaseAdapter<Selector> {
	private int checkedPos = -1;//高亮选中项
	/**
	 * Both colors are read once in the constructor, not on every row bind.
	 */
	private int colorGray = -1;
	private int colorRed = -1;
	
	public SelectorHeaderAdapter(Context context, List<Selector> rows) {
		super(context, R.layout.item_selector_header, rows);
		colorGray = context.getResources().getColor(R.color.darker_gray);
		colorRed = context.getResources().getColor(R.color.dark_red);
	}

	@Override
	protected void fillInView(int position, View convertView, Selector item) {
		if(checkedPos == position){
			convertView.setBackgroundColor(super.getContext().getResources().getColor(R.color.pure_white));
		}else{
			convertView.setBackgroundColor(super.getContext().getResources().getColor(R.color.lighter_gray));
		}
		
		TextView tvSelectorHeader = (TextView) convertView.findViewById(R.id.tvSelectorHeader);
		TextView tvSelectorValue = (TextView) convertView.findViewById(R.id.tvSelectorValue);
		tvSelectorHeader.setText(item.getName());
		
		// When the value is rejected, the text is still set before the view is hidden, so no stale
		// value from an earlier bind remains.
		if(Utils.stringIsValid(item.getValue())){
			tvSelectorValue.setText(item.getValue());
			tvSelectorValue.setVisibility(View.VISIBLE);
			if(item.getValue().contains("不限")){
				tvSelectorValue.setTextColor(colorGray);
			}else{
				tvSelectorValue.setTextColor(colorRed);
			}
		}else{
			tvSelectorValue.setText(item.getValue());
			tvSelectorValue.setVisibility(View.GONE);
		}
	}

	public int getCheckedPos() {
		return checkedPos;
	}

	public void setCheckedPos(int checkedPos) {
		this.checkedPos = checkedPos;
	}

	
}
