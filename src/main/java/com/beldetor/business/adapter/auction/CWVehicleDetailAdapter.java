/*
 * Binds the sections of an auction vehicle detail screen into a RecyclerView: photo header,
 * countdown strip, auction price block, inspection titles, levels and notes, price explanations
 * and recommended cars, each picked by the item's FLAG_* view type. convert casts each holder and
 * item to the concrete classes for that flag and fills the views. Timer and auction holders are
 * also kept in mViewHolders with the position they were last bound at, so notifyData can re-run
 * setTimer, updatePriceInfo and setBootom on them without a full rebind. Several methods also
 * write into the hosting CWAuctionVehicleDetailActivity (intro text, minimum price text, bottom
 * button bar), so the context must be that activity. CustomizedConfigHelp checks switch labels,
 * colors and which views appear.
 */
package com.beldetor.business.adapter.auction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.auction.CWASDetailImg;
import com.beldetor.business.entity.auction.CWASDetailMoreCar;
import com.beldetor.business.entity.auction.SessionCardTicket;
import com.beldetor.business.entity.common.CWListType;
import com.beldetor.business.fragment.auction.CWAVDetail235IntroFragment;
import com.beldetor.business.fragment.auction.CWAVDetailServicePriceIntroFragment;
import com.beldetor.business.util.CWAuctionPublicRecordUtils;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.view.CustomImageSpan;
import com.beldetor.business.view.cardticketmarketing.CWHuoDongUtils;
import com.beldetor.business.view.cardticketmarketing.CWHuodongDialog;
import com.beldetor.business.view.randnumber.TickerUtils;
import com.beldetor.business.view.randnumber.TickerView;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.permission.PermissionUtils;
import com.beldetor.library.view.ExpandableTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆详情 adapter
 */
