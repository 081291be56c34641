/*
 * Binds each ActionImage to one row of item_right_action, showing its image resource and its name;
 * the base adapter supplies the inflated row and calls fillInView once per bound position.
 */
package com.beldetor.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.ActionImage;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class ActionAdapter extends AbstractBaseAdapter<ActionImage> {
    public ActionAdapter(Context context, List<ActionImage> datas) {
        super(context, R.layout.item_right_action, datas);
    }

    @Override
    protected void fillInView(int position, View convertView, ActionImage data) {
        // Both views are looked up on every bind with no holder cache, so the row layout must
        // contain ivRightAction and tvAction.
        ImageView ivRightAction = (ImageView) convertView.findViewById(R.id.ivRightAction);
        TextView tvAction = (TextView) convertView.findViewById(R.id.tvAction);
        ivRightAction.setImageResource(data.getImageId());
        tvAction.setText(data.getName());
    }
}
