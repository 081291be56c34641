/*
 * Fills tool grid cells from CWUtilityToolDTO entries, each with a logo, a name and an optional
 * new or hot marker drawn from the entry's hot resource. As in the block grid, setItemHeight
 * forces one cell height and rebinds the cells, and a null entry gives an empty cell.
 */
package com.beldetor.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.CWUtilityToolDTO;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

/**
 * 工具表格适配器
 * 
 */
public class CWUtilityToolsAdapter extends AbstractBaseAdapter<CWUtilityToolDTO> {
	/**
	 * Forced cell height; 0 keeps the layout's own height.
	 */
	private int itemHeight = 0;

	public CWUtilityToolsAdapter(Context context, int layoutResId, List<CWUtilityToolDTO> datas) {
		super(context, layoutResId, datas);
	}

	@Override
	protected void fillInView(int position, View convertView, CWUtilityToolDTO data) {
		// The height applies only when positive and is written into the recycled view's existing
		// AbsListView params.
		if(itemHeight > 0){
			AbsListView.LayoutParams param = (AbsListView.LayoutParams) convertView.getLayoutParams();
			param.height = itemHeight;
		}
		
		ImageView ivToolsLogo = (ImageView) convertView.findViewById(R.id.ivToolsLogo);
		ImageView ivNewHot = (ImageView) convertView.findViewById(R.id.ivNewHot);
		TextView tvToolName = (TextView) convertView.findViewById(R.id.tvToolName);
		
		// A hot resource id above 0 shows the marker with that background; otherwise the marker is
		// hidden, which also clears it on recycled cells.
		if (data != null && data.getHotRes() > 0) {
		    ivNewHot.setVisibility(View.VISIBLE);
		    ivNewHot.setBackgroundResource(data.getHotRes());
		}else {
		    ivNewHot.setVisibility(View.GONE);
        }
			
		if(data != null){
			// A drawable id of 0 clears the logo so a recycled cell does not keep the previous
			// tool's icon.
			if (data.getDrawableId() != 0) {
				ivToolsLogo.setImageResource(data.getDrawableId());
			}else{
				ivToolsLogo.setImageDrawable(null);
			}
			if(data.getTag() != null){
				tvToolName.setText(data.getTag());
			}else{
				tvToolName.setText("");
			}
		}else{
			ivToolsLogo.setImageDrawable(null);
			tvToolName.setText("");
		}
	}
	
	public void setItemHeight(int itemHeight){
		this.itemHeight = itemHeight;
		notifyDataSetChanged();
	}
}
