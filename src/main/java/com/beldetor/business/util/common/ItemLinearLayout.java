/*
 * Row model for a simple list: it holds an optional icon, a label, an optional right-hand value
 * and a click listener, and binds them onto a row view. Callers set layoutView first and then call
 * init, which finds ivPic, tvName and tvRight inside that view and fills them. It is a plain
 * holder, not a layout or view subclass.
 */
package com.beldetor.business.util.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;

public class ItemLinearLayout {
    private Drawable drawable;
    private String name;
    private String data;
    /**
     * False gives the row a right arrow in place of data; true shows data with no arrow.
     */
    private boolean isShowRight = false;

    /**
     * Has to be set through setLayoutView before init, which looks its children up directly.
     */
    private View layoutView;
    private View.OnClickListener clickListener;

    public ItemLinearLayout(Drawable drawable,String name,View.OnClickListener clickListener){
        this.drawable = drawable;
        this.name = name;
        this.clickListener = clickListener;
    }
    public ItemLinearLayout(String name, View.OnClickListener clickListener) {
        this.name = name;
        this.clickListener = clickListener;
    }

    /**
     * The only constructor that sets data and isShowRight; the other two leave the row showing an
     * arrow.
     */
    public ItemLinearLayout(String name, boolean isShowRight, String data, View.OnClickListener clickListener) {
        this.name = name;
        this.data = data;
        this.isShowRight = isShowRight;
        this.clickListener = clickListener;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isShowRight() {
        return isShowRight;
    }

    public void setShowRight(boolean showRight) {
        isShowRight = showRight;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public void setLayoutView(View layoutView) {
        this.layoutView = layoutView;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void init(Context context){
        ImageView ivPic = (ImageView) layoutView.findViewById(R.id.ivPic);
        TextView tvName = (TextView) layoutView.findViewById(R.id.tvName);
        TextView tvData = (TextView) layoutView.findViewById(R.id.tvRight);
        tvName.setText(name);
        // Without a drawable the icon view is GONE, so it takes no space in the row.
        if (drawable != null) {
            ivPic.setImageDrawable(drawable);
            ivPic.setVisibility(View.VISIBLE);
        } else {
            ivPic.setVisibility(View.GONE);
        }
        // Arrow and data exclude each other: arrow rows never get text and data rows never get the
        // arrow.
        if (!isShowRight) {
            tvData.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.mipmap.icon_right_arrow), null);
        } else {
            tvData.setText(data);
        }
        layoutView.setOnClickListener(clickListener);
    }

}
