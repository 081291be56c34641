/*
 * Binds CWASDetailMoreCar entries to a card layout through TViewHolder, which BaseQuickAdapter
 * passes to convert. bind fills in the level badge, plate, image, name with an optional
 * certification icon, plate date and mileage, then hands the formatted start price to update.
 * update either shows the price in a rolling TickerView or replaces it with a fixed message,
 * depending on the item's price type. Every branch resets text size, typeface and visibility,
 * because holders are reused across items.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailMoreCar;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.view.CustomImageSpan;
import com.beldetor.business.view.randnumber.TickerUtils;
import com.beldetor.business.view.randnumber.TickerView;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CWSimilarCarAdapter extends BaseQuickAdapter<CWASDetailMoreCar, CWSimilarCarAdapter.TViewHolder> {

    private Context mContext;

    /**
     * One character set is shared by every holder's ticker and gives the characters the ticker
     * rolls through when the price changes.
     */
    private static final char[] CURRENCY_LIST = TickerUtils.getDefaultListForUSCurrency();

    public CWSimilarCarAdapter(Context mContext, List<CWASDetailMoreCar> data){
        super(R.layout.cw_item_browsinghistory_and_similar_car, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(TViewHolder helper, CWASDetailMoreCar item) {
        helper.bind(item);
    }

    public class TViewHolder extends BaseViewHolder {
        private View viewSplit;
        private LinearLayout llRoot;
        private TextView tvLevel;
        private TextView tvPlate;
        private SimpleDraweeView sdvPic;
        private AppCompatTextView tvCarName;
        private TextView tvTimePlaceAType;
        private TextView tvStartPriceType;
        private TickerView tvStartPrice;
        private TextView tvPriceUnit;
        private TextView tvSimilarCar;

        public TViewHolder(View itemView) {
            super(itemView);
            viewSplit = itemView.findViewById(R.id.viewSplit);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            tvLevel = (TextView) itemView.findViewById(R.id.tvLevel);
            tvPlate = (TextView) itemView.findViewById(R.id.tvPlate);
            sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdvPic);
            tvCarName = (AppCompatTextView) itemView.findViewById(R.id.tvCarName);
            tvTimePlaceAType = (TextView) itemView.findViewById(R.id.tvTimePlaceAType);
            tvStartPriceType = (TextView) itemView.findViewById(R.id.tvStartPriceType);
            tvStartPrice = (TickerView) itemView.findViewById(R.id.tvStartPrice);
            tvPriceUnit = (TextView) itemView.findViewById(R.id.tvPriceUnit);
            tvSimilarCar = (TextView) itemView.findViewById(R.id.tvSimilarCar);

            // Each holder configures its ticker once, with the shared character set and a 500 ms
            // change animation.
            if (tvStartPrice != null) {
                tvStartPrice.setCharacterList(CURRENCY_LIST);
                tvStartPrice.setAnimationDuration(500L);
            }
        }

        public void bind(final CWASDetailMoreCar carSource) {
            // Only a single letter from A to G, in either case, shows the badge. For example, "c"
            // shows C, while "H", "AB" or an empty level hides it.
            String level = Utils.toString(carSource.getCarLevel()).toUpperCase();
            switch (level) {
                case "A":
                case "B":
                case "C":
                case "D":
                case "E":
                case "F":
                case "G":
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText(level);
                    break;
                default:
                    tvLevel.setVisibility(View.GONE);
                    break;
            }

            // Visibility is set on every bind, so a reused view never stays hidden.
            tvPlate.setVisibility(View.VISIBLE);
            tvPlate.setText(Utils.toString(carSource.getPlate()));

            sdvPic.setImageURI(Utils.getValidImagePath(mContext, carSource.getPrimaryImgPath(), 2));

            String carName = Utils.toString(carSource.getCarName());
            // For a certified car, the placeholder text is appended and an image span covers
            // exactly that text, starting at the name's length. A 10-character name puts the icon
            // over characters 10 to 16, since the span end of 17 is exclusive.
            if (carSource.getIsAuthentication() == 1) {
                int imgIndex = carName.length();
                final SpannableString img = new SpannableString(carName+"[smile]");
                String imgToStrText = "[smile]";
                CustomImageSpan span = new CustomImageSpan(mContext, R.mipmap.cw_ic_certification_car, 2);
                img.setSpan(span, imgIndex, imgIndex + imgToStrText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCarName.setText(img);

                // Names over 30 characters shrink uniformly between 10 and 13 sp in 1 sp steps.
                // Shorter names, like uncertified ones, switch auto-size off and fix the size at
                // 13 sp, which undoes a setting left by a previous item.
                if(carName.length() > 30){
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvCarName, 10, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                }else{
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(tvCarName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                    tvCarName.setTextSize(13);
                }
            } else {
                tvCarName.setText(carName);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tvCarName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                tvCarName.setTextSize(13);
            }

            // The first-plate date and the mileage are joined with " | ", and the mileage goes
            // through FloatUtils.floatPrice before its unit is added.
            String date = DateUtil.format(carSource.getPlateFirstDate(), DateUtil.FORMAT_YM_2, 202) + "上牌";
            date = Utils.stringIsNullOrEmpty(date) ? "-" : date;
            String k = FloatUtils.floatPrice(String.valueOf(carSource.getKm())) + "万公里";
            tvTimePlaceAType.setText(date + " | " + k);
            tvTimePlaceAType.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvTimePlaceAType.setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
            //reset layout
            tvTimePlaceAType.setPadding(0, 0, 0, 0);

            tvStartPriceType.setText("起拍价");
            // The minimum price passes through Float.valueOf before formatting, and bind never
            // animates the price.
            String price = FloatUtils.floatPrice(Float.valueOf(carSource.getMinPrice()));
            update(price, false, carSource.getShowPriceType());

            // The similar-car label is always hidden in this list.
            tvSimilarCar.setVisibility(View.GONE);
        }

        /**
         * Price type 1 or 2 shows a fixed bold message in the unit view and hides the ticker. Any
         * other value shows the unit in normal weight and sets the ticker to price, rolling to it
         * only when animate is true.
         */
        public void update(String price, boolean animate, int priceType) {
            if (priceType == 1) {
                tvPriceUnit.setTextSize(16);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tvPriceUnit.setText("仅认证会员可见");
                tvStartPrice.setVisibility(View.GONE);
            } else if (priceType == 2) {
                tvPriceUnit.setTextSize(16);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tvPriceUnit.setText("保证金不足");
                tvStartPrice.setVisibility(View.GONE);
            } else {
                tvPriceUnit.setTextSize(16);
                tvPriceUnit.setText("万");
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tvStartPrice.setVisibility(View.VISIBLE);
                tvStartPrice.setText(price, animate);
            }
        }
    }
}
