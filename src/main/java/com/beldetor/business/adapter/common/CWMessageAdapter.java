/*
 * Fills one recycled list row from a MessageData, choosing one of three panels by message type.
 * Types 1, 2, 3 and 6 parse the message content as JSON: type 1 fills a list panel, and types 2, 3
 * and 6 fill a feed panel with car, plate, mileage, city and price fields. A null type or any
 * other type shows the title and raw content in a remind panel. The same view can come back for
 * another row, so shared widgets are reset first and each branch sets the visibility, icon and
 * labels it needs.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.treasure.MessageData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All rendering happens in the fillInView override; the class holds no state of its own.
 */
public class CWMessageAdapter extends AbstractBaseAdapter<MessageData> {

    /**
     * The layout id and the list are passed unchanged to the base adapter.
     */
    public CWMessageAdapter(Context context, int viewResourceId, List<MessageData> data) {
        super(context, viewResourceId, data);
    }

    /**
     * Widgets are looked up again on every call. For types 1, 2, 3 and 6 with empty content, no
     * panel visibility changes, so the view keeps the layout it had for its previous row.
     */
    @Override
    protected void fillInView(int position, View convertView, MessageData row) {
        LinearLayout llList = (LinearLayout) convertView.findViewById(R.id.llList);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        TextView tvBrandName = (TextView) convertView.findViewById(R.id.tvBrandName);
        TextView tvCityName = (TextView) convertView.findViewById(R.id.tvCityName);
        TextView tvAbortTime = (TextView) convertView.findViewById(R.id.tvAbortTime);
        RelativeLayout rlFeed = (RelativeLayout) convertView.findViewById(R.id.rlFeed);
        LinearLayout llMyPrice = (LinearLayout) convertView.findViewById(R.id.llMyPrice);
        TextView tvMyPrice = (TextView) convertView.findViewById(R.id.tvMyPrice);
        ImageView ivMark = (ImageView) convertView.findViewById(R.id.ivMark);
        TextView tvFeedback = (TextView) convertView.findViewById(R.id.tvFeedback);
        TextView tvBrand = (TextView) convertView.findViewById(R.id.tvBrand);
        TextView tvPlateTime = (TextView) convertView.findViewById(R.id.tvPlateTime);
        TextView tvCity = (TextView) convertView.findViewById(R.id.tvCity);
        TextView tvDealPrice = (TextView) convertView.findViewById(R.id.tvDealPrice);
        TextView tvOfferTime = (TextView) convertView.findViewById(R.id.tvOfferTime);
        TextView tvDeal = (TextView) convertView.findViewById(R.id.tvDeal);
        TextView tvMaxPrice = (TextView) convertView.findViewById(R.id.tvMaxPrice);
        LinearLayout llMaxPrice = (LinearLayout) convertView.findViewById(R.id.llMaxPrice);
        // Reset on every bind because type 6 relabels this field as reserve price, and a reused
        // view would otherwise keep that label.
        tvDeal.setText("成交价：");
        LinearLayout llRemind = (LinearLayout) convertView.findViewById(R.id.llRemind);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tvContent);

