/*
 * Binds each CWASCarGetPageListComplete to a card in cw_item_auction_vehicle through
 * TViewHolder.bind. bind fills the level badge, image, name and plate/mileage line, then the
 * timer, price and action row, in that order. Each holder adds its own button row to llRoot once,
 * at construction. bind clears that row and rebuilds it every time, so repeated rebinds never
 * stack buttons. Clicks go through ActionClick, which only holds a listener type and the car.
 * pageSource and showBriceStatusOfVehicleItem are adapter-wide settings, read at click time and at
 * bind time respectively.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAVActionAlert;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.util.CWVehicleListener;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.view.CustomImageSpan;
import com.beldetor.business.view.randnumber.TickerUtils;
import com.beldetor.business.view.randnumber.TickerView;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 车辆状态列表（精品车、保证金待缴费/已缴费）：车辆卡片、倒计时（localStatus / localSecondsName 由
 * CWAuctionVehicleUtils 每秒算好）、价格，以及车辆可做的操作按钮（超过 3 个时收进“更多”）。
 * 点卡片进车辆详情。
 */
public class CWVehicle2Adapter extends BaseQuickAdapter<CWASCarGetPageListComplete, CWVehicle2Adapter.TViewHolder> {
    /**
     * Static, so every holder shares one character list for the price ticker.
     */
    private static final char[] CURRENCY_LIST = TickerUtils.getDefaultListForUSCurrency();
    /** 直接显示的按钮数，多出的收进“更多” */
    private static final int MAX_ACTION_BUTTONS = 3;

    /**
     * Context from the constructor, used for resources, dp conversion, creating views and the
     * per-click CWVehicleListener.
     */
    Context mContext;
    /**
     * Read by ActionClick when a click happens, so setPageSource changes where later clicks report
     * from without rebinding any card.
     */
    private int pageSource;
    /**
     * Starts false, so the lead/behind badge stays hidden until it is switched on; the change
     * shows only at each card's next bind.
     */
    private boolean showBriceStatusOfVehicleItem;

