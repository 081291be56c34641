/*
 * A single-choice list of Filter entries, each shown by its order name. The caller marks one row
 * with setCheckItem. fillInView then draws that row in dark red with a check icon on the right,
 * and draws every other row in the default colour with no icon.
 */
package com.beldetor.business.adapter.screening;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.Filter;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

public class InstitutionsAdapter extends AbstractBaseAdapter<Filter> {
	/**
	 * Position of the highlighted row, or -1 for none. It isn't checked against the list size, so
	 * a position past the end highlights no row.
	 */
	private int checkItemPosition = -1;

	public InstitutionsAdapter(final Context context, final int resId,
			final List<Filter> dataSourceList) {
		super(context, resId, dataSourceList);
	}
	
	/**
	 * Rebinding every visible row clears the old highlight and draws the new one in one pass.
	 */
	public void setCheckItem(final int position) {
		this.checkItemPosition = position;
		notifyDataSetChanged();
	}

	@Override
	protected void fillInView(final int position, final View root,
			final Filter data) {
		final TextView name = (TextView) root.findViewById(R.id.tvName);
		name.setText(Utils.isNull(data.getOrderName()));
		// While nothing is checked (-1), every row gets the unchecked style in the else below.
		if(checkItemPosition != -1) {
			if(checkItemPosition == position) {
				name.setTextColor(root.getResources().getColor(R.color.dark_red));
				Drawable rightIcon = root.getResources().getDrawable(R.mipmap.drop_down_checked);
				name.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
			} else {
				// Unchecked rows reset both colour and icon, because convertView may be a recycled
				// row that was last drawn as the checked one.
				name.setTextColor(root.getResources().getColor(R.color.font_color_blank));
				name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		} else {
			name.setTextColor(root.getResources().getColor(R.color.font_color_blank));
			name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}
}
