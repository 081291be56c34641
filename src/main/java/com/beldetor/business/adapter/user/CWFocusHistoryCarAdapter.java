/*
 * Renders each followed or previously viewed auction car as one list row. convert passes every
 * item to TViewHolder.bind, which fills the level badge, picture, name, plate and mileage line,
 * and counters. bind then calls updateTimer to draw the status overlay and updatePriceInfo to
 * choose which price to show. updatePriceInfo hands the chosen price to update, which shows either
 * the animated ticker or a text message in its place. Every holder reads the adapter's shared
 * Context for resources, pixel sizes, login state and customization flags. All holders share one
 * ticker character list.
 */
package com.beldetor.business.adapter.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.user.CWFocusHistoryCar;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.view.CustomImageSpan;
import com.beldetor.business.view.randnumber.TickerUtils;
import com.beldetor.business.view.randnumber.TickerView;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CWFocusHistoryCarAdapter extends BaseQuickAdapter<CWFocusHistoryCar, CWFocusHistoryCarAdapter.TViewHolder> {
    /**
     * Shared by every row's TickerView, so a price change rolls through these characters. Each
     * holder applies it once, in its constructor.
     */
    private static final char[] CURRENCY_LIST = TickerUtils.getDefaultListForUSCurrency();
    /**
     * Kept so the inner TViewHolder can reach resources, DisplayUtil, UserUtils and
     * CustomizedConfigHelp. bind and its helpers read it on every row.
     */
    private Context mContext;

    /**
     * The list is handed to BaseQuickAdapter, which inflates cw_item_auction_vehicle for each row.
     * The Context is only stored here and is used later, when rows bind.
     */
    public CWFocusHistoryCarAdapter(Context context, List<CWFocusHistoryCar> datas){
        super(R.layout.cw_item_auction_vehicle, datas);
        this.mContext = context;
    }

    /**
     * BaseQuickAdapter calls this each time a row is bound or rebound. All filling is delegated to
     * bind.
     */
    @Override
    protected void convert(TViewHolder helper, CWFocusHistoryCar item) {
        helper.bind(item);
    }

    /**
     * Declared as a non-static inner class so its methods can read the adapter's mContext
     * directly.
     */
    public class TViewHolder extends BaseViewHolder {
        public View viewSplit;
        public LinearLayout llRoot;
        public TextView tvLevel, tvPlate;
        public SimpleDraweeView sdvPic;
        public RelativeLayout rlMask;
        public TextView tvMask;
        public TextView tvTimer, tvTimerBelow;
        public AppCompatTextView tvCarName;
        public LinearLayout llLike;
        public TextView tvLike;
        public TextView tvTimePlaceAType, tvNo;
        public TextView tvAuctionCount;
        public TextView tvSeeCount;
        public TextView tvStartPriceType;
        public TickerView tvStartPrice;
        public TextView tvOwnerPriceIntro, tvOwnerPrice, tvPriceUnit;
        private TextView tvBriceStatus;
        public LinearLayout llOwnerAction;

        /**
         * Every child view is looked up once here, so bind never searches the view tree again when
         * the holder is reused for another item.
         */
        public TViewHolder(View itemView) {
            super(itemView);
            viewSplit = itemView.findViewById(R.id.viewSplit);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            tvLevel = (TextView) itemView.findViewById(R.id.tvLevel);
            tvPlate = (TextView) itemView.findViewById(R.id.tvPlate);
            sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdvPic);
            rlMask = (RelativeLayout) itemView.findViewById(R.id.rlMask);
            tvMask = (TextView) itemView.findViewById(R.id.tvMask);
            tvTimer = (TextView) itemView.findViewById(R.id.tvTimer);
            tvTimerBelow = (TextView) itemView.findViewById(R.id.tvTimerBelow);
            tvCarName = (AppCompatTextView) itemView.findViewById(R.id.tvCarName);
            llLike = (LinearLayout) itemView.findViewById(R.id.llLike);
            tvLike = (TextView) itemView.findViewById(R.id.tvLike);
            tvTimePlaceAType = (TextView) itemView.findViewById(R.id.tvTimePlaceAType);
            tvNo = (TextView) itemView.findViewById(R.id.tvNo);
            tvAuctionCount = (TextView) itemView.findViewById(R.id.tvAuctionCount);
            tvSeeCount = (TextView) itemView.findViewById(R.id.tvSeeCount);
            tvStartPriceType = (TextView) itemView.findViewById(R.id.tvStartPriceType);
            tvStartPrice = (TickerView) itemView.findViewById(R.id.tvStartPrice);
            tvOwnerPriceIntro = (TextView) itemView.findViewById(R.id.tvOwnerPriceIntro);
            tvOwnerPrice = (TextView) itemView.findViewById(R.id.tvOwnerPrice);
            tvPriceUnit = (TextView) itemView.findViewById(R.id.tvPriceUnit);
            tvBriceStatus = (TextView) itemView.findViewById(R.id.tvBriceStatus);
            llOwnerAction = (LinearLayout) itemView.findViewById(R.id.llOwnerAction);

            // The ticker is configured only if the layout actually contains it. Its roll animation
            // lasts 500 ms.
            if (tvStartPrice != null) {
                tvStartPrice.setCharacterList(CURRENCY_LIST);
                tvStartPrice.setAnimationDuration(500);
            }
        }

        /**
         * tvPriceUnit holds either the unit suffix or a full message that replaces the price. The
         * checks run in order: showPriceType 1, then showPriceType 2, then the customization flag
         * combined with auction status 6. Any other case shows the number. For example,
         * showPriceType 0, status 3 and text "12.5" give an 18 sp normal unit next to a visible
         * ticker showing 12.5. Size and typeface are set in every branch because a reused holder
         * may still carry the previous row's style.
         */
        public void update(String text, boolean animate, int showPriceType, int aucitonTimeStatus) {
            if (showPriceType == 1) {
                tvPriceUnit.setTextSize(15);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tvPriceUnit.setText("仅认证会员可见");
                tvStartPrice.setVisibility(View.GONE);
            } else if (showPriceType == 2) {
                tvPriceUnit.setTextSize(15);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tvPriceUnit.setText("保证金不足");
                tvStartPrice.setVisibility(View.GONE);
            } else if (CustomizedConfigHelp.isDaChangHangCustomization(mContext) && aucitonTimeStatus == 6) {
                tvPriceUnit.setTextSize(15);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tvPriceUnit.setText("***");
                tvStartPrice.setVisibility(View.GONE);
            } else {
                tvPriceUnit.setTextSize(18);
                tvPriceUnit.setText("万");
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tvStartPrice.setVisibility(View.VISIBLE);
                // The animate flag decides whether the digits roll or jump. updatePriceInfo always
                // passes false, so a reused row jumps straight to the new value.
                tvStartPrice.setText(text, animate);
            }
        }

        /**
         * Sets every view it touches, in both branches, because RecyclerView reuses holders and
         * any view left unset would keep the previous car's state.
         */
        public void bind(CWFocusHistoryCar itemData) {
            // The level is upper-cased before matching, so "c" shows as C. Anything other than A
            // to G hides the badge.
            String carLevel = Utils.toString(itemData.getCarLevel()).toUpperCase();
            switch (carLevel) {
                case "A":
                case "B":
                case "C":
                case "D":
                case "E":
                case "F":
                case "G":
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText(carLevel);
                    break;
                default:
                    tvLevel.setVisibility(View.GONE);
                    break;
            }

            // The third argument 2 is passed through to Utils.getValidImagePath unchanged.
            sdvPic.setImageURI(Utils.getValidImagePath(mContext, itemData.getPrimaryImgPathPC(), 2));
            String carName = Utils.toString(itemData.getCarName());
            // For authenticated cars, the token "[smile]" is appended to the name and an image
            // span covers exactly that token. For a 10-character name the span runs from 10 to 17,
            // so only the certification icon replaces the token.
            if (itemData.getIsAuthentication() == 1) {
                int startIndex = carName.length();
                SpannableString spannableString = new SpannableString(Utils.toString(itemData.getCarName()) + "[smile]");
                spannableString.setSpan(new CustomImageSpan(mContext,
                                R.mipmap.cw_ic_certification_car, 2),
                        startIndex, startIndex + "[smile]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCarName.setText(spannableString);
                // Names longer than 30 characters auto-size between 10 and 13 sp in 1 sp steps.
                // Shorter names first switch auto-size off, so that the fixed 13 sp size takes
                // effect even if a previous item on this holder enabled auto-size.
                if (carName.length() > 30) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvCarName, 10, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                } else {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(tvCarName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                    tvCarName.setTextSize(13);
                }
            } else {
                // Auto-size is turned off here as well, because the holder may have shown a long
                // certified name before.
                tvCarName.setText(carName);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tvCarName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                tvCarName.setTextSize(13);
            }

            // The like label is cleared, hidden and stripped of background on every bind, while
            // its container stays visible with 5 dp vertical padding.
            tvLike.setVisibility(View.GONE);
            tvLike.setText("");
            tvLike.setBackgroundColor(0);
            tvLike.setPadding(0, DisplayUtil.dip2px(mContext, 2f), 0, DisplayUtil.dip2px(mContext, 2f));
            llLike.setVisibility(View.VISIBLE);
            llLike.setPadding(0, DisplayUtil.dip2px(mContext, 5f), 0, DisplayUtil.dip2px(mContext, 5f));

            // The first-plate date is formatted as year and month with a plate suffix. The literal
            // 202 is passed to DateUtil.format as given.
            String plateDate = DateUtil.format(itemData.getPlateFirstDate(), DateUtil.FORMAT_YM_2, 202) + "上牌";
            if (Utils.stringIsNullOrEmpty(plateDate)) {
                plateDate = "-";
            }
            String mile = FloatUtils.floatKM(Utils.toString(itemData.getKm())) + "万公里";

            // When DaBaoPaiType is 1, the row shows a blue bordered tag instead of date and
            // mileage. INVISIBLE keeps the plate and view-count space, while the auction count is
            // removed entirely. The else branch undoes all of this for reused holders.
            if (itemData.getDaBaoPaiType() == 1) {
                tvTimePlaceAType.setText("打包拍");
                tvTimePlaceAType.setBackgroundResource(R.drawable.cw_bg_white_border_blue);
                tvTimePlaceAType.setTextColor(mContext.getResources().getColor(R.color.font_color_blue_0393ff));
                tvTimePlaceAType.setPadding(DisplayUtil.dip2px(mContext, 8), DisplayUtil.dip2px(mContext, 1),
                        DisplayUtil.dip2px(mContext, 8), DisplayUtil.dip2px(mContext, 1));
                tvPlate.setVisibility(View.INVISIBLE);
                tvSeeCount.setVisibility(View.INVISIBLE);
                tvAuctionCount.setVisibility(View.GONE);
            } else {
                tvTimePlaceAType.setText(plateDate + " | " + mile);
                tvTimePlaceAType.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvTimePlaceAType.setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                tvTimePlaceAType.setPadding(0, 0, 0, 0);
                tvPlate.setVisibility(View.VISIBLE);
                tvSeeCount.setVisibility(View.VISIBLE);
                tvSeeCount.setText(itemData.getHitsCount() + "次围观");
                // The bid count is shown only when the customization flag is set and auctionType
                // is 1 or 4. Otherwise it is hidden, though its text is still updated.
                tvAuctionCount.setVisibility(!CustomizedConfigHelp.isGuangHuiCustomization(mContext) ||
                        (itemData.getAuctionType() != 1
                                && itemData.getAuctionType() != 4) ? View.GONE : View.VISIBLE);
                tvAuctionCount.setText(itemData.getMpBidCount() + "次竞价");
            }
            tvNo.setText("编号：" + Utils.toString(itemData.getNo()));
            tvPlate.setText(itemData.getPlate());
            // The overlay is drawn before the price block. The owner action row is hidden for
            // every item in this list.
            updateTimer(this, itemData);
            updatePriceInfo(this, itemData);
            llOwnerAction.setVisibility(View.GONE);
        }


        /**
         * Statuses 5 to 8 get a dark overlay with the status name and a bottom strip fixed at
         * 00:00:00. The strip is orange for status 5 and gray for 6 to 8. Every other status,
         * including unknown ones, keeps the overlay but makes it fully transparent. tvTimer is
         * hidden in every case, and both timer sizes are reset to 12 sp first.
         */
        public void updateTimer(TViewHolder viewHolder, CWFocusHistoryCar itemData) {
            tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvTimerBelow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            switch (itemData.getAucitonTimeStatus()) {
                case 5:
                case 6:
                case 7:
                case 8:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.VISIBLE);

                    String aucitonTime = "00:00:00";
                    switch (itemData.getAucitonTimeStatus()) {
                        case 5:
                            rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                            tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.font_alpha80_color_orange));
                            tvMask.setText(itemData.getAucitonTimeStatusName());
                            aucitonTime = "00:00:00";
                            break;
                        case 6:
                            rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                            tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                            tvMask.setText(itemData.getAucitonTimeStatusName());
                            aucitonTime = "00:00:00";
                            break;
                        case 7:
                            rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                            tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                            tvMask.setText(itemData.getAucitonTimeStatusName());
                            aucitonTime = "00:00:00";
                            break;
                        case 8:
                            rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                            tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                            tvMask.setText(itemData.getAucitonTimeStatusName());
                            aucitonTime = "00:00:00";
                            break;
                    }
                    tvTimerBelow.setText(aucitonTime);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                default:
                    rlMask.setVisibility(View.VISIBLE);
                    // Zero alpha keeps the mask in the layout but draws nothing over the picture.
                    rlMask.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    tvMask.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Picks both the label and the value. Statuses 3, 4, 5 and 8 show maxPrice if it exceeds
         * minPrice, otherwise minPrice. Statuses 1 and 2 show minPrice. Every other status shows
         * curPrice. For example, status 4 with minPrice 10.0 and maxPrice 12.5 shows the
         * current-price label with 12.5. The price passes through update, so showPriceType can
         * still hide it.
         */
        public void updatePriceInfo(TViewHolder viewHolder, CWFocusHistoryCar itemData) {
            boolean isLogin = UserUtils.isLogin(mContext);
            String priceType = "";
            switch (itemData.getAucitonTimeStatus()) {
                case 3:
                case 4:
                case 5:
                case 8:
                    // The comparison is strict, so a maxPrice equal to minPrice counts as no raise
                    // and shows the starting price.
                    if (itemData.getMaxPrice() > itemData.getMinPrice()) {
                        priceType = "当前价";
                        update(FloatUtils.floatPrice(itemData.getMaxPrice()), false, itemData.getShowPriceType(), itemData.getAucitonTimeStatus());
                    } else {
                        priceType = "起拍价";
                        update(FloatUtils.floatPrice(itemData.getMinPrice()), false, itemData.getShowPriceType(), itemData.getAucitonTimeStatus());
                    }
                    break;
                case 1:
                case 2:
                    priceType = "起拍价";
                    update(FloatUtils.floatPrice(itemData.getMinPrice()), false, itemData.getShowPriceType(), itemData.getAucitonTimeStatus());
                    break;
                default:
                    priceType = "成交价";
                    update(FloatUtils.floatPrice(itemData.getCurPrice()), false, itemData.getShowPriceType(), itemData.getAucitonTimeStatus());
                    break;
            }
            tvStartPriceType.setText(priceType);

            boolean isGuangHuiCustomization = CustomizedConfigHelp.isGuangHuiCustomization(mContext);
            // The leading or trailing badge appears only with the customization flag, auctionType
            // 1 or 4, and a positive own bid. A bid equal to maxPrice counts as leading, and any
            // other bid counts as trailing.
            if (isGuangHuiCustomization
                    && (itemData.getAuctionType() == 1
                    || itemData.getAuctionType() == 4)) {
                if (itemData.getMyBidPrice() > 0) {
                    if (itemData.getMyBidPrice() == itemData.getMaxPrice()) {//领先
                        tvBriceStatus.setText("领先");
                        tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.red_ff3030));
                        tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_red);
                        tvBriceStatus.setVisibility(View.VISIBLE);
                    } else {//落后
                        tvBriceStatus.setText("落后");
                        tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.blue_5991EF));
                        tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_blue2);
                        tvBriceStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvBriceStatus.setVisibility(View.GONE);
                }
            } else {
                tvBriceStatus.setVisibility(View.GONE);
            }

            // Unlike the badge above, the own-bid amount also requires a logged-in user. It is
            // formatted like the main price, with the ten-thousand unit appended.
            if (isLogin && itemData.getMyBidPrice() > 0) {
                tvOwnerPriceIntro.setText("我的出价");
                tvOwnerPrice.setText(FloatUtils.floatPrice(itemData.getMyBidPrice()) + "万");
                tvOwnerPrice.setVisibility(View.VISIBLE);
            } else {
                tvOwnerPriceIntro.setText("我未出价");
                tvOwnerPrice.setVisibility(View.GONE);
            }
        }
    }
}
