/*
 * Lists CarModelsList entries, each with a model name as title, a key configuration line and a
 * check icon. Only the row at checkedPos shows the checked image. The selection starts at -1, so
 * no row appears checked until setCheckedPos is called; the two-argument form can skip the rebind.
 */
package com.beldetor.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.CarModelsModel;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 车型结果列表适配器
 * 
 */
public class CarModelsModelResultAdapter extends AbstractBaseAdapter<CarModelsModel.CarModelsList> {
    private int checkedPos = -1;
    private Context context;

    public CarModelsModelResultAdapter(Context context, int layoutResId, List<CarModelsModel.CarModelsList> datas) {
        super(context, layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void fillInView(int position, View convertView, CarModelsModel.CarModelsList data) {
        //渲染各个字段
		TextView tvTitle = ((TextView) convertView.findViewById(R.id.tvTitle));
		ImageView ivCheck = ((ImageView) convertView.findViewById(R.id.ivCheck));
		TextView tvIntro = ((TextView) convertView.findViewById(R.id.tvIntro));
		
		// Both texts pass through Utils.toString before they are displayed.
		tvTitle.setText(Utils.toString(data.getModelName()));
		tvIntro.setText(Utils.toString(data.getKeyConfiguration()));
		
        // The icon is set in both branches so a recycled row loses a check left from its earlier
        // position.
        if(position == checkedPos){
        	ivCheck.setImageResource(R.mipmap.icon_car_checked);
        }else {
        	ivCheck.setImageResource(R.mipmap.icon_car_check);
        }
    }

    public int getCheckedPos() {
        return checkedPos;
    }

    public void setCheckedPos(int checkedPos) {
        this.checkedPos = checkedPos;
        this.notifyDataSetChanged();
    }

    /**
     * Passing false only stores the position, and the check icon moves at the next rebind.
     */
    public void setCheckedPos(int checkedPos, boolean isNotify) {
        this.checkedPos = checkedPos;
        if(isNotify)
            this.notifyDataSetChanged();
    }
}
