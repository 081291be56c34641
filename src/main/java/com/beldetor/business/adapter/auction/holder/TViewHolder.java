/*
 * Fills one list row with an auction car: its grade badge, picture, name with an optional
 * certification icon, plate date and mileage, counters and plate. bind writes these fields and
 * then calls updateTimer, which draws the countdown overlay from the car's local status.
 * updateTimer can also be called alone to refresh only that overlay. Tapping the row opens the
 * vehicle detail screen when the car qualifies. Otherwise it shows a certification prompt, which
 * routes the current user to the application or audit screen based on the dealer apply status.
 */
package com.beldetor.business.adapter.auction.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWPackageAuctionVehicleDetailActivity;
import com.beldetor.business.activity.user.CWCertificationApplicationActivity;
import com.beldetor.business.activity.user.CWCertificationAuditActivity;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.view.CustomImageSpan;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.CWCommomDialog;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

public class TViewHolder extends RecyclerView.ViewHolder {

    public View viewSplit;
    public LinearLayout llRoot;
    public TextView tvLevel;
    public TextView tvPlate;
    public SimpleDraweeView sdvPic;
    public RelativeLayout rlMask;
    public TextView tvMask;
    public TextView tvTimer;
    public TextView tvTimerBelow;
    public TextView tvCarName;
    public TextView tvTimePlaceAType;
    public TextView tvNo;
    public TextView tvAuctionCount;
    public TextView tvSeeCount;

    private OnPriceClickLitener mOnPriceClickLitener;

    /**
     * Kept as an Activity rather than a plain Context because the row click uses
     * startActivityForResult with request code 205.
     */
    private Activity mContext;

    /**
     * bind and updateTimer never set this. Callers record here which adapter position the holder
     * currently shows.
     */
    public int bindPosition;

    public int getBindPosition() {
        return bindPosition;
    }

    public void setBindPosition(int bindPosition) {
        this.bindPosition = bindPosition;
    }

    /**
     * Looks up every child view once, so each later bind and updateTimer call reuses them instead
     * of searching again.
     */
    public TViewHolder(Activity activity, View itemView) {
        super(itemView);
        mContext = activity;
        viewSplit = itemView.findViewById(R.id.viewSplit);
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
    }