        // Only type 6 shows the max-price row, so it is hidden here for every other type.
        llMaxPrice.setVisibility(View.GONE);
        // Hidden by default. Types 3 and 6 make it visible.
        llMyPrice.setVisibility(View.GONE);
        // Push time is set for every type, and each branch also forces tvTime visible.
        tvTime.setText(Utils.isNull(row.getPushTime()));
        // Type 1 uses the list panel, with car name, city and end time read from the JSON content.
        if (row.getMessageType() != null && row.getMessageType() == 1) {
            if (!"".equals(Utils.isNull(row.getMessageContent()))) {
                llList.setVisibility(View.VISIBLE);
                rlFeed.setVisibility(View.GONE);
                llRemind.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                // optString gives "" for an absent key, so every field is set and none keeps the
                // text of a recycled row.
                try {
                    JSONObject jsonObject = new JSONObject(row.getMessageContent());
                    tvBrandName.setText(Utils.isNull(jsonObject.optString("CarName")));
                    tvCityName.setText(Utils.isNull(jsonObject.optString("CityName")));
                    tvAbortTime.setText(Utils.isNull(jsonObject.optString("EndTime")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (row.getMessageType() != null && row.getMessageType() == 2) {
            if (!"".equals(Utils.isNull(row.getMessageContent()))) {
                llList.setVisibility(View.GONE);
                rlFeed.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                llRemind.setVisibility(View.GONE);
                // Each feed type sets its own icon, so a reused view never keeps another type's
                // mark.
                ivMark.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_mark));
                tvFeedback.setText(Utils.isNull(row.getTitle()));
                try {
                    JSONObject jsonObject = new JSONObject(row.getMessageContent());
                    tvBrand.setText(Utils.isNull(jsonObject.optString("CarName")));
                    // When both values are present, a date part D and a mileage part K give "D上牌
                    // |   K万公里". The separator is attached to the date part.
                    tvPlateTime.setText((Utils.dateSplit(jsonObject.optString("PlateFirstDate")) == "" ? "" : Utils.dateSplit(jsonObject.optString("PlateFirstDate")) + "上牌" + "   |   ") + (Utils.tenThousandYuanConversion(jsonObject.optString("KM")) == "" ? "" : Utils.tenThousandYuanConversion(jsonObject.optString("KM")) + "万公里"));
                    // City and province names are joined city first, with no separator.
                    tvCity.setText(Utils.isNull(jsonObject.optString("CarAddressCityName")) + Utils.isNull(jsonObject.optString("CarAddressProvinceName")));
                    // No empty check is made before the unit, so the text always ends in 万元, even
                    // when FinalPrice is absent.
                    tvDealPrice.setText(Utils.tenThousandYuanConversion(jsonObject.optString("FinalPrice")) + "万元");
                    tvOfferTime.setText(Utils.isNull(jsonObject.optString("BidDate")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (row.getMessageType() != null && row.getMessageType() == 3) {
            if (!"".equals(Utils.isNull(row.getMessageContent()))) {
                llList.setVisibility(View.GONE);
                rlFeed.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                llMyPrice.setVisibility(View.VISIBLE);
                llRemind.setVisibility(View.GONE);
                ivMark.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_un_mark));
                tvFeedback.setText(Utils.isNull(row.getTitle()));
                try {
                    JSONObject jsonObject = new JSONObject(row.getMessageContent());
                    tvBrand.setText(Utils.isNull(jsonObject.optString("CarName")));
                    tvPlateTime.setText((Utils.dateSplit(jsonObject.optString("PlateFirstDate")) == "" ? "" : Utils.dateSplit(jsonObject.optString("PlateFirstDate")) + "上牌" + "   |   ") + (Utils.tenThousandYuanConversion(jsonObject.optString("KM")) == "" ? "" : Utils.tenThousandYuanConversion(jsonObject.optString("KM")) + "万公里"));
                    tvCity.setText(Utils.isNull(jsonObject.optString("CarAddressCityName")) + Utils.isNull(jsonObject.optString("CarAddressProvinceName")));
                    tvDealPrice.setText(Utils.tenThousandYuanConversion(jsonObject.optString("FinalPrice")) + "万元");
                    tvMyPrice.setText(Utils.tenThousandYuanConversion(jsonObject.optString("BidPrice")) + "万元");
                    tvOfferTime.setText(Utils.isNull(jsonObject.optString("BidDate")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (row.getMessageType() != null && row.getMessageType() == 6) {
            // This is set before the content check, so the max-price row shows even when the
            // content is empty.
            llMaxPrice.setVisibility(View.VISIBLE);
            if (!"".equals(Utils.isNull(row.getMessageContent()))) {
                llList.setVisibility(View.GONE);
                rlFeed.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                llMyPrice.setVisibility(View.VISIBLE);
                llRemind.setVisibility(View.GONE);
                ivMark.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_have_auction));
                tvFeedback.setText(Utils.isNull(row.getTitle()));
                // Undone by the label reset near the top the next time this view is bound.
                tvDeal.setText("保留价：");
                try {
                    JSONObject jsonObject = new JSONObject(row.getMessageContent());
                    tvBrand.setText(Utils.isNull(jsonObject.optString("CarName")));
                    tvPlateTime.setText((Utils.dateSplit(jsonObject.optString("PlateFirstDate")) == "" ? "" : Utils.dateSplit(jsonObject.optString("PlateFirstDate")) + "上牌" + "   |   ") + (Utils.tenThousandYuanConversion(jsonObject.optString("KM")) == "" ? "" : Utils.tenThousandYuanConversion(jsonObject.optString("KM")) + "万公里"));
                    tvCity.setText(Utils.isNull(jsonObject.optString("CarAddressCityName")) + Utils.isNull(jsonObject.optString("CarAddressProvinceName")));
                    // Under the relabelled field this is the reserve price, not FinalPrice.
                    tvDealPrice.setText(Utils.tenThousandYuanConversion(jsonObject.optString("ReservedPrice")) + "万元");
                    tvMyPrice.setText(Utils.tenThousandYuanConversion(jsonObject.optString("BidPrice")) + "万元");
                    tvOfferTime.setText(Utils.isNull(jsonObject.optString("BidDate")));
                    tvMaxPrice.setText(Utils.tenThousandYuanConversion(jsonObject.optString("MaxPrice")) + "万元");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            llList.setVisibility(View.GONE);
            rlFeed.setVisibility(View.GONE);
            llRemind.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvTitle.setText(Utils.isNull(row.getTitle()));
            tvContent.setText(Utils.isNull(row.getMessageContent()));
        }
    }
}
