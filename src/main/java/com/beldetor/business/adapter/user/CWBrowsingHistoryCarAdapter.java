/*
 * Shows a browsing history of cars as a multi-type list with sticky day headers. convert binds
 * only type 1 rows, wrapping each row's views in a fresh TViewHolder that fills the level tag,
 * plate, picture, name, plate-date and mileage line, price ticker and similar-car link.
 * getHeaderId groups rows by the day of their update time. The sticky-header side inflates one
 * header layout and fills its title from the row's group title through HeaderHolder. Type 2 rows
 * use a separator layout and get no binding here.
 */
package com.beldetor.business.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWSimilarCarActivity;
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.beldetor.business.entity.common.CWListType;
import com.beldetor.business.entity.user.CWBrowsingHistoryCar;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.view.CustomImageSpan;
import com.beldetor.business.view.randnumber.TickerUtils;
import com.beldetor.business.view.randnumber.TickerView;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @Background 我的-我的浏览车辆列表adapter-多布局+粘性布局(通用布局)
 */
public class CWBrowsingHistoryCarAdapter extends BaseMultiItemQuickAdapter<CWBrowsingHistoryCar, BaseViewHolder>
        implements StickyRecyclerHeadersAdapter<BaseViewHolder> {

    /**
     * Character list shared by every price ticker, built once for the class and passed to each
     * TickerView whenever a TViewHolder is created.
     */
    private static final char[] CURRENCY_LIST = TickerUtils.getDefaultListForUSCurrency();
    private Context mContext;

    /**
     * Item type 1 maps to the car row layout and type 2 to the filter separator layout, so each
     * item's own type picks its layout. The context is kept for resources, image paths and
     * starting the similar-car screen.
     */
    public CWBrowsingHistoryCarAdapter(Context context, List<CWBrowsingHistoryCar> data) {
        super(data);
        addItemType(1, R.layout.cw_item_browsinghistory_and_similar_car);
        addItemType(2, R.layout.cw_item_common_filter_separator);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CWBrowsingHistoryCar item) {

        // Only car rows need binding; separator rows are shown as inflated.
        switch (helper.getItemViewType()) {
            case 1://车辆
                // A new wrapper is built on every bind, so its view lookups repeat each time a row
                // is recycled and no state carries over between binds.
                TViewHolder holder = new TViewHolder(helper);
                holder.bind(item);

                break;
        }
    }

    //按更新日期(yyyy-MM-dd)分组，无分组时返回-1
    @Override
    public long getHeaderId(int position) {
        // Rows on the same day share one id, so the sticky header changes only where the day
        // changes. The id is that day's midnight in milliseconds in the device time zone. parse
        // reads only the leading yyyy-MM-dd, so an update time that also carries a time of day
        // still maps to that midnight.
        CWListType item = getItem(position);
        if (item == null || item.getGroupTitle() == null || Utils.stringIsNullOrEmpty(item.getGroup())) {
            return -1L;
        }
        if (!(item instanceof CWBrowsingHistoryCar)) {
            return -1L;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String updateTime = ((CWBrowsingHistoryCar) item).getUpdateTime();
        Date date;
        // A null or malformed update time makes parse throw, and the row then gets -1 like an
        // ungrouped row.
        try {
            date = format.parse(updateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
        if (date == null) {
            return -1L;
        }
        return date.getTime();
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The header layout is inflated against the parent for its layout params, without being
        // attached to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_view, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        // Positions outside the data leave the header showing whatever it was last bound with.
        if (Utils.listIsValid(getData()) && position < getData().size() && position >= 0) {
            CWBrowsingHistoryCar item = getData().get(position);
            // Each bind wraps the same header view in a new HeaderHolder, which looks up its child
            // views again before filling them.
            new HeaderHolder(holder.itemView).bind(item, position);
        }
    }

    public class TViewHolder {

        private TextView tvLevel;
        private TextView tvPlate;
        private SimpleDraweeView sdvPic;
        private ImageView ivVideo;
        private AppCompatTextView tvCarName;
        private TextView tvTimePlaceAType;
        private TextView tvStartPriceType;
        private TickerView tvStartPrice;
        private TextView tvPriceUnit;
        private TextView tvSimilarCar;
        private LinearLayout llRoot;

        private View viewSplit;

        public TViewHolder(BaseViewHolder helper) {

            viewSplit = helper.getView(R.id.viewSplit);
            llRoot = helper.getView(R.id.llRoot);
            tvLevel = helper.getView(R.id.tvLevel);
            tvPlate = helper.getView(R.id.tvPlate);
            sdvPic = helper.getView(R.id.sdvPic);
            ivVideo = helper.getView(R.id.ivVideo);
            tvCarName = helper.getView(R.id.tvCarName);
            tvTimePlaceAType = helper.getView(R.id.tvTimePlaceAType);
            tvStartPriceType = helper.getView(R.id.tvStartPriceType);
            tvStartPrice = helper.getView(R.id.tvStartPrice);
            tvPriceUnit = helper.getView(R.id.tvPriceUnit);
            tvSimilarCar = helper.getView(R.id.tvSimilarCar);

            // Ticker settings are applied every time a wrapper is built, which is on every bind,
            // so a recycled row always has the shared character list and a 500 ms roll.
            if (tvStartPrice != null) {
                tvStartPrice.setCharacterList(CURRENCY_LIST);
                tvStartPrice.setAnimationDuration(500L);
            }
        }

        public void bind(final CWBrowsingHistoryCar item) {
            //车辆等级标签
            String carLevel = Utils.toString(item.getCarLevel()).toUpperCase();
            // Only the single grades A to G get a tag. The value is uppercased first, so "c" shows
            // as C, and any other value hides the tag.
            if ("A".equals(carLevel) || "B".equals(carLevel) ||
                    "C".equals(carLevel) || "D".equals(carLevel) ||
                    "E".equals(carLevel) || "F".equals(carLevel) ||
                    "G".equals(carLevel)) {
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(carLevel);
            } else {
                tvLevel.setVisibility(View.GONE);
            }

            //车牌号
            tvPlate.setVisibility(View.VISIBLE);
            tvPlate.setText(Utils.toString(item.getPlate()));
            //主图
            sdvPic.setImageURI(Utils.getValidImagePath(mContext, item.getPrimaryImgPath(), 2));
            //是否有视频
            ivVideo.setVisibility(Utils.stringIsValid(item.getVideoId()) ? View.VISIBLE : View.GONE);
            //车辆命名
            String carName = Utils.toString(item.getCarName());

            // Only isAuthentication equal to 1 counts as certified; any other value takes the
            // plain branch.
            if (item.isAuthentication() == 1) {
                //认证车辆：车名后追加认证图标
                int markStartIndex = carName.length();
                // The placeholder text exists only to give the image span characters to cover. For
                // a 10-character name the span runs from 10 to 17, drawing the certification icon
                // in place of the 7 characters of "[smile]".
                SpannableString spannableString = new SpannableString(carName + "[smile]");
                CustomImageSpan span = new CustomImageSpan(mContext, R.mipmap.cw_ic_certification_car, 2);
                spannableString.setSpan(span, markStartIndex,
                        markStartIndex + "[smile]".length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                tvCarName.setText(spannableString);
                // Names longer than 30 characters may shrink uniformly from 13 sp down to 10 sp in
                // 1 sp steps. Shorter names switch auto-size off and return to 13 sp, which
                // matters because a recycled row may still carry auto-size from a long name.
                if (carName.length() > 30) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvCarName, 10, 13,
                            1, TypedValue.COMPLEX_UNIT_SP);
                } else {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(tvCarName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                    tvCarName.setTextSize(13);
                }


            } else {
                //普通车辆
                tvCarName.setText(carName);
                // Auto-size is cleared here too, so a row reused from a long certified name does
                // not keep shrinking.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tvCarName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                tvCarName.setTextSize(13);
            }

            //车辆信息
            String plateDate = DateUtil.format(item.getPlateFirstDate(), DateUtil.FORMAT_YM_2, 202) + "上牌";
            if (Utils.stringIsNullOrEmpty(plateDate)) {
                plateDate = "-";
            }
            String mileage = FloatUtils.floatPrice(String.valueOf(item.getKm())) + "万公里";
            tvTimePlaceAType.setText(plateDate + " | " + mileage);
            // Background, colour and padding are set on every bind so this line looks the same
            // whatever the reused row showed before.
            tvTimePlaceAType.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvTimePlaceAType.setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
            tvTimePlaceAType.setPadding(0, 0, 0, 0);
            //价格类型标签
            tvStartPriceType.setText("起拍价");
            //起拍价/仅认证会员可见/保证金不足(右下角)
            update(FloatUtils.floatPrice(item.getMinPrice()), false, item.getShowPriceType());

            //相似
            tvSimilarCar.setVisibility(CustomizedConfigHelp.isFengtianCustomization(mContext) ? View.GONE : View.VISIBLE);
            //相似车辆
            tvSimilarCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's item, so the extra carries the auction
                    // item id of the row as last bound.
                    Intent intent = new Intent(mContext, CWSimilarCarActivity.class)
                            .putExtra("auctionItemID", item.getAuctionItemID());
                    mContext.startActivity(intent);
                }
            });

        }

        /**
         * showPriceType 1 or 2 hides the ticker and puts a bold notice in the unit view; any other
         * value shows the ticker with the "万" unit in normal weight. Every branch sets size and
         * typeface because views are reused, and a bold notice would otherwise stay on a later
         * priced row. newPrice and isAnimate are used only in the last branch.
         */
        public void update(String newPrice, boolean isAnimate, int showPriceType) {
            //价格显示类型 1: 仅认证会员可见 2: 保证金不足 其他: 正常价格
            if (showPriceType == 1) {
                tvPriceUnit.setTextSize(16);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tvPriceUnit.setText("仅认证会员可见");
                tvStartPrice.setVisibility(View.GONE);
            } else if (showPriceType == 2) {
                tvPriceUnit.setTextSize(16);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tvPriceUnit.setText("保证金不足");
                tvStartPrice.setVisibility(View.GONE);
            } else {
                tvPriceUnit.setTextSize(16);
                tvPriceUnit.setText("万");
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tvStartPrice.setVisibility(View.VISIBLE);
                tvStartPrice.setText(newPrice, isAnimate);
            }
        }
    }


    /**
     * @Background 我的-我的浏览车辆列表adapter-多布局+粘性布局(通用布局)  >>   内部类：分组标题布局
     */
    public class HeaderHolder extends BaseViewHolder {

        private TextView tvVLine;
        private TextView tvTitle;
        private TextView tvSessionIntro;
        private TextView tvSessionCount;
        private ImageView mArrowExpandImageView;

        public HeaderHolder(View itemView) {
            super(itemView);
            tvVLine = (TextView) itemView.findViewById(R.id.tvVLine);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSessionIntro = (TextView) itemView.findViewById(R.id.tvSessionIntro);
            tvSessionCount = (TextView) itemView.findViewById(R.id.tvSessionCount);
            mArrowExpandImageView = (ImageView) itemView.findViewById(R.id.arrow_expand_imageview);
        }

        //分组标题数据绑定
        public void bind(final CWBrowsingHistoryCar item, final int position) {
            String tvTitleText = "";
            if (item == null || item.getGroupTitle() == null || Utils.stringIsNullOrEmpty(item.getGroup())) {

            } else {
                CWASDetailCarKeyValue car = item.getGroupTitle();
                tvTitleText = Utils.toString(car.getItem1());
                String id = Utils.toString(car.getItem2());
            }
            tvVLine.setVisibility(View.GONE);//标识线
            tvTitle.setText(tvTitleText);//标题
            tvTitle.setTextSize(18);
            tvSessionIntro.setVisibility(View.GONE);//描述
            tvSessionCount.setVisibility(View.GONE);//场次
            mArrowExpandImageView.setVisibility(View.GONE);
        }
    }

}
