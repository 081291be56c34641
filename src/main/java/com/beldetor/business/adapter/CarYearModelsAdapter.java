/*
 * Shows model years as bordered labels. A year value of -1 stands for other years and gets a fixed
 * catch-all label instead of a number. The label at checkedPos uses the selected border with red
 * text, and every other label uses the normal border with light gray text. The selection starts at
 * -1 and moves through setCheckedPos.
 */
package com.beldetor.business.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.CarYearModels;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 汽车年款Adapter
 * 
 */
public class CarYearModelsAdapter extends AbstractBaseAdapter<CarYearModels> {
    private int checkedPos = -1;
    private Context context;

    public CarYearModelsAdapter(Context context, int layoutResId, List<CarYearModels> datas) {
        super(context, layoutResId, datas);
        this.context = context;
    }

    /**
     * setBackground(Drawable) needs API 16, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void fillInView(int position, View convertView, CarYearModels data) {
        //渲染各个字段
		TextView tvCarYearModel = ((TextView) convertView.findViewById(R.id.tvCarYearModel));
		
        // The -1 sentinel is tested before formatting, so 2015 shows "2015" while -1 shows the
        // catch-all label.
        if(data.getYearCotyName() == -1){//-1代表其他年份
        	tvCarYearModel.setText("其他年款");
        }else{
        	tvCarYearModel.setText(Utils.toString(data.getYearCotyName()));
        }
        // Both the border and the text color are reset in each branch because labels are recycled.
        if(position == checkedPos){
        	tvCarYearModel.setBackground(context.getResources().getDrawable(R.drawable.shape_border_yearmodels_selected));
        	tvCarYearModel.setTextColor(context.getResources().getColorStateList(R.color.font_color_red));
        }else {
        	tvCarYearModel.setBackground(context.getResources().getDrawable(R.drawable.shape_border_yearmodels));
        	tvCarYearModel.setTextColor(context.getResources().getColorStateList(R.color.lighter_gray));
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
     * Passing false only stores the position, and the label styles change at the next rebind.
     */
    public void setCheckedPos(int checkedPos, boolean isNotify) {
        this.checkedPos = checkedPos;
        if(isNotify)
            this.notifyDataSetChanged();
    }
}
