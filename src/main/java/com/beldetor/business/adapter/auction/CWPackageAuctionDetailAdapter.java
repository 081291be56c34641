/*
 * Feeds a RecyclerView on the package auction detail screen: a timer row at position 0, an auction
 * price row at position 1, then typed report rows, with sticky group headers over them.
 * getItemViewType picks each row's kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it by casting the item at that position to the entity that kind expects.
 * Timer and auction holders are remembered in mViewHolders when bound, so notifyData can later
 * refresh their countdown and prices in place without rebinding. Several steps also write into
 * views owned by CWPackageAuctionDetailActivity (intro text, min-price label, bottom button bar),
 * so the context must be that activity. Taps are reported through three listener interfaces, each
 * with an int flag.
 */
package com.beldetor.business.adapter.auction;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWPackageAuctionDetailActivity;
import com.beldetor.business.adapter.auction.holder.TViewHolder;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.auction.CWASDetailImg;
import com.beldetor.business.entity.common.CWListType;
import com.beldetor.business.fragment.auction.CWAVDetailServicePriceIntroFragment;
import com.beldetor.business.util.CWAuctionPublicRecordUtils;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.view.randnumber.TickerUtils;
import com.beldetor.business.view.randnumber.TickerView;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.permission.PermissionUtils;
import com.beldetor.library.view.ExpandableTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over T only so any list can be handed in; every bind path casts items to a concrete
 * entity. Positions 0 and 1 must hold CWASDetailComplete. Later items must be CWListType, for
 * their item type and group, and also the entity their row kind casts to. A list holding other
 * types throws ClassCastException at bind time.
 */
public class CWPackageAuctionDetailAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Set as the itemView tag of every bound title row in onBindViewHolder; nothing else in this
     * class reads it.
     */
    public static final int HAS_STICKY_VIEW = 0x0002;

    /**
     * Character set given to every auction holder's price TickerView in its constructor; computed
     * once and shared.
     */
    private static final char[] CURRENCY_LIST = TickerUtils.getDefaultListForUSCurrency();

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder. The literal flags 1 to 7 passed to OnItemClickLitener equal FLAG_HEADER
     * through FLAG_CHECK_SUBTITLE, so a tap reports the row kind it came from.
     */
    public static int FLAG_HEADER = 1;//主图
    public static int FLAG_TIMER = 2;//定时器
    public static int FLAG_AUCTION = 3;//拍卖
    public static int FLAG_CHECK_TITLE = 4;//配置--title
    public static int FLAG_CHECK_LEVEL = 5;//配置--星级
    public static int FLAG_CHECK_INTRO = 6;//配置--一级配置
    public static int FLAG_CHECK_SUBTITLE = 7;//配置--二级配置
    public static int FLAG_MAINTENANCE_RECORD_ENQUIRIES = 8;//配置--维修记录
    public static final int FLAG_KEY_CAR_ITEM = 9;//车辆项
    /**
     * In this class VIEW_REPORT appears only as the click flag sent when the level row's report
     * link is tapped.
     */
    public static int VIEW_REPORT = 10;//查看完整报告
    /**
     * Returned for every position when the list holds two items or fewer; its row gets no binding.
     */
    public static int FLAG_NONE = 12;//无数据
    public static final int FLAG_PRICEINTRO = 13;//拍卖信息


    /**
     * Context kept for resources and for casts to CWPackageAuctionDetailActivity, FragmentActivity
     * and Activity made throughout the adapter.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list, stored by reference; the adapter never copies it, so changes the caller
     * makes are seen on the next bind or notifyData.
     */
    private List<T> mDatas;
    /**
     * Timer and auction holders registered by onBindViewHolder, each added once, so notifyData can
     * refresh them. Entries are never removed, and each holder's bindPosition tells which item it
     * currently shows.
     */
    private List<Object> mViewHolders = new ArrayList<>();
    /**
     * One drawable for the countdown states and one for the finished states, shared by every timer
     * holder. setTimer sets their bounds before each use.
     */
    private Drawable drawableTimer;
    private Drawable drawableResult;
    /**
     * Current user, read once at construction. updatePriceInfo shows the user's own bid and fees
     * only when this is non-null and has a positive user ID.
     */
    private CWAccount account;
    /**
     * Used by the contact phone tap in updatePriceInfo to place the call.
     */
    private PermissionUtils permissionUtils;//权限控制
    /**
     * Logs each contact phone tap with the auction item ID, right after the call is placed.
     */
    private CWAuctionPublicRecordUtils publicRecordUtils;//公共记录方法
    /**
     * Pixel sizes for 12 sp and 18 sp, converted once with the display metrics at construction.
     * With a scaled density of 3 they are 36 px and 54 px.
     */
    private float textSizeSmall;
    private float textSizeBig;
    /**
     * Header image height in px, set once from the screen width and applied in HeaderViewHolder's
     * constructor.
     */
    private int imgHeight;

    /**
     * The context must be an Activity here for the screen width. Later steps also cast it to
     * CWPackageAuctionDetailActivity and FragmentActivity, so any other context throws a
     * ClassCastException at that point.
     */
    public CWPackageAuctionDetailAdapter(List<T> datas, final Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;

        // Account snapshot taken now; a login change after construction is not seen by
        // updatePriceInfo.
        account = UserUtils.getCurrUser(mContext);
        drawableTimer = context.getResources().getDrawable(R.mipmap.icon_timer);
        drawableResult = context.getResources().getDrawable(R.mipmap.icon_auction);

        permissionUtils = new PermissionUtils(mContext);
        publicRecordUtils = new CWAuctionPublicRecordUtils(mContext);


        // Display.getWidth gives the full display width in px. For 1080 px, imgHeight = (int)(1080
        // / 1.33) = 812.
        double itemWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        imgHeight = (int) (itemWidth / 1.33);

        // COMPLEX_UNIT_SP multiplies by the display's scaled density, so these pixel values follow
        // the user's font scale.
        textSizeSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                12, mContext.getResources().getDisplayMetrics());
        textSizeBig = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                18, mContext.getResources().getDisplayMetrics());

    }

    /**
     * Refreshes the live rows without rebinding. For each registered holder it reloads the item at
     * the holder's bindPosition; if that item is a CWASDetailComplete with a positive auction item
     * ID, timer holders rerun setTimer and auction holders rerun updatePriceInfo and then
     * setBootom. Callers first update the CWASDetailComplete objects in the list and then call
     * this; the method itself changes no data.
     */
    public void notifyData() {
        for (int i = 0; i < mViewHolders.size(); i++) {
            if (mViewHolders.get(i) instanceof CWPackageAuctionDetailAdapter.TimerViewHolder) {
                TimerViewHolder holder = (TimerViewHolder) mViewHolders.get(i);
                int bindPosition = holder.getBindPosition();
                // bindPosition must still index the list. A null item fails the instanceof test
                // and is skipped, but a position past the end of a list that has shrunk makes
                // List.get throw.
                if (bindPosition >= 0 && getItems().get(bindPosition) instanceof CWASDetailComplete) {
                    CWASDetailComplete complete = (CWASDetailComplete) getItems().get(bindPosition);
                    // Items whose auction item ID is 0 or less are left untouched.
                    if (complete != null && complete.getAuctionItemID() > 0) {
                        setTimer(mContext, holder, complete);
                    }
                }

            } else if (mViewHolders.get(i) instanceof CWPackageAuctionDetailAdapter.AuctionViewHolder) {
                AuctionViewHolder holder = (AuctionViewHolder) mViewHolders.get(i);
                int bindPosition = holder.getBindPosition();
                if (bindPosition >= 0 && getItems().get(bindPosition) instanceof CWASDetailComplete) {
                    CWASDetailComplete complete = (CWASDetailComplete) getItems().get(bindPosition);
                    if (complete != null && complete.getAuctionItemID() > 0) {
                        updatePriceInfo(mContext, holder, complete);
                        // The row and the activity's bottom bar are refreshed from the same item
                        // in one pass, so both show the same state.
                        setBootom(mContext, holder, complete);
                    }
                }
            }
        }
    }

    /**
     * Draws the timer row's status strip from getLocalStatus and copies a short text version into
     * the activity's intro TextView. Statuses 1 and 3 show a start countdown and 2 and 4 an end
     * countdown. Statuses 5 to 7 show a result message. Status 8 and any other value show only the
     * status name. At most one of llTimerToday, llTimer and llTimerText is visible after each
     * branch, so a rebound holder never keeps a stale layout on screen.
     */
    public void setTimer(final Context context, final TimerViewHolder holder, final CWASDetailComplete complete) {
        // The status label is always visible; each case only changes its icon, background colour
        // and text.
        holder.tvAuctionStatus.setVisibility(View.VISIBLE);
        switch (complete.getLocalStatus()) {
            case 1:
            case 3:
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                // setCompoundDrawables draws with the bounds already on the drawable, unlike
                // setCompoundDrawablesWithIntrinsicBounds. Without setting them first, the shared
                // icon could draw at zero size.
                drawableTimer.setBounds(0, 0, drawableTimer.getMinimumWidth(), drawableTimer.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableTimer, null, null, null);
                holder.tvAuctionStatus.setText(complete.getLocalStatusName());

                // Start countdowns always use the one-line day layout and hide the other two.
                holder.llTimerToday.setVisibility(View.VISIBLE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.GONE);

                String today1 = null;
                String today2 = null;

                // For auction types 3 and 4, status 3 always shows the estimated-start wording.
                // Their other status here, and all other auction types, use the same day-based
                // choice.
                if (complete.getAuctionType() == 3 || complete.getAuctionType() == 4) {
                    if (complete.getLocalStatus() == 3) {
                        today1 = "预计";
                        today2 = complete.getLocalSecondsName();
                        holder.tvTimerToday1.setVisibility(View.VISIBLE);
                        holder.tvTimerToday1.setText("预计");
                        holder.tvTimerToday2.setText(today2);
                        holder.tvTimerToday3.setText("开始");
                    } else {
                        // Whole days left is seconds × 1000 / 86,400,000. The l suffixes make the
                        // arithmetic long, so large second counts cannot overflow int. 90,000 s
                        // gives 1, so the prefix label is hidden; 3,600 s gives 0, so the
                        // remaining-time prefix shows.
                        if (complete.getLocalSeconds() * 1000l / (60l * 60l * 1000l *
                                24) >= 1) {
                            today2 = complete.getLocalSecondsName();
                            holder.tvTimerToday1.setVisibility(View.GONE);
                            holder.tvTimerToday2.setText(today2);
                            holder.tvTimerToday3.setText("开始");
                        } else {
                            today1 = "剩余";
                            today2 = complete.getLocalSecondsName();
                            holder.tvTimerToday1.setVisibility(View.VISIBLE);
                            holder.tvTimerToday1.setText("剩余");
                            holder.tvTimerToday2.setText(today2);
                            holder.tvTimerToday3.setText("开始");
                        }
                    }
                } else {
                    // Same day test as above. At least a day left hides the first label; less than
                    // a day shows it.
                    if (complete.getLocalSeconds() * 1000l / (60l * 60l * 1000l *
                            24) >= 1) {
                        today2 = complete.getLocalSecondsName();
                        holder.tvTimerToday1.setVisibility(View.GONE);
                        holder.tvTimerToday2.setText(today2);
                        holder.tvTimerToday3.setText("开始");
                    } else {
                        today1 = "剩余";
                        today2 = complete.getLocalSecondsName();
                        holder.tvTimerToday1.setVisibility(View.VISIBLE);
                        holder.tvTimerToday1.setText("剩余");
                        holder.tvTimerToday2.setText(today2);
                        holder.tvTimerToday3.setText("开始");
                    }
                }
                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setText(
                        Utils.toString(today1) + Utils.toString(today2) + Utils.toString("开始"));

                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));

                break;
            case 2:
            case 4:
                // More than 30 seconds left gives the green background, and 30 or fewer the orange
                // one; 31 s is green and 30 s is orange.
                if (complete.getLocalSeconds() > 30) {
                    holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_gree));
                } else {
                    holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.bg_orange));
                }
                drawableTimer.setBounds(0, 0, drawableTimer.getMinimumWidth(), drawableTimer.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableTimer, null, null, null);
                holder.tvAuctionStatus.setText(complete.getLocalStatusName());

                // At least a day before the end uses the one-line layout with the end label. Less
                // than a day switches to the hour, minute and second boxes.
                if (complete.getLocalSeconds() * 1000l / (60l * 60l * 1000l * 24) >= 1) {
                    holder.llTimerToday.setVisibility(View.VISIBLE);
                    holder.llTimer.setVisibility(View.GONE);
                    holder.llTimerText.setVisibility(View.GONE);

                    // today2 carries the formatted time text both into the row and into the
                    // activity's intro line.
                    today2 = complete.getLocalSecondsName();

                    holder.tvTimerToday1.setVisibility(View.GONE);
                    holder.tvTimerToday2.setText(today2);
                    holder.tvTimerToday3.setText("结束");
                    ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setText(today2 + "结束");
                } else {
                    holder.llTimerToday.setVisibility(View.GONE);
                    holder.llTimer.setVisibility(View.VISIBLE);
                    holder.llTimerText.setVisibility(View.GONE);

                    // Here getLocalSecondsName must read hours:minutes:seconds. For "05:12:09" the
                    // boxes show 05, 12 and 09, and the intro reads the same numbers with hour,
                    // minute and second units. A name with fewer than two colons makes the array
                    // reads throw ArrayIndexOutOfBoundsException.
                    String[] array = complete.getLocalSecondsName().split(":");

                    // The prefix sits in tvTimerIntro inside llTimer, not in tvTimerToday1, which
                    // belongs to the hidden day layout.
                    holder.tvTimerIntro.setText("剩余");
                    holder.tvTimerHour.setText(array[0]);
                    holder.tvTimerMinute.setText(array[1]);
                    holder.tvTimerSeconds.setText(array[2]);
                    ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setText("剩余" + array[0] + "时" + array[1] + "分" + array[2] + "秒");
                }

                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
                break;
            // Statuses 5, 6 and 7 share one layout: the result icon, the two-part text layout and
            // "00:00:00" in the activity's intro. They differ only in background colour and
            // message words.
            case 5:
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.bg_orange));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(complete.getLocalStatusName());

                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.VISIBLE);

                // The leading space in the second part separates it from the first when the two
                // TextViews sit side by side.
                holder.tvTimerText1.setText("已结束");
                holder.tvTimerText2.setText(" 结标处理中");

                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setText("00:00:00");
                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                break;
            case 6:
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(complete.getLocalStatusName());

                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.VISIBLE);

                holder.tvTimerText1.setText("已结束");
                holder.tvTimerText2.setText(" 您未中标");

                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setText("00:00:00");
                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                break;
            case 7:
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_gree));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(complete.getLocalStatusName());

                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.VISIBLE);

                holder.tvTimerText1.setText("恭喜您！");
                holder.tvTimerText2.setText(" 已中标");

                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setText("00:00:00");
                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                break;
            // Status 8 hides all three timer layouts, leaving only the status name with the result
            // icon.
            case 8:
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(complete.getLocalStatusName());

                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.GONE);

                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setText("00:00:00");
                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                break;
            // Any status not listed, including 0 and negatives, renders like status 8.
            default:
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));

                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(complete.getLocalStatusName());

                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.GONE);

                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setText("00:00:00");
                ((CWPackageAuctionDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                break;
        }
    }

    /**
     * Fills the price part of the auction row, and the activity's price label, from the item. It
     * then sets the user's own bid and fees, the counters, the warning lamp, the contact phone and
     * the transfer fee. The price label and amount are chosen first from getAucitonTimeStatus, and
     * a customization check may then replace a starting-price choice. Click listeners are replaced
     * on every call, so each notifyData refresh rebinds them with the latest item captured.
     */
    public void updatePriceInfo(final Context context, final AuctionViewHolder holder, final CWASDetailComplete car) {
        String startPriceType = null;
        // startPrice and animate start at 0 and false; every branch below assigns the price, and
        // only some set animate.
        float startPrice = 0;
        boolean animate = false;
        // Statuses 3 and 4 show the current-price label with the max price when it is above the
        // min, otherwise the starting-price label with the min; the ticker animates. Min 10.0 and
        // max 12.5 gives the current label with 12.5; max equal to min gives the starting label
        // with the min.
        if (car.getAucitonTimeStatus() == 3 || car.getAucitonTimeStatus() == 4) {
            if (car.getMaxPrice() > car.getMinPrice()) {//当前价>起拍价
                startPriceType = "当前价";
                startPrice = car.getMaxPrice();
            } else {
                startPriceType = "起拍价";
                startPrice = car.getMinPrice();
            }
            animate = true;
        } else if (car.getAucitonTimeStatus() == 1 || car.getAucitonTimeStatus() == 2) {
            startPriceType = "起拍价";
            startPrice = car.getMinPrice();
        } else if (car.getAucitonTimeStatus() == 6 || car.getAucitonTimeStatus() == 7) {
            startPriceType = "成交价";
            startPrice = car.getCurPrice();
        } else {
            // Any other status (5, 8 or unlisted): auction type 2 shows the min price, and other
            // types repeat the max-versus-min choice above.
            if (car.getAuctionType() == 2) {
                startPriceType = "起拍价";
                startPrice = car.getMinPrice();
            } else {
                if (car.getMaxPrice() > car.getMinPrice()) {//当前价>起拍价
                    startPriceType = "当前价";
                    startPrice = car.getMaxPrice();
                } else {
                    startPriceType = "起拍价";
                    startPrice = car.getMinPrice();
                }
            }
            // Animation runs here only when getPriceAnimateCount is exactly 1; 0 or 2 jumps
            // straight to the value.
            animate = (car.getPriceAnimateCount() == 1 ? true : false);
        }

        // Every branch above sets startPriceType, so equals never sees null. With
        // isGuangHuiCustomization, a starting-price choice becomes the current-price label with
        // the max price, even when the max is not above the min.
        if (CustomizedConfigHelp.isGuangHuiCustomization(mContext) && startPriceType.equals("起拍价")) {
            startPriceType = "当前价";
            startPrice = car.getMaxPrice();
        }

        holder.tvStartPriceType.setText(startPriceType);
        // Both prices go through FloatUtils.floatPrice before AuctionViewHolder.update, which
        // decides from the show-price type whether they are shown at all.
        holder.update(FloatUtils.floatPrice(car.getMinPrice()),
                FloatUtils.floatPrice(startPrice), animate, car.getShowPriceType(), car.getAucitonTimeStatus());

        ((CWPackageAuctionDetailActivity) mContext).getTvMinPriceIntro().setText(startPriceType);


        String startingPriceLabelStatus = "";
        // The lead/behind badge is computed only for isGuangHuiCustomization, auction type 1 or 4
        // and a positive own bid. The user leads only when the own bid equals the max exactly: own
        // 12.5 and max 12.5 leads, own 12.0 and max 12.5 is behind.
        if (CustomizedConfigHelp.isGuangHuiCustomization(mContext) &&
                (car.getAuctionType() == 1 || car.getAuctionType() == 4) && car.getMyBidPrice() > 0) {
            if (car.getMyBidPrice() == car.getMaxPrice()) {
                startingPriceLabelStatus = "领先";
            } else {
                startingPriceLabelStatus = "落后";
            }
        }

        // Switching on the label string routes every non-qualifying case, whose label stays empty,
        // to the default branch, which hides the badge.
        switch (startingPriceLabelStatus) {
            case "领先":
                holder.tvBriceStatus.setText("领先");
                holder.tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.red_ff3030));
                holder.tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_red);
                holder.tvBriceStatus.setVisibility(View.VISIBLE);
                break;
            case "落后":
                holder.tvBriceStatus.setText("落后");
                holder.tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.blue_5991EF));
                holder.tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_blue2);
                holder.tvBriceStatus.setVisibility(View.VISIBLE);
                break;
            default:
                holder.tvBriceStatus.setVisibility(View.GONE);
                break;
        }


        // Four display strings built in the two branches below. Each gets a value on every path,
        // so the later setText calls always have text.
        String myPrice;
        String myPrice2Str;
        String servicePrice;
        String platformPrice;
        // The own-bid block is filled only for a logged-in user (non-null account with a positive
        // user ID) who has a positive bid. Otherwise every field shows placeholders.
        if (account != null && account.getUserID() > 0 && car.getMyBidPrice() > 0) {
            servicePrice = "佣金：" + FloatUtils.removeEndZeroOfDecimals(car.getMyCommission()) + "元 ";
            platformPrice = "平台服务费：" + FloatUtils.removeEndZeroOfDecimals(car.getMyPoundage()) + "元 ";
            // Total cost is bid plus commission plus poundage, divided by 10,000 for the 万 unit.
            // 125,000 + 2,000 + 500 = 127,500 gives 12.75; float division keeps the fraction.
            float myPrice2 = (car.getMyBidPrice() + car.getMyCommission() + car.getMyPoundage()) / 10000;
            myPrice2Str = Utils.toString(myPrice2);

            // Pads to two decimals: one digit after the dot gets a trailing zero ("12.5" becomes
            // "12.50"), and no dot gets ".00". Two or more digits are kept as they are.
            if (myPrice2Str.contains(".")) {
                if (myPrice2Str.substring(myPrice2Str.indexOf(".") + 1).length() == 1) {
                    myPrice2Str += "0";
                }
            } else {
                myPrice2Str += ".00";
            }
            myPrice2Str += "万";

            // Rank suffix: with isDaChangHangCustomization and type 2 the rank is added only when
            // positive. Otherwise, for type 2 with status above 4, it is always added, even a rank
            // of 0. All other cases show the amount with 万 alone.
            if (CustomizedConfigHelp.isDaChangHangCustomization(context) && car.getAuctionType() == 2) {
                myPrice = FloatUtils.floatPrice(car.getMyBidPrice()) + "万" + (car.getMyBidPriceRank() > 0 ? "（第" + car.getMyBidPriceRank() + "名）" : "");
            } else if (car.getAucitonTimeStatus() > 4 && car.getAuctionType() == 2) {
                myPrice = FloatUtils.floatPrice(car.getMyBidPrice()) + "万（第" + car.getMyBidPriceRank() + "名）";
            } else {
                myPrice = FloatUtils.floatPrice(car.getMyBidPrice()) + "万";
            }
        } else {
            // Placeholders for a user with no bid or no login; the platform fee is always "--"
            // here.
            myPrice = "--";
            myPrice2Str = "--";
            servicePrice = "佣金：";
            platformPrice = "平台服务费：--";

            // With no own bid, the commission text depends on the build and on getCt. Value 1
            // shows the fixed amount from getCfv in yuan, and 2 and 3 show fixed activity and
            // tiered labels. Any other value leaves the label with nothing after the colon.
            if (CustomizedConfigHelp.isDaChangHangCustomization(mContext)) {
                servicePrice = "佣金：--";
            } else {
                switch (car.getCt()) {
                    case 1:
                        servicePrice = "佣金：" + FloatUtils.removeEndZeroOfDecimals(car.getCfv()) + "元";
                        break;
                    case 2:
                        servicePrice = "佣金：" + "活动佣金";
                        break;
                    case 3:
                        servicePrice = "佣金：" + "阶梯佣金";
                        break;
                }
            }
        }

        // The same own-bid text feeds both the normal and the super-shot layouts, so whichever is
        // visible is correct.
        holder.tvMyPrice.setText(myPrice);
        holder.tvSuperShotMyPrice.setText(myPrice);
        // With isDaChangHangCustomization the total is wrapped in a font tag, so Html.fromHtml
        // shows it in that hex colour; other builds pass the plain text through Html.fromHtml as
        // well.
        if (CustomizedConfigHelp.isDaChangHangCustomization(mContext)) {
            myPrice2Str = "<font color='#ff7901'>" + myPrice2Str + "</font>";
        }
        // tvMyPrice2 always gets a Spanned from Html.fromHtml, tagged or not.
        holder.tvMyPrice2.setText(Html.fromHtml(myPrice2Str));

        //佣金提成说明
        holder.ivServicePrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on tap: builds a new CWAVDetailServicePriceIntroFragment with mode 1 and
                // the item captured by the last updatePriceInfo call, and shows it with the tag
                // "dialog". The context must be a FragmentActivity for getSupportFragmentManager.
                CWAVDetailServicePriceIntroFragment servicePriceIntroFragment = new CWAVDetailServicePriceIntroFragment();
                servicePriceIntroFragment = servicePriceIntroFragment.newInstance(1, car);
                servicePriceIntroFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }
        });

        //平台服务费说明
        holder.ivPlatformPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same dialog as the commission one, opened with mode 2 for the platform fee.
                CWAVDetailServicePriceIntroFragment servicePriceIntroFragment = new CWAVDetailServicePriceIntroFragment();
                servicePriceIntroFragment = servicePriceIntroFragment.newInstance(2, car);
                servicePriceIntroFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }
        });

        // The commission text goes in as plain text; only the platform fee below is parsed as
        // HTML.
        holder.tvServicePrice.setText(servicePrice);
        if (CustomizedConfigHelp.isDaChangHangCustomization(mContext)) {
            // Puts the opening font tag right after the label and closes it at the end, so only
            // the amount is coloured. "平台服务费：12元 " becomes the label followed by the font-tagged
            // "12元 ".
            platformPrice = platformPrice.replace("平台服务费：", "平台服务费：<font color='#ff7901'>") + "</font>";
        }
        // Html.fromHtml runs for every build here; without the customization the text carries no
        // tags.
        holder.tvPlatformPrice.setText(Html.fromHtml(platformPrice));

        // Bid and subscriber counts are written as plain integers.
        holder.tvPriceCount.setText(String.valueOf(car.getBidPriceCount()));
        holder.tvClockCount.setText(String.valueOf(car.getSubscribeCount()));

        // isTheSameCity is true only for isGuangHuiCustomization with auction type 1 or 4, and it
        // controls the extra bid-count block.
        boolean isTheSameCity = CustomizedConfigHelp.isGuangHuiCustomization(mContext) && (car.getAuctionType() == 1 || car.getAuctionType() == 4);

        // The second counts row appears only with isGuangHuiCustomization. Its see-count block and
        // separator are always hidden here, leaving at most the bid-count block.
        holder.llSeeAndBidCount2.setVisibility(CustomizedConfigHelp.isGuangHuiCustomization(mContext) ? View.VISIBLE : View.GONE);
        holder.llSeeCount2.setVisibility(View.GONE);
        holder.tvSeeAndBidCount2Split.setVisibility(View.GONE);
        holder.llAuctionCount2.setVisibility(isTheSameCity ? View.VISIBLE : View.GONE);
        holder.llAuctionCount2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        holder.tvAuctionCount2.setText(Utils.toString(car.getMpBidCount()));

        // The auction type picks the price layout and which lamp view may show. Types 1 and 2
        // always use the normal layout. Types 3 and 4 use it while the status is below 3 and
        // switch to the super-shot layout from status 3 on. After this block tvLamp and tvShowLamp
        // are never both visible, and types outside 1 to 4 keep whatever the holder showed before.
        if (car.getAuctionType() == 1) {//普通拍
            holder.llNormalAution.setVisibility(View.VISIBLE);
            holder.llSuperShotAution.setVisibility(View.GONE);
            holder.tvLamp.setVisibility(View.GONE);
            holder.tvShowLamp.setVisibility(View.VISIBLE);
        } else if (car.getAuctionType() == 2) {//自由拍
            holder.llNormalAution.setVisibility(View.VISIBLE);
            holder.llSuperShotAution.setVisibility(View.GONE);
            holder.tvLamp.setVisibility(View.VISIBLE);
            holder.tvShowLamp.setVisibility(View.GONE);

        } else if (car.getAuctionType() == 3) {//超级抢
            if (car.getAucitonTimeStatus() < 3) {//结束前
                holder.llNormalAution.setVisibility(View.VISIBLE);
                holder.llSuperShotAution.setVisibility(View.GONE);
                holder.tvLamp.setVisibility(View.VISIBLE);
                holder.tvShowLamp.setVisibility(View.GONE);
            } else {//结束后
                holder.llNormalAution.setVisibility(View.GONE);
                holder.llSuperShotAution.setVisibility(View.VISIBLE);
                holder.tvLamp.setVisibility(View.GONE);
                holder.tvShowLamp.setVisibility(View.VISIBLE);
                // Rank 1 shows the above-highest-sealed-price note. Otherwise the below note
                // appears only when the max equals the own bid, and every other case hides it.
                if (car.getMyBidPriceRank() == 1) {
                    holder.tvMoreThanHighestPrice.setVisibility(View.VISIBLE);
                    holder.tvMoreThanHighestPrice.setText("(超过暗拍最高价)");
                } else {
                    if (car.getMaxPrice() == car.getMyBidPrice()) {
                        holder.tvMoreThanHighestPrice.setVisibility(View.VISIBLE);
                        holder.tvMoreThanHighestPrice.setText("(低于暗拍最高价)");
                    } else {
                        holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
                    }
                }
            }
        } else if (car.getAuctionType() == 4) {//自由抢
            if (car.getAucitonTimeStatus() < 3) {//结束前
                holder.llNormalAution.setVisibility(View.VISIBLE);
                holder.llSuperShotAution.setVisibility(View.GONE);
                holder.tvLamp.setVisibility(View.VISIBLE);
                holder.tvShowLamp.setVisibility(View.GONE);
            } else {//结束后
                holder.llNormalAution.setVisibility(View.GONE);
                holder.llSuperShotAution.setVisibility(View.VISIBLE);
                holder.tvLamp.setVisibility(View.GONE);
                holder.tvShowLamp.setVisibility(View.VISIBLE);
                // Type 4 never shows the sealed-price note, even in its super-shot layout.
                holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
            }
        }

        // Lamp 0 hides both lamp views. Lamps 1, 2 and 3 set red, yellow and green text and icon
        // on both views but keep the visibility the type block chose, so only one of the two
        // shows. Any other value changes nothing.
        if (car.getWarningLamp() == 0) {
            holder.tvLamp.setVisibility(View.GONE);
            holder.tvShowLamp.setVisibility(View.GONE);
        } else if (car.getWarningLamp() == 1) {
            holder.tvLamp.setText("低于保留价");
            holder.tvLamp.setTextColor(mContext.getResources().getColor(R.color.dark_red));
            holder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_red_lamp, 0, 0, 0);
            holder.tvShowLamp.setText("低于保留价");
            holder.tvShowLamp.setTextColor(mContext.getResources().getColor(R.color.dark_red));
            holder.tvShowLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_red_lamp, 0, 0, 0);
        } else if (car.getWarningLamp() == 2) {
            holder.tvLamp.setText("接近保留价");
            holder.tvLamp.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
            holder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_yellow_lamp, 0, 0, 0);
            holder.tvShowLamp.setText("接近保留价");
            holder.tvShowLamp.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
            holder.tvShowLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_yellow_lamp, 0, 0, 0);
        } else if (car.getWarningLamp() == 3) {
            holder.tvLamp.setText("超过保留价");
            holder.tvLamp.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_green_lamp, 0, 0, 0);
            holder.tvShowLamp.setText("超过保留价");
            holder.tvShowLamp.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.tvShowLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_green_lamp, 0, 0, 0);
        }


        //联系人及电话
        if (Utils.stringIsValid(car.getChkContacts()) || Utils.stringIsValid(car.getChkContactsTel())) {
            // The contact block shows when either the name or the phone is valid. The three
            // containers are toggled together.
            holder.llCircuseeAndContactTel.setVisibility(View.VISIBLE);
            holder.llContactTel.setVisibility(View.VISIBLE);
            holder.llCircusee.setVisibility(View.VISIBLE);

            // Name and phone are joined directly, each passed through Utils.isNull first.
            holder.tvContactTel.setText(Utils.isNull(car.getChkContacts()) + Utils.isNull(car.getChkContactsTel()));

            // A listener is attached only when the phone is valid. A tap sends a tel: URI to
            // callPhone and then logs the tap with the auction item ID through publicRecordUtils.
            if (Utils.stringIsValid(car.getChkContactsTel())) {
                holder.tvContactTel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        permissionUtils.callPhone("tel:" + Utils.toString(car.getChkContactsTel()));

                        publicRecordUtils.recordCallPhone(Utils.toString(car.getAuctionItemID()));
                    }
                });
            }
        } else {
            // With neither a name nor a phone, the whole contact area is hidden.
            holder.llCircuseeAndContactTel.setVisibility(View.GONE);
            holder.llContactTel.setVisibility(View.GONE);
            holder.llCircusee.setVisibility(View.GONE);

        }

        //过户费
        if (car.getShowGhfType() == 1) {
            // Transfer fee type 1 shows the local and move-out amounts in one plain string, with
            // "--" for any invalid value.
            holder.tvTransferFee.setText("过户费：市内" + (Utils.stringIsValid(car.getBsta()) ? car.getBsta() : "--") + "  外迁" + (Utils.stringIsValid(car.getWqta()) ? car.getWqta() : "--"));
            holder.tvTransferFee.setVisibility(View.VISIBLE);
        } else if (car.getShowGhfType() == 2) {
            // Type 2 shows only the local amount. The first 4 characters, the label through the
            // full-width colon, get 12 sp and the muted colour; the rest gets 14 sp and orange. An
            // amount of 800 gives an 8-character string, with 4 to 8 covering the amount and the 元
            // character.
            SpannableString ss = new SpannableString("过户费：" + (Utils.stringIsValid(car.getBsta()) ? car.getBsta() : "--") + "元");

            ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 12)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14)), 4, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_tab_select)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_orange)), 4, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTransferFee.setText(ss);
            holder.tvTransferFee.setVisibility(View.VISIBLE);

        } else {
            // Any other fee type hides the fee line.
            holder.tvTransferFee.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the activity's three-button bottom bar from the auction time status (1 to 8,
     * meanings in the comment on the switch) and the deposit status. Preview, near-start and
     * started states, and the deposit-pending states, show only the third button. Status 4 with no
     * deposit shows all three buttons. Finished states show one disabled button for type 2, or
     * three disabled buttons split 2:1:1. A time status outside 1 to 8, or a deposit status
     * outside 0 to 3, keeps the previous button texts and colours.
     */
    private void setBootom(final Context context, final AuctionViewHolder holder, final CWASDetailComplete carComplete) {

        // All five views belong to the activity, not to the holder; the context must be
        // CWPackageAuctionDetailActivity.
        LinearLayout llBootom = ((CWPackageAuctionDetailActivity) mContext).getLlBootom();
        TextView tvBottomFirst = ((CWPackageAuctionDetailActivity) mContext).getTvBottomFirst();
        TextView tvBottomSecond = ((CWPackageAuctionDetailActivity) mContext).getTvBottomSecond();
        TextView tvBottomThird = ((CWPackageAuctionDetailActivity) mContext).getTvBottomThird();
        View viewSecondLine = ((CWPackageAuctionDetailActivity) mContext).getViewSecondLine();

        // The bar is made visible on every call, whatever the status.
        llBootom.setVisibility(View.VISIBLE);

        int timeStatus = carComplete.getAucitonTimeStatus();
        switch (timeStatus) {//拍卖状态 1:提前预览中,2:距开始小于30分钟,3:竞拍已开始,4:距结束小于30分钟,5:系统结标中,6:已流拍,7:已成交,8:用户结标中
            case 1://提前预览中
                // Widths are reset to equal before each state, since the finished state may have
                // left a 2:1:1 split.
                setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);

                if (carComplete.getDepositStatus() == 0) {//未缴纳保证金
                    // Deposit status 0 in preview gives a disabled grey wait button.
                    tvBottomThird.setClickable(false);
                    tvBottomThird.setText("等待开始");
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                } else if (carComplete.getDepositStatus() == 1 || carComplete.getDepositStatus() == 2 || carComplete.getDepositStatus() == 3) {// 1:支付中,2:待审核,3:审核不通过
                    tvBottomThird.setClickable(true);
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));

                    // Two-line button text: the first 4 characters get 14 sp, the newline at index
                    // 4 falls outside both spans, and index 5 onward (brackets around
                    // getDepositBtnText) gets 10 sp. With button text "ABC" the string has 10
                    // characters and the small span covers 5 to 10.
                    SpannableString spannableString = new SpannableString(
                            "参与投标\n（" + carComplete.getDepositBtnText() + "）");
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14), false), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10), false), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBottomThird.setText(spannableString);
                }

                // In preview only the third button shows, whatever the deposit status.
                tvBottomFirst.setVisibility(View.GONE);
                tvBottomSecond.setVisibility(View.GONE);
                tvBottomThird.setVisibility(View.VISIBLE);
                viewSecondLine.setVisibility(View.GONE);
                break;
            case 2://距开始小于30分钟
                setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);

                if (carComplete.getDepositStatus() == 0) {//未缴纳保证金
                    // Within 30 minutes of the start with no deposit, the bid button is clickable
                    // and orange only while getApBidPriceSurplusCount is positive. At 0 or below
                    // it is disabled and grey with the same text.
                    if (carComplete.getApBidPriceSurplusCount() > 0) {//可以出价
                        tvBottomThird.setClickable(true);
                        tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                        tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
                    } else {//不能出价
                        tvBottomThird.setClickable(false);
                        tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                        tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                    }
                    tvBottomThird.setText("我要出价");
                } else if (carComplete.getDepositStatus() == 1 || carComplete.getDepositStatus() == 2 || carComplete.getDepositStatus() == 3) {// 1:支付中,2:待审核,3:审核不通过
                    tvBottomThird.setClickable(true);
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));

                    SpannableString spannableString = new SpannableString(
                            "参与投标\n（" + carComplete.getDepositBtnText() + "）");
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14), false), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10), false), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBottomThird.setText(spannableString);
                }

                tvBottomFirst.setVisibility(View.GONE);
                tvBottomSecond.setVisibility(View.GONE);
                tvBottomThird.setVisibility(View.VISIBLE);
                viewSecondLine.setVisibility(View.GONE);
                break;
            case 3://竞拍已开始
                // For started auctions the first two buttons are hidden only inside each deposit
                // branch, so any other deposit value keeps the previous visibility.
                setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);

                if (carComplete.getDepositStatus() == 0) {//未缴纳保证金
                    tvBottomThird.setClickable(false);
                    tvBottomThird.setText("等待开始");
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                    tvBottomFirst.setVisibility(View.GONE);
                    tvBottomSecond.setVisibility(View.GONE);
                    tvBottomThird.setVisibility(View.VISIBLE);
                    viewSecondLine.setVisibility(View.GONE);
                } else if (carComplete.getDepositStatus() == 1 || carComplete.getDepositStatus() == 2 || carComplete.getDepositStatus() == 3) {// 1:支付中,2:待审核,3:审核不通过
                    // Same two-line button as in preview, worded for joining the bidding, with the
                    // same span indices.
                    tvBottomThird.setClickable(true);
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));

                    SpannableString spannableString = new SpannableString(
                            "参与竞价\n（" + carComplete.getDepositBtnText() + "）");
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14), false), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10), false), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBottomThird.setText(spannableString);
                    tvBottomFirst.setVisibility(View.GONE);
                    tvBottomSecond.setVisibility(View.GONE);
                    tvBottomThird.setVisibility(View.VISIBLE);
                    viewSecondLine.setVisibility(View.GONE);
                }
                break;
            case 4://距结束小于30分钟
                setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);

                if (carComplete.getDepositStatus() == 0) {//未缴纳保证金
                    // Near the end with no deposit, all three buttons are enabled: bid history,
                    // robot bid, and bid.
                    tvBottomFirst.setClickable(true);
                    tvBottomSecond.setClickable(true);
                    tvBottomThird.setClickable(true);

                    tvBottomFirst.setText("出价记录");
                    // When getIsBtnRobotDisabled is 1 the second button offers to cancel the robot
                    // bid on a second blue shade; otherwise it offers the robot bid.
                    if (carComplete.getIsBtnRobotDisabled() == 1) {
                        tvBottomSecond.setText("取消机器人出价");
                        tvBottomSecond.setBackgroundColor(context.getResources().getColor(R.color.font_color_blue_2));
                    } else {
                        tvBottomSecond.setText("机器人出价");
                        tvBottomSecond.setBackgroundColor(context.getResources().getColor(R.color.font_color_blue));
                    }
                    tvBottomThird.setText("我要出价");

                    tvBottomFirst.setTextColor(context.getResources().getColor(R.color.font_color_tab_select));
                    tvBottomSecond.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));

                    tvBottomFirst.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter_gray));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));

                    tvBottomFirst.setVisibility(View.VISIBLE);
                    tvBottomSecond.setVisibility(View.VISIBLE);
                    tvBottomThird.setVisibility(View.VISIBLE);
                    viewSecondLine.setVisibility(View.GONE);
                } else if (carComplete.getDepositStatus() == 1 || carComplete.getDepositStatus() == 2 || carComplete.getDepositStatus() == 3) {// 1:支付中,2:待审核,3:审核不通过
                    // Deposit states 1 to 3 near the end show only the join-bidding button, like
                    // the started state.
                    tvBottomThird.setClickable(true);
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));

                    SpannableString spannableString = new SpannableString(
                            "参与竞价\n（" + carComplete.getDepositBtnText() + "）");
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14), false), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10), false), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBottomThird.setText(spannableString);
                    tvBottomFirst.setVisibility(View.GONE);
                    tvBottomSecond.setVisibility(View.GONE);
                    tvBottomThird.setVisibility(View.VISIBLE);
                    viewSecondLine.setVisibility(View.GONE);
                }

                break;
            case 5://系统结标中
            case 6://已流拍
            case 7://已成交
            case 8://用户结标中
                // Finished states (5 to 8): auction type 2 shows one disabled grey bid button.
                if (carComplete.getAuctionType() == 2) {
                    setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);
                    tvBottomThird.setClickable(false);
                    tvBottomThird.setText("我要出价");
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                    tvBottomFirst.setVisibility(View.GONE);
                    tvBottomSecond.setVisibility(View.GONE);
                    tvBottomThird.setVisibility(View.VISIBLE);
                    viewSecondLine.setVisibility(View.GONE);
                } else {
                    // Other types show three disabled, greyed buttons with the first twice as
                    // wide.
                    setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 2, 1, 1);
                    tvBottomFirst.setClickable(false);
                    tvBottomSecond.setClickable(false);
                    tvBottomThird.setClickable(false);

                    tvBottomFirst.setText("出价记录");
                    tvBottomSecond.setText("机器人出价");
                    tvBottomThird.setText("出价");

                    tvBottomFirst.setTextColor(context.getResources().getColor(R.color.font_color_tab_select));
                    tvBottomSecond.setTextColor(context.getResources().getColor(R.color.darker2_gray));
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.darker2_gray));

                    tvBottomFirst.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter_gray));
                    tvBottomSecond.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter2_gray));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter2_gray));
                    // The divider between buttons is shown only in this finished layout; every
                    // other state hides it.
                    viewSecondLine.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter_gray));
                    tvBottomFirst.setVisibility(View.VISIBLE);
                    tvBottomSecond.setVisibility(View.VISIBLE);
                    tvBottomThird.setVisibility(View.VISIBLE);
                    viewSecondLine.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 设置bottom的权重
     */
    private void setBottomWeight(TextView tvBottomFirst, TextView tvBottomSecond, TextView tvBottomThird, float firstWeight, float secondWeight, float thirdWeight) {
        // The layout params must be LinearLayout.LayoutParams, so the buttons must sit directly in
        // a LinearLayout. setLayoutParams is called again after the weight changes so the parent
        // lays out again. With weights 2, 1, 1 the first button gets 2/4 of the shared space and
        // each other button gets 1/4.
        LinearLayout.LayoutParams FirstMatch = (LinearLayout.LayoutParams) tvBottomFirst.getLayoutParams();
        FirstMatch.weight = firstWeight;
        tvBottomFirst.setLayoutParams(FirstMatch);

        LinearLayout.LayoutParams SecondMatch = (LinearLayout.LayoutParams) tvBottomSecond.getLayoutParams();
        SecondMatch.weight = secondWeight;
        tvBottomSecond.setLayoutParams(SecondMatch);

        LinearLayout.LayoutParams ThirdMatch = (LinearLayout.LayoutParams) tvBottomThird.getLayoutParams();
        ThirdMatch.weight = thirdWeight;
        tvBottomThird.setLayoutParams(ThirdMatch);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each view type to its layout and holder. A type not listed here returns null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == FLAG_HEADER) {
            View view = mInflater.inflate(R.layout.cw_item_package_auction_imag,
                    parent, false);
            HeaderViewHolder headerHolder = new HeaderViewHolder(view);
            holder = headerHolder;
        } else if (viewType == FLAG_TIMER) {
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_timer,
                    parent, false);
            TimerViewHolder timerViewHolder = new TimerViewHolder(view);
            holder = timerViewHolder;
        } else if (viewType == FLAG_AUCTION) {
            View view = mInflater.inflate(R.layout.cw_item_package_auction_detail,
                    parent, false);
            AuctionViewHolder auctionViewHolder = new AuctionViewHolder(view);
            holder = auctionViewHolder;
        } else if (viewType == FLAG_CHECK_TITLE) {
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_title,
                    parent, false);
            CheckTitleViewHolder checkTitleViewHolder = new CheckTitleViewHolder(view);
            holder = checkTitleViewHolder;
        } else if (viewType == FLAG_CHECK_LEVEL) {
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_level,
                    parent, false);
            CheckLevelViewHolder checkLevelViewHolder = new CheckLevelViewHolder(view);
            holder = checkLevelViewHolder;
        } else if (viewType == FLAG_CHECK_INTRO) {
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_intro,
                    parent, false);
            CheckIntroViewHolder checkIntroViewHolder = new CheckIntroViewHolder(view);
            holder = checkIntroViewHolder;
        } else if (viewType == FLAG_CHECK_SUBTITLE) {
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_subtitle,
                    parent, false);
            CheckSubTitleViewHolder checkSubTitleViewHolder = new CheckSubTitleViewHolder(view);
            holder = checkSubTitleViewHolder;
        } else if (viewType == FLAG_MAINTENANCE_RECORD_ENQUIRIES) {
            View view = mInflater.inflate(R.layout.cw_item_maintenance_record_enquiries,
                    parent, false);
            CheckmaintenanceRecordEnquiriesViewHolder checkmaintenanceRecordEnquiriesViewHolder = new CheckmaintenanceRecordEnquiriesViewHolder(view);
            holder = checkmaintenanceRecordEnquiriesViewHolder;
        } else if (viewType == FLAG_KEY_CAR_ITEM) {
            View view = mInflater.inflate(R.layout.cw_item_package_auction_vehicle,
                    parent, false);
            // Key car rows use the external TViewHolder, which needs the context as an Activity.
            holder = new TViewHolder((Activity) mContext, view);
        } else if (viewType == FLAG_NONE) {
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_none,
                    parent, false);
            CheckIntro2ViewHolder checkIntro2ViewHolder = new CheckIntro2ViewHolder(view);
            holder = checkIntro2ViewHolder;
        } else if (viewType == FLAG_PRICEINTRO) {
            View view = mInflater.inflate(R.layout.cw_item_avd_price_intro_multi,
                    parent, false);
            // Price-intro rows share the multi-text layout; their styling is applied at bind time.
            holder = new RowColumnMultiTxt(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Uses the same view type as creation, then casts this position's item to the entity that
        // row kind expects. Click listeners are set only if the matching listener is already
        // registered, and each captures this bind's position.
        int type = getItemViewType(position);
        if (type == FLAG_HEADER) {
            final HeaderViewHolder hHolder = (HeaderViewHolder) holder;
            CWASDetailImg img = (CWASDetailImg) getItem(position);
            // The primary image path goes through Utils.getValidImagePath before it is loaded into
            // the drawee view.
            hHolder.headerImage.setImageURI(Utils.getValidImagePath(mContext, img.getPrimaryImgPathPC(), 1));
            hHolder.tvNo.setText("编号：" + Utils.toString(img.getNo()));

            if (mOnItemClickLitener != null) {
                hHolder.rlRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Header taps report flag 1, FLAG_HEADER.
                        mOnItemClickLitener.OnItemClick(hHolder.itemView, position, 1);
                    }
                });
            }
        } else if (type == FLAG_TIMER) {
            final TimerViewHolder tHolder = (TimerViewHolder) holder;
            // Records which item this holder shows and registers the holder once, so notifyData
            // can find it later; the contains check stops a rebound holder from being added twice.
            tHolder.setBindPosition(position);
            if (!mViewHolders.contains(tHolder)) {
                mViewHolders.add(tHolder);
            }
            // The countdown boxes are reset to zero on bind; real values appear only after
            // notifyData calls setTimer.
            tHolder.tvTimerHour.setText("00");
            tHolder.tvTimerMinute.setText("00");
            tHolder.tvTimerSeconds.setText("00");

            if (mOnItemClickLitener != null) {
                tHolder.rlRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Timer row taps report flag 2, FLAG_TIMER.
                        mOnItemClickLitener.OnItemClick(tHolder.itemView, position, 2);
                    }
                });
            }

        } else if (type == FLAG_AUCTION) {
            final AuctionViewHolder aHolder = (AuctionViewHolder) holder;
            aHolder.setBindPosition(position);
            if (!mViewHolders.contains(aHolder)) {
                mViewHolders.add(aHolder);
            }
            // The auction row's item must be a CWASDetailComplete; with more than two items this
            // is position 1.
            CWASDetailComplete carComplete = (CWASDetailComplete) getItem(position);

            aHolder.tvCarName.setText(Utils.toString(carComplete.getSessionName()));

            // The info line is short name, auction type name and car count joined by " | ". An
            // empty short name becomes "-": "- | TypeName | 3辆车".
            String carName = Utils.stringIsNullOrEmpty(carComplete.getShortName()) ? "-" : carComplete.getShortName();
            aHolder.tvCarInfo.setText(carName + " | "
                    + Utils.toString(carComplete.getAuctionTypeName()) + " | " + carComplete.getCarCount() + "辆车");

            // Prices are filled on bind as well; notifyData repeats this later together with
            // setBootom.
            updatePriceInfo(mContext, aHolder, carComplete);

            if (mOnClockClickLitener != null) {
                aHolder.tvClock.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clock tap goes to its own listener with flag 3, separate from the
                        // row tap below, which uses the same flag.
                        mOnClockClickLitener.onClockClick(aHolder.itemView, position, 3);
                    }
                });
            }

            if (mOnItemClickLitener != null) {
                aHolder.rlRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickLitener.OnItemClick(aHolder.itemView, position, 3);
                    }
                });
            }

        } else if (type == FLAG_CHECK_TITLE) {
            final CheckTitleViewHolder ctHolder = (CheckTitleViewHolder) holder;

            CWASDetailCarKeyValue kv = (CWASDetailCarKeyValue) getItem(position);
            ctHolder.tvTitle.setText(Utils.toString(kv.getItem1()));
            // The right label is hidden when empty, and also when it is exactly "查看完整报告"; any
            // other text is shown.
            if (Utils.stringIsNullOrEmpty(kv.getItem2())) {
                ctHolder.tvRight.setVisibility(View.GONE);
            } else {
                ctHolder.tvRight.setText(Utils.toString(kv.getItem2()));
                if ("查看完整报告".equals(kv.getItem2())) {
                    ctHolder.tvRight.setVisibility(View.GONE);
                } else {
                    ctHolder.tvRight.setVisibility(View.VISIBLE);
                }
            }

            // The title row is tagged and given its title as content description. The top divider
            // follows the item's isShowTopSplit flag.
            ctHolder.itemView.setTag(HAS_STICKY_VIEW);
            ctHolder.itemView.setContentDescription(Utils.toString(kv.getItem1()));
            ctHolder.viewTopLine.setVisibility(kv.isShowTopSplit() ? View.VISIBLE : View.GONE);

            // Only the last row of the whole list shows this bottom divider.
            if (getItems().size() - 1 == position) {//最后一项
                ctHolder.viewBootomLine.setVisibility(View.VISIBLE);
            } else {
                ctHolder.viewBootomLine.setVisibility(View.GONE);
            }

            if (mOnItemClickLitener != null) {
                ctHolder.llRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Title row taps report flag 4, FLAG_CHECK_TITLE.
                        mOnItemClickLitener.OnItemClick(ctHolder.itemView, position, 4);
                    }
                });
            }

        } else if (type == FLAG_CHECK_LEVEL) {
            final CheckLevelViewHolder clHolder = (CheckLevelViewHolder) holder;
            CWASDetailComplete carComplete = (CWASDetailComplete) getItem(position);
            // The full rating block shows only when isBeldetorCheck is 1. Otherwise, Guang Hui
            // shows only the description part, and all other builds hide the content. The report
            // link listener is bound in every case.
            if (carComplete.getIsBeldetorCheck() == 1) {
                clHolder.llContent.setVisibility(View.VISIBLE);
                //完好级
                clHolder.llWG.setVisibility(carComplete.getIsSWG() == 1 ? View.VISIBLE : View.GONE);
                // Each rating section shows only when its isS flag is 1, and its stars show up to
                // its level: level 3 shows stars 1 to 3 and hides 4 and 5, and level 0 or below
                // hides all five.
                if (carComplete.getIsSWG() == 1) {
                    // With isChangJiuCustomization the stars give way to a letter grade: levels 2
                    // to 5 map to D, C, B and A. Level 1 and any other value leave the name null,
                    // which passes through Utils.toString.
                    if (CustomizedConfigHelp.isChangJiuCustomization(mContext)) {
                        //定制版本，完好级显示ABCD
                        String wgCarLevelName = null;
                        switch (carComplete.getWgCarLevel()) {
                            case 1:
                                break;
                            case 2:
                                wgCarLevelName = "D级";
                                break;
                            case 3:
                                wgCarLevelName = "C级";
                                break;
                            case 4:
                                wgCarLevelName = "B级";
                                break;
                            case 5:
                                wgCarLevelName = "A级";
                                break;
                        }
                        clHolder.tvWGLevel.setVisibility(View.VISIBLE);
                        clHolder.tvWGLevel.setText(Utils.toString(wgCarLevelName));
                        clHolder.ivWGStar1.setVisibility(View.GONE);
                        clHolder.ivWGStar2.setVisibility(View.GONE);
                        clHolder.ivWGStar3.setVisibility(View.GONE);
                        clHolder.ivWGStar4.setVisibility(View.GONE);
                        clHolder.ivWGStar5.setVisibility(View.GONE);

                    } else {
                        clHolder.tvWGLevel.setVisibility(View.GONE);
                        // Stars and the letter label are mutually exclusive; whichever branch runs
                        // hides the other.
                        clHolder.ivWGStar1.setVisibility(carComplete.getWgCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                        clHolder.ivWGStar2.setVisibility(carComplete.getWgCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                        clHolder.ivWGStar3.setVisibility(carComplete.getWgCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                        clHolder.ivWGStar4.setVisibility(carComplete.getWgCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                        clHolder.ivWGStar5.setVisibility(carComplete.getWgCarLevel() >= 5 ? View.VISIBLE : View.GONE);
                    }
                    // Question areas report to OnQuestionClickLitener with types 1 to 5, in
                    // section order. That listener must be set before a tap, because QuestionClick
                    // calls it directly.
                    clHolder.llWGQuestion.setOnClickListener(new QuestionClick(position, 1));
                }
                //无事故
                clHolder.llNS.setVisibility(carComplete.getIsSNS() == 1 ? View.VISIBLE : View.GONE);
                if (carComplete.getIsSNS() == 1) {
                    // No-accident stars always use the star form, without a letter-grade option.
                    clHolder.ivNSStar1.setVisibility(carComplete.getNsCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                    clHolder.ivNSStar2.setVisibility(carComplete.getNsCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                    clHolder.ivNSStar3.setVisibility(carComplete.getNsCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                    clHolder.ivNSStar4.setVisibility(carComplete.getNsCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                    clHolder.ivNSStar5.setVisibility(carComplete.getNsCarLevel() >= 5 ? View.VISIBLE : View.GONE);
                    clHolder.llNSQuestion.setOnClickListener(new QuestionClick(position, 2));
                }
                //公检
                clHolder.llGJ.setVisibility(carComplete.getIsSGJ() == 1 ? View.VISIBLE : View.GONE);
                if (carComplete.getIsSGJ() == 1) {
                    // Same letter-grade mapping as the first section, applied to getGjCarLevel.
                    if (CustomizedConfigHelp.isChangJiuCustomization(mContext)) {
                        //定制版本，公检显示ABCD
                        String gjCarLevelName = null;
                        switch (carComplete.getGjCarLevel()) {
                            case 1:
                                break;
                            case 2:
                                gjCarLevelName = "D级";
                                break;
                            case 3:
                                gjCarLevelName = "C级";
                                break;
                            case 4:
                                gjCarLevelName = "B级";
                                break;
                            case 5:
                                gjCarLevelName = "A级";
                                break;
                        }
                        clHolder.tvGJLevel.setVisibility(View.VISIBLE);
                        clHolder.tvGJLevel.setText(Utils.toString(gjCarLevelName));
                        clHolder.ivGJStar1.setVisibility(View.GONE);
                        clHolder.ivGJStar2.setVisibility(View.GONE);
                        clHolder.ivGJStar3.setVisibility(View.GONE);
                        clHolder.ivGJStar4.setVisibility(View.GONE);
                        clHolder.ivGJStar5.setVisibility(View.GONE);

                    } else {
                        clHolder.tvGJLevel.setVisibility(View.GONE);
                        clHolder.ivGJStar1.setVisibility(carComplete.getGjCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                        clHolder.ivGJStar2.setVisibility(carComplete.getGjCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                        clHolder.ivGJStar3.setVisibility(carComplete.getGjCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                        clHolder.ivGJStar4.setVisibility(carComplete.getGjCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                        clHolder.ivGJStar5.setVisibility(carComplete.getGjCarLevel() >= 5 ? View.VISIBLE : View.GONE);
                    }
                    clHolder.llGJQuestion.setOnClickListener(new QuestionClick(position, 3));
                }
                //钣金展示
                clHolder.llZZ.setVisibility(carComplete.getIsSZZ() == 1 ? View.VISIBLE : View.GONE);
                if (carComplete.getIsSZZ() == 1) {
                    clHolder.ivZZStar1.setVisibility(carComplete.getZzCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                    clHolder.ivZZStar2.setVisibility(carComplete.getZzCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                    clHolder.ivZZStar3.setVisibility(carComplete.getZzCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                    clHolder.ivZZStar4.setVisibility(carComplete.getZzCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                    clHolder.ivZZStar5.setVisibility(carComplete.getZzCarLevel() >= 5 ? View.VISIBLE : View.GONE);
                    clHolder.llZZQuestion.setOnClickListener(new QuestionClick(position, 4));
                }
                //综合评级
                clHolder.llZH.setVisibility(carComplete.getIsSZH() == 1 ? View.VISIBLE : View.GONE);
                if (carComplete.getIsSZH() == 1) {
                    // The overall section shows its level name as text, never as stars.
                    clHolder.tvZHContent.setText(carComplete.getZhCarLevelName());
                    clHolder.llZHQuestion.setOnClickListener(new QuestionClick(position, 5));
                }
                // The description block shows whenever its text is valid, whatever the section
                // flags.
                final boolean zhIntroVisible = Utils.stringIsValid(carComplete.getZhCarLevelDescribe());
                clHolder.etvZHIntroContent.setVisibility(zhIntroVisible ? View.VISIBLE : View.GONE);
                clHolder.viewBootomLineOfZHIntro.setVisibility(zhIntroVisible ? View.VISIBLE : View.GONE);
                if (zhIntroVisible) {
                    // The label "综合描述：" is the first 5 characters and gets the muted colour; from
                    // index 5, covering two spaces and the description, the dark colour applies. A
                    // 2-character description gives a 9-character string with the dark span over 5
                    // to 9.
                    final String sTemp = "综合描述：  " + Utils.toString(carComplete.getZhCarLevelDescribe());
                    SpannableString ss = new SpannableString(sTemp);
                    ForegroundColorSpan onLeft = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_tab_select));
                    ForegroundColorSpan onRight = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_blank));
                    ss.setSpan(onLeft, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(onRight, 5, sTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    clHolder.etvZHIntroContent.setText(ss);
                    // Once the text is expanded or collapsed, the expand/collapse box is hidden,
                    // and nothing in this class shows it again.
                    clHolder.etvZHIntroContent.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                        @Override
                        public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                            clHolder.rlZHIntroMore.setVisibility(View.GONE);
                        }
                    });

                }


                if (mOnItemClickLitener != null) {
                    clHolder.llRoot.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Level row taps report flag 5, FLAG_CHECK_LEVEL.
                            mOnItemClickLitener.OnItemClick(clHolder.itemView, position, 5);
                        }
                    });
                }
            } else if (CustomizedConfigHelp.isGuangHuiCustomization(mContext)) {
                clHolder.llContent.setVisibility(View.VISIBLE);
                clHolder.llWG.setVisibility(View.GONE);
                clHolder.llNS.setVisibility(View.GONE);
                clHolder.llGJ.setVisibility(View.GONE);
                clHolder.llZZ.setVisibility(View.GONE);
                clHolder.llZH.setVisibility(View.GONE);

                // Same description block as the first branch, the only part shown in this case.
                final boolean zhIntroVisible = Utils.stringIsValid(carComplete.getZhCarLevelDescribe());
                clHolder.etvZHIntroContent.setVisibility(zhIntroVisible ? View.VISIBLE : View.GONE);
                clHolder.viewBootomLineOfZHIntro.setVisibility(zhIntroVisible ? View.VISIBLE : View.GONE);
                if (zhIntroVisible) {
                    final String sTemp = "综合描述：  " + Utils.toString(carComplete.getZhCarLevelDescribe());
                    SpannableString ss = new SpannableString(sTemp);
                    ForegroundColorSpan onLeft = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_tab_select));
                    ForegroundColorSpan onRight = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_blank));
                    ss.setSpan(onLeft, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(onRight, 5, sTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    clHolder.etvZHIntroContent.setText(ss);
                    clHolder.etvZHIntroContent.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                        @Override
                        public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                            clHolder.rlZHIntroMore.setVisibility(View.GONE);
                        }
                    });

                }


                if (mOnItemClickLitener != null) {
                    clHolder.llRoot.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes FLAG_CHECK_LEVEL, the same value 5 that the first branch
                            // passes as a literal.
                            mOnItemClickLitener.OnItemClick(clHolder.itemView, position, FLAG_CHECK_LEVEL);
                        }
                    });
                }
            } else {
                clHolder.llContent.setVisibility(View.GONE);
            }

            if (mOnItemClickLitener != null) {
                clHolder.llViewReport.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The report link reports VIEW_REPORT rather than the row's own flag, so
                        // the caller can tell the two taps apart.
                        mOnItemClickLitener.OnItemClick(clHolder.itemView, position, VIEW_REPORT);
                    }
                });
            }

        } else if (type == FLAG_CHECK_INTRO) {
            final CheckIntroViewHolder ciHolder = (CheckIntroViewHolder) holder;
            CWASDetailCarKeyValue kv = (CWASDetailCarKeyValue) getItem(position);
            // Intro rows show the two text fields of a key-value item as they are.
            ciHolder.tvTitle.setText(Utils.toString(kv.getItem1()));
            ciHolder.tvContent.setText(Utils.toString(kv.getItem2()));

            if (mOnItemClickLitener != null) {
                ciHolder.rlRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Intro row taps report flag 6, FLAG_CHECK_INTRO.
                        mOnItemClickLitener.OnItemClick(ciHolder.itemView, position, 6);
                    }
                });
            }

        } else if (type == FLAG_CHECK_SUBTITLE) {
            final CheckSubTitleViewHolder csHolder = (CheckSubTitleViewHolder) holder;

            // position is below the list size here, so hasNext is true. On the last row getItem
            // returns null for position + 1, which the kv2 != null test covers.
            boolean hasNext = position < getItems().size();
            CWASDetailCarKeyValue kv = (CWASDetailCarKeyValue) getItem(position);
            // The last child of a group ends with a fill view instead of the bottom divider and
            // skips the left-line check.
            if (kv.isLastChild()) {//是否是最后子项
                csHolder.llBottomLine.setVisibility(View.GONE);
                csHolder.viewBottomFill.setVisibility(View.VISIBLE);
            } else {
                csHolder.llBottomLine.setVisibility(View.VISIBLE);
                csHolder.viewBottomFill.setVisibility(View.GONE);
                CWASDetailCarKeyValue kv2 = null;
                if (hasNext) {
                    // The next item must be a CWASDetailCarKeyValue, or the cast throws.
                    kv2 = (CWASDetailCarKeyValue) getItem(position + 1);
                }
                if (kv2 != null && kv2.getItem1().equals(kv.getItem1())) {//如果下一项的title相同，则隐藏此项左侧的竖线
                    // INVISIBLE keeps the line's space, so content stays aligned with rows that
                    // show it.
                    csHolder.tvLeftLine.setVisibility(View.INVISIBLE);
                } else {
                    csHolder.tvLeftLine.setVisibility(View.VISIBLE);
                }
            }

            if (kv.getType() == 2) {//有子项
                csHolder.tvSubTitle.setText("");
            } else {
                csHolder.tvSubTitle.setText(Utils.toString(kv.getItem1()));
            }

            // Content is always set; only the subtitle is blanked for items with children.
            csHolder.tvSubContent.setText(Utils.toString(kv.getItem2()));

            if (mOnItemClickLitener != null) {
                csHolder.rlRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Subtitle row taps report flag 7, FLAG_CHECK_SUBTITLE.
                        mOnItemClickLitener.OnItemClick(csHolder.itemView, position, 7);
                    }
                });
            }

        } else if (type == FLAG_MAINTENANCE_RECORD_ENQUIRIES) {
            final CheckmaintenanceRecordEnquiriesViewHolder eViewHolder = (CheckmaintenanceRecordEnquiriesViewHolder) holder;
            CWASDetailCarKeyValue kv = (CWASDetailCarKeyValue) getItem(position);
            eViewHolder.tvTitle.setText(Utils.toString(kv.getItem1()));

            // The "竞价说明" row gets a right-side icon and a details label. Any other title clears
            // both, so a recycled holder does not keep them.
            if ("竞价说明".equals(kv.getItem1())) {
                eViewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cw_icon_new, 0);
                eViewHolder.tvRight.setText("查看详情");
            } else {
                eViewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                eViewHolder.tvRight.setText("");
            }

            // The last child gets a plain white background and the bottom fill; other rows use the
            // bordered background.
            if (kv.isLastChild()) {
                eViewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.pure_white));
            } else {
                eViewHolder.llContent.setBackgroundResource(R.drawable.cw_bg_white_bborder_gray);
            }
            eViewHolder.viewBottomFill.setVisibility(kv.isLastChild() ? View.VISIBLE : View.GONE);

            if (mOnItemClickLitener != null) {
                eViewHolder.llContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the other rows, the tap is set on llContent and reports
                        // FLAG_MAINTENANCE_RECORD_ENQUIRIES.
                        mOnItemClickLitener.OnItemClick(eViewHolder.itemView, position, FLAG_MAINTENANCE_RECORD_ENQUIRIES);
                    }
                });
            }

        } else if (type == FLAG_KEY_CAR_ITEM) {
            // Key car rows hold CWASCarGetPageListComplete items and hand binding to TViewHolder,
            // with no click wiring here.
            CWASCarGetPageListComplete carComplete = (CWASCarGetPageListComplete) getItem(position);
            ((TViewHolder) holder).bind(carComplete, position);
        } else if (type == FLAG_PRICEINTRO) {
            RowColumnMultiTxt txtHolder = (RowColumnMultiTxt) holder;
            CWASDetailCarKeyValue kv = (CWASDetailCarKeyValue) getItem(position);
            // All styling is reapplied on each bind because the layout is shared. The name gets
            // 10, 10, 10 and 5 dp padding; the body gets 10 dp sides and a 10 dp bottom only on
            // the last child. Both use 13, which setTextSize(float) reads as sp.
            txtHolder.llRoot.setPadding(0, 0, 0, 0);
            txtHolder.tvName.setVisibility(View.VISIBLE);
            txtHolder.tvName.setPadding(DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 5));
            txtHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.font_color_blank));
            txtHolder.tvName.setTextSize(13);
            txtHolder.tvName.setText(Utils.toString(kv.getItem1()));
            txtHolder.tvFirst.setVisibility(View.VISIBLE);
            txtHolder.tvFirst.setLineSpacing(5, 1);
            txtHolder.tvFirst.setPadding(DisplayUtil.dip2px(mContext, 10), 0, DisplayUtil.dip2px(mContext, 10), kv.isLastChild() ? DisplayUtil.dip2px(mContext, 10) : 0);
            txtHolder.tvFirst.setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
            txtHolder.tvFirst.setTextSize(13);
            txtHolder.tvFirst.setText(Utils.toString(kv.getItem2()));

            // The divider closes the group only after its last child.
            txtHolder.viewBootomLine.setVisibility(kv.isLastChild() ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    public long getHeaderId(int position) {
        // Sticky-header grouping: positions 0 and 1, and items without a group title, return -1,
        // which the sticky-headers library treats as no header. Other items return the first
        // character of getGroup as a number, so consecutive items whose group starts with the same
        // character share a header. getGroup must be non-empty whenever a group title is set, or
        // charAt throws.
        if (position == 0 || position == 1) {
            return -1;
        } else {
            // Items past position 1 must be CWListType, or the cast throws.
            CWListType listType = (CWListType) getItem(position);
            if (listType.getGroupTitle() == null) {
                return -1;
            }
            return listType.getGroup().charAt(0);
        }

    }

    @Override
    public CheckTitleViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Headers reuse the title row layout through an anonymous CheckTitleViewHolder subclass.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cw_item_vehicledetail_title, parent, false);
        return new CheckTitleViewHolder(view) {

        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckTitleViewHolder headHolder = (CheckTitleViewHolder) holder;

        // Unlike title rows, the header shows any non-empty right text, including the full-report
        // label, and always hides both divider lines.
        CWASDetailCarKeyValue groupTitle = ((CWListType) getItem(position)).getGroupTitle();
        if (groupTitle != null) {
            headHolder.tvTitle.setText(Utils.toString(groupTitle.getItem1()));

            if (Utils.stringIsNullOrEmpty(groupTitle.getItem2())) {
                headHolder.tvRight.setVisibility(View.GONE);
            } else {
                headHolder.tvRight.setText(Utils.toString(groupTitle.getItem2()));
                headHolder.tvRight.setVisibility(View.VISIBLE);
            }
        } else {
            // A missing group title clears the text, so a recycled header shows no stale title.
            headHolder.tvTitle.setText("");
            headHolder.tvRight.setVisibility(View.GONE);
        }

        headHolder.viewTopLine.setVisibility(View.GONE);
        headHolder.viewBootomLine.setVisibility(View.GONE);

    }

    @Override
    public int getItemViewType(int position) {
        // With more than two items, position 0 is always the timer row, position 1 the auction
        // row, and later positions use the item's own getItemType. With two items or fewer, or a
        // list Utils.listIsValid rejects, every position reports FLAG_NONE; a one-item list shows
        // a single none row.
        if (Utils.listIsValid(mDatas) && mDatas.size() > 2) {
            if (position == 0) {
                return FLAG_TIMER;
            } else if (position == 1) {
                return FLAG_AUCTION;
            } else {
                // Reads mDatas directly rather than through getItem, so position must be in range.
                CWListType listType = (CWListType) mDatas.get(position);
                return listType.getItemType();
            }
        } else {
            return FLAG_NONE;
        }
    }

    @Override
    public int getItemCount() {
        // Zero when Utils.listIsValid rejects the list, otherwise its size. Callers change the
        // list they passed in and then notify the adapter.
        return Utils.listIsValid(mDatas) ? mDatas.size() : 0;
    }

    /**
     * Returns the adapter's own list, not a copy; notifyData and the bind code read items through
     * it.
     */
    public List<T> getItems() {
        return mDatas;
    }

    public T getItem(int position) {
        // Bounds-checked lookup that returns null for an invalid list or a position outside 0 to
        // size − 1; position 5 in a 5-item list gives null.
        return Utils.listIsValid(mDatas) && position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Must be set before rows are bound: listeners are attached only during bind, so a listener
     * set later reaches only rows bound afterwards.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * flagViewType is the FLAG_ constant of the tapped row, or VIEW_REPORT for the report link.
     */
    public interface OnItemClickLitener {
        void OnItemClick(View view, int position, int flagViewType);
    }


    private OnClockClickLitener mOnClockClickLitener;

    /**
     * Same bind-time rule as the item listener: set it before the auction row is bound.
     */
    public void setOnClockClickLitener(OnClockClickLitener mOnClockClickLitener) {
        this.mOnClockClickLitener = mOnClockClickLitener;
    }

    /**
     * Sent only from the auction row's clock view, with flag 3 (FLAG_AUCTION).
     */
    public interface OnClockClickLitener {
        void onClockClick(View view, int position, int flagViewType);
    }

    private OnQuestionClickLitener mOnQuestionClickLitener;

    /**
     * Read at tap time by QuestionClick, so it may be set after binding, but must be set before
     * any question area is tapped.
     */
    public void setOnQuestionClickLitener(OnQuestionClickLitener mOnQuestionClickLitener) {
        this.mOnQuestionClickLitener = mOnQuestionClickLitener;
    }

    /**
     * type is the rating section, 1 to 5, set by QuestionClick in the level row.
     */
    public interface OnQuestionClickLitener {
        void onQuestionClick(View view, int position, int type);
    }


    /**
     * Holder for the main image row. The image height is fixed from the screen width, not from the
     * image.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlRoot;
        public TextView tvNo;
        public SimpleDraweeView headerImage;

        public TextView tvMorePic;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            headerImage = (SimpleDraweeView) itemView.findViewById(R.id.sdvPic);
            tvNo = (TextView) itemView.findViewById(R.id.tvNo);
            tvMorePic = (TextView) itemView.findViewById(R.id.tvMorePic);

            // The image's parent must be a RelativeLayout for this cast; the outer adapter's
            // imgHeight is already set, because holders are created after construction.
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
            rlParams.height = imgHeight;
            headerImage.setLayoutParams(rlParams);
        }
    }

    /**
     * Holds the three alternative timer layouts that setTimer switches between: the one-line day
     * text (llTimerToday), the hour, minute and second boxes (llTimer), and the two-part result
     * text (llTimerText).
     */
    class TimerViewHolder extends RecyclerView.ViewHolder {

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

        /**
         * Position of the item this holder shows. It is 0 until onBindViewHolder sets it, and
         * notifyData reads it.
         */
        public int bindPosition;

        public TimerViewHolder(View itemView) {
            super(itemView);

            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            tvAuctionStatus = (TextView) itemView.findViewById(R.id.tvAuctionStatus);
            llTimerToday = (LinearLayout) itemView.findViewById(R.id.llTimerToday);
            tvTimerToday1 = (TextView) itemView.findViewById(R.id.tvTimerToday1);
            tvTimerToday2 = (TextView) itemView.findViewById(R.id.tvTimerToday2);
            tvTimerToday3 = (TextView) itemView.findViewById(R.id.tvTimerToday3);
            llTimer = (LinearLayout) itemView.findViewById(R.id.llTimer);
            tvTimerIntro = (TextView) itemView.findViewById(R.id.tvTimerIntro);
            tvTimerHour = (TextView) itemView.findViewById(R.id.tvTimerHour);
            tvTimerHourIntro = (TextView) itemView.findViewById(R.id.tvTimerHourIntro);
            tvTimerMinute = (TextView) itemView.findViewById(R.id.tvTimerMinute);
            tvTimerMinuteIntro = (TextView) itemView.findViewById(R.id.tvTimerMinuteIntro);
            tvTimerSeconds = (TextView) itemView.findViewById(R.id.tvTimerSeconds);
            tvTimerSecondsIntro = (TextView) itemView.findViewById(R.id.tvTimerSecondsIntro);
            llTimerText = (LinearLayout) itemView.findViewById(R.id.llTimerText);
            tvTimerText1 = (TextView) itemView.findViewById(R.id.tvTimerText1);
            tvTimerText2 = (TextView) itemView.findViewById(R.id.tvTimerText2);
        }

        public int getBindPosition() {
            return bindPosition;
        }

        public void setBindPosition(int bindPosition) {
            this.bindPosition = bindPosition;
        }
    }

    /**
     * Holder for the auction price row. It also writes into the activity's min-price label through
     * update, so the context must be CWPackageAuctionDetailActivity.
     */
    class AuctionViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlRoot;
        public LinearLayout llSuperShotAution;//超级抢-条件符合
        public LinearLayout llNormalAution;//竞拍-普通
        public LinearLayout llContactTel;
        public TextView tvSuperShotMyPrice;
        public TextView tvCarName;
        public TextView tvCarInfo;
        public TextView tvClock;
        public TextView tvStartPriceType;
        public TickerView tvStartPrice;
        public TextView tvMyPrice;
        public TextView tvMyPrice2;
        public TextView tvLamp;
        public TextView tvShowLamp;
        public TextView tvMoreThanHighestPrice;
        public TextView tvServicePrice;
        public TextView tvPlatformPrice;
        public ImageView ivServicePrice;
        public ImageView ivPlatformPrice;
        public TextView tvSeeCount;
        public TextView tvPriceCount;
        public TextView tvClockCount;
        public TextView tvPriceUnit;
        public TextView tvContactTel;
        public TextView tvTransferFee;
        public LinearLayout llCircuseeAndContactTel;
        public LinearLayout llCircusee;

        public LinearLayout llStartingPrice;
        public TextView tvStartingPrice;
        public TextView tvStartingPriceUnit;

        public LinearLayout llSeeAndBidCount2;
        public TextView tvSeeAndBidCount2Split;
        public LinearLayout llSeeCount2;
        public TextView tvSeeCount2;
        public LinearLayout llAuctionCount2;
        public TextView tvAuctionCount2;
        public TextView tvBriceStatus;

        /**
         * Position of the bound item, read by notifyData to reload the same CWASDetailComplete.
         */
        public int bindPosition;

        public AuctionViewHolder(View itemView) {
            super(itemView);

            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            llSuperShotAution = (LinearLayout) itemView.findViewById(R.id.llSuperShotAution);
            llNormalAution = (LinearLayout) itemView.findViewById(R.id.llNormalAution);
            llContactTel = (LinearLayout) itemView.findViewById(R.id.llContactTel);

            tvSuperShotMyPrice = (TextView) itemView.findViewById(R.id.tvSuperShotMyPrice);
            tvCarName = (TextView) itemView.findViewById(R.id.tvCarName);
            tvCarInfo = (TextView) itemView.findViewById(R.id.tvCarInfo);
            tvClock = (TextView) itemView.findViewById(R.id.tvClock);
            tvStartPriceType = (TextView) itemView.findViewById(R.id.tvStartPriceType);
            tvStartPrice = (TickerView) itemView.findViewById(R.id.tvStartPrice);
            tvMyPrice = (TextView) itemView.findViewById(R.id.tvMyPrice);
            tvMyPrice2 = (TextView) itemView.findViewById(R.id.tvMyPrice2);
            tvLamp = (TextView) itemView.findViewById(R.id.tvLamp);
            tvShowLamp = (TextView) itemView.findViewById(R.id.tvShowLamp);
            tvMoreThanHighestPrice = (TextView) itemView.findViewById(R.id.tvMoreThanHighestPrice);
            tvServicePrice = (TextView) itemView.findViewById(R.id.tvServicePrice);
            tvPlatformPrice = (TextView) itemView.findViewById(R.id.tvPlatformPrice);
            ivServicePrice = (ImageView) itemView.findViewById(R.id.ivServicePrice);
            ivPlatformPrice = (ImageView) itemView.findViewById(R.id.ivPlatformPrice);
            tvSeeCount = (TextView) itemView.findViewById(R.id.tvSeeCount);
            tvPriceCount = (TextView) itemView.findViewById(R.id.tvPriceCount);
            tvClockCount = (TextView) itemView.findViewById(R.id.tvClockCount);
            tvPriceUnit = (TextView) itemView.findViewById(R.id.tvPriceUnit);
            tvContactTel = (TextView) itemView.findViewById(R.id.tvContactTel);
            tvTransferFee = (TextView) itemView.findViewById(R.id.tvTransferFee);
            llCircuseeAndContactTel=(LinearLayout)itemView.findViewById(R.id.llCircuseeAndContactTel);
            llCircusee=(LinearLayout)itemView.findViewById(R.id.llCircusee);

            llStartingPrice = (LinearLayout) itemView.findViewById(R.id.llStartingPrice);
            tvStartingPrice = (TextView) itemView.findViewById(R.id.tvStartingPrice);
            tvStartingPriceUnit = (TextView) itemView.findViewById(R.id.tvStartingPriceUnit);

            llSeeAndBidCount2 = (LinearLayout) itemView.findViewById(R.id.llSeeAndBidCount2);
            tvSeeAndBidCount2Split = (TextView) itemView.findViewById(R.id.tvSeeAndBidCount2Split);
            llSeeCount2 = (LinearLayout) itemView.findViewById(R.id.llSeeCount2);
            tvSeeCount2 = (TextView) itemView.findViewById(R.id.tvSeeCount2);
            llAuctionCount2 = (LinearLayout) itemView.findViewById(R.id.llAuctionCount2);
            tvAuctionCount2 = (TextView) itemView.findViewById(R.id.tvAuctionCount2);
            tvBriceStatus = (TextView) itemView.findViewById(R.id.tvBriceStatus);

            // The ticker is configured only if the layout contains it; update later uses it
            // without this check.
            if (tvStartPrice != null) {
                tvStartPrice.setCharacterList(CURRENCY_LIST);
                // Ticker animation length in milliseconds.
                tvStartPrice.setAnimationDuration(500);
            }

        }

        public int getBindPosition() {
            return bindPosition;
        }

        public void setBindPosition(int bindPosition) {
            this.bindPosition = bindPosition;
        }

        /**
         * Shows the price area for one show-price type. Types 1 and 2 hide the ticker and show a
         * notice instead (members only, or insufficient deposit). Type 3 shows the ticker amount
         * and the min price. Any other value does the same as 3, except with
         * isDaChangHangCustomization and status 6, where the amount is masked with asterisks. The
         * activity's min-price label is updated along with the row.
         */
        public void update(String minPrice, String startPrice, boolean animate, int showPriceType, int timeStatus) {
            // The min-price line appears only with isGuangHuiCustomization.
            llStartingPrice.setVisibility(CustomizedConfigHelp.isGuangHuiCustomization(mContext) ? View.VISIBLE : View.GONE);
            if (showPriceType == 1) {
                tvStartPrice.setVisibility(View.GONE);
                tvPriceUnit.setTextSize(15);
                tvPriceUnit.setText("仅认证会员可见");
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                tvStartingPrice.setVisibility(View.GONE);
                tvStartingPriceUnit.setText("仅认证会员可见");
                tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                ((CWPackageAuctionDetailActivity) mContext).getTvMinPrice().setTextSize(12);
                ((CWPackageAuctionDetailActivity) mContext).getTvMinPrice().setText("仅认证会员可见");
            } else if (showPriceType == 2) {
                // The notice replaces the unit text, so the unit view's size and weight are reset
                // here and restored in the branches that show an amount.
                tvStartPrice.setVisibility(View.GONE);
                tvPriceUnit.setTextSize(15);
                tvPriceUnit.setText("保证金不足");
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                tvStartingPrice.setVisibility(View.GONE);
                tvStartingPriceUnit.setText("保证金不足");
                tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                ((CWPackageAuctionDetailActivity) mContext).getTvMinPrice().setTextSize(12);
                ((CWPackageAuctionDetailActivity) mContext).getTvMinPrice().setText("保证金不足");
            } else if (showPriceType == 3) {
                // Type 3 always shows the amount, with or without animation as chosen in
                // updatePriceInfo.
                tvStartPrice.setVisibility(View.VISIBLE);
                tvStartPrice.setText(startPrice, animate);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tvPriceUnit.setText("万");
                tvPriceUnit.setTextSize(24);

                tvStartingPrice.setVisibility(View.VISIBLE);
                tvStartingPrice.setText(minPrice);
                tvStartingPriceUnit.setText("万");
                tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

                ((CWPackageAuctionDetailActivity) mContext).getTvMinPrice().setTextSize(20);
                ((CWPackageAuctionDetailActivity) mContext).getTvMinPrice().setText(startPrice + "万");
            } else {
                // For status 6 with isDaChangHangCustomization the row shows three asterisks
                // instead of the amount; the min-price line below is still shown.
                if (CustomizedConfigHelp.isDaChangHangCustomization(mContext) && timeStatus == 6) {
                    tvStartPrice.setVisibility(View.GONE);
                    tvPriceUnit.setTextSize(15);
                    tvPriceUnit.setText("***");
                    tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else {
                    tvStartPrice.setVisibility(View.VISIBLE);
                    tvStartPrice.setText(startPrice, animate);
                    tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    tvPriceUnit.setText("万");
                    tvPriceUnit.setTextSize(24);
                }

                tvStartingPrice.setVisibility(View.VISIBLE);
                tvStartingPrice.setText(minPrice);
                tvStartingPriceUnit.setText("万");
                tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

                // The activity label follows the same rule as the row: asterisks for that build
                // and status, otherwise the amount with 万.
                if (CustomizedConfigHelp.isDaChangHangCustomization(mContext) && timeStatus == 6) {
                    ((CWPackageAuctionDetailActivity) mContext).getTvMinPrice().setTextSize(20);
                    ((CWPackageAuctionDetailActivity) mContext).getTvMinPrice().setText("***");
                } else {
                    ((CWPackageAuctionDetailActivity) mContext).getTvMinPrice().setTextSize(20);
                    ((CWPackageAuctionDetailActivity) mContext).getTvMinPrice().setText(startPrice + "万");
                }
            }
        }

    }

    /**
     * Holder for group title rows, also used for sticky headers through onCreateHeaderViewHolder.
     */
    class CheckTitleViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llRoot;
        public TextView tvTitle;
        public TextView tvRight;
        public View viewTopLine;
        public View viewBootomLine;

        public CheckTitleViewHolder(View itemView) {
            super(itemView);

            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvRight = (TextView) itemView.findViewById(R.id.tvRight);
            viewTopLine = itemView.findViewById(R.id.viewTopLine);
            viewBootomLine = itemView.findViewById(R.id.viewBootomLine);
        }
    }

    /**
     * Holds the five rating sections (WG, NS, GJ, ZZ, ZH), each with stars or text and a question
     * tap area, plus the expandable description and the report link.
     */
    class CheckLevelViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llRoot;

        public TextView tvWGTitle;
        public TextView tvWGLevel;
        public ImageView ivWGStar1;
        public ImageView ivWGStar2;
        public ImageView ivWGStar3;
        public ImageView ivWGStar4;
        public ImageView ivWGStar5;
        public LinearLayout llWGQuestion;
        public ImageView ivWGQuestion;

        public TextView tvNSTitle;
        public ImageView ivNSStar1;
        public ImageView ivNSStar2;
        public ImageView ivNSStar3;
        public ImageView ivNSStar4;
        public ImageView ivNSStar5;
        public LinearLayout llNSQuestion;
        public ImageView ivNSQuestion;

        public LinearLayout llGJ;
        public TextView tvGJTitle;
        public TextView tvGJLevel;
        public ImageView ivGJStar1;
        public ImageView ivGJStar2;
        public ImageView ivGJStar3;
        public ImageView ivGJStar4;
        public ImageView ivGJStar5;
        public LinearLayout llGJQuestion;
        public ImageView ivGJQuestion;

        public LinearLayout llZZ;
        public TextView tvZZTitle;
        public ImageView ivZZStar1;
        public ImageView ivZZStar2;
        public ImageView ivZZStar3;
        public ImageView ivZZStar4;
        public ImageView ivZZStar5;
        public LinearLayout llZZQuestion;
        public ImageView ivZZQuestion;

        public LinearLayout llZH;
        public TextView tvZHTitle;
        public TextView tvZHContent;
        public LinearLayout llZHQuestion;
        public ImageView ivZHQuestion;

        public LinearLayout llWG;
        public LinearLayout llNS;
        /**
         * Private, yet read by the outer adapter, which Java allows for members of an inner class.
         */
        private LinearLayout llViewReport;
        private LinearLayout llContent;

        public ExpandableTextView etvZHIntroContent;
        public View viewBootomLineOfZHIntro;
        public RelativeLayout rlZHIntroMore;
        public ImageButton ibZHIntroMore;

        public CheckLevelViewHolder(View itemView) {
            super(itemView);

            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);

            tvWGTitle = (TextView) itemView.findViewById(R.id.tvWGTitle);
            tvWGLevel = (TextView) itemView.findViewById(R.id.tvWGLevel);
            ivWGStar1 = (ImageView) itemView.findViewById(R.id.ivWGStar1);
            ivWGStar2 = (ImageView) itemView.findViewById(R.id.ivWGStar2);
            ivWGStar3 = (ImageView) itemView.findViewById(R.id.ivWGStar3);
            ivWGStar4 = (ImageView) itemView.findViewById(R.id.ivWGStar4);
            ivWGStar5 = (ImageView) itemView.findViewById(R.id.ivWGStar5);
            llWGQuestion = (LinearLayout) itemView.findViewById(R.id.llWGQuestion);
            ivWGQuestion = (ImageView) itemView.findViewById(R.id.ivWGQuestion);

            tvNSTitle = (TextView) itemView.findViewById(R.id.tvNSTitle);
            ivNSStar1 = (ImageView) itemView.findViewById(R.id.ivNSStar1);
            ivNSStar2 = (ImageView) itemView.findViewById(R.id.ivNSStar2);
            ivNSStar3 = (ImageView) itemView.findViewById(R.id.ivNSStar3);
            ivNSStar4 = (ImageView) itemView.findViewById(R.id.ivNSStar4);
            ivNSStar5 = (ImageView) itemView.findViewById(R.id.ivNSStar5);
            llNSQuestion = (LinearLayout) itemView.findViewById(R.id.llNSQuestion);
            ivNSQuestion = (ImageView) itemView.findViewById(R.id.ivNSQuestion);

            llGJ = (LinearLayout) itemView.findViewById(R.id.llGJ);
            tvGJTitle = (TextView) itemView.findViewById(R.id.tvGJTitle);
            tvGJLevel = (TextView) itemView.findViewById(R.id.tvGJLevel);
            ivGJStar1 = (ImageView) itemView.findViewById(R.id.ivGJStar1);
            ivGJStar2 = (ImageView) itemView.findViewById(R.id.ivGJStar2);
            ivGJStar3 = (ImageView) itemView.findViewById(R.id.ivGJStar3);
            ivGJStar4 = (ImageView) itemView.findViewById(R.id.ivGJStar4);
            ivGJStar5 = (ImageView) itemView.findViewById(R.id.ivGJStar5);
            llGJQuestion = (LinearLayout) itemView.findViewById(R.id.llGJQuestion);
            ivGJQuestion = (ImageView) itemView.findViewById(R.id.ivGJQuestion);

            llZZ = (LinearLayout) itemView.findViewById(R.id.llZZ);
            tvZZTitle = (TextView) itemView.findViewById(R.id.tvZZTitle);
            ivZZStar1 = (ImageView) itemView.findViewById(R.id.ivZZStar1);
            ivZZStar2 = (ImageView) itemView.findViewById(R.id.ivZZStar2);
            ivZZStar3 = (ImageView) itemView.findViewById(R.id.ivZZStar3);
            ivZZStar4 = (ImageView) itemView.findViewById(R.id.ivZZStar4);
            ivZZStar5 = (ImageView) itemView.findViewById(R.id.ivZZStar5);
            llZZQuestion = (LinearLayout) itemView.findViewById(R.id.llZZQuestion);
            ivZZQuestion = (ImageView) itemView.findViewById(R.id.ivZZQuestion);

            llZH = (LinearLayout) itemView.findViewById(R.id.llZH);
            tvZHTitle = (TextView) itemView.findViewById(R.id.tvZHTitle);
            tvZHContent = (TextView) itemView.findViewById(R.id.tvZHContent);
            llZHQuestion = (LinearLayout) itemView.findViewById(R.id.llZHQuestion);
            ivZHQuestion = (ImageView) itemView.findViewById(R.id.ivZHQuestion);

            etvZHIntroContent = (ExpandableTextView) itemView.findViewById(R.id.etvZHIntroContent);
            viewBootomLineOfZHIntro = itemView.findViewById(R.id.viewBootomLineOfZHIntro);
            // rlZHIntroMore is the box that the expand-state listener hides after the first
            // change.
            rlZHIntroMore = (RelativeLayout) itemView.findViewById(R.id.expand_collapse_box);
            ibZHIntroMore = (ImageButton) itemView.findViewById(R.id.expand_collapse);

            llViewReport = (LinearLayout) itemView.findViewById(R.id.llViewReport);
            llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
        }
    }

    class CheckIntroViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlRoot;
        public TextView tvTitle;
        public TextView tvContent;

        public CheckIntroViewHolder(View itemView) {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Holder for the none row shown when the list has two items or fewer. Bind writes nothing to
     * it, so it shows the layout as inflated.
     */
    class CheckIntro2ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlRoot;
        public TextView tvContent;

        public CheckIntro2ViewHolder(View itemView) {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Holder for second-level rows; bind toggles the bottom divider, the fill view and the left
     * line from the item's position in its group.
     */
    class CheckSubTitleViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlRoot;
        public TextView tvSubTitle;
        public TextView tvSubContent;
        public LinearLayout llBottomLine;
        public TextView tvLeftLine;
        public View viewBottomFill;

        public CheckSubTitleViewHolder(View itemView) {
            super(itemView);

            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            tvSubTitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
            tvSubContent = (TextView) itemView.findViewById(R.id.tvSubContent);
            llBottomLine = (LinearLayout) itemView.findViewById(R.id.llBottomLine);
            tvLeftLine = (TextView) itemView.findViewById(R.id.tvLeftLine);
            viewBottomFill = itemView.findViewById(R.id.viewBottomFill);
        }
    }

    /**
     * Holder for record and notes rows whose background and fill depend on being the last child.
     */
    class CheckmaintenanceRecordEnquiriesViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llContent;
        public TextView tvTitle;
        public TextView tvRight;
        public View viewBottomFill;

        public CheckmaintenanceRecordEnquiriesViewHolder(View itemView) {
            super(itemView);

            llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvRight = (TextView) itemView.findViewById(R.id.tvRight);
            viewBottomFill = itemView.findViewById(R.id.viewBottomFill);
        }
    }

    /**
     * Holder for price-intro rows: a name line and a body line, whose padding and style are set on
     * every bind.
     */
    class RowColumnMultiTxt extends RecyclerView.ViewHolder {


        public LinearLayout llRoot;
        public TextView tvName;
        public TextView tvFirst;
        public View viewBootomLine;


        public RowColumnMultiTxt(View itemView) {
            super(itemView);

            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvFirst = (TextView) itemView.findViewById(R.id.tvFirst);
            viewBootomLine = itemView.findViewById(R.id.viewBootomLine);
        }
    }

    /**
     * Tap handler for the rating question areas, carrying the row position and section type; a new
     * instance is attached on each bind.
     */
    class QuestionClick implements View.OnClickListener {
        /**
         * The -1 defaults are always replaced by the constructor.
         */
        int mPosition = -1;
        int mType = -1;

        QuestionClick(int position, int type) {
            mPosition = position;
            mType = type;
        }

        @Override
        public void onClick(View view) {
            // Requires setOnQuestionClickLitener to have been called before the tap, since the
            // listener field is read only here.
            mOnQuestionClickLitener.onQuestionClick(view, mPosition, mType);
        }
    }

}
