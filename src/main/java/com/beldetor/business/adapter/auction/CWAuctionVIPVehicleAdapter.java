/*
 * Binds a mixed list of VIP auction items into a RecyclerView through BaseMultiItemQuickAdapter,
 * with item type 1 drawn as a vehicle card and type 2 as a group header. For a vehicle card,
 * convert wraps the row in a fresh TViewHolder and calls bind. bind fills the static car details
 * first, then the countdown overlay through updateTimer, then the price area through
 * updatePriceInfo. All of these steps read only the CWASVIPCarListItem passed in and the adapter's
 * context. The price is shown in a TickerView that animates digit changes only when the item asks
 * for it. The listener setters and carType accessors only store or return adapter fields.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASVIPCarListItem;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.view.CustomImageSpan;
import com.beldetor.business.view.randnumber.TickerUtils;
import com.beldetor.business.view.randnumber.TickerView;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CWAuctionVIPVehicleAdapter extends BaseMultiItemQuickAdapter<CWASVIPCarListItem, BaseViewHolder> {
    /**
     * One currency character list shared by every ticker in every holder. Being static, it is
     * built once when the class loads.
     */
    private static final char[] CURRENCY_LIST = TickerUtils.getDefaultListForUSCurrency();
    private Context mContext;
    private LayoutInflater mInflater;
    private LoadingDialog progressDialog;
    private CWAuctionService service;
    private OnPriceClickLitener mOnPriceClickLitener;
    private OnFollowClickLitener mOnFollowClickLitener;
    private int carType;

    /**
     * Each addItemType pairs a type number with a layout. The type returned by each item must be 1
     * or 2, or the library has no layout for it. The service and loading dialog are created once
     * for each adapter, not once for each row.
     */
    public CWAuctionVIPVehicleAdapter(Context context, List<CWASVIPCarListItem> items) {
        super(items);
        addItemType(1, R.layout.cw_item_auction_vip_vehicle);
        addItemType(2, R.layout.cw_item_auction_vip_banner);
        this.mContext = context;
        service = ServiceUtils.getService(mContext, CWAuctionService.class);
        mInflater = LayoutInflater.from(context);
        // The dialog is built straight away with the text "加载中..." and is not shown here.
        progressDialog = Utils.createProgressDialog(mContext, "加载中...");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CWASVIPCarListItem item) {
        // The library gives back the type registered for this item, so the case numbers below must
        // match the numbers passed to addItemType.
        int viewType = baseViewHolder.getItemViewType();
        switch (viewType) {
            case 1: {
                // A new TViewHolder is made on each convert call, so every bind looks up all views
                // again and rewrites them from the current item. Nothing carries over on purpose
                // between recycled rows.
                TViewHolder tViewHolder = new TViewHolder(baseViewHolder);
                tViewHolder.bind(item);
                break;
            }
            case 2: {
                BViewHolder bViewHolder = new BViewHolder(baseViewHolder);
                // 15dp is turned into pixels for the current screen. At a density of 2 this is
                // about 30 px.
                int paddingNormal = DisplayUtil.dip2px(mContext, 15f);
                // Only the first header in the data gets a full 15dp top padding. Later headers
                // use 5dp on top, so they sit closer to the card above them, while the other three
                // sides stay at 15dp.
                if (item.isFirstItemIntroOfData()) {
                    bViewHolder.llRoot.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
                } else {
                    bViewHolder.llRoot.setPadding(paddingNormal, DisplayUtil.dip2px(mContext, 5f), paddingNormal, paddingNormal);
                }
                // The group name goes through Utils.toString before display, the same way as the
                // other item strings here.
                bViewHolder.tvTitle.setText(Utils.toString(item.getGroup()));
                break;
            }
        }
    }

    /**
     * Holds the views of one vehicle card and fills them from an item. bind is the entry point,
     * and updateTimer and updatePriceInfo can also be called on their own to refresh just those
     * areas.
     */
    public class TViewHolder {
        public View viewSplit;
        //整个item
        public LinearLayout llRoot;
        //级别
        public TextView tvLevel;
        //车牌信息
        public TextView tvPlate;
        //车身图片
        public SimpleDraweeView sdvPic;
        //状态遮罩
        public RelativeLayout rlMask;
        //车次状态
        public TextView tvMask;
        //计时的时间
        public TextView tvTimer;
        //计时的时间
        public TextView tvTimerBelow;
        //车型
        public TextView tvCarName;
        //车信息
        public TextView tvCarInfo;
        //编号
        public TextView tvNo;
        public TextView tvAuctionCount;
        //围观次数
        public TextView tvSeeCount;
        public TextView tvAuctionStatus;
        //价格类型
        public TextView tvStartPriceType;
        //价格
        public TickerView tvStartPrice;
        //单位
        public TextView tvPriceUnit;
        //价格状态
        public TextView tvBriceStatus;
        //出价说明
        public TextView tvOwnerPriceIntro;
        //出价
        public TextView tvOwnerPrice;
        //警灯
        public TextView tvWarningLamp;
        //留标
        public LinearLayout llLiuBiao;
        public TextView tvLiuBiaoPrice;

        public TViewHolder(BaseViewHolder baseViewHolder) {
            viewSplit = baseViewHolder.getView(R.id.viewSplit);
            llRoot = baseViewHolder.getView(R.id.llRoot);
            tvLevel = baseViewHolder.getView(R.id.tvLevel);
            tvPlate = baseViewHolder.getView(R.id.tvPlate);
            sdvPic = baseViewHolder.getView(R.id.sdvPic);
            rlMask = baseViewHolder.getView(R.id.rlMask);
            tvMask = baseViewHolder.getView(R.id.tvMask);
            tvTimer = baseViewHolder.getView(R.id.tvTimer);
            tvTimerBelow = baseViewHolder.getView(R.id.tvTimerBelow);
            tvCarName = baseViewHolder.getView(R.id.tvCarName);
            tvCarInfo = baseViewHolder.getView(R.id.tvCarInfo);
            tvNo = baseViewHolder.getView(R.id.tvNo);

            tvAuctionCount = baseViewHolder.getView(R.id.tvAuctionCount);
            tvSeeCount = baseViewHolder.getView(R.id.tvSeeCount);
            tvAuctionStatus = baseViewHolder.getView(R.id.tvAuctionStatus);
            tvStartPriceType = baseViewHolder.getView(R.id.tvStartPriceType);
            tvStartPrice = baseViewHolder.getView(R.id.tvStartPrice);
            tvPriceUnit = baseViewHolder.getView(R.id.tvPriceUnit);
            tvBriceStatus = baseViewHolder.getView(R.id.tvBriceStatus);
            tvOwnerPriceIntro = baseViewHolder.getView(R.id.tvOwnerPriceIntro);
            tvOwnerPrice = baseViewHolder.getView(R.id.tvOwnerPrice);
            tvWarningLamp = baseViewHolder.getView(R.id.tvWarningLamp);
            llLiuBiao = baseViewHolder.getView(R.id.llLiuBiao);
            tvLiuBiaoPrice = baseViewHolder.getView(R.id.tvLiuBiaoPrice);

            // The ticker is set up only when the layout has it. Its character list limits which
            // characters the digits roll through. Each change animates over 500 ms.
            if (tvStartPrice != null) {
                tvStartPrice.setCharacterList(CURRENCY_LIST);
                tvStartPrice.setAnimationDuration(500L);
            }
        }

        //基础动画
        public void update(String text, boolean animate) {
            tvPriceUnit.setTextSize(15);
            tvPriceUnit.setText("万");
            tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

            tvStartPrice.setVisibility(View.VISIBLE);
            tvStartPrice.setText(text, animate);
        }

        public void bind(CWASVIPCarListItem item) {
            //---------------------------------------------基础数据--------------------------------------------------
            //级别
            switch (Utils.toString(item.getCarLevel()).toUpperCase()) {
                case "A":
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText("A");
                    break;
                case "B":
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText("B");
                    break;
                case "C":
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText("C");
                    break;
                case "D":
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText("D");
                    break;
                case "E":
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText("E");
                    break;
                case "F":
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText("F");
                    break;
                case "G":
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText("G");
                    break;
                default:
                    tvLevel.setVisibility(View.GONE);
                    break;
            }

            //车身图片
            sdvPic.setImageURI(Utils.getValidImagePath(mContext, item.getPrimaryImgPathPC(), 2));

            int start;
            String str = "";
            //车型信息
            if (item.getIsAuthentication() == 1) {
                start = Utils.toString(item.getCarName()).length();
                str = Utils.toString(item.getCarName()) + "[smile]";
                SpannableString ss = new SpannableString(str);
                //用认证图标替换末尾的[smile]占位符
                CustomImageSpan sss = new CustomImageSpan(mContext, R.mipmap.cw_ic_certification_car, 2);
                ss.setSpan(sss, start, start + "[smile]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCarName.setText(ss);
            } else {
                tvCarName.setText(Utils.toString(item.getCarName()));
            }
            //车辆信息
            String plate = Utils.toString(item.getPlate());
            // The first plate date is formatted as year-month with the extra argument 202, and
            // "上牌" is appended to it.
            String plateDate = DateUtil.format(item.getPlateFirstDate(), DateUtil.FORMAT_YM_2, 202) + "上牌";
            if (Utils.stringIsNullOrEmpty(plateDate)) {
                plateDate = "-";
            }
            // km is turned into a string and then formatted by FloatUtils.floatPrice. The "万公里"
            // suffix means the number is read in units of ten thousand kilometres.
            String km = FloatUtils.floatPrice(item.getKm() + "") + "万公里";
            // Plate, plate date and mileage are joined with " | " into one line under the car
            // name.
            tvCarInfo.setText(plate + " | " + plateDate + " | " + km);

            // tvPlate gets the raw plate value, while tvCarInfo above uses the Utils.toString
            // form.
            tvPlate.setText(item.getPlate());
            tvNo.setText("编号：" + Utils.toString(item.getNo()));
            tvSeeCount.setText(item.getHitsCount() + "次围观");

            //---------------------------------------------倒计时数据--------------------------------------------------
            updateTimer(this, item);

            //---------------------------------------------价格信息--------------------------------------------------
            updatePriceInfo(this, item);
        }

        /**
         * Drives the overlay on the car picture from three values: getLocalSecondsName for the
         * timer text, getLocalStatus to pick the case, and getLocalSeconds for the colour. An
         * empty label hides the mask and the lower timer and returns at once, leaving tvTimer and
         * tvMask untouched.
         */
        public void updateTimer(TViewHolder holder, CWASVIPCarListItem item) {
            if (Utils.stringIsNullOrEmpty(item.getLocalSecondsName())) {
                rlMask.setVisibility(View.GONE);
                tvTimerBelow.setVisibility(View.GONE);
                return;
            }
            // A label containing "-" is drawn at 10sp and any other label at 12sp, applied to both
            // the upper and the lower timer.
            if (item.getLocalSecondsName().contains("-")) {
                tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                tvTimerBelow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            } else {
                tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                tvTimerBelow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            }
            tvTimer.setTextColor(mContext.getResources().getColor(R.color.pure_white));
            tvTimer.setText(item.getLocalSecondsName());
            // Statuses 1 and 3 use a dark mask with the status text over a grey timer. Statuses 2
            // and 4 use a see-through mask with a coloured timer. Statuses 5 to 8 hide the upper
            // timer and show "00:00:00" in the lower one, orange for 5 and grey for 6 to 8.
            switch (item.getLocalStatus()) {
                case 1:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimerBelow.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.VISIBLE);
                    tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvMask.setText(item.getLocalStatusName());
                    break;
                case 2:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.VISIBLE);
                    // More than 30 seconds left gives a green timer, and 30 or fewer gives orange.
                    // For example, 31 is green and 30 is orange.
                    if (item.getLocalSeconds() > 30) {
                        rlMask.setBackgroundColor(Color.TRANSPARENT);
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.font_alpha80_color_gree));
                    } else {
                        rlMask.setBackgroundColor(Color.TRANSPARENT);
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.font_alpha80_color_orange));
                    }
                    break;
                case 3:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimerBelow.setVisibility(View.GONE);
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvMask.setText(item.getLocalStatusName());
                    // For auction types 3 and 4, the countdown text set above is replaced by the
                    // expected start time in hours, minutes and seconds. Other types keep the
                    // countdown label.
                    if (item.getAuctionType() == 3 || item.getAuctionType() == 4) {
                        tvTimer.setVisibility(View.VISIBLE);
                        tvTimer.setText("预计" + DateUtil.format(item.getMpStartTime(), DateUtil.FORMAT_HMS) + "开始");
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    } else {
                        tvTimer.setVisibility(View.VISIBLE);
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    }
                    break;
                case 4:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.VISIBLE);
                    if (item.getLocalSeconds() > 30) {
                        rlMask.setBackgroundColor(Color.TRANSPARENT);
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.font_alpha80_color_gree));
                    } else {
                        rlMask.setBackgroundColor(Color.TRANSPARENT);
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.font_alpha80_color_orange));
                    }
                    break;
                case 5:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.GONE);
                    // The lower timer shows a fixed zero time rather than the countdown label.
                    tvTimerBelow.setVisibility(View.VISIBLE);
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.font_alpha80_color_orange));
                    tvMask.setText(item.getLocalStatusName());
                    tvTimerBelow.setText("00:00:00");
                    break;
                case 6:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.VISIBLE);
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    tvMask.setText(item.getLocalStatusName());
                    tvTimerBelow.setText("00:00:00");
                    break;
                case 7:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.VISIBLE);
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    tvMask.setText(item.getLocalStatusName());
                    tvTimerBelow.setText("00:00:00");
                    break;
                case 8:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.VISIBLE);
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    tvMask.setText(item.getLocalStatusName());
                    tvTimerBelow.setText("00:00:00");
                    break;
                // For an unknown status, the mask stays visible but transparent, and all its texts
                // are hidden.
                default:
                    rlMask.setVisibility(View.VISIBLE);
                    rlMask.setBackgroundColor(Color.TRANSPARENT);
                    tvMask.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Fills the price, lead state, own bid, reserve warning and failed-auction row. Auction
         * time status here comes from getAucitonTimeStatus, a different field from the
         * getLocalStatus used by updateTimer.
         */
        public void updatePriceInfo(TViewHolder holder, CWASVIPCarListItem item) {
            boolean isLogin = UserUtils.isLogin(mContext);
            boolean isGoing = item.getAucitonTimeStatus() == 1
                    || item.getAucitonTimeStatus() == 2;

            boolean isAuctionOver = item.getAucitonTimeStatus() == 6
                    || item.getAucitonTimeStatus() == 7;

            //显示价格信息
            if (isAuctionOver) {
                //成交价
                tvStartPriceType.setText("成交价");
                update(FloatUtils.floatPrice(item.getMaxPrice()).toString(), false);
            } else if (item.getAuctionType() == 2 || isGoing) {
                //起拍价
                tvStartPriceType.setText("起拍价");
                update(FloatUtils.floatPrice(item.getMinPrice()).toString(), false);
            } else if (item.getMaxPrice() > item.getMinPrice()) {
                //当前价
                tvStartPriceType.setText("当前价");
                // Only this branch can animate the ticker, and only when getPriceAnimateCount is
                // exactly 1. Every other branch sets the price without animation.
                update(FloatUtils.floatPrice(item.getMaxPrice()).toString(), item.getPriceAnimateCount() == 1);
            } else {
                //起拍价
                tvStartPriceType.setText("起拍价");
                update(FloatUtils.floatPrice(item.getMinPrice()).toString(), false);
            }

            //领先(状态，1：领先，2：落后)
            switch (item.getBriceStatus()) {
                case 1:
                    tvBriceStatus.setText("领先");
                    tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.red_ff3030));
                    tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_red);
                    tvBriceStatus.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvBriceStatus.setText("落后");
                    tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.blue_5991EF));
                    tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_blue2);
                    tvBriceStatus.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvBriceStatus.setVisibility(View.GONE);
                    break;
            }

            //我的出价
            if (isLogin && item.getMyBidPrice() > 0) {
                tvOwnerPriceIntro.setText("我的出价");
                tvOwnerPrice.setText(FloatUtils.floatPrice(item.getMyBidPrice()) + "万");
                tvOwnerPrice.setVisibility(View.VISIBLE);
            } else {
                tvOwnerPriceIntro.setText("我未出价");
                tvOwnerPrice.setVisibility(View.GONE);
            }

            //警灯
            switch (item.getWarningLamp()) {
                case 1:
                    tvWarningLamp.setText("(低于保留价)");
                    tvWarningLamp.setTextColor(mContext.getResources().getColor(R.color.dark_red));
                    tvWarningLamp.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvWarningLamp.setText("(接近保留价)");
                    tvWarningLamp.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
                    tvWarningLamp.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvWarningLamp.setText("(超过保留价)");
                    tvWarningLamp.setTextColor(mContext.getResources().getColor(R.color.green));
                    tvWarningLamp.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvWarningLamp.setVisibility(View.GONE);
                    break;
            }

            //流标
            llLiuBiao.setVisibility(item.getLastLpPrice() > 0 ? View.VISIBLE : View.GONE);
            tvLiuBiaoPrice.setText(item.getLastLpPrice() > 0 ? FloatUtils.floatPrice(item.getLastLpPrice()) + "万" : "--");
        }
    }

    /**
     * Holds the two views of a group header row. convert sets them directly.
     */
    public class BViewHolder {
        public LinearLayout llRoot;
        public TextView tvTitle;

        public BViewHolder(BaseViewHolder baseViewHolder) {
            llRoot = baseViewHolder.getView(R.id.llRoot);
            tvTitle = baseViewHolder.getView(R.id.tvTitle);
        }
    }

    /**
     * Stores the price click listener in a field. This replaces any listener set before.
     */
    public void setOnPriceClickLitener(OnPriceClickLitener onPriceClickLitener) {
        this.mOnPriceClickLitener = onPriceClickLitener;
    }

    public void setOnFollowClickLitener(OnFollowClickLitener onFollowClickLitener) {
        this.mOnFollowClickLitener = onFollowClickLitener;
    }


    /**
     * Click callback that receives the clicked view, the adapter position and a price increment as
     * an int.
     */
    public interface OnPriceClickLitener {
        void OnClick(View view, int adapterPosition, int incPrice);
    }

    /**
     * Click callback that receives the clicked view and the adapter position.
     */
    public interface OnFollowClickLitener {
        void OnClick(View view, int adapterPosition);
    }


    /**
     * Returns the value last given to setCarType, or 0 if it was never set.
     */
    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }
}
