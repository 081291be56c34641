/*
 * Renders car series in one list that mixes group header rows and series rows. An entry whose id
 * is zero or less shows only its group name in a header bar; any other entry shows its series name
 * in the body. The row at checkedPos gets a selected gray background and the others white;
 * setCheckedPos moves the selection.
 */
package com.beldetor.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

/**
 * 汽车车系Adapter
 * 
 */
public class CarSeriesAdapter extends AbstractBaseAdapter<CarSeries> {
    private int checkedPos = -1;
    private Context context;

    public CarSeriesAdapter(Context context, int layoutResId, List<CarSeries> datas) {
        super(context, layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void fillInView(int position, View convertView, CarSeries data) {
        // Both branches set a color so recycled rows drop an old highlight.
        if(position == checkedPos){
            convertView.setBackgroundColor(context.getResources().getColor(R.color.selected_bg_gray));
        }else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.pure_white));
        }
        
        // A non-positive id marks a header; the layout holds both the header and the body, and
        // visibility decides which one shows.
        boolean isGroupBar = (data.getId() <= 0)?true:false;
        TextView tvCarTitle = (TextView) convertView.findViewById(R.id.tvCarTitle);
        tvCarTitle.setVisibility(isGroupBar?View.VISIBLE:View.GONE);
        
        convertView.findViewById(R.id.layoutBody).setVisibility(isGroupBar?View.GONE:View.VISIBLE);
        
        //渲染各个字段
        if (isGroupBar) {
            tvCarTitle.setText(data.getGroupName());
            // The header bar's own background is set on every bind, so it covers the row
            // background set above.
            tvCarTitle.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
        } else {
            ((TextView)convertView.findViewById(R.id.tvInfoName)).setText(data.getName());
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
