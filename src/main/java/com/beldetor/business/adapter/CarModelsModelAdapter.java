/*
 * Shows a list of plain strings as bordered labels. The label at checkedPos uses the selected
 * border with white text, and every other label uses the normal border with light gray text. The
 * selection starts at -1, so nothing is selected until setCheckedPos is called.
 */
package com.beldetor.business.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 汽车款型Adapter
 * 
 */
public class CarModelsModelAdapter extends AbstractBaseAdapter<String> {
    private int checkedPos = -1;
    private Context context;

    public CarModelsModelAdapter(Context context, int layoutResId, List<String> datas) {
        super(context, layoutResId, datas);
        this.context = context;
    }

    /**
     * setBackground(Drawable) needs API 16, and this annotation declares that level for lint.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void fillInView(int position, View convertView, String data) {
        //渲染各个字段
		TextView tvCarYearModel = ((TextView) convertView.findViewById(R.id.tvCarYearModel));
		
		tvCarYearModel.setText(Utils.toString(data));
        // Background and text color are both set in each branch because the label may come from a
        // recycled row that was selected before.
        if(position == checkedPos){
        	tvCarYearModel.setBackground(context.getResources().getDrawable(R.drawable.shape_border_modelsmodel_selected));
        	tvCarYearModel.setTextColor(context.getResources().getColorStateList(R.color.pure_white));
        }else {
        	tvCarYearModel.setBackground(context.getResources().getDrawable(R.drawable.shape_border_modelsmodel));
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
     * Passing false only stores the position, with no rebind.
     */
    public void setCheckedPos(int checkedPos, boolean isNotify) {
        this.checkedPos = checkedPos;
        if(isNotify)
            this.notifyDataSetChanged();
    }
}
