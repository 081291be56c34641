/*
 * Binds a mixed list of order rows into a RecyclerView using three view types: a countdown row, an
 * auction and matching price row, and a section title row. convert takes the holder's layout
 * position, casts the item at that position to the model its view type expects, and fills the
 * holder's views. For the countdown row, setTimer parses the matching end time and starts a
 * CountDownTimer that rewrites the remaining time once a second. Each started timer is also stored
 * in countDownMap, so the owning screen should call cancelAllTimers when it goes away. Timer
 * callbacks only touch views while the context is an Activity that is neither finishing nor
 * destroyed.
 */
package com.beldetor.business.adapter.auction;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.beldetor.business.entity.auction.CuoheOrderDetail;
import com.beldetor.business.entity.common.CWListType;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.permission.PermissionUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * convert casts without checking, so rows of type FLAG_TIMER or FLAG_AUCTION must hold
 * CuoheOrderDetail items and FLAG_CHECK_TITLE rows must hold CWASDetailCarKeyValue items, or
 * binding throws ClassCastException.
 */
public class CWVehicleDetailMatchingAdapter<T extends CWListType> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Each view type is registered with a layout in the constructor and matched again in
     * onCreateDefViewHolder and convert, so these values must stay distinct and in step across all
     * three places.
     */
    public static final int FLAG_TIMER = 2;
    public static final int FLAG_AUCTION = 3;
    public static final int FLAG_CHECK_TITLE = 4;

    private Context mContext;
    /**
     * One drawable instance is shared by every timer row as the status icon; it is loaded once
     * here and its bounds are set on each bind.
     */
    private Drawable drawableResult;

    private PermissionUtils permissionUtils;

    /**
     * Timers are keyed by the hash code of the holder's remaining-time TextView. A recycled holder
     * keeps the same TextView, so rebinding it overwrites its entry instead of adding another.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * The context is kept for resource lookups and for the liveness check inside the timer
     * callbacks. Layouts registered here must match the ones inflated in onCreateDefViewHolder.
     */
    public CWVehicleDetailMatchingAdapter(List<T> data, Context context) {
        super(data);
        addItemType(FLAG_TIMER, R.layout.cw_item_vehicledetailmatching_timer);
        addItemType(FLAG_AUCTION, R.layout.cw_item_vehicledetailmatching_auction);
        addItemType(FLAG_CHECK_TITLE, R.layout.cw_item_vehicledetail_title);

        mContext = context;
        permissionUtils = new PermissionUtils(mContext);

        drawableResult = context.getResources().getDrawable(R.mipmap.icon_auction);
        countDownMap = new SparseArray<>();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The title view type is passed to FullSpanUtil both when the adapter attaches and, below,
        // when each row attaches, so title rows are handled whichever happens later.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, FLAG_CHECK_TITLE);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, FLAG_CHECK_TITLE);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Custom holder subclasses are built here so that convert can cast to them; any other view
        // type falls back to the base adapter's holder.
        switch (viewType) {
            case FLAG_TIMER:
                return new TimerViewHolder(getItemView(R.layout.cw_item_vehicledetailmatching_timer, parent));
            case FLAG_AUCTION:
                return new AuctionViewHolder(getItemView(R.layout.cw_item_vehicledetailmatching_auction, parent));
            case FLAG_CHECK_TITLE:
                return new CheckTitleViewHolder(getItemView(R.layout.cw_item_vehicledetail_title, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        if (!Utils.listIsValid(getItems()))
            return;

        // The row's data is fetched again by layout position rather than taken from the item
        // argument, and that position is also what a timer holder records.
        int position = holder.getLayoutPosition();
        switch (holder.getItemViewType()) {
            case FLAG_TIMER:
                TimerViewHolder timerViewHolder = (TimerViewHolder) holder;
                timerViewHolder.setBindPosition(position);
                CuoheOrderDetail orderDetail = (CuoheOrderDetail) getItem(position);
                setTimer(mContext, timerViewHolder, orderDetail);
                break;
            case FLAG_AUCTION:
                AuctionViewHolder holder1 = (AuctionViewHolder) holder;
                CuoheOrderDetail item1 = (CuoheOrderDetail) getItem(position);
                // The auction type name and car name are joined by three spaces; Utils.toString is
                // used for the car name.
                String carName = item1.getAuctionTypeName() + "   " + Utils.toString(item1.getCarName());
                holder1.tvCarName.setText(carName);

                // The info line has the form "first-plate date | mileage | city", for example "- |
                // <km>万公里 | -" when both the date and the city are empty.
                String date = DateUtil.format(item1.getPlateFirstDate(), DateUtil.FORMAT_YM, 201);
                if (Utils.stringIsNullOrEmpty(date)) {
                    date = "-";
                }
                // The mileage goes through FloatUtils.floatKM and is suffixed with 万公里, the
                // ten-thousand-kilometre unit.
                String km = FloatUtils.floatKM(String.valueOf(item1.getKm())) + "万公里";
                String level = Utils.stringIsNullOrEmpty(item1.getCfdCityName()) ? "-" : item1.getCfdCityName();
                String carInfo = date + " | " + km + " | " + level;
                holder1.tvCarInfo.setText(carInfo);

                holder1.tvInstitution.setText(Utils.toString(item1.getInstitutionName()));
                holder1.tvSessionName.setText(Utils.toString(item1.getSessionName()));
                holder1.tvAuctionTime.setText(Utils.toString(DateUtil.format(item1.getStartTime(), 128))
                        + " - " + Utils.toString(DateUtil.format(item1.getEndTime(), 128)));
                // Prices are shown in units of 万 (ten thousand). The bracketed line adds
                // commission and platform service fee in 元. Both the bid line and the matching
                // line use the same scAmount.
                holder1.tvMyPrice.setText(FloatUtils.floatPrice(Float.valueOf(item1.getTotalPrice())) + "万");
                holder1.tvMyPriceInfo.setText("(含佣金" + FloatUtils.removeEndZeroOfDecimals(item1.getCommission())
                        + "元,平台服务费" + FloatUtils.removeEndZeroOfDecimals(item1.getScAmount()) + "元)");

                // This is the raw end-time string, the same value setTimer parses for the
                // countdown.
                holder1.tvMatchingEndTime.setText(Utils.toString(item1.getCuoheEndTime()));
                holder1.tvMatchingPrice.setText(FloatUtils.floatPrice(Float.valueOf(item1.getCuoheTotalPrice())) + "万");
                holder1.tvMatchingPriceInfo.setText("(含佣金" + FloatUtils.removeEndZeroOfDecimals(item1.getCuoheCommission())
                        + "元,平台服务费" + FloatUtils.removeEndZeroOfDecimals(item1.getScAmount()) + "元)");
                break;
            case FLAG_CHECK_TITLE:
                CheckTitleViewHolder holder2 = (CheckTitleViewHolder) holder;
                CWASDetailCarKeyValue keys = (CWASDetailCarKeyValue) getItem(position);
                // An empty item1 hides the content and both divider lines. Otherwise the title is
                // shown, the right text appears only when item2 is non-empty, the top line follows
                // isShowTopSplit, and the bottom line is always hidden.
                if (Utils.stringIsNullOrEmpty(keys.getItem1())) {
                    holder2.viewTopLine.setVisibility(View.GONE);
                    holder2.llContent.setVisibility(View.GONE);
                    holder2.viewBootomLine.setVisibility(View.GONE);
                } else {
                    holder2.llContent.setVisibility(View.VISIBLE);
                    holder2.tvTitle.setText(Utils.toString(keys.getItem1()));
                    if (Utils.stringIsNullOrEmpty(keys.getItem2())) {
                        holder2.tvRight.setVisibility(View.GONE);
                    } else {
                        holder2.tvRight.setText(Utils.toString(keys.getItem2()));
                        holder2.tvRight.setVisibility(View.VISIBLE);
                    }

                    holder2.viewTopLine.setVisibility(keys.isShowTopSplit() ? View.VISIBLE : View.GONE);
                    holder2.viewBootomLine.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Besides its views, each timer holder owns at most one running CountDownTimer, so a rebind
     * can cancel the previous one before starting another.
     */
    class TimerViewHolder extends BaseViewHolder {
        public RelativeLayout rlRoot;
        public TextView tvAuctionStatus;
        public LinearLayout llTimerToday;
        public TextView tvTimerToday1;
        public TextView tvTimerToday2;
        public TextView tvTimerToday3;
        public LinearLayout llTimer;
        public TextView tvTimerIntro;
        public TextView tvTimerHour;
        public TextView tvTimerHourIntro;
        public TextView tvTimerMinute;
        public TextView tvTimerMinuteIntro;
        public TextView tvTimerSeconds;
        public TextView tvTimerSecondsIntro;
        public LinearLayout llTimerText;
        public TextView tvTimerText1;
        public TextView tvTimerText2;

        public CountDownTimer countDownTimer;
        public int bindPosition;

        public TimerViewHolder(View view) {
            super(view);

            rlRoot = (RelativeLayout) view.findViewById(R.id.rlRoot);
            tvAuctionStatus = (TextView) view.findViewById(R.id.tvAuctionStatus);
            llTimerToday = (LinearLayout) view.findViewById(R.id.llTimerToday);
            tvTimerToday1 = (TextView) view.findViewById(R.id.tvTimerToday1);
            tvTimerToday2 = (TextView) view.findViewById(R.id.tvTimerToday2);
            tvTimerToday3 = (TextView) view.findViewById(R.id.tvTimerToday3);
            llTimer = (LinearLayout) view.findViewById(R.id.llTimer);
            tvTimerIntro = (TextView) view.findViewById(R.id.tvTimerIntro);
            tvTimerHour = (TextView) view.findViewById(R.id.tvTimerHour);
            tvTimerHourIntro = (TextView) view.findViewById(R.id.tvTimerHourIntro);
            tvTimerMinute = (TextView) view.findViewById(R.id.tvTimerMinute);
            tvTimerMinuteIntro = (TextView) view.findViewById(R.id.tvTimerMinuteIntro);
            tvTimerSeconds = (TextView) view.findViewById(R.id.tvTimerSeconds);
            tvTimerSecondsIntro = (TextView) view.findViewById(R.id.tvTimerSecondsIntro);
            llTimerText = (LinearLayout) view.findViewById(R.id.llTimerText);
            tvTimerText1 = (TextView) view.findViewById(R.id.tvTimerText1);
            tvTimerText2 = (TextView) view.findViewById(R.id.tvTimerText2);
        }

        /**
         * bindPosition is the layout position recorded by convert for the current bind.
         */
        public int getBindPosition() {
            return bindPosition;
        }

        public void setBindPosition(int bindPosition) {
            this.bindPosition = bindPosition;
        }
    }

    class AuctionViewHolder extends BaseViewHolder {
        public TextView tvCarName;
        public TextView tvCarInfo;
        public TextView tvInstitution;
        public TextView tvSessionName;
        public TextView tvAuctionTime;
        public TextView tvMyPrice;
        public TextView tvMyPriceInfo;

        public TextView tvMatchingEndTime;
        public TextView tvMatchingPrice;
        public TextView tvMatchingPriceInfo;

        public AuctionViewHolder(View view) {
            super(view);
            tvCarName = (TextView) view.findViewById(R.id.tvCarName);
            tvCarInfo = (TextView) view.findViewById(R.id.tvCarInfo);
            tvInstitution = (TextView) view.findViewById(R.id.tvInstitution);
            tvSessionName = (TextView) view.findViewById(R.id.tvSessionName);
            tvAuctionTime = (TextView) view.findViewById(R.id.tvAuctionTime);
            tvMyPrice = (TextView) view.findViewById(R.id.tvMyPrice);
            tvMyPriceInfo = (TextView) view.findViewById(R.id.tvMyPriceInfo);

            tvMatchingEndTime = (TextView) view.findViewById(R.id.tvMatchingEndTime);
            tvMatchingPrice = (TextView) view.findViewById(R.id.tvMatchingPrice);
            tvMatchingPriceInfo = (TextView) view.findViewById(R.id.tvMatchingPriceInfo);
        }
    }

    class CheckTitleViewHolder extends BaseViewHolder {
        public LinearLayout llRoot;
        public TextView tvTitle;
        public TextView tvRight;
        public View viewTopLine;
        public LinearLayout llContent;
        public View viewBootomLine;

        public CheckTitleViewHolder(View view) {
            super(view);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvRight = (TextView) view.findViewById(R.id.tvRight);
            viewTopLine = (View) view.findViewById(R.id.viewTopLine);
            llContent = (LinearLayout) view.findViewById(R.id.llContent);
            viewBootomLine = (View) view.findViewById(R.id.viewBootomLine);
        }
    }

    /**
     * Styles the row with an orange background, an icon before the status text, the label 剩余时间：
     * and the countdown in tvTimerToday2, with tvTimerToday3 hidden. It then parses cuoheEndTime
     * as "yyyy-MM-dd HH:mm:ss" in the default time zone. Any exception, such as unparsable text,
     * is caught and printed, which leaves the countdown text as it was.
     */
    public void setTimer(Context context, final TimerViewHolder holder, final CuoheOrderDetail orderDetail) {
        String statusName = orderDetail.getStatusName();

        holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.bg_orange));

        holder.tvAuctionStatus.setVisibility(View.VISIBLE);

        drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
        holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
        holder.tvAuctionStatus.setText(Utils.toString(statusName));

        holder.tvTimerToday1.setVisibility(View.VISIBLE);
        holder.tvTimerToday2.setVisibility(View.VISIBLE);
        holder.tvTimerToday3.setVisibility(View.GONE);

        holder.tvTimerToday1.setText("剩余时间：");
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate = simpleDateFormat.parse(orderDetail.getCuoheEndTime());

            long endTimeStamp = endDate.getTime();
            long diff = endTimeStamp - System.currentTimeMillis();
            if (diff > 0) {
                // Cancel the holder's previous timer first; otherwise it would keep writing its
                // own countdown into the same reused TextView.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }

                // The timer runs for the whole remaining span and calls onTick about once every
                // 1000 ms.
                holder.countDownTimer = new CountDownTimer(diff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Skip the update once the screen is finishing or destroyed, or when the
                        // context is not an Activity at all; the views may no longer be shown.
                        if (mContext != null && mContext instanceof Activity
                                && !((Activity) mContext).isFinishing()
                                && !((Activity) mContext).isDestroyed()) {
                            long days, hours, minutes, seconds;
                            long timeDiff = millisUntilFinished;
                            // Example: 90,061,000 ms remaining gives days = 90,061,000 / 3,600,000
                            // / 24 = 25 / 24 = 1. Subtracting 86,400,000 leaves 3,661,000, which
                            // splits into 1 h, 1 min and 1 s. Whole days are removed before the
                            // hours are taken and never displayed, so the text reads "01:01:01".
                            days = timeDiff / (60 * 60 * 1000) / 24;
                            timeDiff = days > 0 ? (timeDiff - (days * 24 * 60 * 60 * 1000)) : timeDiff;
                            hours = timeDiff / (60 * 60 * 1000);
                            timeDiff -= hours * 60 * 60 * 1000;
                            minutes = timeDiff / (60 * 1000);
                            timeDiff -= minutes * 60 * 1000;
                            seconds = timeDiff / 1000;

                            // Each part is left-padded to two digits. Hours stay at 23 or below
                            // because days were taken out.
                            String h = "" + hours;
                            if (h.length() == 1) {
                                h = "0" + h;
                            }
                            String m = "" + minutes;
                            if (m.length() == 1) {
                                m = "0" + m;
                            }
                            String s = "" + seconds;
                            if (s.length() == 1) {
                                s = "0" + s;
                            }

                            holder.tvTimerToday2.setText(h + ":" + m + ":" + s);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The same liveness guard applies, then the display is pinned to zero when
                        // the countdown ends.
                        if (mContext != null && mContext instanceof Activity
                                && !((Activity) mContext).isFinishing()
                                && !((Activity) mContext).isDestroyed()) {
                            holder.tvTimerToday2.setText("00:00:00");
                        }
                    }
                };

                holder.countDownTimer.start();

                // Register the timer after starting it so that cancelAllTimers can stop it later.
                countDownMap.put(holder.tvTimerToday2.hashCode(), holder.countDownTimer);
            } else {
                // If the end time has already passed, show zero without starting any timer.
                holder.tvTimerToday2.setText("00:00:00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every stored timer is cancelled, but the entries stay in the map and each holder keeps its
     * reference.
     */
    public void cancelAllTimers() {
        if (countDownMap == null)
            return;
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            int key = countDownMap.keyAt(i);
            CountDownTimer timer = countDownMap.get(key);
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Returns the base adapter's data list itself; convert uses it only for the validity check.
     */
    public List<T> getItems() {
        return getData();
    }
}
