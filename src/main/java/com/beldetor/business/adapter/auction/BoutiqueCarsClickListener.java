/*
 * Handles a tap by opening a web page in CommonX5WebActivity and recording a Umeng click event.
 * The URL comes from HtmlModel.getBoutiqueCars, and the title bar stays visible because
 * isGoneTitle is false.
 */
package com.beldetor.business.adapter.auction;

import android.content.Intent;
import android.view.View;

import com.beldetor.business.activity.common.CommonX5WebActivity;
import com.beldetor.business.util.UmengUtils;
import com.beldetor.business.util.html.local.impl.HtmlModel;

class BoutiqueCarsClickListener implements View.OnClickListener {
    /**
     * Gives access to the owning adapter's context, which is used for the model, the intent and
     * the analytics call.
     */
    final CWVehicle2Adapter.HomeHeaderOfSpecialHolder holder;

    BoutiqueCarsClickListener(CWVehicle2Adapter.HomeHeaderOfSpecialHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HtmlModel model = new HtmlModel(holder.adapter.mContext);
        String url = model.getBoutiqueCars();
        Intent intent = new Intent(holder.adapter.mContext, CommonX5WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isGoneTitle", false);
        holder.adapter.mContext.startActivity(intent);

        UmengUtils.onClickEvent(holder.adapter.mContext, "home_PaiMaiHui_Click");
    }
}
