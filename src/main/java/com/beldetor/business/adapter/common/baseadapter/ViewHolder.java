/*
 * Plain RecyclerView holder that adds nothing beyond storing the item view.
 */
package com.beldetor.business.adapter.common.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 通用列表项 ViewHolder，点击回调（interfaces 包）里用它带回被点的项。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