    /**
     * Writes every text and image field from car on each call, because recycled holders still show
     * the previous row's values. It then hands the overlay to updateTimer and replaces the row
     * click listener.
     */
    public void bind(final CWASCarGetPageListComplete car, int position) {

        // The grade is uppercased before matching, so "b" shows the badge as "B". Only the single
        // letters A to G show the badge; any other value hides it with GONE, so the layout closes
        // the gap.
        switch (Utils.toString(car.getCarLevel()).toUpperCase()) {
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


        sdvPic.setImageURI(Utils.getValidImagePath(mContext, car.getPrimaryImgPath(), 1));

        // Only a flag of exactly 1 adds the icon; any other value shows the plain name.
        if (car.getIsAuthentication() == 1) {

            // pos is the name length, so the image span starts right after the name. For a
            // 6-character name it covers indexes 6 to 13, which are the 7 characters of "[smile]".
            // The placeholder text is therefore drawn as the icon and never shown.
            int pos = Utils.toString(car.getCarName()).length();

            SpannableString spannableString = new SpannableString(Utils.toString(car.getCarName()) + "[smile]");

            // the "[smile]" placeholder is replaced by the certification icon
            CustomImageSpan span = new CustomImageSpan(mContext, R.mipmap.cw_ic_certification_car, 2);

            spannableString.setSpan(span, pos,
                    pos + "[smile]".length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCarName.setText(spannableString);

        } else {
            tvCarName.setText(Utils.toString(car.getCarName()));
        }

        // The plate's first date is formatted with the year-month pattern, and "上牌" (registered)
        // is appended after it.
        String plateDateStr = DateUtil.format(car.getPlateFirstDate(), DateUtil.FORMAT_YM_2, 202) + "上牌";
        if (Utils.stringIsNullOrEmpty(plateDateStr)) {
            plateDateStr = "-";
        }

        // The kilometre value is converted to a Float and formatted by FloatUtils.floatPrice. The
        // unit "万公里" (ten thousand km) is then appended, so the number is read in units of ten
        // thousand kilometres.
        String kmStr = FloatUtils.floatPrice(Float.valueOf(car.getKm())) + "万公里";

        // The date and the mileage share one line, separated by " | ".
        tvTimePlaceAType.setText(plateDateStr + " | " + kmStr);

        tvNo.setText("编号：" + Utils.toString(car.getNo()));

        // The bid count and view count are concatenated with their suffixes "次出价" (bids) and "次围观"
        // (views). For example, 12 bids reads "12次出价".
        tvAuctionCount.setText(car.getBidPriceCount() + "次出价");

        tvSeeCount.setText(car.getHitsCount() + "次围观");

        // The plate is set exactly as returned, without the Utils.toString conversion the other
        // text fields go through.
        tvPlate.setText(car.getPlate());


        // The overlay is drawn from the same car and position, so a fresh bind already shows the
        // current countdown state.
        updateTimer(car, position);

        // The anonymous listener captures this car. Each bind replaces it, so a tap always acts on
        // the car currently shown.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen only for a positive item id and a showPriceType other
                // than 1. It always sends type 1 and pageSource 1, and the result returns to the
                // activity under request code 205.
                if (null != car && car.getAuctionItemID() > 0 && car.getShowPriceType() != 1) {
                    mContext.startActivityForResult(new Intent(mContext, CWPackageAuctionVehicleDetailActivity.class).putExtra("auctionItemID", car.getAuctionItemID()).putExtra("type", 1).putExtra("auctionSessionID", car.getAuctionSessionID()).putExtra("pageSource", 1), 205);
                } else {
                    // Every other case shows the certification prompt. The current user is read
                    // when a dialog button is pressed, not when the row was bound, so a login or
                    // certification made in between is seen.
                    final CWCommomDialog cwCommomDialog = new CWCommomDialog(mContext, new CWCommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            CWAccount cwAccount = UserUtils.getCurrUser(mContext);
                            // Only the positive button leads anywhere. With no user, or a user
                            // without a dealer record, the application screen opens.
                            if (confirm) {
                                if (null == cwAccount || null == cwAccount.getDealer()) {
                                    mContext.startActivity(new Intent(mContext, CWCertificationApplicationActivity.class));
                                } else {
                                    // Status 1, 2 or 3 opens the audit screen. Status 0 and every
                                    // other value open the application screen. For example, status
                                    // 2 goes to CWCertificationAuditActivity, while status 4 goes
                                    // to CWCertificationApplicationActivity.
                                    switch (cwAccount.getDealer().getApplyStatus()) {
                                        case 0:
                                            mContext.startActivity(new Intent(mContext, CWCertificationApplicationActivity.class));
                                            break;
                                        case 1:
                                        case 2:
                                        case 3:
                                            mContext.startActivity(new Intent(mContext, CWCertificationAuditActivity.class));
                                            break;
                                        default:
                                            mContext.startActivity(new Intent(mContext, CWCertificationApplicationActivity.class));
                                            break;
                                    }
                                }
                            }
                        }
                    });

                    // The dialog is titled "会员认证升级" (membership certification upgrade). Its
                    // buttons are "关闭" (close) and "去认证" (go certify), and setCancelable(false) is
                    // applied.
                    cwCommomDialog.setTitle("会员认证升级")
                            .setContent("        未完成会员认证的用户，将不能参与竞价购车，请您及时完成会员认证升级，以免错过竞价时机！")
                            .setNegativeButton("关闭")
                            .setPositiveButton("去认证").setCancelable(false);

                    cwCommomDialog.show();
                }
            }
        });
    }

    /**
     * Draws only the countdown overlay, so it can be called again whenever the car's local seconds
     * text or status changes, without rebinding the rest of the row. When
     * Utils.stringIsNullOrEmpty accepts the seconds name, the mask and the lower timer are hidden,
     * and tvTimer keeps the visibility it had before.
     */
    public void updateTimer(CWASCarGetPageListComplete car, final int position) {
        if (Utils.stringIsNullOrEmpty(car.getLocalSecondsName())) {
            rlMask.setVisibility(View.GONE);
            tvTimerBelow.setVisibility(View.GONE);
        } else {
            // Text containing "-" shrinks both timer views to 10sp; any other text uses 12sp. Both
            // sizes are set on every call, so a recycled row never keeps the wrong size.
            if (car.getLocalSecondsName().contains("-")) {
                tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tvTimerBelow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else {
                tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvTimerBelow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }

            // tvTimer's text colour is reset to white on each call; only its background changes
            // per status.
            tvTimer.setTextColor(mContext.getResources().getColor(R.color.pure_white));

            // The text is set before the switch. Status 3 with auction type 3 or 4 overwrites it
            // with the expected start time.
            tvTimer.setText(car.getLocalSecondsName());
            // Each case sets the visibility of all four overlay views: rlMask, tvMask, tvTimer and
            // tvTimerBelow. Recycled holders therefore never keep the previous row's overlay
            // state.
            switch (car.getLocalStatus()) {
                // Status 1 puts a dark mask with the status name over the picture and shows the
                // countdown on grey.
                case 1:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimerBelow.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.VISIBLE);
                    tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvMask.setText(car.getLocalStatusName());
                    break;
                // Status 3 uses the same dark mask and status name. Auction types 3 and 4 replace
                // the countdown with "预计" (expected), the formatted getMpStartTime, and "开始"
                // (start); other types keep the countdown text. Both are shown on grey.
                case 3:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimerBelow.setVisibility(View.GONE);
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvMask.setText(car.getLocalStatusName());
                    if (car.getAuctionType() == 3 || car.getAuctionType() == 4) {

                        tvTimer.setVisibility(View.VISIBLE);
                        tvTimer.setText("预计" + DateUtil.format(car.getMpStartTime(), DateUtil.FORMAT_HMS) + "开始");
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    } else {
                        tvTimer.setVisibility(View.VISIBLE);
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    }
                    break;
                // Status 4 drops the mask text and makes rlMask transparent with 0, so the picture
                // stays fully visible and only the timer strip is coloured.
                case 4:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.VISIBLE);
                    // For example, 31 seconds left gives a green strip, while exactly 30 or fewer
                    // gives orange.
                    if (car.getLocalSeconds() > 30) {// more than 30 seconds left: green, otherwise orange
                        rlMask.setBackgroundColor(0);
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.font_alpha80_color_gree));
                    } else {
                        rlMask.setBackgroundColor(0);
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.font_alpha80_color_orange));
                    }
                    break;
                // Status 5 hides the upper timer and shows the lower one, fixed at "00:00:00" on
                // orange, under the dark mask with the status name.
                case 5:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.VISIBLE);
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.font_alpha80_color_orange));
                    tvMask.setText(car.getLocalStatusName());
                    tvTimerBelow.setText("00:00:00");
                    break;
                // Statuses 8, 6 and 7 draw the same overlay as status 5 but put the lower
                // "00:00:00" timer on grey.
                case 8:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.VISIBLE);
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    tvMask.setText(car.getLocalStatusName());
                    tvTimerBelow.setText("00:00:00");
                    break;
                case 6:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.VISIBLE);
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    tvMask.setText(car.getLocalStatusName());
                    tvTimerBelow.setText("00:00:00");
                    break;
                // Status 2 draws the same overlay as status 4: a transparent mask and no status
                // text, with the green or orange strip chosen by the same 30-second threshold.
                case 2:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.VISIBLE);
                    if (car.getLocalSeconds() > 30) {// more than 30 seconds left: green, otherwise orange
                        rlMask.setBackgroundColor(0);
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.font_alpha80_color_gree));
                    } else {
                        rlMask.setBackgroundColor(0);
                        tvTimer.setBackgroundColor(mContext.getResources().getColor(R.color.font_alpha80_color_orange));
                    }
                    break;
                case 7:
                    rlMask.setVisibility(View.VISIBLE);
                    tvMask.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.VISIBLE);
                    rlMask.setBackgroundColor(mContext.getResources().getColor(R.color.black_alpha80));
                    tvTimerBelow.setBackgroundColor(mContext.getResources().getColor(R.color.darker_light_alpha80_gray));
                    tvMask.setText(car.getLocalStatusName());
                    tvTimerBelow.setText("00:00:00");
                    break;
                // Any other status keeps rlMask visible but transparent and hides all three texts,
                // so nothing covers the picture.
                default:
                    rlMask.setVisibility(View.VISIBLE);
                    rlMask.setBackgroundColor(0);
                    tvMask.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimerBelow.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * A callback taking the clicked view and a group and child position, stored through
     * setOnPriceClickLitener.
     */
    public interface OnPriceClickLitener {
        void OnClick(View v, int groupPosition, int childPosition);
    }

    public void setOnPriceClickLitener(OnPriceClickLitener mOnPriceClickLitener) {
        this.mOnPriceClickLitener = mOnPriceClickLitener;
    }

    /**
     * Shows a status name and colours it. The breach statuses "机构违约" (institution breach) and
     * "会员违约" (member breach) get the contract-breach colour. The deal statuses "正常成交" (normal
     * deal) and "议价成交" (negotiated deal) get green. Every other value, including the waiting and
     * arbitration names, is orange.
     */
    private void carStatusName(TextView tv, String value) {
        String carStatusName = Utils.toString(value);
        tv.setText(carStatusName);
        switch (carStatusName) {
            case "等待验车":
                tv.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
                break;
            case "仲裁中":
                tv.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
                break;
            case "仲裁已回复":
                tv.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
                break;
            case "终审仲裁中":
                tv.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
                break;
            case "机构违约":
                tv.setTextColor(mContext.getResources().getColor(R.color.font_color_break_contract));
                break;
            case "会员违约":
                tv.setTextColor(mContext.getResources().getColor(R.color.font_color_break_contract));
                break;
            case "正常成交":
                tv.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            case "议价成交":
                tv.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            default:
                tv.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
                break;
        }
    }
}
