/*
 * Single-choice list of strings in which the row whose position equals flag shows a checked icon
 * and every other row an unchecked icon. flag starts at -1, so nothing is checked at first, and
 * setFlag stores the new position and rebinds at once.
 */
package com.beldetor.business.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class FollowUpAdapter extends AbstractBaseAdapter<String>{
	/**
	 * Position of the checked row; -1 means none.
	 */
	private int flag = -1;
	public FollowUpAdapter(Context context, int resourceLayout,
			List<String> datas) {
		super(context, resourceLayout, datas);
	}
	
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
		notifyDataSetChanged();
	}

	/**
	 * setBackground(Drawable) needs API 16, which this annotation declares.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void fillInView(int position, View convertView, String data) {
		TextView tvName = ((TextView)convertView.findViewById(R.id.tvName));
		ImageView ivCheck = (ImageView)convertView.findViewById(R.id.ivCheck);
		
		tvName.setText(data);
		// Both branches set an icon so recycled rows never keep a stale check.
		if(flag == position){
			ivCheck.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_image_check));
		}else{
			ivCheck.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_image_uncheck));
		}
	}
}