public class CWVehicleDetailAdapter<T extends CWListType> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * View-type keys. Each one is registered with its layout in the constructor and matched again
     * in onCreateDefViewHolder and convert. A new section therefore needs an entry in all three
     * places, with a value no other key uses.
     */
    public static final int FLAG_HEADER = 1;
    public static final int FLAG_TIMER = 2;
    public static final int FLAG_AUCTION = 3;
    public static final int FLAG_CHECK_TITLE = 4;
    public static final int FLAG_CHECK_LEVEL = 5;
    public static final int FLAG_CHECK_INTRO = 6;
    public static final int FLAG_CHECK_SUBTITLE = 7;
    public static final int FLAG_MAINTENANCE_RECORD_ENQUIRIES = 8;
    public static final int FLAG_KEY_ARRANGEMENT = 9;
    public static final int VIEW_REPORT = 10;
    public static final int FLAG_CHECK_INTRO2 = 11;
    public static final int FLAG_NONE = 12;
    public static final int FLAG_PRICEINTRO = 13;
    public static final int FLAG_MORE_CAR = 14;
    public static final int FLAG_CHECK_LEVEL_235 = 15;

    /**
     * Character list given to every TickerView price, in both the auction row and the
     * recommended-car rows. It is built once and shared by all holders, and each ticker rolls
     * through these characters when its price text changes.
     */
    private final static char[] CURRENCY_LIST = TickerUtils.getDefaultListForUSCurrency();


    /**
     * Every TimerViewHolder and AuctionViewHolder this adapter has bound, each added only once
     * because convert checks contains first. notifyData walks this list to refresh those rows in
     * place. Nothing in this class removes entries, so a recycled holder stays listed and is
     * refreshed against the last bindPosition it received.
     */
    private List<Object> mViewHolders = new ArrayList();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Logged-in user, read once at construction. updatePriceInfo uses its user ID to decide
     * whether to show my bid, and convert uses its dealer's VIP flag. It can be null, and both
     * uses check for that before reading it.
     */
    private CWAccount account;
    /**
     * Places the phone call when the contact text is tapped in updatePriceInfo. publicRecordUtils
     * then records that call against the auction item ID.
     */
    private PermissionUtils permissionUtils;
    private CWAuctionPublicRecordUtils publicRecordUtils;
    /**
     * Icons loaded once and reused by every timer bind. The timer icon is used for statuses 1 to 4
     * and the result icon for the rest. Since both instances are shared, setTimer resets their
     * bounds before each use instead of relying on state left by an earlier row.
     */
    private Drawable drawableTimer, drawableResult;
    /**
     * Header photo height in pixels. It is computed in the constructor from the screen width and
     * applied to each HeaderViewHolder when that holder is created.
     */
    private int imgHeight;
    /**
     * Built lazily from the first auction item that can receive a card ticket, then reused for
     * every later bind of this adapter. Its ticket data therefore comes from that first item only.
     */
    private CWHuoDongUtils huoDongUtils;
    /**
     * Dialog shown once a ticket has been received. It is built on the first receipt and only
     * shown again after that.
     */
    private CWHuodongDialog huodongDialog;

    /**
     * Registers each view type's layout with the base adapter, then caches helpers and resources.
     * The context is cast to Activity here, and to CWAuctionVehicleDetailActivity and
     * FragmentActivity elsewhere. It must therefore be the detail activity; any other Context
     * fails with ClassCastException at the first cast that runs.
     */
    public CWVehicleDetailAdapter(List<T> data, Context context) {
        super(data);
        addItemType(FLAG_HEADER, R.layout.cw_item_vehicledetail_img);
        addItemType(FLAG_TIMER, R.layout.cw_item_vehicledetail_timer);
        addItemType(FLAG_AUCTION, R.layout.cw_item_vehicledetail_auction);
        addItemType(FLAG_CHECK_TITLE, R.layout.cw_item_vehicledetail_title);
        addItemType(FLAG_CHECK_LEVEL, R.layout.cw_item_vehicledetail_level);
        addItemType(FLAG_CHECK_LEVEL_235, R.layout.cw_item_vehicledetail_level_235);
        addItemType(FLAG_CHECK_INTRO, R.layout.cw_item_vehicledetail_intro);
        addItemType(FLAG_CHECK_SUBTITLE, R.layout.cw_item_vehicledetail_subtitle);
        addItemType(FLAG_MAINTENANCE_RECORD_ENQUIRIES, R.layout.cw_item_maintenance_record_enquiries);
        addItemType(FLAG_CHECK_INTRO2, R.layout.cw_item_vehicledetail_intro2);
        addItemType(FLAG_NONE, R.layout.cw_item_vehicledetail_none);
        addItemType(FLAG_PRICEINTRO, R.layout.cw_item_avd_price_intro_multi);
        addItemType(FLAG_MORE_CAR, R.layout.cw_item_vehicledetail_car);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The account is fetched only here. A login or VIP change after construction is not seen
        // until a new adapter is created.
        account = UserUtils.getCurrUser(context);
        permissionUtils = new PermissionUtils(mContext);
        publicRecordUtils = new CWAuctionPublicRecordUtils(mContext);
        drawableTimer = context.getResources().getDrawable(R.mipmap.icon_timer);
        drawableResult = context.getResources().getDrawable(R.mipmap.icon_auction);
        // Dividing the screen width by 1.33 gives a roughly 4:3 photo. On a 1080-pixel-wide
        // display this is 1080 / 1.33 ≈ 812.03, which the int cast truncates to 812.
        imgHeight = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 1.33);
    }

    /**
     * Refreshes the remembered timer and auction rows in place from the current data, for example
     * after the item's remaining seconds or prices change. Each holder is matched back to its data
     * through bindPosition. Timer rows get setTimer; auction rows get updatePriceInfo followed by
     * setBootom, which also redraws the activity's bottom buttons.
     */
    public void notifyData() {
        for (int i = 0; i < mViewHolders.size(); i++) {
            if (mViewHolders.get(i) instanceof CWVehicleDetailAdapter.TimerViewHolder) {
                TimerViewHolder viewHolder = (TimerViewHolder) mViewHolders.get(i);
                int bindPosition = viewHolder.getBindPosition();
                // A negative position is skipped. A holder that was never bound keeps the int
                // default of 0, so it is not skipped by this test.
                if (bindPosition < 0)
                    continue;

                // The data may have changed since this holder was bound, so the item at
                // bindPosition is type-checked before the cast. A mismatch skips the row instead
                // of throwing.
                if (!(getItems().get(bindPosition) instanceof CWASDetailComplete)) {
                    continue;
                }
                CWASDetailComplete item = (CWASDetailComplete) getItems().get(bindPosition);
                // Rows whose item is null or whose auction item ID is 0 or below are left as they
                // are.
                if (item == null || item.getAuctionItemID() <= 0) {
                    continue;
                }

                setTimer(mContext, viewHolder, item);
            } else if (mViewHolders.get(i) instanceof CWVehicleDetailAdapter.AuctionViewHolder) {
                AuctionViewHolder viewHolder = (AuctionViewHolder) mViewHolders.get(i);
                int bindPosition = viewHolder.getBindPosition();
                if (bindPosition < 0)
                    continue;

                if (!(getItems().get(bindPosition) instanceof CWASDetailComplete)) {
                    continue;
                }
                CWASDetailComplete item = (CWASDetailComplete) getItems().get(bindPosition);
                if (item == null || item.getAuctionItemID() <= 0) {
                    continue;
                }

                updatePriceInfo(mContext, viewHolder, item);
                // In this class setBootom is called only here, so the activity's bottom buttons
                // are set when notifyData runs and not on an ordinary convert bind.
                setBootom(mContext, viewHolder, item);
            }
        }
    }

    /**
     * 倒计时的设置
     *
     * @param context
     * @param holder
     * @param item
     */
    public void setTimer(Context context, TimerViewHolder holder, CWASDetailComplete item) {
        holder.tvAuctionStatus.setVisibility(View.VISIBLE);
        String auctionStatus = "";
        String auctionTimer = "";
        switch (item.getLocalStatus()) {
            case 1:
            case 3:
                // Statuses 1 and 3 use the font_color_tab_select background and the timer icon,
                // with the status name as the label.
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                // setCompoundDrawables draws with the drawable's current bounds, and a freshly
                // loaded drawable has empty bounds. The bounds are set to the icon's minimum size
                // so the icon is actually visible.
                drawableTimer.setBounds(0, 0, drawableTimer.getMinimumWidth(), drawableTimer.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableTimer, null, null, null);
                holder.tvAuctionStatus.setText(item.getLocalStatusName());

                holder.llTimerToday.setVisibility(View.VISIBLE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.GONE);

                // Auction type 3 or 4 at status 3 reads "预计" + getLocalSecondsName() + "开始". The
                // seconds-name text is used as is, with no day split.
                if ((item.getAuctionType() == 3 || item.getAuctionType() == 4) && item.getLocalStatus() == 3) {
                    auctionStatus = "预计";
                    auctionTimer = item.getLocalSecondsName();

                    holder.tvTimerToday1.setVisibility(View.VISIBLE);
                    holder.tvTimerToday1.setText("预计");
                    holder.tvTimerToday2.setText(auctionTimer);
                    holder.tvTimerToday3.setText("开始");

                } else {
                    // Whole days left: seconds are scaled to milliseconds and divided by the
                    // milliseconds in a day. The long divisor makes this a long division. For
                    // example, 3,600 seconds gives 0 (under a day), and 90,000 seconds gives
                    // 90,000,000 / 86,400,000 = 1.
                    int day = (int) ((item.getLocalSeconds() * 1000) / (24 * 60 * 60 * 1000l));
                    if (day < 1) {
                        auctionStatus = "剩余";
                        auctionTimer = item.getLocalSecondsName();

                        holder.tvTimerToday1.setVisibility(View.VISIBLE);
                        holder.tvTimerToday1.setText("剩余");
                        holder.tvTimerToday2.setText(auctionTimer);
                    } else {
                        // With a day or more left, the "剩余" prefix is hidden and auctionStatus
                        // stays empty. The activity intro then becomes the time text followed
                        // directly by "开始".
                        auctionTimer = item.getLocalSecondsName();

                        holder.tvTimerToday1.setVisibility(View.GONE);
                        holder.tvTimerToday2.setText(auctionTimer);
                    }

                    holder.tvTimerToday3.setText("开始");
                }

                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText(Utils.toString(auctionStatus) + Utils.toString(auctionTimer) + Utils.toString("开始"));
                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                break;
            case 2:
            case 4:
                // While running, the background is font_color_gree when more than 30 seconds
                // remain and bg_orange from 30 down. For example, 31 seconds gives gree and 30
                // gives orange.
                if (item.getLocalSeconds() > 30) {
                    holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_gree));
                } else {
                    holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.bg_orange));
                }

                drawableTimer.setBounds(0, 0, drawableTimer.getMinimumWidth(), drawableTimer.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableTimer, null, null, null);
                holder.tvAuctionStatus.setText(item.getLocalStatusName());

                int day = (int) ((item.getLocalSeconds() * 1000) / (24 * 60 * 60 * 1000l));
                if (day < 1) {//不足一天时显示时分秒
                    holder.llTimerToday.setVisibility(View.GONE);
                    holder.llTimer.setVisibility(View.VISIBLE);
                    holder.llTimerText.setVisibility(View.GONE);

                    // Under a day, the name text is expected as hours:minutes:seconds. "05:12:09"
                    // splits into 05, 12 and 09, and the intro reads "剩余05时12分09秒". With fewer
                    // than three parts, neither llTimer's digits nor the intro are rewritten, so
                    // they keep their previous text.
                    String[] timer = Utils.toString(item.getLocalSecondsName()).split(":");
                    if (timer.length >= 3) {
                        holder.tvTimerIntro.setText("剩余");
                        holder.tvTimerHour.setText(timer[0]);
                        holder.tvTimerMinute.setText(timer[1]);
                        holder.tvTimerSeconds.setText(timer[2]);
                        ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText("剩余" + timer[0] + "时" + timer[1] + "分" + timer[2] + "秒");
                    }
                } else {//显示结束时间
                    holder.llTimerToday.setVisibility(View.VISIBLE);
                    holder.llTimer.setVisibility(View.GONE);
                    holder.llTimerText.setVisibility(View.GONE);

                    // With a day or more left, the name text is shown as an end time. Both the
                    // strip and the activity intro read that text followed by "结束".
                    auctionTimer = item.getLocalSecondsName();
                    holder.tvTimerToday1.setVisibility(View.GONE);
                    holder.tvTimerToday2.setText(auctionTimer);
                    holder.tvTimerToday3.setText("结束");
                    ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText(auctionTimer + "结束");
                }
                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
                break;
            case 5:
                // Statuses 5 to 8 all end the countdown: llTimerText replaces the timer, the
                // result icon is used, and the activity intro is reset to "00:00:00". They differ
                // only in background and message: 5 shows "结标处理中" on bg_orange, 6 and 8 show
                // "您未中标" on font_color_tab_select, and 7 shows "已中标" on font_color_gree.
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.bg_orange));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(item.getLocalStatusName());

                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.VISIBLE);
                holder.tvTimerText1.setText("已结束");
                holder.tvTimerText2.setText(" 结标处理中");

                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText("00:00:00");
                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                break;
            case 6:
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(item.getLocalStatusName());

                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.VISIBLE);
                holder.tvTimerText1.setText("已结束");
                holder.tvTimerText2.setText(" 您未中标");

                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText("00:00:00");
                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                break;
            case 7:
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_gree));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(item.getLocalStatusName());

                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.VISIBLE);
                holder.tvTimerText1.setText("恭喜您！");
                holder.tvTimerText2.setText(" 已中标");

                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText("00:00:00");
                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                break;
            case 8:
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(item.getLocalStatusName());

                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.VISIBLE);
                holder.tvTimerText1.setText("已结束");
                holder.tvTimerText2.setText(" 您未中标");

                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText("00:00:00");
                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                break;
            default:
                // Any other status hides all three timer layouts, so only the status label with
                // the result icon remains. The intro text is still reset to "00:00:00".
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(item.getLocalStatusName());

                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.GONE);

                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setText("00:00:00");
                ((CWAuctionVehicleDetailActivity) mContext).getTvIntro().setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                break;
        }
    }

    /**
     * 更新金额信息
     *
     * @param context
     * @param holder
     * @param item
     */
    public void updatePriceInfo(Context context, AuctionViewHolder holder, CWASDetailComplete item) {
        //设置第一行价格文本
        String priceLable = "";
        // Fills the auction row's price block, bid and fee lines, counters, warning lamps, contact
        // phone and transfer fee from one CWASDetailComplete. It also mirrors the chosen price
        // label into the activity's header. It runs from convert on each bind and again from
        // notifyData, and it replaces click listeners that capture the item on every call.
        float price = 0;
        boolean priceIsUpRole = false;

        // Label and price by getAucitonTimeStatus(). Statuses 3 and 4 show the max price labelled
        // "当前价" once it is above the min price, otherwise the min price as "起拍价", and they always
        // roll. Statuses 1 and 2 show the min price without rolling. Statuses 6 and 7 show
        // getCurPrice() as "成交价". For example, status 3 with max 10.5 and min 8 gives "当前价" 10.5,
        // rolling; with max 8 and min 8 it gives "起拍价" 8.
        if (item.getAucitonTimeStatus() == 3 || item.getAucitonTimeStatus() == 4) {
            if (item.getMaxPrice() > item.getMinPrice()) {
                priceLable = "当前价";
                price = item.getMaxPrice();
            } else {
                priceLable = "起拍价";
                price = item.getMinPrice();
            }

            priceIsUpRole = true;
        } else if (item.getAucitonTimeStatus() == 1 || item.getAucitonTimeStatus() == 2) {
            priceLable = "起拍价";
            price = item.getMinPrice();
        } else if (item.getAucitonTimeStatus() == 6 || item.getAucitonTimeStatus() == 7) {
            priceLable = "成交价";
            price = item.getCurPrice();
        } else {
            // For any other status, auction type 2 always shows the min price as "起拍价". Other
            // types show the max price once it is above the min price.
            if (item.getAuctionType() == 2) {
                priceLable = "起拍价";
                price = item.getMinPrice();
            } else {
                if (item.getMaxPrice() > item.getMinPrice()) {
                    priceLable = "当前价";
                    price = item.getMaxPrice();
                } else {
                    priceLable = "起拍价";
                    price = item.getMinPrice();
                }
            }

            //设置刷新
            boolean isNeedUpRoll = item.getPriceAnimateCount() == 1;
            // Rolling is requested only when getPriceAnimateCount() is exactly 1. Any other count
            // sets the new price without animation.
            priceIsUpRole = isNeedUpRoll;
        }

        //该定制下起拍价改为显示当前价
        if (CustomizedConfigHelp.isGuangHuiCustomization(mContext) && priceLable.equals("起拍价")) {
            // Under isGuangHuiCustomization, a "起拍价" label becomes "当前价" and shows getMaxPrice()
            // unconditionally, whatever its value. The "成交价" label of statuses 6 and 7 is not
            // affected.
            priceLable = "当前价";
            price = item.getMaxPrice();
        }

        // The label is set here, and update decides whether the number, a restriction message or
        // "***" is shown. update also writes the activity's minimum-price view, while the next
        // statement copies the label to the activity.
        holder.tvStartPriceType.setText(priceLable);
        holder.update(FloatUtils.floatPrice(item.getMinPrice()), FloatUtils.floatPrice(price), priceIsUpRole, item.getShowPriceType(), item.getAucitonTimeStatus());
        ((CWAuctionVehicleDetailActivity) mContext).getTvMinPriceIntro().setText(priceLable);


        //已领先、落后的本地逻辑
        int overAndLag = 0;
        // Lead/lag badge. It applies only under isGuangHuiCustomization, for auction types 1 and
        // 4, once my bid is above 0. A bid exactly equal to the max price gives 1 ("领先", red); any
        // other bid gives 2 ("落后", blue). Every other case stays 0, which hides the badge. For
        // example, a bid of 10.5 against a max of 10.5 leads, and 10.4 against 10.5 lags.
        if (CustomizedConfigHelp.isGuangHuiCustomization(mContext)) {
            if (item.getAuctionType() == 1 || item.getAuctionType() == 4) {
                if (item.getMyBidPrice() > 0) {
                    if (item.getMyBidPrice() == item.getMaxPrice()) {
                        overAndLag = 1;
                    } else {
                        overAndLag = 2;
                    }
                }
            }
        }

        switch (overAndLag) {
            case 1:
                holder.tvBriceStatus.setText("领先");
                holder.tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.red_ff3030));
                holder.tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_red);
                holder.tvBriceStatus.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvBriceStatus.setText("落后");
                holder.tvBriceStatus.setTextColor(mContext.getResources().getColor(R.color.blue_5991EF));
                holder.tvBriceStatus.setBackgroundResource(R.drawable.cw_bg_white_border_blue2);
                holder.tvBriceStatus.setVisibility(View.VISIBLE);
                break;
            default:
                holder.tvBriceStatus.setVisibility(View.GONE);
                break;
        }

        //设置第二行价格文本
        String bidPriceString, bidPriceStringWan;
        String servicePriceString = "", platformPriceString = "";
        if (account != null && account.getUserID() > 0 && item.getMyBidPrice() > 0) {//当已有竞价价格，优先显示我的竞价价格
            // My total is bid + commission + poundage, shown in 万 by dividing by 10,000 and
            // padding to two decimals. For example, 120,000 + 1,500 + 500 = 122,000, which becomes
            // 12.2. When that text is "12.2", one zero is added, giving "12.20万". Text without a
            // dot gets ".00". Text with two or more decimals is kept as is.
            float myPrice = item.getMyBidPrice() + item.getMyCommission() + item.getMyPoundage();
            String numString = Utils.toString(myPrice / 10000);
            if (numString.contains(".")) {
                String afterDot = numString.substring(numString.indexOf(".") + 1);
                if (afterDot.length() == 1) {
                    numString = numString + "0";
                }
            } else {
                numString = numString + ".00";
            }
            bidPriceStringWan = numString + "万";

            // First bid line. Under isDaChangHangCustomization, auction type 2 adds my rank
            // "（第n名）" only when the rank is above 0. Outside that customization, type 2 adds the
            // rank once the time status is above 4, even when the rank is 0. Every other case
            // shows just my bid followed by 万.
            if (CustomizedConfigHelp.isDaChangHangCustomization(context) && item.getAuctionType() == 2) {
                bidPriceString = FloatUtils.floatPrice(item.getMyBidPrice()) + "万" + (item.getMyBidPriceRank() > 0 ? "（第" + item.getMyBidPriceRank() + "名）" : "");
            } else if (item.getAucitonTimeStatus() > 4 && item.getAuctionType() == 2) {
                bidPriceString = FloatUtils.floatPrice(item.getMyBidPrice()) + "万（第" + item.getMyBidPriceRank() + "名）";
            } else {
                bidPriceString = FloatUtils.floatPrice(item.getMyBidPrice()) + "万";
            }

            // The fee lines use the same commission and poundage that went into the total.
            // FloatUtils removes their trailing decimal zeros, and each line ends in "元" plus a
            // space.
            servicePriceString = "佣金：" + FloatUtils.removeEndZeroOfDecimals(item.getMyCommission()) + "元 ";
            platformPriceString = "平台服务费：" + FloatUtils.removeEndZeroOfDecimals(item.getMyPoundage()) + "元 ";
        } else if (CustomizedConfigHelp.isDaChangHangCustomization(mContext)) {
            bidPriceString = "--";
            bidPriceStringWan = "--";
            servicePriceString = "佣金：--";
            platformPriceString = "平台服务费：--";
        } else {
            bidPriceString = "--";
            bidPriceStringWan = "--";
            servicePriceString = "佣金：";
            switch (item.getCt()) {
                case 1:
                    servicePriceString = "佣金：" + FloatUtils.removeEndZeroOfDecimals(item.getCfv()) + "元";
                    break;
                case 2:
                    servicePriceString = "佣金：" + "活动佣金";
                    break;
                case 3:
                    servicePriceString = "佣金：" + "阶梯佣金";
                    break;
            }

            platformPriceString = "平台服务费：--";
        }
        holder.tvMyPrice.setText(bidPriceString);
        // Under isDaChangHangCustomization, the 万 total is wrapped in a font tag so Html.fromHtml
        // colors it. Elsewhere the plain text still goes through fromHtml, which returns it as
        // styled text with no markup.
        String bidPriceStringWan2 = CustomizedConfigHelp.isDaChangHangCustomization(mContext) ? "<font color='#ff7901'>" + bidPriceStringWan + "</font>" : bidPriceStringWan;
        holder.tvMyPrice2.setText(Html.fromHtml(bidPriceStringWan2));

        // Both info icons open CWAVDetailServicePriceIntroFragment as a dialog on the activity's
        // support fragment manager: mode 1 for the commission icon and mode 2 for the platform fee
        // icon. The whole item is passed in. New listeners are attached on every call, so each
        // dialog reflects the item from the latest bind or refresh.
        holder.ivServicePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CWAVDetailServicePriceIntroFragment fragment = new CWAVDetailServicePriceIntroFragment();
                fragment = CWAVDetailServicePriceIntroFragment.newInstance(1, item);
                fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }
        });
        holder.ivPlatformPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CWAVDetailServicePriceIntroFragment fragment = new CWAVDetailServicePriceIntroFragment();
                fragment = CWAVDetailServicePriceIntroFragment.newInstance(2, item);
                fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }
        });
        holder.tvServicePrice.setText(servicePriceString);
        // The font tag is opened right after the label "平台服务费：" and closed at the end of the
        // string. Only the value after the label is colored; "平台服务费：--", for example, colors just
        // the "--".
        String platformPriceString2 = CustomizedConfigHelp.isDaChangHangCustomization(mContext) ? platformPriceString.replace("平台服务费：", "平台服务费：<font color='#ff7901'>") + "</font>" : platformPriceString;
        holder.tvPlatformPrice.setText(Html.fromHtml(platformPriceString2));

        //设置下方状态
        holder.llSeeCount.setVisibility(CustomizedConfigHelp.isGuangHuiCustomization(mContext) ? View.GONE : View.VISIBLE);
        // Counters for views, bids and subscriptions. The first counter row is hidden under
        // isGuangHuiCustomization, which uses the second row set up below instead.
        holder.tvSeeCount.setText(String.valueOf(item.getHitsCount()));
        holder.tvPriceCount.setText(String.valueOf(item.getBidPriceCount()));
        holder.tvClockCount.setText(String.valueOf(item.getSubscribeCount()));

        // The second row, visible only under isGuangHuiCustomization, always shows views. Its
        // bid-count block and split line appear only for auction types 1 and 4, and in that case
        // the view block is centred instead of left-aligned.
        boolean isAucton = CustomizedConfigHelp.isGuangHuiCustomization(mContext) && (item.getAuctionType() == 1 || item.getAuctionType() == 4);
        holder.llSeeAndBidCount2.setVisibility(CustomizedConfigHelp.isGuangHuiCustomization(mContext) ? View.VISIBLE : View.GONE);
        holder.llSeeCount2.setGravity(isAucton ? Gravity.CENTER : (Gravity.CENTER_VERTICAL | Gravity.LEFT));
        holder.tvSeeCount2.setText(Utils.toString(item.getHitsCount()));
        holder.tvSeeAndBidCount2Split.setVisibility(isAucton ? View.VISIBLE : View.GONE);
        holder.llAuctionCount2.setVisibility(isAucton ? View.VISIBLE : View.GONE);
        holder.tvAuctionCount2.setText(Utils.toString(item.getMpBidCount()));

        //设置预警灯
        if (item.getAuctionType() == 1) {
            // Per auction type: type 1 uses the inline tvShowLamp, type 2 the separate tvLamp, and
            // types 3 and 4 use tvLamp before time status 3. From status 3 on, type 3 shows
            // getLocalCjpMpPriceRankIntro() when it is non-empty, and type 4 switches to
            // tvShowLamp. The lamp visibilities chosen here are overwritten by the location switch
            // below; only llNormalAution and tvMoreThanHighestPrice keep what this block sets.
            // Other types change nothing here.
            holder.tvShowLamp.setVisibility(View.VISIBLE);
            holder.llNormalAution.setVisibility(View.VISIBLE);

            holder.tvLamp.setVisibility(View.GONE);
            holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
        } else if (item.getAuctionType() == 2) {
            holder.tvShowLamp.setVisibility(View.GONE);
            holder.llNormalAution.setVisibility(View.VISIBLE);

            holder.tvLamp.setVisibility(View.VISIBLE);
            holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
        } else if (item.getAuctionType() == 3) {
            if (item.getAucitonTimeStatus() < 3) {
                holder.tvShowLamp.setVisibility(View.GONE);
                holder.llNormalAution.setVisibility(View.VISIBLE);

                holder.tvLamp.setVisibility(View.VISIBLE);
                holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
            } else {
                holder.tvShowLamp.setVisibility(View.GONE);
                holder.llNormalAution.setVisibility(View.VISIBLE);
                holder.tvLamp.setVisibility(View.GONE);
                holder.tvMoreThanHighestPrice.setVisibility(Utils.stringIsValid(item.getLocalCjpMpPriceRankIntro()) ? View.VISIBLE : View.GONE);
                holder.tvMoreThanHighestPrice.setText(Utils.toString(item.getLocalCjpMpPriceRankIntro()));
            }
        } else if (item.getAuctionType() == 4) {
            if (item.getAucitonTimeStatus() < 3) {
                holder.tvShowLamp.setVisibility(View.GONE);
                holder.llNormalAution.setVisibility(View.VISIBLE);

                holder.tvLamp.setVisibility(View.VISIBLE);
                holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
            } else {
                holder.tvShowLamp.setVisibility(View.VISIBLE);
                holder.llNormalAution.setVisibility(View.VISIBLE);

                holder.tvLamp.setVisibility(View.GONE);
                holder.tvMoreThanHighestPrice.setVisibility(View.GONE);
            }
        }

        // getLocalWarningLampLocation() decides which lamp finally shows: 1 gives the inline
        // tvShowLamp, 2 the separate tvLamp, and any other value neither.
        switch (item.getLocalWarningLampLocation()) {
            case 1:
                holder.tvLamp.setVisibility(View.GONE);
                holder.tvShowLamp.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvShowLamp.setVisibility(View.GONE);
                holder.tvLamp.setVisibility(View.VISIBLE);
                break;
            default:
                holder.tvLamp.setVisibility(View.GONE);
                holder.tvShowLamp.setVisibility(View.GONE);
                break;
        }

        // Both lamps get the same text, color and icon, so whichever one is visible matches. For
        // warning values other than 1, 2 or 3, both lamps keep the text, color and icon they had
        // before.
        if (item.getWarningLamp() == 1) {//1-亮红灯
            holder.tvLamp.setText("低于保留价");
            holder.tvLamp.setTextColor(mContext.getResources().getColor(R.color.dark_red));
            holder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_red_lamp, 0, 0, 0);

            holder.tvShowLamp.setText("低于保留价");
            holder.tvShowLamp.setTextColor(mContext.getResources().getColor(R.color.dark_red));
            holder.tvShowLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_red_lamp, 0, 0, 0);
        } else if (item.getWarningLamp() == 2) {//2-亮黄灯
            holder.tvLamp.setText("接近保留价");
            holder.tvLamp.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
            holder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_yellow_lamp, 0, 0, 0);

            holder.tvShowLamp.setText("接近保留价");
            holder.tvShowLamp.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
            holder.tvShowLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_yellow_lamp, 0, 0, 0);
        } else if (item.getWarningLamp() == 3) {//3-亮绿灯
            holder.tvLamp.setText("超过保留价");
            holder.tvLamp.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.tvLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_green_lamp, 0, 0, 0);

            holder.tvShowLamp.setText("超过保留价");
            holder.tvShowLamp.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.tvShowLamp.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cw_icon_green_lamp, 0, 0, 0);
        }

        //设置联系人电话
        if (CustomizedConfigHelp.isJiuYuHuiCustomization(context)) {
            // Contact line. It is hidden under isJiuYuHuiCustomization, or when both the contact
            // name and the phone are empty. Otherwise the two values returned by Utils.isNull are
            // concatenated. A tap listener is attached only when a phone is present; it dials with
            // a "tel:" prefix and records the call.
            holder.llContactTel.setVisibility(View.GONE);
        } else if (!Utils.stringIsValid(item.getChkContacts()) && !Utils.stringIsValid(item.getChkContactsTel())) {
            holder.llContactTel.setVisibility(View.GONE);
        } else {
            holder.llContactTel.setVisibility(View.VISIBLE);
            holder.tvContactTel.setText(Utils.isNull(item.getChkContacts()) + Utils.isNull(item.getChkContactsTel()));
            if (Utils.stringIsValid(item.getChkContactsTel())) {
                holder.tvContactTel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionUtils.callPhone("tel:" + Utils.toString(item.getChkContactsTel()));
                        //记录本次操作
                        publicRecordUtils.recordCallPhone(Utils.toString(item.getAuctionItemID()));
                    }
                });
            }
        }

        //过户费
        if (item.getShowGhfType() == 1) {
            // Transfer fee by getShowGhfType(). Type 1 shows the local (市内) and relocation (外迁)
            // fees, with "--" for empty values. Type 2 shows only the local fee as a styled span.
            // Any other value hides the line.
            holder.tvTransferFee.setText("过户费：市内" + (Utils.stringIsValid(item.getBsta()) ? item.getBsta() : "--") + "  外迁" + (Utils.stringIsValid(item.getWqta()) ? item.getWqta() : "--"));
            holder.tvTransferFee.setVisibility(View.VISIBLE);
        } else if (item.getShowGhfType() == 2) {
            SpannableString ss = new SpannableString("过户费：" + (Utils.stringIsValid(item.getBsta()) ? item.getBsta() : "--") + "元");
            // The label "过户费：" is four characters. Span [0,4) gets 12sp in font_color_tab_select,
            // and [4,end), the value plus "元", gets 14sp in font_color_orange. For example,
            // "过户费：300元" styles "300元".
            ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 12)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14)), 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_tab_select)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_orange)), 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTransferFee.setText(ss);
            holder.tvTransferFee.setVisibility(View.VISIBLE);
        } else {
            holder.tvTransferFee.setVisibility(View.GONE);
        }
    }

    /**
     * 底部按钮控制
     *
     * @param context
     * @param holder
     * @param item
     */
    public void setBootom(Context context, AuctionViewHolder holder, CWASDetailComplete item) {
        ((CWAuctionVehicleDetailActivity) mContext).getLlBootom();
        // Sets the activity's three bottom buttons and divider from getAucitonTimeStatus() and
        // getDepositStatus(). Statuses 1 to 4 show either a single third button or, for status 4
        // with deposit status 0, all three buttons. Statuses 5 to 8 show the bidding buttons
        // disabled. Any other status leaves the bar exactly as it was.
        TextView tvBottomFirst = ((CWAuctionVehicleDetailActivity) mContext).getTvBottomFirst();
        TextView tvBottomSecond = ((CWAuctionVehicleDetailActivity) mContext).getTvBottomSecond();
        TextView tvBottomThird = ((CWAuctionVehicleDetailActivity) mContext).getTvBottomThird();
        View viewSecondLine = ((CWAuctionVehicleDetailActivity) mContext).getViewSecondLine();
        switch (item.getAucitonTimeStatus()) {
            case 1:
                // Status 1: only the third button shows. Deposit status 0 makes it a disabled
                // "等待开始". Deposit statuses 1 to 3 make it a clickable orange button with a
                // two-line label. Any other deposit value keeps the button's previous text and
                // colors, but visibility is still set.
                setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);

                if (item.getDepositStatus() == 0) {//未交保证金
                    tvBottomThird.setClickable(false);
                    tvBottomThird.setText("等待开始");
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                } else if (item.getDepositStatus() == 1 || item.getDepositStatus() == 2 || item.getDepositStatus() == 3) {
                    tvBottomThird.setClickable(true);
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));

                    // The two-line label is "参与投标", a newline, then the deposit text in full-width
                    // brackets. Span [0,4) covers the four label characters at 14sp, index 4 is
                    // the newline, and [5,end) is the bracketed text at 10sp.
                    Spannable ss = new SpannableString("参与投标\n（" + item.getDepositBtnText() + "）");
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10)), 5, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBottomThird.setText(ss);
                }

                tvBottomFirst.setVisibility(View.GONE);
                tvBottomSecond.setVisibility(View.GONE);
                tvBottomThird.setVisibility(View.VISIBLE);

                viewSecondLine.setVisibility(View.GONE);
                break;
            case 2:
                // Status 2 matches status 1, except that deposit status 0 gives "我要出价" instead of
                // a waiting label.
                setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);

                if (item.getDepositStatus() == 0) {//未交保证金
                    //有剩余出价次数时才可点击
                    if (item.getApBidPriceSurplusCount() > 0) {
                        // With deposit status 0, the button is orange and clickable only while
                        // getApBidPriceSurplusCount() is above 0. At 0 it is disabled on
                        // font_color_tab_select.
                        tvBottomThird.setClickable(true);
                        tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                        tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));
                    } else {
                        tvBottomThird.setClickable(false);
                        tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                        tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                    }
                    tvBottomThird.setText("我要出价");
                } else if (item.getDepositStatus() == 1 || item.getDepositStatus() == 2 || item.getDepositStatus() == 3) {
                    tvBottomThird.setClickable(true);
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));

                    Spannable ss = new SpannableString("参与投标\n（" + item.getDepositBtnText() + "）");
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10)), 5, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBottomThird.setText(ss);
                }

                tvBottomFirst.setVisibility(View.GONE);
                tvBottomSecond.setVisibility(View.GONE);
                tvBottomThird.setVisibility(View.VISIBLE);

                viewSecondLine.setVisibility(View.GONE);
                break;
            case 3:
                // Status 3 matches status 1 except that the two-line label reads "参与竞价". Here the
                // visibility changes happen only inside the two deposit branches, so other deposit
                // values leave the whole bar untouched.
                setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);

                if (item.getDepositStatus() == 0) {//未交保证金
                    tvBottomThird.setClickable(false);
                    tvBottomThird.setText("等待开始");
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));

                    tvBottomFirst.setVisibility(View.GONE);
                    tvBottomSecond.setVisibility(View.GONE);
                    tvBottomThird.setVisibility(View.VISIBLE);

                    viewSecondLine.setVisibility(View.GONE);
                } else if (item.getDepositStatus() == 1 || item.getDepositStatus() == 2 || item.getDepositStatus() == 3) {
                    tvBottomThird.setClickable(true);
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));

                    Spannable ss = new SpannableString("参与竞价\n（" + item.getDepositBtnText() + "）");
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10)), 5, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBottomThird.setText(ss);

                    tvBottomFirst.setVisibility(View.GONE);
                    tvBottomSecond.setVisibility(View.GONE);
                    tvBottomThird.setVisibility(View.VISIBLE);

                    viewSecondLine.setVisibility(View.GONE);
                }

                break;
            case 4:
                // Status 4 with deposit status 0 shows all three buttons at equal weight: "出价记录",
                // the robot button and "我要出价". getIsBtnRobotDisabled() equal to 1 turns the robot
                // button into "取消机器人出价" on font_color_blue_2; otherwise it reads "机器人出价" on
                // font_color_blue.
                setBottomWeight(tvBottomFirst, tvBottomSecond, tvBottomThird, 1, 1, 1);

                if (item.getDepositStatus() == 0) {//未交保证金
                    tvBottomFirst.setClickable(true);//出价记录
                    tvBottomSecond.setClickable(true);//机器人出价
                    tvBottomThird.setClickable(true);//我要出价

                    tvBottomFirst.setText("出价记录");
                    if (item.getIsBtnRobotDisabled() == 1) {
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
                } else if (item.getDepositStatus() == 1 || item.getDepositStatus() == 2 || item.getDepositStatus() == 3) {
                    // Status 4 with deposit statuses 1 to 3 collapses the bar to the single "参与竞价"
                    // two-line button, using the same span layout as the status 1 label.
                    tvBottomThird.setClickable(true);
                    tvBottomThird.setTextColor(context.getResources().getColor(R.color.pure_white));
                    tvBottomThird.setBackgroundColor(context.getResources().getColor(R.color.font_color_orange));

                    Spannable ss = new SpannableString("参与竞价\n（" + item.getDepositBtnText() + "）");
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 14)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10)), 5, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBottomThird.setText(ss);

                    tvBottomFirst.setVisibility(View.GONE);
                    tvBottomSecond.setVisibility(View.GONE);
                    tvBottomThird.setVisibility(View.VISIBLE);

                    viewSecondLine.setVisibility(View.GONE);
                }
                break;
            case 5:
                //已结束时出价按钮都不可点击
                if (item.getAuctionType() == 2) {
                    // Closed, auction type 2: a single disabled "我要出价" button at equal weight,
                    // with the other two buttons and the divider hidden.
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
                    // Closed, other types: all three buttons show but none is clickable. Weights
                    // 2:1:1 give "出价记录" twice the weight of each of the others, which is half of
                    // the total of 4. The divider is shown in disable_lighter_gray.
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
                    viewSecondLine.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter_gray));

                    tvBottomFirst.setVisibility(View.VISIBLE);
                    tvBottomSecond.setVisibility(View.VISIBLE);
                    tvBottomThird.setVisibility(View.VISIBLE);

                    viewSecondLine.setVisibility(View.VISIBLE);
                }
                break;
            // Statuses 6, 7 and 8 repeat the status 5 layout exactly, so a change to one closed
            // state has to be made in all four cases.
            case 6:
                //已结束时出价按钮都不可点击
                if (item.getAuctionType() == 2) {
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
                    viewSecondLine.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter_gray));

                    tvBottomFirst.setVisibility(View.VISIBLE);
                    tvBottomSecond.setVisibility(View.VISIBLE);
                    tvBottomThird.setVisibility(View.VISIBLE);

                    viewSecondLine.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                //已结束时出价按钮都不可点击
                if (item.getAuctionType() == 2) {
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
                    viewSecondLine.setBackgroundColor(context.getResources().getColor(R.color.disable_lighter_gray));

                    tvBottomFirst.setVisibility(View.VISIBLE);
                    tvBottomSecond.setVisibility(View.VISIBLE);
                    tvBottomThird.setVisibility(View.VISIBLE);

                    viewSecondLine.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                //已结束时出价按钮都不可点击
                if (item.getAuctionType() == 2) {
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
     * Applies layout weights to the three buttons by editing each one's LayoutParams and assigning
     * them back. setLayoutParams is what requests a new layout, so the weight takes effect. The
     * casts require each button's parent to be a LinearLayout; any other parent throws
     * ClassCastException.
     */
    private void setBottomWeight(TextView firstText, TextView secondText, TextView thirdText, float firstWidth, float secondWidth, float thirdWidth) {
        LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) firstText.getLayoutParams();
        firstParams.weight = firstWidth;
        firstText.setLayoutParams(firstParams);

        LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) secondText.getLayoutParams();
        secondParams.weight = secondWidth;
        secondText.setLayoutParams(secondParams);

        LinearLayout.LayoutParams thirdParams = (LinearLayout.LayoutParams) thirdText.getLayoutParams();
        thirdParams.weight = thirdWidth;
        thirdText.setLayoutParams(thirdParams);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Hands the RecyclerView to FullSpanUtil with FLAG_CHECK_TITLE, so rows of that type span
        // every column when the list uses a grid layout manager.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, FLAG_CHECK_TITLE);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Counterpart for staggered grids: as each holder attaches, FullSpanUtil checks its type
        // against FLAG_CHECK_TITLE so that title rows take the full width.
        FullSpanUtil.onViewAttachedToWindow(holder, this, FLAG_CHECK_TITLE);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Creates the holder subclass for each view type, so convert can cast the holder to the
        // matching class. The layout used here must be the same one registered for that type in
        // the constructor. FLAG_NONE and any unknown type fall through to the base adapter's plain
        // holder, which convert leaves unfilled.
        switch (viewType) {
            case FLAG_HEADER:
                return new HeaderViewHolder(getItemView(R.layout.cw_item_vehicledetail_img, parent));
            case FLAG_TIMER:
                return new TimerViewHolder(getItemView(R.layout.cw_item_vehicledetail_timer, parent));
            case FLAG_AUCTION:
                return new AuctionViewHolder(getItemView(R.layout.cw_item_vehicledetail_auction, parent));
            case FLAG_CHECK_TITLE:
                return new CheckTitleViewHolder(getItemView(R.layout.cw_item_vehicledetail_title, parent));
            case FLAG_CHECK_LEVEL:
                return new CheckLevelViewHolder(getItemView(R.layout.cw_item_vehicledetail_level, parent));
            case FLAG_CHECK_INTRO:
                return new CheckIntroViewHolder(getItemView(R.layout.cw_item_vehicledetail_intro, parent));
            case FLAG_CHECK_SUBTITLE:
                return new CheckSubTitleViewHolder(getItemView(R.layout.cw_item_vehicledetail_subtitle, parent));
            case FLAG_MAINTENANCE_RECORD_ENQUIRIES:
                return new CheckmaintenanceRecordEnquiriesViewHolder(getItemView(R.layout.cw_item_maintenance_record_enquiries, parent));
            case FLAG_CHECK_INTRO2:
                return new CheckIntro2ViewHolder(getItemView(R.layout.cw_item_vehicledetail_intro2, parent));
            case FLAG_PRICEINTRO:
                return new RowColumnMultiTxt(getItemView(R.layout.cw_item_avd_price_intro_multi, parent));
            case FLAG_MORE_CAR:
                return new CTViewHolder(getItemView(R.layout.cw_item_vehicledetail_car, parent));
            case FLAG_CHECK_LEVEL_235:
                return new CheckLevel235ViewHolder(getItemView(R.layout.cw_item_vehicledetail_level_235, parent));
            default:
                break;
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, T t) {
        // An empty or invalid data list skips binding altogether. Otherwise the view type selects
        // which item class to cast to. An item whose type flag and class disagree fails with
        // ClassCastException.
        if (!Utils.listIsValid(getItems())) {
            return;
        }

        // The layout position is used as the data index. It is also what timer and auction holders
        // store for notifyData, and what QuestionClick later reports.
        int position = holder.getLayoutPosition();
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case FLAG_HEADER://头部 图片
                // Header row: shows the photo, already sized to imgHeight when the holder was
                // created, and the item number after "编号：".
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                CWASDetailImg item = (CWASDetailImg) getItem(position);
                //设置图片
                headerViewHolder.headerImage.setImageURI(Utils.getValidImagePath(mContext, item.getPrimaryImgPathPC(), 1));
                headerViewHolder.tvNo.setText("编号：" + Utils.toString(item.getNo()));
                break;
            case FLAG_TIMER://时间条
                TimerViewHolder timerViewHolder = (TimerViewHolder) holder;
                //设置绑定的position
                timerViewHolder.setBindPosition(position);
                // The holder is remembered only once, even though the same instance is bound again
                // after recycling. Its bindPosition is refreshed just above, so notifyData reads
                // the item this holder currently shows.
                if (!mViewHolders.contains(timerViewHolder)) {
                    mViewHolders.add(timerViewHolder);
                }

                CWASDetailComplete timerItem = (CWASDetailComplete) getItem(position);
                //设置倒计时
                setTimer(mContext, timerViewHolder, timerItem);
                break;
            case FLAG_AUCTION://拍卖信息
                AuctionViewHolder auctionViewHolder = (AuctionViewHolder) holder;
                //设置绑定的position
                auctionViewHolder.setBindPosition(position);
                if (!mViewHolders.contains(auctionViewHolder)) {
                    mViewHolders.add(auctionViewHolder);
                }
                CWASDetailComplete auctionItem = (CWASDetailComplete) getItem(position);

                // The resource string use_cardticket_marketing equal to "1" enables the campaign
                // features of this row. The campaign icon before the car name, the card-ticket
                // entry and the preferential-policy block each also require getIsActivity() == 1.
                boolean isUseCardTicketMarketing = "1".equals(mContext.getResources().getString(R.string.use_cardticket_marketing));
                if (isUseCardTicketMarketing && auctionItem.getIsActivity() == 1) {
                    // The leading space and the "[smile]" placeholder make room for the campaign
                    // icon. CustomImageSpan covers [0,7), the length of "[smile]", so the line
                    // reads: icon, space, auction type name, three spaces, car name.
                    String txtCarName = " " + auctionItem.getAuctionTypeName() + "   " + Utils.toString(auctionItem.getCarName());

                    SpannableString ssb = new SpannableString("[smile]" + txtCarName);
                    // 用ImageSpan替换指定区域字符
                    ssb.setSpan(new CustomImageSpan(mContext, R.mipmap.cw_ic_huodong_car, 2), 0, "[smile]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    auctionViewHolder.tvCarName.setText(ssb);
                } else {
                    String txtCarName = auctionItem.getAuctionTypeName() + "   " + Utils.toString(auctionItem.getCarName());
                    auctionViewHolder.tvCarName.setText(txtCarName);
                }

                //车标签(都不为1时标签区域不显示)
                auctionViewHolder.llTags.setVisibility(auctionItem.getIsJsc() == 1
                        || auctionItem.getIsTjc() == 1
                        || auctionItem.getIsWbpj() == 1
                        || auctionItem.getIsAuthentication() == 1
                        || auctionItem.getIsMkjg() == 1 ? View.VISIBLE : View.GONE);
                // Each tag follows its own flag. The tag container is shown when at least one of
                // the five flags is 1, so an item with none of them set hides the whole tag row.
                auctionViewHolder.tvJiShouCheTag.setVisibility(auctionItem.getIsJsc() == 1 ? View.VISIBLE : View.GONE);
                auctionViewHolder.tvTeJiaCheTag.setVisibility(auctionItem.getIsTjc() == 1 ? View.VISIBLE : View.GONE);
                auctionViewHolder.tvWuBaoLiuJiaTag.setVisibility(auctionItem.getIsWbpj() == 1 ? View.VISIBLE : View.GONE);
                auctionViewHolder.tvRenZhengCheTag.setVisibility(auctionItem.getIsAuthentication() == 1 ? View.VISIBLE : View.GONE);
                auctionViewHolder.tvMianKuaJiGouServicePriceTag.setVisibility(auctionItem.getIsMkjg() == 1 ? View.VISIBLE : View.GONE);

                String carYearMouth = DateUtil.format(auctionItem.getPlateFirstDate(), DateUtil.FORMAT_YM_2, 202);
                // A missing date formats to "未" (tip 202) and "上牌" is appended. The line reads
                // date | mileage in 万公里 | plate. " | 指导价 … 万" is added only when the new car price
                // is above 0.
                carYearMouth = Utils.stringIsNullOrEmpty(carYearMouth) ? "-" : carYearMouth + "上牌";
                // Mileage goes through FloatUtils.floatKM before the "万公里" unit is appended. The
                // plate falls back to "-" when it is empty.
                String carMiles = FloatUtils.floatKM(String.valueOf(auctionItem.getKm())) + "万公里";
                String carArea = Utils.stringIsNullOrEmpty(auctionItem.getPlate()) ? "-" : auctionItem.getPlate();
                auctionViewHolder.tvCarInfo.setText(carYearMouth + " | " + carMiles + " | " + carArea);
                if (auctionItem.getNewCarPrice() > 0) {
                    String newCarPrice = FloatUtils.floatPrice(auctionItem.getNewCarPrice());
                    auctionViewHolder.tvCarInfo.append(" | 指导价" + newCarPrice + "万");
                }

                //代金卡领取入口
                boolean canReceive = isUseCardTicketMarketing && auctionItem.getIsActivity() == 1 && auctionItem.getCardTicketTemplateID() > 0;
                // The ticket entry needs marketing enabled, an active campaign and a card ticket
                // template ID above 0. A template ID of 0 hides the entry even when the campaign
                // is active.
                auctionViewHolder.llCardTicket.setVisibility(canReceive ? View.VISIBLE : View.GONE);
                if (canReceive) {
                    auctionViewHolder.tvCardTicketTitle.setText(Utils.toString(auctionItem.getCardTicketRemark()));
                    // huoDongUtils is built from the first qualifying item only, with the auction
                    // session ID as its sid. Later binds, including binds of other items, reuse it
                    // without rebuilding.
                    if (huoDongUtils == null) {
                        SessionCardTicket sessionCardTicket = new SessionCardTicket();
                        sessionCardTicket.setIsActivity(auctionItem.getIsActivity());
                        sessionCardTicket.setCardTicketTemplateID(auctionItem.getCardTicketTemplateID());
                        sessionCardTicket.setCardTicketAmount(auctionItem.getCardTicketAmount());
                        sessionCardTicket.setDiscountType(auctionItem.getDiscountType());
                        sessionCardTicket.setCardTicketRemark(auctionItem.getCardTicketRemark());
                        //场次ID
                        sessionCardTicket.setSid(auctionItem.getAuctionSessionID());
                        huoDongUtils = new CWHuoDongUtils(mContext, sessionCardTicket);
                    }

                    // The listener is attached again on every bind. On receipt it builds the
                    // result dialog once and then shows it. Both dialog callbacks switch the
                    // receive button to "已领取", remove its arrow icon and padding, and clear its
                    // click handler.
                    huoDongUtils.setOnCloseListener(new CWHuoDongUtils.OnCloseListener() {
                        @Override
                        public void onReceived(SessionCardTicket item) {
                            if (huodongDialog == null) {
                                huodongDialog = new CWHuodongDialog(mContext, item, new CWHuodongDialog.OnCloseListener() {
                                    @Override
                                    public void onReceived(Dialog dialog, boolean isClose, SessionCardTicket sessionCardTicket) {
                                        auctionViewHolder.tvCardTicketReceive.setText("已领取");
                                        auctionViewHolder.tvCardTicketReceive.setCompoundDrawablePadding(0);
                                        auctionViewHolder.tvCardTicketReceive.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        auctionViewHolder.tvCardTicketReceive.setOnClickListener(null);
                                    }

                                    @Override
                                    public void toUse(Dialog dialog, SessionCardTicket sessionCardTicket) {
                                        auctionViewHolder.tvCardTicketReceive.setText("已领取");
                                        auctionViewHolder.tvCardTicketReceive.setCompoundDrawablePadding(0);
                                        auctionViewHolder.tvCardTicketReceive.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        auctionViewHolder.tvCardTicketReceive.setOnClickListener(null);
                                    }
                                });

                                // The dialog's received-state action text "我知道了" is set once, when
                                // the dialog is built.
                                huodongDialog.setActionTxtOfReceived("我知道了");
                            }

                            huodongDialog.show();
                        }
                    });

                    // Initial button state comes from huoDongUtils. Once received, it shows "已领取"
                    // with no icon and no click handler. Before that, it shows "立即领券" with a right
                    // arrow 5dp from the text, and a tap calls receiveCardTicket, whose outcome
                    // arrives through the listener above.
                    boolean hasReceived = huoDongUtils.hasReceived();
                    auctionViewHolder.tvCardTicketReceive.setText(hasReceived ? "已领取" : "立即领券");
                    auctionViewHolder.tvCardTicketReceive.setCompoundDrawablePadding(hasReceived ? 0 : DisplayUtil.dip2px(mContext, 5));
                    auctionViewHolder.tvCardTicketReceive.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasReceived ? 0 : R.mipmap.cw_icon_arrow_toright_red, 0);
                    auctionViewHolder.tvCardTicketReceive.setOnClickListener(hasReceived ? null : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            huoDongUtils.receiveCardTicket();
                        }
                    });
                }

                //附加项
                updatePriceInfo(mContext, auctionViewHolder, auctionItem);


                //VIP经销商可见的车信息
                boolean showCarInfoVip = account != null && account.getDealer() != null && account.getDealer().getIsVip() == 1;
                // VIP block: shown only when the account's dealer has getIsVip() == 1. Each price
                // row is hidden when its price is not above 0, so the "--万" fallback text is set
                // but never visible.
                auctionViewHolder.llCarInfoVip.setVisibility(showCarInfoVip ? View.VISIBLE : View.GONE);
                if (showCarInfoVip) {
                    //流标最高价
                    String lastLPPrice = (auctionItem.getLastLpPrice() > 0 ? FloatUtils.floatPrice(auctionItem.getLastLpPrice()) : "--") + "万";
                    auctionViewHolder.llLastLiuBiaoMaxPrice.setVisibility(auctionItem.getLastLpPrice() > 0 ? View.VISIBLE : View.GONE);
                    auctionViewHolder.tvLastLiuBiaoMaxPrice.setText(lastLPPrice);
                    //成交价
                    String lastSucPrice = (auctionItem.getLastSucPrice() > 0 ? FloatUtils.floatPrice(auctionItem.getLastSucPrice()) : "--") + "万";
                    auctionViewHolder.llLastChengJiaoPrice.setVisibility(auctionItem.getLastSucPrice() > 0 ? View.VISIBLE : View.GONE);
                    auctionViewHolder.tvLastChengJiaoPrice.setText(lastSucPrice);
                }


                //优惠政策：显示活动备注字段中的内容
                boolean showBottomLineOfPreferentialPolicy = isUseCardTicketMarketing && auctionItem.getIsActivity() == 1 && Utils.stringIsValid(auctionItem.getActivityRemark());
                // The preferential-policy block and its divider need marketing enabled, an active
                // campaign and a non-empty getActivityRemark(). The content text is filled for any
                // active campaign, even while the block is hidden.
                auctionViewHolder.viewPreferentialPolicyBottomLine.setVisibility(showBottomLineOfPreferentialPolicy ? View.VISIBLE : View.GONE);
                auctionViewHolder.llPreferentialPolicy.setVisibility(showBottomLineOfPreferentialPolicy ? View.VISIBLE : View.GONE);
                auctionViewHolder.tvPreferentialPolicyTitle.setText("优惠政策");
                auctionViewHolder.tvPreferentialPolicyContent.setText(isUseCardTicketMarketing && auctionItem.getIsActivity() == 1 ? Utils.toString(auctionItem.getActivityRemark()) : "");
                break;
            case FLAG_CHECK_TITLE://检测标题
                CheckTitleViewHolder checkTitleViewHolder = (CheckTitleViewHolder) holder;
                CWASDetailCarKeyValue titleItem = (CWASDetailCarKeyValue) getItem(position);
                // Check title: an empty item1 hides the whole row, including both lines. Otherwise
                // item1 is the title and item2 an optional right-hand text. The top line follows
                // isShowTopSplit(), and the bottom line is always hidden.
                if (Utils.stringIsNullOrEmpty(titleItem.getItem1())) {
                    checkTitleViewHolder.viewTopLine.setVisibility(View.GONE);
                    checkTitleViewHolder.llContent.setVisibility(View.GONE);
                    checkTitleViewHolder.viewBootomLine.setVisibility(View.GONE);
                } else {
                    checkTitleViewHolder.llContent.setVisibility(View.VISIBLE);
                    checkTitleViewHolder.tvTitle.setText(Utils.toString(titleItem.getItem1()));
                    if (Utils.stringIsNullOrEmpty(titleItem.getItem2())) {
                        checkTitleViewHolder.tvRight.setVisibility(View.GONE);
                    } else {
                        checkTitleViewHolder.tvRight.setText(Utils.toString(titleItem.getItem2()));
                        checkTitleViewHolder.tvRight.setVisibility(View.VISIBLE);
                    }
                    checkTitleViewHolder.viewTopLine.setVisibility(titleItem.isShowTopSplit() ? View.VISIBLE : View.GONE);
                    checkTitleViewHolder.viewBootomLine.setVisibility(View.GONE);
                }
                break;
            case FLAG_CHECK_LEVEL://检测等级
                CheckLevelViewHolder checkLevelViewHolder = (CheckLevelViewHolder) holder;
                CWASDetailComplete levelItem = (CWASDetailComplete) getItem(position);

                // Items whose isBeldetorCheck is not 1 show only the overall description under this
                // customization, and nothing at all otherwise.
                if (levelItem.getIsBeldetorCheck() != 1) {
                    if (CustomizedConfigHelp.isGuangHuiCustomization(mContext)) {
                        checkLevelViewHolder.llContent.setVisibility(View.VISIBLE);
                        checkLevelViewHolder.llWG.setVisibility(View.GONE);
                        checkLevelViewHolder.llNS.setVisibility(View.GONE);
                        checkLevelViewHolder.llGJ.setVisibility(View.GONE);
                        checkLevelViewHolder.llZZ.setVisibility(View.GONE);
                        checkLevelViewHolder.llZH.setVisibility(View.GONE);

                        boolean hasCarLevelIntro = Utils.stringIsValid(levelItem.getZhCarLevelDescribe());
                        checkLevelViewHolder.etvZHIntroContent.setVisibility(hasCarLevelIntro ? View.VISIBLE : View.GONE);
                        checkLevelViewHolder.viewBootomLineOfZHIntro.setVisibility(hasCarLevelIntro ? View.VISIBLE : View.GONE);
                        if (hasCarLevelIntro) {
                            // The prefix "综合描述：" is five characters. Span [0,5) gets
                            // font_color_tab_select, and the rest, including the two spaces and
                            // the description, gets font_color_blank.
                            String txtZh = "综合描述：  " + Utils.toString(levelItem.getZhCarLevelDescribe());

                            SpannableString strZh = new SpannableString(txtZh);

                            ForegroundColorSpan spanColor1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_tab_select));
                            ForegroundColorSpan spanColor2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_blank));
                            strZh.setSpan(spanColor1, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            strZh.setSpan(spanColor2, 5, txtZh.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            checkLevelViewHolder.etvZHIntroContent.setText(strZh);
                            // The first expand-state change hides rlZHIntroMore, and nothing here
                            // shows it again.
                            checkLevelViewHolder.etvZHIntroContent.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                                @Override
                                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                                    checkLevelViewHolder.rlZHIntroMore.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else {
                        checkLevelViewHolder.llContent.setVisibility(View.GONE);
                    }
                } else {
                    checkLevelViewHolder.llContent.setVisibility(View.VISIBLE);
                    // Each of the five sections (WG, NS, GJ, ZZ, ZH) is shown only when its own
                    // flag getter returns 1. A hidden section's stars and listener are not reset;
                    // they are simply not visible.
                    checkLevelViewHolder.llWG.setVisibility(levelItem.getIsSWG() == 1 ? View.VISIBLE : View.GONE);
                    if (levelItem.getIsSWG() == 1) {
                        // Under isChangJiuCustomization, the WG level is shown as a letter instead
                        // of stars: 2 gives D, 3 gives C, 4 gives B and 5 gives A. Any other level
                        // leaves levelString null before Utils.toString. In this mode all five
                        // stars are hidden.
                        if (CustomizedConfigHelp.isChangJiuCustomization(mContext)) {
                            String levelString = null;
                            switch (levelItem.getWgCarLevel()) {
                                case 2: {
                                    levelString = "D级";
                                    break;
                                }
                                case 3: {
                                    levelString = "C级";
                                    break;
                                }
                                case 4: {
                                    levelString = "B级";
                                    break;
                                }
                                case 5: {
                                    levelString = "A级";
                                    break;
                                }
                            }

                            checkLevelViewHolder.tvWGLevel.setVisibility(View.VISIBLE);
                            checkLevelViewHolder.tvWGLevel.setText(Utils.toString(levelString));

                            checkLevelViewHolder.ivWGStar1.setVisibility(View.GONE);
                            checkLevelViewHolder.ivWGStar2.setVisibility(View.GONE);
                            checkLevelViewHolder.ivWGStar3.setVisibility(View.GONE);
                            checkLevelViewHolder.ivWGStar4.setVisibility(View.GONE);
                            checkLevelViewHolder.ivWGStar5.setVisibility(View.GONE);
                        } else {
                            checkLevelViewHolder.tvWGLevel.setVisibility(View.GONE);
                            // Star ratings: level n shows the first n stars. Level 3 shows stars 1
                            // to 3 and hides 4 and 5; level 0 or below hides all five; level 5 or
                            // above shows all five. The NS, GJ and ZZ sections use the same rule.
                            checkLevelViewHolder.ivWGStar1.setVisibility(levelItem.getWgCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                            checkLevelViewHolder.ivWGStar2.setVisibility(levelItem.getWgCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                            checkLevelViewHolder.ivWGStar3.setVisibility(levelItem.getWgCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                            checkLevelViewHolder.ivWGStar4.setVisibility(levelItem.getWgCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                            checkLevelViewHolder.ivWGStar5.setVisibility(levelItem.getWgCarLevel() >= 5 ? View.VISIBLE : View.GONE);
                        }

                        // QuestionClick passes this row's position and a section number to the
                        // listener set through setOnQuestionClickLitener: 1 for WG, 2 for NS, 3
                        // for GJ, 4 for ZZ and 5 for ZH.
                        checkLevelViewHolder.llWGQuestion.setOnClickListener(new QuestionClick(position, 1));
                    }
                    checkLevelViewHolder.llNS.setVisibility(levelItem.getIsSNS() == 1 ? View.VISIBLE : View.GONE);
                    if (levelItem.getIsSNS() == 1) {
                        checkLevelViewHolder.ivNSStar1.setVisibility(levelItem.getNsCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                        checkLevelViewHolder.ivNSStar2.setVisibility(levelItem.getNsCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                        checkLevelViewHolder.ivNSStar3.setVisibility(levelItem.getNsCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                        checkLevelViewHolder.ivNSStar4.setVisibility(levelItem.getNsCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                        checkLevelViewHolder.ivNSStar5.setVisibility(levelItem.getNsCarLevel() >= 5 ? View.VISIBLE : View.GONE);

                        checkLevelViewHolder.llNSQuestion.setOnClickListener(new QuestionClick(position, 2));
                    }
                    checkLevelViewHolder.llGJ.setVisibility(levelItem.getIsSGJ() == 1 ? View.VISIBLE : View.GONE);
                    if (levelItem.getIsSGJ() == 1) {
                        // Under isChangJiuCustomization, the GJ level uses the same 2-to-5 letter
                        // mapping as WG, with its stars hidden.
                        if (CustomizedConfigHelp.isChangJiuCustomization(mContext)) {
                            String levelString = null;
                            switch (levelItem.getGjCarLevel()) {
                                case 2: {
                                    levelString = "D级";
                                    break;
                                }
                                case 3: {
                                    levelString = "C级";
                                    break;
                                }
                                case 4: {
                                    levelString = "B级";
                                    break;
                                }
                                case 5: {
                                    levelString = "A级";
                                    break;
                                }
                            }

                            checkLevelViewHolder.tvGJLevel.setVisibility(View.VISIBLE);
                            checkLevelViewHolder.tvGJLevel.setText(Utils.toString(levelString));

                            checkLevelViewHolder.ivGJStar1.setVisibility(View.GONE);
                            checkLevelViewHolder.ivGJStar2.setVisibility(View.GONE);
                            checkLevelViewHolder.ivGJStar3.setVisibility(View.GONE);
                            checkLevelViewHolder.ivGJStar4.setVisibility(View.GONE);
                            checkLevelViewHolder.ivGJStar5.setVisibility(View.GONE);
                        } else {
                            checkLevelViewHolder.tvGJLevel.setVisibility(View.GONE);
                            checkLevelViewHolder.ivGJStar1.setVisibility(levelItem.getGjCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                            checkLevelViewHolder.ivGJStar2.setVisibility(levelItem.getGjCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                            checkLevelViewHolder.ivGJStar3.setVisibility(levelItem.getGjCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                            checkLevelViewHolder.ivGJStar4.setVisibility(levelItem.getGjCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                            checkLevelViewHolder.ivGJStar5.setVisibility(levelItem.getGjCarLevel() >= 5 ? View.VISIBLE : View.GONE);
                        }

                        checkLevelViewHolder.llGJQuestion.setOnClickListener(new QuestionClick(position, 3));
                    }
                    checkLevelViewHolder.llZZ.setVisibility(levelItem.getIsSZZ() == 1 ? View.VISIBLE : View.GONE);
                    if (levelItem.getIsSZZ() == 1) {
                        checkLevelViewHolder.ivZZStar1.setVisibility(levelItem.getZzCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                        checkLevelViewHolder.ivZZStar2.setVisibility(levelItem.getZzCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                        checkLevelViewHolder.ivZZStar3.setVisibility(levelItem.getZzCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                        checkLevelViewHolder.ivZZStar4.setVisibility(levelItem.getZzCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                        checkLevelViewHolder.ivZZStar5.setVisibility(levelItem.getZzCarLevel() >= 5 ? View.VISIBLE : View.GONE);

                        checkLevelViewHolder.llZZQuestion.setOnClickListener(new QuestionClick(position, 4));
                    }
                    checkLevelViewHolder.llZH.setVisibility(levelItem.getIsSZH() == 1 ? View.VISIBLE : View.GONE);
                    if (levelItem.getIsSZH() == 1) {
                        // ZH shows the level name text instead of stars, and the overall
                        // description below is handled exactly as in the branch for items without
                        // the check flag.
                        checkLevelViewHolder.tvZHContent.setText(levelItem.getZhCarLevelName());

                        checkLevelViewHolder.llZHQuestion.setOnClickListener(new QuestionClick(position, 5));
                    }
                    boolean hasCarLevelIntro = Utils.stringIsValid(levelItem.getZhCarLevelDescribe());
                    checkLevelViewHolder.etvZHIntroContent.setVisibility(hasCarLevelIntro ? View.VISIBLE : View.GONE);
                    checkLevelViewHolder.viewBootomLineOfZHIntro.setVisibility(hasCarLevelIntro ? View.VISIBLE : View.GONE);
                    if (hasCarLevelIntro) {
                        String txtZh = "综合描述：  " + Utils.toString(levelItem.getZhCarLevelDescribe());

                        SpannableString strZh = new SpannableString(txtZh);

                        ForegroundColorSpan spanColor1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_tab_select));
                        ForegroundColorSpan spanColor2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_blank));
                        strZh.setSpan(spanColor1, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        strZh.setSpan(spanColor2, 5, txtZh.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        checkLevelViewHolder.etvZHIntroContent.setText(strZh);
                        checkLevelViewHolder.etvZHIntroContent.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                            @Override
                            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                                checkLevelViewHolder.rlZHIntroMore.setVisibility(View.GONE);
                            }
                        });
                    }
                }

                // Registers llViewReport as a child click with the base adapter. Taps on it are
                // delivered through the adapter's item-child click listener together with this
                // row's position.
                holder.addOnClickListener(R.id.llViewReport);
                break;
            case FLAG_CHECK_INTRO://检测介绍
                CheckIntroViewHolder checkIntroViewHolder = (CheckIntroViewHolder) holder;
                CWASDetailCarKeyValue introItem = (CWASDetailCarKeyValue) getItem(position);
                checkIntroViewHolder.tvTitle.setText(Utils.toString(introItem.getItem1()));
                checkIntroViewHolder.tvContent.setText(Utils.toString(introItem.getItem2()));
                break;
            case FLAG_CHECK_SUBTITLE://检测子标题
                CheckSubTitleViewHolder checkSubTitleViewHolder = (CheckSubTitleViewHolder) holder;
                boolean subTitleHasNext = position < getItems().size();

                CWASDetailCarKeyValue subTitleItem = (CWASDetailCarKeyValue) getItem(position);
                // On the last child of a group, the bottom divider is replaced by the fill view.
                // Otherwise the divider shows, and its left part is set INVISIBLE (it still takes
                // space) when the next item has the same item1. The left part is therefore drawn
                // only under the last row of a run of equal item1 values.
                if (subTitleItem.isLastChild()) {
                    checkSubTitleViewHolder.llBottomLine.setVisibility(View.GONE);
                    checkSubTitleViewHolder.viewBottomFill.setVisibility(View.VISIBLE);
                } else {
                    checkSubTitleViewHolder.llBottomLine.setVisibility(View.VISIBLE);
                    checkSubTitleViewHolder.viewBottomFill.setVisibility(View.GONE);

                    //下一个
                    CWASDetailCarKeyValue nextItem = subTitleHasNext ? (CWASDetailCarKeyValue) getItem(position + 1) : null;
                    if (nextItem != null && nextItem.getItem1().equals(subTitleItem.getItem1())) {
                        checkSubTitleViewHolder.tvLeftLine.setVisibility(View.INVISIBLE);
                    } else {
                        checkSubTitleViewHolder.tvLeftLine.setVisibility(View.VISIBLE);
                    }
                }

                // Type 2 items show an empty subtitle and only the item2 content.
                if (subTitleItem.getType() == 2) {
                    checkSubTitleViewHolder.tvSubTitle.setText("");
                } else {
                    checkSubTitleViewHolder.tvSubTitle.setText(Utils.toString(subTitleItem.getItem1()));
                }
                checkSubTitleViewHolder.tvSubContent.setText(Utils.toString(subTitleItem.getItem2()));
                break;
            case FLAG_MAINTENANCE_RECORD_ENQUIRIES://维保记录和车况查询
                CheckmaintenanceRecordEnquiriesViewHolder maintenanceRecordEnquiriesViewHolder = (CheckmaintenanceRecordEnquiriesViewHolder) holder;
                CWASDetailCarKeyValue maintenanceRecordEnquiriesItem = (CWASDetailCarKeyValue) getItem(position);
                maintenanceRecordEnquiriesViewHolder.tvTitle.setText(maintenanceRecordEnquiriesItem.getItem1());
                // Only the row titled exactly "竞价说明" gets the new icon and "查看详情". Every other row
                // clears both, because holders are reused between rows.
                if ("竞价说明".equals(maintenanceRecordEnquiriesItem.getItem1())) {
                    maintenanceRecordEnquiriesViewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cw_icon_new, 0);
                    maintenanceRecordEnquiriesViewHolder.tvRight.setText("查看详情");
                } else {
                    maintenanceRecordEnquiriesViewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    maintenanceRecordEnquiriesViewHolder.tvRight.setText("");
                }
                // The last child uses a plain pure_white background and shows the bottom fill. All
                // other rows use the bordered background.
                if (maintenanceRecordEnquiriesItem.isLastChild()) {
                    maintenanceRecordEnquiriesViewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.pure_white));
                } else {
                    maintenanceRecordEnquiriesViewHolder.llContent.setBackgroundResource(R.drawable.cw_bg_white_bborder_gray);
                }

                maintenanceRecordEnquiriesViewHolder.viewBottomFill.setVisibility(maintenanceRecordEnquiriesItem.isLastChild() ? View.VISIBLE : View.GONE);
                break;
            case FLAG_CHECK_INTRO2://检测介绍 无边距
                CheckIntro2ViewHolder checkIntro2ViewHolder = (CheckIntro2ViewHolder) holder;
                CWASDetailCarKeyValue intro2Item = (CWASDetailCarKeyValue) getItem(position);
                // The content gets 15dp left and right margins by editing its RelativeLayout
                // params in place. The cast requires tvContent to sit in a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) checkIntro2ViewHolder.tvContent.getLayoutParams();
                layoutParams.setMargins(DisplayUtil.dip2px(mContext, 15), 0, DisplayUtil.dip2px(mContext, 15), 0);
                checkIntro2ViewHolder.tvContent.setText(Utils.toString(intro2Item.getItem1()));
                break;
            case FLAG_PRICEINTRO://价格说明

                RowColumnMultiTxt rowColumnMultiTxt = (RowColumnMultiTxt) holder;
                CWASDetailCarKeyValue intro3Item = (CWASDetailCarKeyValue) getItem(position);
                // Each price-explanation row is styled in code. The root gets no padding. The name
                // is 13sp with 10dp padding on the sides and top and 5dp at the bottom. The
                // content is 13sp with 5px extra line spacing. Only the last child gets 10dp
                // bottom padding on the content and shows the bottom line.
                rowColumnMultiTxt.llRoot.setPadding(0, 0, 0, 0);

                rowColumnMultiTxt.tvName.setVisibility(View.VISIBLE);
                rowColumnMultiTxt.tvName.setPadding(DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 5));
                rowColumnMultiTxt.tvName.setTextColor(mContext.getResources().getColor(R.color.font_color_blank));
                rowColumnMultiTxt.tvName.setTextSize(13);
                rowColumnMultiTxt.tvName.setText(Utils.toString(intro3Item.getItem1()));

                rowColumnMultiTxt.tvFirst.setVisibility(View.VISIBLE);
                rowColumnMultiTxt.tvFirst.setLineSpacing(5, 1);
                rowColumnMultiTxt.tvFirst.setPadding(DisplayUtil.dip2px(mContext, 10), 0, DisplayUtil.dip2px(mContext, 10), (intro3Item.isLastChild() ? DisplayUtil.dip2px(mContext, 10) : 0));
                rowColumnMultiTxt.tvFirst.setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
                rowColumnMultiTxt.tvFirst.setTextSize(13);
                rowColumnMultiTxt.tvFirst.setText(Utils.toString(intro3Item.getItem2()));

                rowColumnMultiTxt.viewBootomLine.setVisibility(intro3Item.isLastChild() ? View.VISIBLE : View.GONE);
                break;
            case FLAG_MORE_CAR://更多车源
                // Recommended-car rows are bound entirely by CTViewHolder.bind.
                CWASDetailMoreCar carItem = (CWASDetailMoreCar) getItem(position);
                CTViewHolder ctViewHolder = (CTViewHolder) holder;
                ctViewHolder.bind(carItem);
                break;
            case FLAG_CHECK_LEVEL_235:
                CheckLevel235ViewHolder checkLevel235ViewHolder = (CheckLevel235ViewHolder) holder;

                CWASDetailComplete item235 = (CWASDetailComplete) getItem(position);

                // Row for FLAG_CHECK_LEVEL_235: the three grade texts and the overall description
                // come straight from the item. Each question area opens CWAVDetail235IntroFragment
                // as a dialog with 1, 2 or 3.
                checkLevel235ViewHolder.tvWGScore.setText(Utils.toString(item235.getWgGrade()));
                checkLevel235ViewHolder.tvGJLevel.setText(Utils.toString(item235.getGjGrade()));
                checkLevel235ViewHolder.tvNSScore.setText(Utils.toString(item235.getNsGrade()));
                checkLevel235ViewHolder.tvInstructions.setText(Utils.toString(item235.getZhCarLevelDescribe()));

                checkLevel235ViewHolder.llWGQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CWAVDetail235IntroFragment fragment = new CWAVDetail235IntroFragment();
                        fragment = CWAVDetail235IntroFragment.newInstance(1);
                        fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    }
                });
                checkLevel235ViewHolder.llGJQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CWAVDetail235IntroFragment fragment = new CWAVDetail235IntroFragment();
                        fragment = CWAVDetail235IntroFragment.newInstance(2);
                        fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    }
                });
                checkLevel235ViewHolder.llNSQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CWAVDetail235IntroFragment fragment = new CWAVDetail235IntroFragment();
                        fragment = CWAVDetail235IntroFragment.newInstance(3);
                        fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    }
                });
                break;
            default:

                break;
        }
    }

    /**
     * 拍卖项ViewHolder
     */
    class AuctionViewHolder extends BaseViewHolder {
        /**
         * Position this holder was last bound at. convert writes it and notifyData reads it. It
         * stays at the int default of 0 until the first bind.
         */
        public int bindPosition;
        public RelativeLayout rlRoot;
        public LinearLayout llNormalAution;
        public LinearLayout llContactTel;
        public TextView tvCarName;
        public LinearLayout llTags;
        public TextView tvJiShouCheTag;
        public TextView tvTeJiaCheTag;
        public TextView tvWuBaoLiuJiaTag;
        public TextView tvRenZhengCheTag;
        public TextView tvMianKuaJiGouServicePriceTag;
        public TextView tvCarInfo;
        public TextView tvClock;
        public TextView tvStartPriceType;
        /**
         * Headline price as a TickerView, so a change of value can roll character by character.
         * The constructor configures it with CURRENCY_LIST and a 500 ms animation.
         */
        public TickerView tvStartPrice;
        public TextView tvMyPrice;//我的出价
        /**
         * Two-decimal 万 total built in updatePriceInfo from bid, commission and poundage.
         */
        public TextView tvMyPrice2;//我的出价合计
        public TextView tvLamp;//预警灯
        public TextView tvShowLamp;//预警灯
        public TextView tvMoreThanHighestPrice;//超过最高价格多少
        public TextView tvServicePrice;//服务费
        public TextView tvPlatformPrice;//平台费
        public ImageView ivServicePrice;//服务费
        public ImageView ivPlatformPrice;//平台费
        public LinearLayout llSeeCount;//浏览次数
        public TextView tvSeeCount;//浏览次数
        public TextView tvPriceCount;//竞价次数
        public TextView tvClockCount;//订阅次数
        public TextView tvPriceUnit;//价格单位
        public TextView tvContactTel;//联系人电话
        public TextView tvTransferFee;//过户费
        public LinearLayout llCarInfoVip;//VIP车辆信息
        public LinearLayout llLastLiuBiaoMaxPrice;//流标最高价
        public TextView tvLastLiuBiaoMaxPrice;//流标最高价文字
        public LinearLayout llLastChengJiaoPrice;//成交价
        public TextView tvLastChengJiaoPrice;//成交价文字

        public LinearLayout llStartingPrice;//起拍价
        public TextView tvStartingPrice;//起拍价数值
        public TextView tvStartingPriceUnit;//起拍价单位文字
        public LinearLayout llSeeAndBidCount2;//浏览次数，竞价次数同时显示
        public TextView tvSeeAndBidCount2Split;//浏览次数，竞价次数分割线
        public LinearLayout llSeeCount2;//浏览次数，竞价次数中的浏览次数区域块
        public TextView tvSeeCount2;//第二排文字中的浏览次数 数字
        public LinearLayout llAuctionCount2;//浏览次数，竞价次数中的竞价次数区域块
        public TextView tvAuctionCount2;//第二排文字中的竞价次数 数字

        public TextView tvBriceStatus;//领先落后状态

        // 优惠政策
        public LinearLayout llPreferentialPolicy;
        public TextView tvPreferentialPolicyTitle, tvPreferentialPolicyContent;
        //优惠政策分隔线
        public View viewPreferentialPolicyBottomLine;

        //代金卡
        public LinearLayout llCardTicket;
        public TextView tvCardTicketTitle, tvCardTicketReceive;

        public AuctionViewHolder(View itemView) {
            super(itemView);

            this.rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            this.llNormalAution = (LinearLayout) itemView.findViewById(R.id.llNormalAution);
            this.llContactTel = (LinearLayout) itemView.findViewById(R.id.llContactTel);
            this.tvCarName = (TextView) itemView.findViewById(R.id.tvCarName);
            this.llTags = (LinearLayout) itemView.findViewById(R.id.llTags);
            this.tvJiShouCheTag = (TextView) itemView.findViewById(R.id.tvJiShouCheTag);
            this.tvTeJiaCheTag = (TextView) itemView.findViewById(R.id.tvTeJiaCheTag);
            this.tvWuBaoLiuJiaTag = (TextView) itemView.findViewById(R.id.tvWuBaoLiuJiaTag);
            this.tvRenZhengCheTag = (TextView) itemView.findViewById(R.id.tvRenZhengCheTag);
            this.tvMianKuaJiGouServicePriceTag = (TextView) itemView.findViewById(R.id.tvMianKuaJiGouServicePriceTag);
            this.tvCarInfo = (TextView) itemView.findViewById(R.id.tvCarInfo);
            this.tvClock = (TextView) itemView.findViewById(R.id.tvClock);
            this.tvStartPriceType = (TextView) itemView.findViewById(R.id.tvStartPriceType);
            this.tvStartPrice = (TickerView) itemView.findViewById(R.id.tvStartPrice);
            this.tvMyPrice = (TextView) itemView.findViewById(R.id.tvMyPrice);
            this.tvMyPrice2 = (TextView) itemView.findViewById(R.id.tvMyPrice2);
            this.tvLamp = (TextView) itemView.findViewById(R.id.tvLamp);
            this.tvShowLamp = (TextView) itemView.findViewById(R.id.tvShowLamp);
            this.tvMoreThanHighestPrice = (TextView) itemView.findViewById(R.id.tvMoreThanHighestPrice);
            this.tvServicePrice = (TextView) itemView.findViewById(R.id.tvServicePrice);
            this.tvPlatformPrice = (TextView) itemView.findViewById(R.id.tvPlatformPrice);
            this.ivServicePrice = (ImageView) itemView.findViewById(R.id.ivServicePrice);
            this.ivPlatformPrice = (ImageView) itemView.findViewById(R.id.ivPlatformPrice);
            this.llSeeCount = (LinearLayout) itemView.findViewById(R.id.llSeeCount);
            this.tvSeeCount = (TextView) itemView.findViewById(R.id.tvSeeCount);
            this.tvPriceCount = (TextView) itemView.findViewById(R.id.tvPriceCount);
            this.tvClockCount = (TextView) itemView.findViewById(R.id.tvClockCount);
            this.tvPriceUnit = (TextView) itemView.findViewById(R.id.tvPriceUnit);
            this.tvContactTel = (TextView) itemView.findViewById(R.id.tvContactTel);
            this.tvTransferFee = (TextView) itemView.findViewById(R.id.tvTransferFee);
            this.llCarInfoVip = (LinearLayout) itemView.findViewById(R.id.llCarInfoVip);
            this.llLastLiuBiaoMaxPrice = (LinearLayout) itemView.findViewById(R.id.llLastLiuBiaoMaxPrice);
            this.tvLastLiuBiaoMaxPrice = (TextView) itemView.findViewById(R.id.tvLastLiuBiaoMaxPrice);
            this.llLastChengJiaoPrice = (LinearLayout) itemView.findViewById(R.id.llLastChengJiaoPrice);
            this.tvLastChengJiaoPrice = (TextView) itemView.findViewById(R.id.tvLastChengJiaoPrice);

            this.llStartingPrice = (LinearLayout) itemView.findViewById(R.id.llStartingPrice);
            this.tvStartingPrice = (TextView) itemView.findViewById(R.id.tvStartingPrice);
            this.tvStartingPriceUnit = (TextView) itemView.findViewById(R.id.tvStartingPriceUnit);
            this.llSeeAndBidCount2 = (LinearLayout) itemView.findViewById(R.id.llSeeAndBidCount2);
            this.tvSeeAndBidCount2Split = (TextView) itemView.findViewById(R.id.tvSeeAndBidCount2Split);
            this.llSeeCount2 = (LinearLayout) itemView.findViewById(R.id.llSeeCount2);
            this.tvSeeCount2 = (TextView) itemView.findViewById(R.id.tvSeeCount2);
            this.llAuctionCount2 = (LinearLayout) itemView.findViewById(R.id.llAuctionCount2);
            this.tvAuctionCount2 = (TextView) itemView.findViewById(R.id.tvAuctionCount2);

            this.tvBriceStatus = (TextView) itemView.findViewById(R.id.tvBriceStatus);

            this.llPreferentialPolicy = (LinearLayout) itemView.findViewById(R.id.llPreferentialPolicy);
            this.tvPreferentialPolicyTitle = (TextView) itemView.findViewById(R.id.tvPreferentialPolicyTitle);
            this.tvPreferentialPolicyContent = (TextView) itemView.findViewById(R.id.tvPreferentialPolicyContent);
            this.viewPreferentialPolicyBottomLine = (View) itemView.findViewById(R.id.viewPreferentialPolicyBottomLine);

            this.llCardTicket = (LinearLayout) itemView.findViewById(R.id.llCardTicket);
            this.tvCardTicketTitle = (TextView) itemView.findViewById(R.id.tvCardTicketTitle);
            this.tvCardTicketReceive = (TextView) itemView.findViewById(R.id.tvCardTicketReceive);

            // The ticker is configured only when the layout contains it. Each roll then takes 500
            // ms.
            if (tvStartPrice != null) {
                tvStartPrice.setCharacterList(CURRENCY_LIST);
                tvStartPrice.setAnimationDuration(500L);
            }
        }

        public int getBindPosition() {
            return bindPosition;
        }

        public void setBindPosition(int bindPosition) {
            this.bindPosition = bindPosition;
        }

        /**
         * Shows the headline and starting prices, or a message in their place, and mirrors the
         * result into the activity's minimum-price view. showPriceType 1 and 2 hide both numbers
         * and show "仅认证会员可见" or "保证金不足", in bold here and at 12sp in the activity. Otherwise the
         * numbers show, except that isDaChangHangCustomization at time status 6 masks the headline
         * and the activity value as "***".
         */
        public void update(String startPriceValue, String value, boolean isNeedUpRoll, int showPriceType, int timeStatus) {
            // The starting-price row is visible only under isGuangHuiCustomization, but it is
            // filled in every case below.
            llStartingPrice.setVisibility(CustomizedConfigHelp.isGuangHuiCustomization(mContext) ? View.VISIBLE : View.GONE);

            if (showPriceType == 1) {//仅认证会员可见
                tvStartPrice.setVisibility(View.GONE);
                tvPriceUnit.setTextSize(15f);
                tvPriceUnit.setText("仅认证会员可见");
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                tvStartingPrice.setVisibility(View.GONE);
                tvStartingPriceUnit.setText("仅认证会员可见");
                tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                ((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setTextSize(12);
                ((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setText("仅认证会员可见");
            } else if (showPriceType == 2) {//保证金不足
                tvStartPrice.setVisibility(View.GONE);
                tvPriceUnit.setTextSize(15f);
                tvPriceUnit.setText("保证金不足");
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                tvStartingPrice.setVisibility(View.GONE);
                tvStartingPriceUnit.setText("保证金不足");
                tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                ((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setTextSize(12);
                ((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setText("保证金不足");
            } else {
                // Masked deal price: the ticker is hidden and the unit view itself shows "***" in
                // bold 15sp.
                if (CustomizedConfigHelp.isDaChangHangCustomization(mContext) && timeStatus == 6) {
                    tvStartPrice.setVisibility(View.GONE);
                    tvPriceUnit.setTextSize(15f);
                    tvPriceUnit.setText("***");
                    tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else {
                    //设置价格刷新
                    tvStartPrice.setVisibility(View.VISIBLE);
                    // isNeedUpRoll decides whether the ticker animates to the new text or changes
                    // to it at once. The unit "万" then returns to normal weight at 24sp.
                    tvStartPrice.setText(value, isNeedUpRoll);
                    tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    tvPriceUnit.setText("万");
                    tvPriceUnit.setTextSize(24);
                }

                // The starting price is filled whenever showPriceType is neither 1 nor 2, even
                // while the headline shows "***".
                tvStartingPrice.setVisibility(View.VISIBLE);
                tvStartingPrice.setText(startPriceValue);
                tvStartingPriceUnit.setText("万");
                tvStartingPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

                if (CustomizedConfigHelp.isDaChangHangCustomization(mContext) && timeStatus == 6) {
                    //设置竞拍下面的价格
                    ((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setTextSize(20);
                    ((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setText("***");
                } else {
                    //设置竞拍下面的价格
                    ((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setTextSize(20);
                    ((CWAuctionVehicleDetailActivity) mContext).getTvMinPrice().setText(value + "万");
                }
            }
        }
    }

    /**
     * 图片Holder
     */
    class HeaderViewHolder extends BaseViewHolder {
        public RelativeLayout rlRoot;
        public SimpleDraweeView headerImage;
        public TextView tvNo;
        public TextView tvMorePic;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            this.rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            this.headerImage = (SimpleDraweeView) itemView.findViewById(R.id.sdvPic);
            this.tvNo = (TextView) itemView.findViewById(R.id.tvNo);
            this.tvMorePic = (TextView) itemView.findViewById(R.id.tvMorePic);

            // The photo height is fixed to imgHeight once, at creation, because it depends only on
            // the screen width. The cast requires the photo to sit in a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
            params.height = imgHeight;
            headerImage.setLayoutParams(params);
        }
    }

    /**
     * 倒计时
     */
    class TimerViewHolder extends BaseViewHolder {
        /**
         * Plays the same role as AuctionViewHolder.bindPosition: convert writes it and notifyData
         * reads it.
         */
        public int bindPosition;
        public RelativeLayout rlRoot;
        public TextView tvAuctionStatus;
        /**
         * Three alternative layouts, at most one visible at a time per setTimer. llTimerToday
         * holds text-style start or end times, llTimer holds hours, minutes and seconds, and
         * llTimerText holds the closed-result messages.
         */
        public LinearLayout llTimerToday;
        public TextView tvTimerToday1, tvTimerToday2, tvTimerToday3;
        public LinearLayout llTimer;
        public TextView tvTimerIntro, tvTimerHour, tvTimerHourIntro, tvTimerMinute, tvTimerMinuteIntro, tvTimerSeconds, tvTimerSecondsIntro;
        public LinearLayout llTimerText;
        public TextView tvTimerText1, tvTimerText2;

        public TimerViewHolder(View itemView) {
            super(itemView);

            this.rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            this.tvAuctionStatus = (TextView) itemView.findViewById(R.id.tvAuctionStatus);
            this.llTimerToday = (LinearLayout) itemView.findViewById(R.id.llTimerToday);
            this.tvTimerToday1 = (TextView) itemView.findViewById(R.id.tvTimerToday1);
            this.tvTimerToday2 = (TextView) itemView.findViewById(R.id.tvTimerToday2);
            this.tvTimerToday3 = (TextView) itemView.findViewById(R.id.tvTimerToday3);
            this.llTimer = (LinearLayout) itemView.findViewById(R.id.llTimer);
            this.tvTimerIntro = (TextView) itemView.findViewById(R.id.tvTimerIntro);
            this.tvTimerHour = (TextView) itemView.findViewById(R.id.tvTimerHour);
            this.tvTimerHourIntro = (TextView) itemView.findViewById(R.id.tvTimerHourIntro);
            this.tvTimerMinute = (TextView) itemView.findViewById(R.id.tvTimerMinute);
            this.tvTimerMinuteIntro = (TextView) itemView.findViewById(R.id.tvTimerMinuteIntro);
            this.tvTimerSeconds = (TextView) itemView.findViewById(R.id.tvTimerSeconds);
            this.tvTimerSecondsIntro = (TextView) itemView.findViewById(R.id.tvTimerSecondsIntro);
            this.llTimerText = (LinearLayout) itemView.findViewById(R.id.llTimerText);
            this.tvTimerText1 = (TextView) itemView.findViewById(R.id.tvTimerText1);
            this.tvTimerText2 = (TextView) itemView.findViewById(R.id.tvTimerText2);
        }

        public int getBindPosition() {
            return bindPosition;
        }

        public void setBindPosition(int bindPosition) {
            this.bindPosition = bindPosition;
        }
    }

    /**
     * 检测等级
     */
    class CheckLevelViewHolder extends BaseViewHolder {

        /**
         * Each section (WG, NS, GJ, ZZ, ZH) has a container, a title and a question area. All but
         * ZH also have five star images, and WG and GJ additionally have a letter-level text used
         * under isChangJiuCustomization.
         */
        public LinearLayout llRoot, llWG, llNS, llGJ, llZZ, llZH;
        public LinearLayout llWGQuestion, llNSQuestion, llGJQuestion, llZZQuestion, llZHQuestion;
        public TextView tvWGTitle, tvNSTitle, tvGJTitle, tvZZTitle, tvZHTitle, tvWGLevel, tvGJLevel, tvZHContent;
        public ImageView ivWGQuestion, ivNSQuestion, ivGJQuestion, ivZZQuestion, ivZHQuestion;
        public ImageView ivWGStar1, ivWGStar2, ivWGStar3, ivWGStar4, ivWGStar5;
        public ImageView ivNSStar1, ivNSStar2, ivNSStar3, ivNSStar4, ivNSStar5;
        public ImageView ivGJStar1, ivGJStar2, ivGJStar3, ivGJStar4, ivGJStar5;
        public ImageView ivZZStar1, ivZZStar2, ivZZStar3, ivZZStar4, ivZZStar5;

        //综合描述
        public ExpandableTextView etvZHIntroContent;
        public View viewBootomLineOfZHIntro;//底部线
        public RelativeLayout rlZHIntroMore;//更多按钮包住的内容
        public ImageButton ibZHIntroMore;//更多按钮
        /**
         * Looked up here, but convert reaches this button only by its id, through
         * addOnClickListener.
         */
        private LinearLayout llViewReport;//查看报告按钮
        /**
         * Wraps all sections. convert hides it to blank the whole row.
         */
        private LinearLayout llContent;


        public CheckLevelViewHolder(View itemView) {
            super(itemView);

            this.llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);

            this.llWG = (LinearLayout) itemView.findViewById(R.id.llWG);
            this.tvWGTitle = (TextView) itemView.findViewById(R.id.tvWGTitle);
            this.tvWGLevel = (TextView) itemView.findViewById(R.id.tvWGLevel);
            this.ivWGStar1 = (ImageView) itemView.findViewById(R.id.ivWGStar1);
            this.ivWGStar2 = (ImageView) itemView.findViewById(R.id.ivWGStar2);
            this.ivWGStar3 = (ImageView) itemView.findViewById(R.id.ivWGStar3);
            this.ivWGStar4 = (ImageView) itemView.findViewById(R.id.ivWGStar4);
            this.ivWGStar5 = (ImageView) itemView.findViewById(R.id.ivWGStar5);
            this.llWGQuestion = (LinearLayout) itemView.findViewById(R.id.llWGQuestion);
            this.ivWGQuestion = (ImageView) itemView.findViewById(R.id.ivWGQuestion);

            this.llNS = (LinearLayout) itemView.findViewById(R.id.llNS);
            this.tvNSTitle = (TextView) itemView.findViewById(R.id.tvNSTitle);
            this.ivNSStar1 = (ImageView) itemView.findViewById(R.id.ivNSStar1);
            this.ivNSStar2 = (ImageView) itemView.findViewById(R.id.ivNSStar2);
            this.ivNSStar3 = (ImageView) itemView.findViewById(R.id.ivNSStar3);
            this.ivNSStar4 = (ImageView) itemView.findViewById(R.id.ivNSStar4);
            this.ivNSStar5 = (ImageView) itemView.findViewById(R.id.ivNSStar5);
            this.llNSQuestion = (LinearLayout) itemView.findViewById(R.id.llNSQuestion);
            this.ivNSQuestion = (ImageView) itemView.findViewById(R.id.ivNSQuestion);

            this.llGJ = (LinearLayout) itemView.findViewById(R.id.llGJ);
            this.tvGJTitle = (TextView) itemView.findViewById(R.id.tvGJTitle);
            this.tvGJLevel = (TextView) itemView.findViewById(R.id.tvGJLevel);
            this.ivGJStar1 = (ImageView) itemView.findViewById(R.id.ivGJStar1);
            this.ivGJStar2 = (ImageView) itemView.findViewById(R.id.ivGJStar2);
            this.ivGJStar3 = (ImageView) itemView.findViewById(R.id.ivGJStar3);
            this.ivGJStar4 = (ImageView) itemView.findViewById(R.id.ivGJStar4);
            this.ivGJStar5 = (ImageView) itemView.findViewById(R.id.ivGJStar5);
            this.llGJQuestion = (LinearLayout) itemView.findViewById(R.id.llGJQuestion);
            this.ivGJQuestion = (ImageView) itemView.findViewById(R.id.ivGJQuestion);

            this.llZZ = (LinearLayout) itemView.findViewById(R.id.llZZ);
            this.tvZZTitle = (TextView) itemView.findViewById(R.id.tvZZTitle);
            this.ivZZStar1 = (ImageView) itemView.findViewById(R.id.ivZZStar1);
            this.ivZZStar2 = (ImageView) itemView.findViewById(R.id.ivZZStar2);
            this.ivZZStar3 = (ImageView) itemView.findViewById(R.id.ivZZStar3);
            this.ivZZStar4 = (ImageView) itemView.findViewById(R.id.ivZZStar4);
            this.ivZZStar5 = (ImageView) itemView.findViewById(R.id.ivZZStar5);
            this.llZZQuestion = (LinearLayout) itemView.findViewById(R.id.llZZQuestion);
            this.ivZZQuestion = (ImageView) itemView.findViewById(R.id.ivZZQuestion);

            this.llZH = (LinearLayout) itemView.findViewById(R.id.llZH);
            this.tvZHTitle = (TextView) itemView.findViewById(R.id.tvZHTitle);
            this.tvZHContent = (TextView) itemView.findViewById(R.id.tvZHContent);
            this.llZHQuestion = (LinearLayout) itemView.findViewById(R.id.llZHQuestion);
            this.ivZHQuestion = (ImageView) itemView.findViewById(R.id.ivZHQuestion);

            this.etvZHIntroContent = (ExpandableTextView) itemView.findViewById(R.id.etvZHIntroContent);
            this.viewBootomLineOfZHIntro = (View) itemView.findViewById(R.id.viewBootomLineOfZHIntro);

            // The box around the more button; convert hides it on the first expand-state change of
            // the description.
            this.rlZHIntroMore = (RelativeLayout) itemView.findViewById(R.id.expand_collapse_box);
            this.ibZHIntroMore = (ImageButton) itemView.findViewById(R.id.expand_collapse);

            this.llViewReport = (LinearLayout) itemView.findViewById(R.id.llViewReport);
            this.llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
        }
    }

    /**
     * 检测标题
     */
    class CheckTitleViewHolder extends BaseViewHolder {
        public LinearLayout llRoot;
        public TextView tvTitle;
        public TextView tvRight;
        public View viewTopLine;
        public LinearLayout llContent;
        public View viewBootomLine;
        public View viewBootomBorder;

        public CheckTitleViewHolder(View itemView) {
            super(itemView);

            this.llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            this.tvRight = (TextView) itemView.findViewById(R.id.tvRight);
            this.viewTopLine = (View) itemView.findViewById(R.id.viewTopLine);
            this.llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
            this.viewBootomBorder = (View) itemView.findViewById(R.id.viewBootomBorder);
            this.viewBootomLine = (View) itemView.findViewById(R.id.viewBootomLine);
        }
    }

    /**
     * 检测介绍
     */
    class CheckIntroViewHolder extends BaseViewHolder {
        public RelativeLayout rlRoot;
        public TextView tvTitle;
        public TextView tvContent;

        public CheckIntroViewHolder(View itemView) {
            super(itemView);

            this.rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            this.tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * 检测子标题
     */
    class CheckSubTitleViewHolder extends BaseViewHolder {
        public RelativeLayout rlRoot;
        public TextView tvSubTitle;
        public TextView tvSubContent;
        public LinearLayout llBottomLine;//底部分隔线区域
        public TextView tvLeftLine;//左边的分隔线
        /**
         * Shown instead of llBottomLine on the last child of a group.
         */
        public View viewBottomFill;

        public CheckSubTitleViewHolder(View itemView) {
            super(itemView);

            this.rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            this.tvSubTitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
            this.tvSubContent = (TextView) itemView.findViewById(R.id.tvSubContent);
            this.llBottomLine = (LinearLayout) itemView.findViewById(R.id.llBottomLine);
            this.tvLeftLine = (TextView) itemView.findViewById(R.id.tvLeftLine);
            this.viewBottomFill = (View) itemView.findViewById(R.id.viewBottomFill);
        }
    }

    /**
     * 维保记录和车况查询
     */
    class CheckmaintenanceRecordEnquiriesViewHolder extends BaseViewHolder {
        public LinearLayout llContent;
        public TextView tvTitle;
        public TextView tvRight;
        /**
         * Shown only on the last child, which also gets a plain pure_white background on
         * llContent.
         */
        public View viewBottomFill;

        public CheckmaintenanceRecordEnquiriesViewHolder(View itemView) {
            super(itemView);

            this.llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            this.tvRight = (TextView) itemView.findViewById(R.id.tvRight);
            this.viewBottomFill = (View) itemView.findViewById(R.id.viewBottomFill);
        }
    }

    /**
     * 检测介绍 无左右边距
     */
    class CheckIntro2ViewHolder extends BaseViewHolder {
        public RelativeLayout rlRoot;
        public TextView tvContent;

        public CheckIntro2ViewHolder(View itemView) {
            super(itemView);

            this.rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            this.tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * 价格说明 标题加内容
     */
    class RowColumnMultiTxt extends BaseViewHolder {
        public LinearLayout llRoot;
        public TextView tvName;
        public TextView tvFirst;
        /**
         * Visible only on the last child of a price-explanation group.
         */
        public View viewBootomLine;

        public RowColumnMultiTxt(View itemView) {
            super(itemView);

            this.llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.tvFirst = (TextView) itemView.findViewById(R.id.tvFirst);
            this.viewBootomLine = (View) itemView.findViewById(R.id.viewBootomLine);

        }
    }

    /**
     * 更多的车源推荐
     */
    class CTViewHolder extends BaseViewHolder {

        /**
         * Binds one recommended car: level badge, plate, photo, name with an optional
         * certification icon, first-plate date and mileage, and the starting price on its own
         * TickerView.
         */
        private LinearLayout llRoot;
        private TextView tvLevel;
        private TextView tvPlate;
        private SimpleDraweeView sdvPic;
        private AppCompatTextView tvCarName;
        private TextView tvTimePlaceAType;
        private View viewSplit;
        private TextView tvStartPriceType;
        private TickerView tvStartPrice;
        private TextView tvPriceUnit;

        public CTViewHolder(View itemView) {
            super(itemView);
            viewSplit = itemView.findViewById(R.id.viewSplit);
            llRoot = itemView.findViewById(R.id.llRoot);
            tvLevel = itemView.findViewById(R.id.tvLevel);
            tvPlate = itemView.findViewById(R.id.tvPlate);
            sdvPic = itemView.findViewById(R.id.sdvPic);
            tvCarName = itemView.findViewById(R.id.tvCarName);
            tvTimePlaceAType = itemView.findViewById(R.id.tvTimePlaceAType);
            tvStartPriceType = itemView.findViewById(R.id.tvStartPriceType);
            tvStartPrice = itemView.findViewById(R.id.tvStartPrice);
            tvPriceUnit = itemView.findViewById(R.id.tvPriceUnit);

            // Configured exactly like the auction row's ticker, with CURRENCY_LIST and a 500 ms
            // roll.
            if (tvStartPrice != null) {
                tvStartPrice.setCharacterList(CURRENCY_LIST);
                tvStartPrice.setAnimationDuration(500L);
            }
        }

        public void bind(CWASDetailMoreCar item) {
            //车辆等级（A-G时显示）
            String auctionCarLevel = Utils.toString(item.getCarLevel()).toUpperCase();
            // The level is upper-cased first, so "b" shows as "B". Only the single letters A to G
            // get a badge; anything else hides it.
            switch (auctionCarLevel) {
                case "A":
                case "B":
                case "C":
                case "D":
                case "E":
                case "F":
                case "G":
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText(auctionCarLevel);
                    break;
                default:
                    tvLevel.setVisibility(View.GONE);
                    break;
            }

            //车牌
            tvPlate.setVisibility(View.VISIBLE);
            // The plate view is always shown, even when its text is empty.
            tvPlate.setText(Utils.toString(item.getPlate()));

            //图片
            sdvPic.setImageURI(Utils.getValidImagePath(mContext, item.getPrimaryImgPath(), 2));

            //设置车名
            String carName = Utils.toString(item.getCarName());
            // Certified cars get "[smile]" appended, and the certification icon covers [length,
            // length + 7). A 10-character name, for example, puts the icon over indices 10 to 16.
            if (item.getIsAuthentication() == 1) {
                int carNameTxtLenght = carName.length();
                SpannableString ssb = new SpannableString(carName + "[smile]");
                // 用ImageSpan替换指定区域字符
                ssb.setSpan(new CustomImageSpan(mContext, R.mipmap.cw_ic_certification_car, 2), carNameTxtLenght, carNameTxtLenght + "[smile]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCarName.setText(ssb);

                // Names longer than 30 characters switch to uniform autosizing between 10 and 13sp
                // in 1sp steps. The shorter path turns autosizing off before setTextSize(13). A
                // holder reused after a long name would otherwise still be autosizing, and the
                // fixed size would not take effect.
                if (carName.length() > 30) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvCarName, 10, 13, 1, TypedValue.COMPLEX_UNIT_SP);
                } else {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(tvCarName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                    tvCarName.setTextSize(13);
                }
            } else {
                tvCarName.setText(carName);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tvCarName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                tvCarName.setTextSize(13);
            }

            //设置第一行时间、里程文本
            String carYearMouth = DateUtil.format(item.getPlateFirstDate(), DateUtil.FORMAT_YM_2, 202);
            // Same date fallback as the auction row: "-" when there is no date, otherwise the
            // formatted date plus "上牌". Mileage here goes through FloatUtils.floatPrice before
            // "万公里" is appended.
            carYearMouth = Utils.stringIsNullOrEmpty(carYearMouth) ? "-" : carYearMouth + "上牌";
            String carMiles = FloatUtils.floatPrice(String.valueOf(item.getKm())) + "万公里";
            tvTimePlaceAType.setText(carYearMouth + " | " + carMiles);

            // Background, text color and padding are set on every bind, so a reused holder always
            // shows this styling.
            tvTimePlaceAType.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvTimePlaceAType.setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
            tvTimePlaceAType.setPadding(0, 0, 0, 0);

            //设置第二行价格文本
            tvStartPriceType.setText("起拍价");
            //设置刷新
            boolean isNeedUpRoll = false;
            // Recommended cars always show "起拍价" with the min price and never roll.
            update(FloatUtils.floatPrice(item.getMinPrice()), isNeedUpRoll, item.getShowPriceType());
        }

        /**
         * Same rules as AuctionViewHolder.update, but with no activity mirroring and no "***"
         * masking. showPriceType 1 or 2 replaces the number with a bold 16sp message; anything
         * else shows the number followed by "万" at 16sp.
         */
        public void update(String value, boolean isNeedUpRoll, int showPriceType) {
            if (showPriceType == 1) {//仅认证会员可见
                tvPriceUnit.setTextSize(16f);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tvPriceUnit.setText("仅认证会员可见");

                tvStartPrice.setVisibility(View.GONE);
            } else if (showPriceType == 2) {//保证金不足
                tvPriceUnit.setTextSize(16f);
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tvPriceUnit.setText("保证金不足");

                tvStartPrice.setVisibility(View.GONE);
            } else {
                tvPriceUnit.setTextSize(16f);
                tvPriceUnit.setText("万");
                tvPriceUnit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

                tvStartPrice.setVisibility(View.VISIBLE);
                //设置价格刷新
                tvStartPrice.setText(value, isNeedUpRoll);
            }
        }
    }

    /**
     * Holds the three grade texts, their question areas and the overall description for the
     * FLAG_CHECK_LEVEL_235 row.
     */
    class CheckLevel235ViewHolder extends BaseViewHolder {

        public LinearLayout llWGQuestion;
        public LinearLayout llNSQuestion;
        public LinearLayout llGJQuestion;
        public TextView tvWGScore;
        public TextView tvGJLevel;
        public TextView tvNSScore;
        public TextView tvInstructions;

        public CheckLevel235ViewHolder(View itemView) {
            super(itemView);

            this.tvWGScore = (TextView) itemView.findViewById(R.id.tvWGScore);
            this.llWGQuestion = (LinearLayout) itemView.findViewById(R.id.llWGQuestion);
            this.tvGJLevel = (TextView) itemView.findViewById(R.id.tvGJLevel);
            this.llGJQuestion = (LinearLayout) itemView.findViewById(R.id.llGJQuestion);
            this.tvNSScore = (TextView) itemView.findViewById(R.id.tvNSScore);
            this.llNSQuestion = (LinearLayout) itemView.findViewById(R.id.llNSQuestion);
            this.tvInstructions = (TextView) itemView.findViewById(R.id.tvInstructions);
        }
    }

    /**
     * Returns the base adapter's data list. notifyData and convert index it with holder positions.
     */
    public List<T> getItems() {
        return getData();
    }

    /**
     * Receives taps on the level row's question areas. view is the tapped area, index is the
     * position captured at bind time, and type is the section number from 1 to 5.
     */
    public interface OnQuestionClickLitener {
        void onQuestionClick(View view, int index, int type);
    }

    /**
     * Set by the host. QuestionClick calls it directly, so it must be set before any question area
     * of a level row can be tapped.
     */
    private OnQuestionClickLitener mOnQuestionClickLitener;

    public void setOnQuestionClickLitener(OnQuestionClickLitener l) {
        this.mOnQuestionClickLitener = l;
    }

    /**
     * Captures the position and section type at bind time. convert attaches a new instance on
     * every bind, so the reported position is always the one from that row's latest bind.
     */
    class QuestionClick implements View.OnClickListener {
        int mPosition = -1;
        int mType = -1;

        QuestionClick(int position, int type) {
            this.mPosition = position;
            this.mType = type;
        }

        @Override
        public void onClick(View v) {
            mOnQuestionClickLitener.onQuestionClick(v, mPosition, mType);
        }
    }
}