    public CWVehicle2Adapter(Context context, List<CWASCarGetPageListComplete> data, int pageSource) {
        super(R.layout.cw_item_auction_vehicle, data);
        this.mContext = context;
        this.pageSource = pageSource;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * 是否显示“领先/落后”出价状态
     */
    public void setShowBriceStatusOfVehicleItem(boolean show) {
        this.showBriceStatusOfVehicleItem = show;
    }

    @Override
    protected void convert(TViewHolder helper, CWASCarGetPageListComplete item) {
        // All binding is delegated to the holder, which owns the layout views and the button row
        // built in code.
        helper.bind(item);
    }

    /**
     * 首页“拍卖会”入口的表头
     */
    public class HomeHeaderOfSpecialHolder extends BaseViewHolder {
        CWVehicle2Adapter adapter;

        public HomeHeaderOfSpecialHolder(View view) {
            super(view);
            adapter = CWVehicle2Adapter.this;
        }
    }

    /**
     * 点击时才建立 CWVehicleListener（它会建加载框），因为列表每秒都会重新绑定。
     */
    private class ActionClick implements View.OnClickListener {
        private final int lisType;
        private final CWASCarGetPageListComplete car;

        ActionClick(int lisType, CWASCarGetPageListComplete car) {
            this.lisType = lisType;
            this.car = car;
        }

        @Override
        public void onClick(View v) {
            // Built per click, using pageSource as it is at this moment rather than when the card
            // was bound.
            CWVehicleListener listener = new CWVehicleListener(mContext, lisType, car);
            listener.setPageSource(pageSource);
            listener.onClick(v);
        }
    }

    public class TViewHolder extends BaseViewHolder {
        LinearLayout llRoot;
        TextView tvLevel, tvPlate;
        SimpleDraweeView sdvPic;
        RelativeLayout rlMask;
        TextView tvMask, tvTimer, tvTimerBelow;
        TextView tvCarName, tvTimePlaceAType, tvNo, tvAuctionCount, tvSeeCount;
        TextView tvStartPriceType, tvPriceUnit, tvBriceStatus;
        TickerView tvStartPrice;
        LinearLayout llOwnerAction, llLike;
        TextView tvOwnerPriceIntro, tvOwnerPrice;
        /** 操作按钮行（代码建立，加在卡片底部） */
        LinearLayout llActions;

        public TViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            tvLevel = (TextView) itemView.findViewById(R.id.tvLevel);
            tvPlate = (TextView) itemView.findViewById(R.id.tvPlate);
            sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdvPic);
            rlMask = (RelativeLayout) itemView.findViewById(R.id.rlMask);
            tvMask = (TextView) itemView.findViewById(R.id.tvMask);
            tvTimer = (TextView) itemView.findViewById(R.id.tvTimer);
            tvTimerBelow = (TextView) itemView.findViewById(R.id.tvTimerBelow);
            tvCarName = (TextView) itemView.findViewById(R.id.tvCarName);
            tvTimePlaceAType = (TextView) itemView.findViewById(R.id.tvTimePlaceAType);
            tvNo = (TextView) itemView.findViewById(R.id.tvNo);
            tvAuctionCount = (TextView) itemView.findViewById(R.id.tvAuctionCount);
            tvSeeCount = (TextView) itemView.findViewById(R.id.tvSeeCount);
            tvStartPriceType = (TextView) itemView.findViewById(R.id.tvStartPriceType);
            tvStartPrice = (TickerView) itemView.findViewById(R.id.tvStartPrice);
            tvPriceUnit = (TextView) itemView.findViewById(R.id.tvPriceUnit);
            tvBriceStatus = (TextView) itemView.findViewById(R.id.tvBriceStatus);
            llOwnerAction = (LinearLayout) itemView.findViewById(R.id.llOwnerAction);
            tvOwnerPriceIntro = (TextView) itemView.findViewById(R.id.tvOwnerPriceIntro);
            tvOwnerPrice = (TextView) itemView.findViewById(R.id.tvOwnerPrice);
            llLike = (LinearLayout) itemView.findViewById(R.id.llLike);

            // Set once per holder, since the character list and the 500 ms animation are the same
            // for every item.
            tvStartPrice.setCharacterList(CURRENCY_LIST);
            tvStartPrice.setAnimationDuration(500L);

            // 12dp converted to pixels and used for the button row's left, right and bottom
            // padding; the top has none.
            int padding = DisplayUtil.dip2px(mContext, 12);
            llActions = new LinearLayout(mContext);
            llActions.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            llActions.setPadding(padding, 0, padding, padding);
            // Added as the last child of llRoot at full width, so the END gravity above pushes the
            // buttons to the right edge.
            llRoot.addView(llActions, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        void bind(CWASCarGetPageListComplete item) {
            // The badge shows only for a single letter A to G after upper-casing. For example, "b"
            // shows as B, while "AB", "H" or an empty level hides the badge.
            String carLevel = Utils.toString(item.getCarLevel()).toUpperCase();
            if (carLevel.length() == 1 && carLevel.charAt(0) >= 'A' && carLevel.charAt(0) <= 'G') {
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(carLevel);
            } else {
                tvLevel.setVisibility(View.GONE);
            }

            sdvPic.setImageURI(Utils.getValidImagePath(mContext, item.getPrimaryImgPath(), 2));

            String carName = Utils.toString(item.getCarName());
            if (item.getIsAuthentication() == 1) {
                // 认证车：名称后用图标代替 "[smile]"
                SpannableString spannable = new SpannableString(carName + "[smile]");
                // The span covers exactly the seven characters of "[smile]" after the name, so the
                // placeholder is drawn as the certification icon. For a two-character name it
                // covers positions 2 to 9.
                spannable.setSpan(new CustomImageSpan(mContext, R.mipmap.cw_ic_certification_car, 2),
                        carName.length(), carName.length() + "[smile]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCarName.setText(spannable);
            } else {
                tvCarName.setText(carName);
            }

            // Packaged-auction cars hide the plate and view count with INVISIBLE rather than GONE,
            // so the row keeps its layout space.
            if (item.getDaBaoPaiType() == 1) {
                tvTimePlaceAType.setText("打包拍");
                tvPlate.setVisibility(View.INVISIBLE);
                tvSeeCount.setVisibility(View.INVISIBLE);
            } else {
                String plateDate = DateUtil.format(item.getPlateFirstDate(), DateUtil.FORMAT_YM_2, 202);
                // Mileage is formatted by FloatUtils.floatKM and shown in units of 10,000 km.
                String mile = FloatUtils.floatKM(Utils.toString(item.getKm())) + "万公里";
                tvTimePlaceAType.setText(plateDate + " | " + mile);
                tvPlate.setVisibility(View.VISIBLE);
                tvPlate.setText(Utils.toString(item.getPlate()));
                tvSeeCount.setVisibility(View.VISIBLE);
                tvSeeCount.setText(item.getHitsCount() + "次围观");
            }
            // The auction count and the like view are hidden on every bind, because holders are
            // reused and must not keep them from another list.
            tvAuctionCount.setVisibility(View.GONE);
            tvNo.setText("编号：" + Utils.toString(item.getNo()));
            llLike.setVisibility(View.GONE);

            // In every branch, each of these methods sets the visibility of every view whose
            // visibility it changes, so a recycled holder keeps no state from its previous item.
            updateTimer(item);
            updatePriceInfo(item);
            updateActions(item);

            // A new ActionClick on each bind replaces the previous one, so a tap on the card
            // always opens the detail of the item now bound.
            llRoot.setOnClickListener(new ActionClick(CWVehicleListener.LIS_VEHICLEDETAIL, item));
        }

        /**
         * 状态 1-4 显示状态和倒计时；5-8（结标中、未中标、中标、流拍）盖上半透明遮罩显示状态名。
         */
        private void updateTimer(CWASCarGetPageListComplete item) {
            // A status outside 1 to 8, such as 0, keeps the mask visible but transparent, with
            // both the timer and the mask text hidden.
            int status = item.getLocalStatus();
            if (status >= 1 && status <= 4) {
                rlMask.setVisibility(View.VISIBLE);
                rlMask.setBackgroundColor(Color.TRANSPARENT);
                tvMask.setVisibility(View.GONE);
                tvTimerBelow.setVisibility(View.GONE);
                tvTimer.setVisibility(View.VISIBLE);
                // Shows the status name and the precomputed countdown text separated by one space.
                tvTimer.setText(Utils.toString(item.getLocalStatusName()) + " " + Utils.toString(item.getLocalSecondsName()));
            } else if (status >= 5 && status <= 8) {
                rlMask.setVisibility(View.VISIBLE);
                rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                tvMask.setVisibility(View.VISIBLE);
                tvMask.setText(Utils.toString(item.getLocalStatusName()));
                tvTimer.setVisibility(View.GONE);
                tvTimerBelow.setVisibility(View.VISIBLE);
                // Ended states show a fixed zeroed timer below the dark mask instead of a running
                // countdown.
                tvTimerBelow.setText("00:00:00");
            } else {
                rlMask.setVisibility(View.VISIBLE);
                rlMask.setBackgroundColor(Color.TRANSPARENT);
                tvMask.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                tvTimerBelow.setVisibility(View.GONE);
            }
        }

        /**
         * 起拍价（仅认证会员可见 / 保证金不足时显示提示），我的出价，以及可选的领先/落后标记
         * （当前最高出价人是自己即领先）。
         */
        private void updatePriceInfo(CWASCarGetPageListComplete item) {
            tvStartPriceType.setText("起拍价");
            // Show type 1 or 2 replaces the number with a bold 15sp notice; any other value shows
            // the minimum price with a normal 18sp "万" unit. Text size and typeface are set in
            // both branches because the holder is reused.
            if (item.getShowPriceType() == 1 || item.getShowPriceType() == 2) {
                tvPriceUnit.setTextSize(15);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tvPriceUnit.setText(item.getShowPriceType() == 1 ? "仅认证会员可见" : "保证金不足");
                tvStartPrice.setVisibility(View.GONE);
            } else {
                tvPriceUnit.setTextSize(18);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tvPriceUnit.setText("万");
                tvStartPrice.setVisibility(View.VISIBLE);
                tvStartPrice.setText(FloatUtils.floatPrice(item.getMinPrice()), false);
            }

            // Read on every bind. With no logged-in user hasMyBid is false, so neither the badge
            // nor "我的出价" is shown.
            CWAccount account = UserUtils.getCurrUser(mContext);
            // A bid price of 0 or below counts as no bid.
            boolean hasMyBid = account != null && item.getMyBidPrice() > 0;
            if (showBriceStatusOfVehicleItem && hasMyBid) {
                // For example, curDealerID 105 with userID 105 gives a red 领先; any other ID gives
                // a blue 落后.
                boolean leading = item.getCurDealerID() == account.getUserID();
                tvBriceStatus.setText(leading ? "领先" : "落后");
                tvBriceStatus.setTextColor(mContext.getResources().getColor(leading ? R.color.red_ff3030 : R.color.blue_5991EF));
                tvBriceStatus.setBackgroundResource(leading ? R.drawable.cw_bg_white_border_red : R.drawable.cw_bg_white_border_blue2);
                tvBriceStatus.setVisibility(View.VISIBLE);
            } else {
                tvBriceStatus.setVisibility(View.GONE);
            }

            // The owner price area is always visible; only its caption and the price view change
            // between the two branches.
            llOwnerAction.setVisibility(View.VISIBLE);
            if (hasMyBid) {
                tvOwnerPriceIntro.setText("我的出价");
                tvOwnerPrice.setText(FloatUtils.floatPrice(item.getMyBidPrice()) + "万");
                tvOwnerPrice.setVisibility(View.VISIBLE);
            } else {
                tvOwnerPriceIntro.setText("我未出价");
                tvOwnerPrice.setVisibility(View.GONE);
            }
        }

        private void updateActions(CWASCarGetPageListComplete item) {
            llActions.removeAllViews();
            List<CWAVActionAlert.Action> actions = CWAVActionAlert.getActions(item);
            // Up to three actions show directly. With more than three, only two show and "更多"
            // takes the third slot, so the row never holds more than three buttons. For example, 3
            // actions give 3 buttons, and 5 actions give 2 buttons plus 更多.
            int shown = actions.size() <= MAX_ACTION_BUTTONS ? actions.size() : MAX_ACTION_BUTTONS - 1;
            for (int i = 0; i < shown; i++) {
                addActionButton(actions.get(i).name, new ActionClick(actions.get(i).lisType, item));
            }
            if (shown < actions.size()) {
                // 更多 passes the whole car with LIS_MORE, not the list of hidden actions.
                addActionButton("更多", new ActionClick(CWVehicleListener.LIS_MORE, item));
            }
            // An empty action list hides the row, so it adds no bottom padding to the card.
            llActions.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
        }

        /**
         * Each button has 13sp orange text on an orange-bordered background, 10dp by 4dp padding,
         * and an 8dp left margin, which the first button gets too.
         */
        private void addActionButton(String text, View.OnClickListener listener) {
            TextView tv = new TextView(mContext);
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
            tv.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
            int h = DisplayUtil.dip2px(mContext, 10);
            int v = DisplayUtil.dip2px(mContext, 4);
            tv.setPadding(h, v, h, v);
            tv.setOnClickListener(listener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dip2px(mContext, 8);
            llActions.addView(tv, params);
        }
    }
}
