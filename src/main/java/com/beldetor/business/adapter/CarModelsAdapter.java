/*
 * Lists car models by name, with the single row at checkedPos drawn in middle gray and the rest in
 * a lighter gray. The selection starts at -1, matching no row, and setCheckedPos changes it with
 * or without an immediate rebind.
 */
package com.beldetor.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

/**
 * 汽车车型Adapter
 * 
 */
public class CarModelsAdapter extends AbstractBaseAdapter<CarModel> {
    private int checkedPos = -1;
    private Context context;

    public CarModelsAdapter(Context context, int layoutResId, List<CarModel> datas) {
        super(context, layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void fillInView(int position, View convertView, CarModel data) {
        // Setting the color in both branches resets recycled rows that were highlighted before.
        if(position == checkedPos){
            convertView.setBackgroundColor(context.getResources().getColor(R.color.middle_gray));
        }else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.lighter3_gray));
        }
        
        //渲染各个字段
        ((TextView) convertView.findViewById(R.id.tvInfoName)).setText(data.getName());
    }

    public int getCheckedPos() {
        return checkedPos;
    }

    public void setCheckedPos(int checkedPos) {
        this.checkedPos = checkedPos;
        this.notifyDataSetChanged();
    }

    /**
     * Passing false defers the redraw, so the highlight moves only when the list next rebinds.
     */
    public void setCheckedPos(int checkedPos, boolean isNotify) {
        this.checkedPos = checkedPos;
        if(isNotify)
            this.notifyDataSetChanged();
    }
}
