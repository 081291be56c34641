/*
 * Multi-select list of strings where a row shows its check icon when its position is a key in the
 * public checks map. Callers edit checks directly and must trigger the rebind themselves, since
 * the adapter has no setter for it.
 */
package com.beldetor.business.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class MultiChoicesAdapter extends AbstractBaseAdapter<String> {
	/**
	 * Only the keys matter for display; the values are not read here.
	 */
	public SparseArray<String> checks = new SparseArray<String>();

	public MultiChoicesAdapter(Context context, int resLayout,
			List<String> datas) {
		super(context, resLayout, datas);
	}

	@Override
	protected void fillInView(int position, View convertView, String data) {
		TextView tvName = ((TextView) convertView.findViewById(R.id.tvName));
		ImageView ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);

		tvName.setText(data);
		// indexOfKey returns a negative number for an absent key, hence the test for 0 or above.
		if (checks.indexOfKey(position) >= 0) {
			ivCheck.setVisibility(View.VISIBLE);
		} else {
			ivCheck.setVisibility(View.GONE);
		}
	}
}
