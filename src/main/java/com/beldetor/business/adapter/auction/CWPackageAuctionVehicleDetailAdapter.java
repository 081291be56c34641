/*
 * Binds a package-auction vehicle detail screen into a RecyclerView, drawing each row with one of
 * ten holder types and grouping rows under sticky headers. Position 0 is always the auction
 * summary card, bound from a CWASDetailComplete. Every later position takes its view type from the
 * CWListType item stored there, and the same item feeds getHeaderId and onBindHeaderViewHolder.
 * Timer and auction holders are kept in mViewHolders with their bound position, so notifyData can
 * later rewrite the countdown and contact parts in place through setTimer and updatePriceInfo.
 * Click callbacks are attached during binding, so listeners must be set before rows are bound.
 */
package com.beldetor.business.adapter.auction;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.auction.CWASDetailImg;
import com.beldetor.business.entity.common.CWListType;
import com.beldetor.business.fragment.auction.CWAVDetail235IntroFragment;
import com.beldetor.business.util.CWAuctionPublicRecordUtils;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.view.randnumber.TickerUtils;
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
 * Generic over T, but binding casts items to CWASDetailComplete, CWASDetailCarKeyValue,
 * CWASDetailImg or CWListType depending on the view type. The list given must therefore hold
 * objects of those kinds at the matching positions. It serves both as the row adapter and, through
 * StickyRecyclerHeadersAdapter, as the source of the sticky header views.
 */
public class CWPackageAuctionVehicleDetailAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Current user read once through UserUtils when the adapter is built; it is not refreshed
     * afterwards.
     */
    private CWAccount account;

    /**
     * Held by reference, not copied, so changes made by the caller show up on the next bind or
     * count; getItems hands the same list back.
     */
    private List<T> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * View-type values returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. The flag passed to click callbacks reuses them to say which kind of row
     * was tapped.
     */
    public static final int FLAG_HEADER = 1;//头部-轮播图
    public static final int FLAG_AUCTION = 3; //头部-竞拍信息
    /**
     * Value set as the item view's tag on inline title rows in onBindViewHolder.
     */
    public static final int HAS_STICKY_VIEW = 2; //具备sticky头部
    public static final int FLAG_CHECK_LEVEL_235 = 13;//车辆评分
    public static int FLAG_TIMER = 2;//头部-竞拍倒计时
    public static final int FLAG_CHECK_TITLE = 4;//粘性头部-标题
    public static int FLAG_CHECK_LEVEL = 5;//粘性头部-车辆评级
    public static int FLAG_CHECK_INTRO = 6;//粘性头部-标题及查看完整报告
    public static int FLAG_CHECK_SUBTITLE = 7;//粘性头部-子标题
    public static int FLAG_MAINTENANCE_RECORD_ENQUIRIES = 8;//粘性头部-粘性标题+右箭头和 标题+右文字
    /**
     * Not a row type; passed as the flag to OnItemClick when the report link inside a rating row
     * is tapped, so the caller can tell it apart from a tap on the row itself.
     */
    public static int VIEW_REPORT = 10;//粘性头部-查看完整报告
    public static int FLAG_CHECK_INTRO2 = 11;//粘性头部-标题及可点击iv箭头
    /**
     * Maps to its own layout in onCreateViewHolder; onBindViewHolder has no branch for it, so such
     * rows stay as inflated.
     */
    public static int FLAG_NONE = 12;
    /**
     * Character list from TickerUtils for US currency, computed once when the class loads and
     * shared by all instances.
     */
    private static final char[] CURRENCY_LIST = TickerUtils.getDefaultListForUSCurrency();

    /**
     * Set through the setters at the bottom and null until then. A null listener means the
     * matching click handlers are not attached during binding.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private OnClockClickLitener mOnClockClickLitener;
    private OnQuestionClickLitener mOnQuestionClickLitener;

    /**
     * Timer and auction holders registered during binding, each instance added once; notifyData
     * walks this list to refresh them. Entries are not removed in this adapter, so the list grows
     * with each distinct holder instance of those two types.
     */
    private List<Object> mViewHolders = new ArrayList<>();
    /**
     * Both helpers are built from the adapter's context; permissionUtils places the contact call
     * and publicRecordUtils records that the call was made.
     */
    private PermissionUtils permissionUtils;
    private CWAuctionPublicRecordUtils publicRecordUtils;

    /**
     * Requires context to be an Activity, since the header image height is derived from its
     * window's display width. The timer and result icons are loaded once here and reused by every
     * timer bind.
     */
    public CWPackageAuctionVehicleDetailAdapter(List<T> mDatas, Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        account = UserUtils.getCurrUser(mContext);
        permissionUtils=new PermissionUtils(mContext);
        publicRecordUtils=new CWAuctionPublicRecordUtils(mContext);
        drawableTimer = context.getResources().getDrawable(R.mipmap.icon_timer);
        drawableResult = context.getResources().getDrawable(R.mipmap.icon_auction);
        // The header image height is the display width divided by 1.33; on a 1080 pixel wide
        // display that is 1080 / 1.33 = 812.03, truncated to 812 pixels.
        imgHeight = (int) (((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() / 1.33);
        // Converts 12 sp and 18 sp to pixels for this device; with a scaled density of 3 these
        // become 36 and 54 pixels.
        textSizeSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics());
        textSizeBig = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, mContext.getResources().getDisplayMetrics());

    }

    /**
     * Refreshes the tracked timer and auction holders in place. For each holder it reads the
     * position saved at bind time and looks up that item. Only a CWASDetailComplete with an
     * auction item ID above zero is passed to setTimer or updatePriceInfo. Holders with a negative
     * saved position are skipped, and items of other types are left alone.
     */
    public void notifyData() {
        for (int i = 0; i < mViewHolders.size(); i++) {
            if (mViewHolders.get(i) instanceof CWPackageAuctionVehicleDetailAdapter.TimerViewHolder) {
                CWPackageAuctionVehicleDetailAdapter.TimerViewHolder holder = (CWPackageAuctionVehicleDetailAdapter.TimerViewHolder) mViewHolders.get(i);
                int position = holder.getBindPosition();
                if (position >= 0) {
                    // The item at the saved position is checked by type, so a holder whose
                    // position now holds a different kind of item is not touched.
                    if (getItems().get(position) instanceof CWASDetailComplete) {
                        final CWASDetailComplete car = (CWASDetailComplete) getItems().get(position);
                        // An auction item ID of zero or less makes the loop move on, so the holder
                        // keeps what it last displayed.
                        if (car == null || car.getAuctionItemID() <= 0)
                            continue;
                        setTimer(mContext, holder, car);

                    }
                }
            } else if (mViewHolders.get(i) instanceof CWPackageAuctionVehicleDetailAdapter.AuctionViewHolder) {
                CWPackageAuctionVehicleDetailAdapter.AuctionViewHolder holder = (CWPackageAuctionVehicleDetailAdapter.AuctionViewHolder) mViewHolders.get(i);
                int position = holder.getBindPosition();
                if (position >= 0) {
                    if (getItems().get(position) instanceof CWASDetailComplete) {
                        final CWASDetailComplete car = (CWASDetailComplete) getItems().get(position);
                        if (car == null || car.getAuctionItemID() <= 0)
                            continue;
                        updatePriceInfo(mContext, holder, car);
                    }
                }
            }
        }
    }


    /**
     * One instance of each icon is shared by all timer holders; setTimer resets their bounds
     * before every use.
     */
    private Drawable drawableTimer;
    private Drawable drawableResult;

    /**
     * Chooses the background color, the status icon and one of three timer panels from
     * car.getLocalStatus(). llTimerToday shows a single text line, llTimer shows separate hour,
     * minute and second fields, and llTimerText shows a fixed outcome phrase. Each branch sets the
     * visibility of all three panels, so a recycled holder never keeps a panel from an earlier
     * status. Unknown statuses fall to the default branch, which hides all three panels and shows
     * only the status name.
     */
    public void setTimer(final Context context, CWPackageAuctionVehicleDetailAdapter<T>.TimerViewHolder holder, final CWASDetailComplete car) {

        // Made visible on every call because every branch writes a status name into it.
        holder.tvAuctionStatus.setVisibility(View.VISIBLE);
        switch (car.getLocalStatus()) {
            case 1://竞拍预告
            case 3://即将开始
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                // setCompoundDrawables draws with the bounds already on the drawable, so the
                // bounds are first set to the icon's own minimum size; without this the icon would
                // be drawn with empty bounds.
                drawableTimer.setBounds(0, 0, drawableTimer.getMinimumWidth(), drawableTimer.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableTimer, null, null, null);
                holder.tvAuctionStatus.setText(car.getLocalStatusName());
                holder.llTimerToday.setVisibility(View.VISIBLE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.GONE);
                // For auction types 3 and 4 in status 3, the line reads "预计", the time text, then
                // "开始", whatever the remaining time is. Every other case goes to the day check
                // below.
                if ((car.getAuctionType() == 3 || car.getAuctionType() == 4) && car.getLocalStatus() == 3) {
                    String localSecondsName = car.getLocalSecondsName();
                    holder.tvTimerToday1.setVisibility(View.VISIBLE);
                    holder.tvTimerToday1.setText("预计");
                    holder.tvTimerToday2.setText(localSecondsName);
                    holder.tvTimerToday3.setText("开始");
                } else {
                    // Seconds are turned into milliseconds and divided by a day's 86,400,000 ms,
                    // so the test passes below 86,400 seconds. For 3,600 seconds, 3,600,000 /
                    // 86,400,000 = 0, so the "剩余" label is shown. For 90,000 seconds the result is
                    // 1 and the label is hidden.
                    if (car.getLocalSeconds() * 1000L / 86400000L < 1) {
                        String localSecondsName = car.getLocalSecondsName();
                        holder.tvTimerToday1.setVisibility(View.VISIBLE);
                        holder.tvTimerToday1.setText("剩余");
                        holder.tvTimerToday2.setText(localSecondsName);
                    } else {
                        String localSecondsName = car.getLocalSecondsName();
                        holder.tvTimerToday1.setVisibility(View.GONE);
                        holder.tvTimerToday2.setText(localSecondsName);
                    }
                    holder.tvTimerToday3.setText("开始");
                }

                break;
            case 2://正在竞拍
            case 4://继续竞拍
                // More than 30 seconds left gives the green background and 30 or fewer gives
                // orange, so exactly 30 seconds is already orange.
                if (car.getLocalSeconds() > 30)
                    holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_gree));
                else
                    holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.bg_orange));
                drawableTimer.setBounds(0, 0, drawableTimer.getMinimumWidth(), drawableTimer.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableTimer, null, null, null);
                holder.tvAuctionStatus.setText(car.getLocalStatusName());
                // Under a day the split hour, minute and second fields are used. A day or more
                // falls back to the single-line panel ending in "结束".
                if (car.getLocalSeconds() * 1000L / 86400000L < 1) {
                    holder.llTimerToday.setVisibility(View.GONE);
                    holder.llTimer.setVisibility(View.VISIBLE);
                    holder.llTimerText.setVisibility(View.GONE);
                    // Expects getLocalSecondsName to hold three colon-separated parts here, such
                    // as "01:02:03", which fill hours, minutes and seconds in that order.
                    String[] times = car.getLocalSecondsName().split(":");
                    holder.tvTimerIntro.setText("剩余");
                    holder.tvTimerHour.setText(times[0]);
                    holder.tvTimerMinute.setText(times[1]);
                    holder.tvTimerSeconds.setText(times[2]);
                } else {
                    holder.llTimerToday.setVisibility(View.VISIBLE);
                    holder.llTimer.setVisibility(View.GONE);
                    holder.llTimerText.setVisibility(View.GONE);
                    String localSecondsName = car.getLocalSecondsName();
                    holder.tvTimerToday1.setVisibility(View.GONE);
                    holder.tvTimerToday2.setText(localSecondsName);
                    holder.tvTimerToday3.setText("结束");
                }

                break;
            // Statuses 5, 6 and 7 share one layout, with the result icon and the fixed-text panel.
            // They differ only in background color and in the two phrases written into
            // tvTimerText1 and tvTimerText2.
            case 5://结标处理
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.bg_orange));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(car.getLocalStatusName());
                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.VISIBLE);
                holder.tvTimerText1.setText("已结束");
                holder.tvTimerText2.setText(" 结标处理中");

                break;
            case 6://未中标
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(car.getLocalStatusName());
                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.VISIBLE);
                holder.tvTimerText1.setText("已结束");
                holder.tvTimerText2.setText(" 您未中标");

                break;
            case 7://中标
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_gree));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(car.getLocalStatusName());
                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.VISIBLE);
                holder.tvTimerText1.setText("恭喜您！");
                holder.tvTimerText2.setText(" 已中标");
                break;
            // Status 8 keeps the result icon and status name but hides all three timer panels, the
            // same display as the default branch.
            case 8://无底价
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(car.getLocalStatusName());
                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.GONE);
                break;
            default:
                holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.font_color_tab_select));
                drawableResult.setBounds(0, 0, drawableResult.getMinimumWidth(), drawableResult.getMinimumHeight());
                holder.tvAuctionStatus.setCompoundDrawables(drawableResult, null, null, null);
                holder.tvAuctionStatus.setText(car.getLocalStatusName());
                holder.llTimerToday.setVisibility(View.GONE);
                holder.llTimer.setVisibility(View.GONE);
                holder.llTimerText.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Writes the view count and the contact line of the auction card; notifyData calls it again so
     * these can change without rebinding the whole card. Outside the JiuYuHui customization, the
     * contact line shows when either the contact name or the phone is valid. It reads the name,
     * then the phone, joined without a separator.
     */
    public void updatePriceInfo(Context context, CWPackageAuctionVehicleDetailAdapter<T>.AuctionViewHolder holder, final CWASDetailComplete car) {
        holder.tvSeeCount.setText(String.valueOf(car.getHitsCount()));

        // Under the JiuYuHui customization the contact line is hidden whatever contact data the
        // car carries.
        if (CustomizedConfigHelp.isJiuYuHuiCustomization(context)) {
            holder.llContactTel.setVisibility(View.GONE);
        } else {
            //联系人电话
            if (Utils.stringIsValid(car.getChkContacts()) || Utils.stringIsValid(car.getChkContactsTel())) {
                holder.llContactTel.setVisibility(View.VISIBLE);
                // Utils.isNull is applied to each part before joining, so a missing name or phone
                // does not stop the other from being shown.
                holder.tvContactTel.setText(Utils.isNull(car.getChkContacts()) + Utils.isNull(car.getChkContactsTel()));

                // The dial handler is attached only when a phone is present; a card with just a
                // contact name shows the text but gets no new click handler here.
                if (Utils.stringIsValid(car.getChkContactsTel())) {
                    holder.tvContactTel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The number is prefixed with "tel:" to form a dial URI. After the
                            // call request, the auction item ID is passed as a string to record
                            // the call.
                            permissionUtils.callPhone("tel:" + Utils.toString(car.getChkContactsTel()));

                            publicRecordUtils.recordCallPhone(Utils.toString(car.getAuctionItemID()));
                        }
                    });
                }
            } else {
                holder.llContactTel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one layout per known view type and wraps it in the matching holder. A view type
     * outside the listed flags leaves holder null, and that null is returned as is.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == FLAG_HEADER) {
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_img, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == FLAG_TIMER) {
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_timer, parent, false);
            holder = new TimerViewHolder(view);
        } else if (viewType == FLAG_AUCTION) {
            View view = mInflater.inflate(R.layout.cw_item_package_auction_vehicle_detail, parent, false);
            holder = new AuctionViewHolder(view);
        } else if (viewType == FLAG_CHECK_TITLE) {// 查勘-标题
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_title, parent, false);
            holder = new CheckTitleViewHolder(view);
        } else if (viewType == FLAG_CHECK_LEVEL) {//  查勘-车辆评级
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_level, parent, false);
            holder = new CheckLevelViewHolder(view);
        } else if (viewType == FLAG_CHECK_LEVEL_235) {
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_level_235, parent, false);
            holder = new CheckLevel235ViewHolder(view);
        } else if (viewType == FLAG_CHECK_INTRO) {//  查勘-标题及查看完整报告
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_intro, parent, false);
            holder = new CheckIntroViewHolder(view);
        } else if (viewType == FLAG_CHECK_SUBTITLE) {//  查勘-子标题
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_subtitle, parent, false);
            holder = new CheckSubTitleViewHolder(view);
        } else if (viewType == FLAG_MAINTENANCE_RECORD_ENQUIRIES) {//  粘性头部-粘性标题+右箭头和 标题+右文字
            View view = mInflater.inflate(R.layout.cw_item_maintenance_record_enquiries, parent, false);
            holder = new CheckmaintenanceRecordEnquiriesViewHolder(view);
        } else if (viewType == FLAG_CHECK_INTRO2) {
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_intro2, parent, false);
            holder = new CheckIntro2ViewHolder(view);
        } else if (viewType == FLAG_NONE) {
            View view = mInflater.inflate(R.layout.cw_item_vehicledetail_none, parent, false);
            holder = new CheckIntro2ViewHolder(view);
        }
        return holder;
    }


    /**
     * imgHeight is set in the constructor and read by HeaderViewHolder when a header row is
     * created; the two text sizes hold the pixel values converted there.
     */
    private int imgHeight;
    private float textSizeSmall;
    private float textSizeBig;

    /**
     * Re-derives the view type, then casts the holder and the item to the types that view type
     * implies, so getItemViewType and the list contents must agree. Click callbacks capture the
     * bind-time position and the row's flag. They are attached only when the matching listener was
     * set before this call.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == FLAG_HEADER) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            CWASDetailImg img = (CWASDetailImg) getItem(position);
            // The image path goes through Utils.getValidImagePath before loading, and the item's
            // number is shown after the "编号：" label.
            headerHolder.headerImage.setImageURI(Utils.getValidImagePath(mContext, img.getPrimaryImgPathPC(), 1));
            headerHolder.tvNo.setText("编号：" + Utils.toString(img.getNo()));
            // Header row taps report FLAG_HEADER with the bind-time position.
            if (mOnItemClickLitener != null) {
                headerHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.OnItemClick(headerHolder.itemView, position, FLAG_HEADER);
                    }
                });
            }
        } else if (viewType == FLAG_TIMER) {
            final TimerViewHolder timerHolder = (TimerViewHolder) holder;
            // Saving the position lets notifyData find this row's item later; the contains check
            // keeps the holder from being registered twice when it is rebound.
            timerHolder.setBindPosition(position);
            if (!mViewHolders.contains(timerHolder)) {
                mViewHolders.add(timerHolder);
            }
            // Binding only resets the digits to "00"; the status, colors and real countdown come
            // from setTimer through notifyData.
            timerHolder.tvTimerHour.setText("00");
            timerHolder.tvTimerMinute.setText("00");
            timerHolder.tvTimerSeconds.setText("00");
            if (mOnItemClickLitener != null) {
                timerHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.OnItemClick(timerHolder.itemView, position, FLAG_TIMER);
                    }
                });
            }
        } else if (viewType == FLAG_AUCTION) {
            // Registered the same way as the timer row, so notifyData can later refresh the view
            // count and contact line of this card.
            final AuctionViewHolder aHolder = (AuctionViewHolder) holder;
            aHolder.setBindPosition(position);
            if (!mViewHolders.contains(aHolder)) {
                mViewHolders.add(aHolder);
            }

            // The auction card's item must be a CWASDetailComplete, since every field below is
            // read from it.
            final CWASDetailComplete car = (CWASDetailComplete) getItem(position);
            // The title is the auction type name, three spaces, then the car name.
            String carName = car.getAuctionTypeName() + "   " + Utils.toString(car.getCarName());
            aHolder.tvCarName.setText(carName);

            // The tag strip is shown when any of the five flags equals 1, and each tag inside it
            // follows its own flag, so a car with only getIsTjc equal to 1 shows the strip with a
            // single tag.
            boolean hasTags = car.getIsJsc() == 1 || car.getIsTjc() == 1 || car.getIsWbpj() == 1 || car.getIsAuthentication() == 1 || car.getIsMkjg() == 1;
            aHolder.llTags.setVisibility(hasTags ? View.VISIBLE : View.GONE);
            aHolder.tvJiShouCheTag.setVisibility(car.getIsJsc() == 1 ? View.VISIBLE : View.GONE);
            aHolder.tvTeJiaCheTag.setVisibility(car.getIsTjc() == 1 ? View.VISIBLE : View.GONE);
            aHolder.tvWuBaoLiuJiaTag.setVisibility(car.getIsWbpj() == 1 ? View.VISIBLE : View.GONE);
            aHolder.tvRenZhengCheTag.setVisibility(car.getIsAuthentication() == 1 ? View.VISIBLE : View.GONE);
            aHolder.tvMianKuaJiGouServicePriceTag.setVisibility(car.getIsMkjg() == 1 ? View.VISIBLE : View.GONE);

            // A missing plate date shows as "未上牌", a missing plate as "-". The info line reads
            // "<date>上牌 | <km>万公里 | <plate>", and the guide price is added only when it is above zero.
            String plateDate = DateUtil.format(car.getPlateFirstDate(), DateUtil.FORMAT_YM_2, 202);
            String plateDateStr = Utils.stringIsNullOrEmpty(plateDate) ? "-" : plateDate + "上牌";
            String kmStr = FloatUtils.floatKM(String.valueOf(car.getKm())) + "万公里";
            String plate = Utils.stringIsNullOrEmpty(car.getPlate()) ? "-" : car.getPlate();
            aHolder.tvCarInfo.setText(plateDateStr + " | " + kmStr + " | " + plate);
            if (car.getNewCarPrice() > 0) {
                String newCarPrice = FloatUtils.floatPrice(car.getNewCarPrice());
                aHolder.tvCarInfo.append(" | 指导价" + newCarPrice + "万");
            }

            // Fills the view count and contact details with the same code notifyData uses, so a
            // first bind and a later refresh show the same result.
            updatePriceInfo(mContext, aHolder, car);

            // A tap on the clock reports FLAG_AUCTION to the clock listener. It is kept separate
            // from a tap on the card itself, which goes to the item listener.
            if (mOnClockClickLitener != null) {
                aHolder.tvClock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClockClickLitener.onClockClick(aHolder.itemView, position, FLAG_AUCTION);
                    }
                });
            }

            if (mOnItemClickLitener != null) {
                aHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.OnItemClick(aHolder.itemView, position, FLAG_AUCTION);
                    }
                });
            }
        } else if (viewType == FLAG_CHECK_TITLE) {
            final CheckTitleViewHolder ctHolder = (CheckTitleViewHolder) holder;
            // Inline title rows read a CWASDetailCarKeyValue, with item1 as the title and item2 as
            // the optional right text.
            CWASDetailCarKeyValue keyValue = (CWASDetailCarKeyValue) getItem(position);

            ctHolder.tvTitle.setText(Utils.toString(keyValue.getItem1()));

            // The right text is hidden when item2 is empty, and also when it is exactly "查看完整报告";
            // any other text is shown.
            if (Utils.stringIsNullOrEmpty(keyValue.getItem2())) {
                ctHolder.tvRight.setVisibility(View.GONE);
            } else {
                ctHolder.tvRight.setText(Utils.toString(keyValue.getItem2()));
                if ("查看完整报告".equals(keyValue.getItem2())){
                    ctHolder.tvRight.setVisibility(View.GONE);
                }else {
                    ctHolder.tvRight.setVisibility(View.VISIBLE);
                }
            }

            // The item view is tagged with HAS_STICKY_VIEW and given the title as its content
            // description.
            ctHolder.itemView.setTag(HAS_STICKY_VIEW);
            ctHolder.itemView.setContentDescription(Utils.toString(keyValue.getItem1()));

            // Only the last row in the list shows the bottom line; in a list of 10 items, only a
            // title at position 9 shows it.
            if (getItems().size() - 1 == position) {
                ctHolder.viewBootomLine.setVisibility(View.VISIBLE);
            } else {
                ctHolder.viewBootomLine.setVisibility(View.GONE);
            }

            if (mOnItemClickLitener != null) {
                ctHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.OnItemClick(ctHolder.itemView, position, FLAG_CHECK_TITLE);
                    }
                });
            }
        } else if (viewType == FLAG_CHECK_LEVEL) {
            // Local listener that holds the row position and a section number, so each question
            // icon reports which section was tapped. The numbers are 1 exterior, 2 interior, 3
            // replacement/paint, 4 repair/structure and 5 overall. The listener field is read when
            // the tap happens, not when the row is bound.
            class QuestionClick implements View.OnClickListener {
                int mPosition = -1;
                int mType = -1;

                QuestionClick(int position, int type) {
                    mPosition = position;
                    mType = type;
                }

                @Override
                public void onClick(View view) {
                    mOnQuestionClickLitener.onQuestionClick(view, mPosition, mType);
                }
            }

            final CheckLevelViewHolder clHolder = (CheckLevelViewHolder) holder;
            // Rating rows read a CWASDetailComplete, the same kind of item as the auction card.
            CWASDetailComplete car = (CWASDetailComplete) getItem(position);

            // Three outcomes follow. A car with this flag equal to 1 gets the full rating block. A
            // GuangHui build gets only the overall description. Anything else hides llContent
            // entirely.
            if (car.getIsBeldetorCheck() == 1) {//是否车盛查勘车辆
                clHolder.llContent.setVisibility(View.VISIBLE);

                //外观
                clHolder.llWG.setVisibility(car.getIsSWG() == 1 ? View.VISIBLE : View.GONE);
                if (car.getIsSWG() == 1) {
                    // Under the ChangJiu customization the level is shown as letter text and all
                    // five stars are hidden; otherwise the text is hidden and stars are shown.
                    if (CustomizedConfigHelp.isChangJiuCustomization(mContext)) {
                        //WGCarLevel: 在此只处理2-5的值
                        String certification = null;
                        // Levels 2 to 5 map to "D级" up to "A级"; any other value leaves
                        // certification null, and that null is passed through Utils.toString.
                        switch (car.getWgCarLevel()) {
                            case 2:
                                certification = "D级";
                                break;
                            case 3:
                                certification = "C级";
                                break;
                            case 4:
                                certification = "B级";
                                break;
                            case 5:
                                certification = "A级";
                                break;
                        }

                        clHolder.tvWGLevel.setVisibility(View.VISIBLE);
                        clHolder.tvWGLevel.setText(Utils.toString(certification));

                        clHolder.ivWGStar1.setVisibility(View.GONE);
                        clHolder.ivWGStar2.setVisibility(View.GONE);
                        clHolder.ivWGStar3.setVisibility(View.GONE);
                        clHolder.ivWGStar4.setVisibility(View.GONE);
                        clHolder.ivWGStar5.setVisibility(View.GONE);

                    } else {
                        clHolder.tvWGLevel.setVisibility(View.GONE);

                        // Level n shows the first n stars. A level of 3 shows stars 1 to 3 and
                        // hides 4 and 5, a level of 0 or less hides all five, and anything above 5
                        // shows all five.
                        clHolder.ivWGStar1.setVisibility(car.getWgCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                        clHolder.ivWGStar2.setVisibility(car.getWgCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                        clHolder.ivWGStar3.setVisibility(car.getWgCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                        clHolder.ivWGStar4.setVisibility(car.getWgCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                        clHolder.ivWGStar5.setVisibility(car.getWgCarLevel() >= 5 ? View.VISIBLE : View.GONE);
                    }
                    // The question handler is attached only when this section is shown, and it
                    // reports type 1.
                    clHolder.llWGQuestion.setOnClickListener(new QuestionClick(position, 1));
                }

                //内饰
                clHolder.llNS.setVisibility(car.getIsSNS() == 1 ? View.VISIBLE : View.GONE);
                // Interior has no letter-grade path and always uses stars, reporting type 2.
                if (car.getIsSNS() == 1) {
                    clHolder.ivNSStar1.setVisibility(car.getNsCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                    clHolder.ivNSStar2.setVisibility(car.getNsCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                    clHolder.ivNSStar3.setVisibility(car.getNsCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                    clHolder.ivNSStar4.setVisibility(car.getNsCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                    clHolder.ivNSStar5.setVisibility(car.getNsCarLevel() >= 5 ? View.VISIBLE : View.GONE);

                    clHolder.llNSQuestion.setOnClickListener(new QuestionClick(position, 2));
                }

                //更换/钣喷
                clHolder.llGJ.setVisibility(car.getIsSGJ() == 1 ? View.VISIBLE : View.GONE);
                // Makes the same letter-or-stars choice as the exterior section, keyed on
                // getGjCarLevel and reporting type 3.
                if (car.getIsSGJ() == 1) {
                    if (CustomizedConfigHelp.isChangJiuCustomization(mContext)) {
                        //GjCarLevel: 在此只处理2-5的值
                        String certification = null;

                        switch (car.getGjCarLevel()) {
                            case 2:
                                certification = "D级";
                                break;
                            case 3:
                                certification = "C级";
                                break;
                            case 4:
                                certification = "B级";
                                break;
                            case 5:
                                certification = "A级";
                                break;
                        }
                        clHolder.tvGJLevel.setVisibility(View.VISIBLE);
                        clHolder.tvGJLevel.setText(Utils.toString(certification));

                        clHolder.ivGJStar1.setVisibility(View.GONE);
                        clHolder.ivGJStar2.setVisibility(View.GONE);
                        clHolder.ivGJStar3.setVisibility(View.GONE);
                        clHolder.ivGJStar4.setVisibility(View.GONE);
                        clHolder.ivGJStar5.setVisibility(View.GONE);
                    } else {
                        clHolder.tvGJLevel.setVisibility(View.GONE);

                        clHolder.ivGJStar1.setVisibility(car.getGjCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                        clHolder.ivGJStar2.setVisibility(car.getGjCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                        clHolder.ivGJStar3.setVisibility(car.getGjCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                        clHolder.ivGJStar4.setVisibility(car.getGjCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                        clHolder.ivGJStar5.setVisibility(car.getGjCarLevel() >= 5 ? View.VISIBLE : View.GONE);
                    }
                    clHolder.llGJQuestion.setOnClickListener(new QuestionClick(position, 3));
                }

                //拆修/结构
                clHolder.llZZ.setVisibility(car.getIsSZZ() == 1 ? View.VISIBLE : View.GONE);
                // Structure, like interior, always uses stars and reports type 4.
                if (car.getIsSZZ() == 1) {
                    clHolder.ivZZStar1.setVisibility(car.getZzCarLevel() >= 1 ? View.VISIBLE : View.GONE);
                    clHolder.ivZZStar2.setVisibility(car.getZzCarLevel() >= 2 ? View.VISIBLE : View.GONE);
                    clHolder.ivZZStar3.setVisibility(car.getZzCarLevel() >= 3 ? View.VISIBLE : View.GONE);
                    clHolder.ivZZStar4.setVisibility(car.getZzCarLevel() >= 4 ? View.VISIBLE : View.GONE);
                    clHolder.ivZZStar5.setVisibility(car.getZzCarLevel() >= 5 ? View.VISIBLE : View.GONE);

                    clHolder.llZZQuestion.setOnClickListener(new QuestionClick(position, 4));
                }

                //综合评级
                clHolder.llZH.setVisibility(car.getIsSZH() == 1 ? View.VISIBLE : View.GONE);
                // The overall row shows the level name as text rather than stars, and reports type
                // 5.
                if (car.getIsSZH() == 1) {
                    clHolder.tvZHContent.setText(car.getZhCarLevelName());

                    clHolder.llZHQuestion.setOnClickListener(new QuestionClick(position, 5));
                }
                //综合描述-仅在有内容时显示
                boolean hasCarLevelIntro = Utils.stringIsValid(car.getZhCarLevelDescribe());
                // The description view and its divider are shown or hidden together, so no divider
                // is left without text.
                clHolder.etvZHIntroContent.setVisibility(hasCarLevelIntro ? View.VISIBLE : View.GONE);
                clHolder.viewBootomLineOfZHIntro.setVisibility(hasCarLevelIntro ? View.VISIBLE : View.GONE);
                if (hasCarLevelIntro) {
                    // The prefix "综合描述：" is five characters long, followed by two spaces and then
                    // the description.
                    String content = "综合描述：  " + Utils.toString(car.getZhCarLevelDescribe());
                    SpannableString builder = new SpannableString(content);
                    ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_tab_select));
                    ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_blank));
                    // The first five characters get the tab-select color and the rest get the
                    // blank font color. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted
                    // at either edge of a span is not absorbed into it. For a description "good"
                    // the content is 5 + 2 + 4 = 11 characters, and the second span runs from 5 to
                    // 11.
                    builder.setSpan(span, 0, 5, 33);
                    builder.setSpan(span2, 5, content.length(), 33);
                    clHolder.etvZHIntroContent.setText(builder);

                    // Once the text view reports an expand or a collapse, the expand/collapse box
                    // is hidden, so the toggle is not offered again for this bind.
                    clHolder.etvZHIntroContent.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {

                        @Override
                        public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                            //重置为不需要收起展开
                            clHolder.rlZHIntroMore.setVisibility(View.GONE);
                        }
                    });
                }


                // This root click handler is attached only in the full rating branch and in the
                // GuangHui branch; when llContent is hidden, no root handler is set here.
                if (mOnItemClickLitener != null) {
                    clHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.OnItemClick(clHolder.itemView, position, FLAG_CHECK_LEVEL);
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

                //综合描述
                boolean hasCarLevelIntro = Utils.stringIsValid(car.getZhCarLevelDescribe());
                clHolder.etvZHIntroContent.setVisibility(hasCarLevelIntro ? View.VISIBLE : View.GONE);
                clHolder.viewBootomLineOfZHIntro.setVisibility(hasCarLevelIntro ? View.VISIBLE : View.GONE);
                if (hasCarLevelIntro) {
                    String content = "综合描述：  " + Utils.toString(car.getZhCarLevelDescribe());
                    SpannableString builder = new SpannableString(content);
                    ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_tab_select));
                    ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_color_blank));
                    builder.setSpan(span, 0, 5, 33);
                    builder.setSpan(span2, 5, content.length(), 33);
                    clHolder.etvZHIntroContent.setText(builder);

                    clHolder.etvZHIntroContent.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {

                        @Override
                        public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                            //重置为不需要收起展开
                            clHolder.rlZHIntroMore.setVisibility(View.GONE);
                        }
                    });
                }


                if (mOnItemClickLitener != null) {
                    clHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.OnItemClick(clHolder.itemView, position, FLAG_CHECK_LEVEL);
                        }
                    });
                }
            } else {
                // Hiding llContent removes every rating section and the description at once; only
                // the report link handler below is still attached.
                clHolder.llContent.setVisibility(View.GONE);
            }

            // The report link handler is attached in every branch, including when llContent is
            // hidden. It reports VIEW_REPORT instead of the row's own flag.
            if (mOnItemClickLitener != null) {
                clHolder.llViewReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.OnItemClick(clHolder.itemView, position, VIEW_REPORT);
                    }
                });
            }
        } else if (viewType == FLAG_CHECK_LEVEL_235) {//车辆评分
            // Shows the three grades and the description as text, each passed through
            // Utils.toString; getGjGrade is written into tvGJLevel.
            final CheckLevel235ViewHolder clHolder = (CheckLevel235ViewHolder) holder;
            CWASDetailComplete car = (CWASDetailComplete) getItem(position);
            clHolder.tvWGScore.setText(Utils.toString(car.getWgGrade()));
            clHolder.tvGJLevel.setText(Utils.toString(car.getGjGrade()));
            clHolder.tvNSScore.setText(Utils.toString(car.getNsGrade()));
            clHolder.tvInstructions.setText(Utils.toString(car.getZhCarLevelDescribe()));
            // Each question tap opens a CWAVDetail235IntroFragment dialog, built with 1, 2 or 3
            // for the WG, GJ and NS rows and shown with the tag "dialog". These handlers are
            // attached only when an item listener is set. The context must be a FragmentActivity
            // for the cast to its support fragment manager.
            if (mOnItemClickLitener != null) {
                clHolder.llWGQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CWAVDetail235IntroFragment fragment = new CWAVDetail235IntroFragment();
                        CWAVDetail235IntroFragment.newInstance(1).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    }
                });
                clHolder.llGJQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CWAVDetail235IntroFragment fragment = new CWAVDetail235IntroFragment();
                        CWAVDetail235IntroFragment.newInstance(2).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    }
                });
                clHolder.llNSQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CWAVDetail235IntroFragment fragment = new CWAVDetail235IntroFragment();
                        CWAVDetail235IntroFragment.newInstance(3).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    }
                });
            }
        } else if (viewType == FLAG_CHECK_INTRO) {
            // Title comes from item1 and content from item2; a tap reports FLAG_CHECK_INTRO.
            final CheckIntroViewHolder ciHolder = (CheckIntroViewHolder) holder;
            CWASDetailCarKeyValue keyValue = (CWASDetailCarKeyValue) getItem(position);

            ciHolder.tvTitle.setText(Utils.toString(keyValue.getItem1()));
            ciHolder.tvContent.setText(Utils.toString(keyValue.getItem2()));

            if (mOnItemClickLitener != null) {
                ciHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.OnItemClick(ciHolder.itemView, position, FLAG_CHECK_INTRO);
                    }
                });
            }
        } else if (viewType == FLAG_CHECK_SUBTITLE) {
            final CheckSubTitleViewHolder csHolder = (CheckSubTitleViewHolder) holder;
            // hasNext is true for every position the adapter binds, since a bound position is
            // always below the list size. The end of the list is handled by getItem, which returns
            // null for position + 1 past the end.
            boolean hasNext = position < getItems().size();
            CWASDetailCarKeyValue nextData = null;
            CWASDetailCarKeyValue keyValue = (CWASDetailCarKeyValue) getItem(position);

            // The last child of a group hides the bottom line and shows the filler view. Other
            // rows show the bottom line and decide the left line from the next item.
            if (keyValue.isLastChild()) {
                csHolder.llBottomLine.setVisibility(View.GONE);
                csHolder.viewBottomFill.setVisibility(View.VISIBLE);
            } else {
                csHolder.llBottomLine.setVisibility(View.VISIBLE);
                csHolder.viewBottomFill.setVisibility(View.GONE);

                if (hasNext)
                    nextData = (CWASDetailCarKeyValue) getItem(position + 1);
                if (nextData == null) {
                    csHolder.tvLeftLine.setVisibility(View.VISIBLE);
                } else {
                    // The left line is made INVISIBLE rather than GONE when the next row repeats
                    // the same item1, so it keeps its space and the row stays aligned. A different
                    // item1, or no next item, makes it visible. For rows with item1 "A", "A", "B",
                    // the first row's line is invisible and the second row's is visible.
                    if (nextData.getItem1().equals(keyValue.getItem1()))
                        csHolder.tvLeftLine.setVisibility(View.INVISIBLE);
                    else
                        csHolder.tvLeftLine.setVisibility(View.VISIBLE);
                }
            }
            // Type 2 rows blank out the subtitle but still show item2 as content.
            if (keyValue.getType() == 2) {
                csHolder.tvSubTitle.setText("");
            } else {
                csHolder.tvSubTitle.setText(Utils.toString(keyValue.getItem1()));
            }

            csHolder.tvSubContent.setText(Utils.toString(keyValue.getItem2()));

            if (mOnItemClickLitener != null) {
                csHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.OnItemClick(csHolder.itemView, position, FLAG_CHECK_SUBTITLE);
                    }
                });
            }
        } else if (viewType == FLAG_MAINTENANCE_RECORD_ENQUIRIES) {
            final CheckmaintenanceRecordEnquiriesViewHolder eViewHolder = (CheckmaintenanceRecordEnquiriesViewHolder) holder;
            CWASDetailCarKeyValue keyValue = (CWASDetailCarKeyValue) getItem(position);
            eViewHolder.tvTitle.setText(keyValue.getItem1());//item1
            // Only the "车款支付信息" row shows item2 on the right; every other row clears it. Both
            // branches remove the title's compound drawables.
            if (("车款支付信息").equals(keyValue.getItem1())) {
                eViewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                eViewHolder.tvRight.setText(Utils.toString(keyValue.getItem2()));//item2
            } else {
                eViewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                eViewHolder.tvRight.setText("");
            }
            // The last child gets a plain white background and the filler view below it; other
            // rows get the drawable with a gray bottom border.
            if (keyValue.isLastChild()) {
                eViewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.pure_white));
            } else {
                eViewHolder.llContent.setBackgroundResource(R.drawable.cw_bg_white_bborder_gray);
            }
            eViewHolder.viewBottomFill.setVisibility(keyValue.isLastChild() ? View.VISIBLE : View.GONE);

            if (mOnItemClickLitener != null) {
                eViewHolder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.OnItemClick(eViewHolder.itemView, position, FLAG_MAINTENANCE_RECORD_ENQUIRIES);
                    }
                });
            }

        } else if (viewType == FLAG_CHECK_INTRO2) {
            final CheckIntro2ViewHolder ci2Holder = (CheckIntro2ViewHolder) holder;
            CWASDetailCarKeyValue keyValue = (CWASDetailCarKeyValue) getItem(position);
            // Sets 15 dp left and right margins on the content's existing layout params on every
            // bind; at density 2, dip2px turns 15 dp into 30 pixels. This row shows item1 as its
            // content.
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) ci2Holder.tvContent.getLayoutParams();
            contentParams.setMargins(DisplayUtil.dip2px(mContext, 15), 0, DisplayUtil.dip2px(mContext, 15), 0);
            ci2Holder.tvContent.setText(Utils.toString(keyValue.getItem1()));

            if (mOnItemClickLitener != null) {
                ci2Holder.rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.OnItemClick(ci2Holder.itemView, position, FLAG_CHECK_INTRO2);
                    }
                });
            }
        }
    }

    /**
     * Position 0 is always the auction card, whatever item is stored there. Every other item must
     * be a CWListType, whose getItemType supplies the flag.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {//第一行是竞拍信息
            return FLAG_AUCTION;
        }

        CWListType listType = (CWListType) mDatas.get(position);
        return listType.getItemType();
    }

    /**
     * Rows that share a header ID are grouped under one sticky header. Position 0, and any item
     * whose group title is null, have no header. Otherwise the ID is the character code of the
     * first character of getGroup(), so a group starting with 'A' gives 65 and only that first
     * character separates groups.
     */
    @Override
    public long getHeaderId(int position) {
        if (position == 0)
            return RecyclerView.NO_ID;

        CWListType listType = (CWListType) getItem(position);
        if (listType.getGroupTitle() == null)
            return RecyclerView.NO_ID;

        return listType.getGroup().charAt(0);
    }

    /**
     * Sticky headers reuse the inline title layout and holder; the anonymous subclass adds nothing
     * of its own.
     */
    @Override
    public CWPackageAuctionVehicleDetailAdapter<T>.CheckTitleViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cw_item_vehicledetail_title, parent, false);
        return new CheckTitleViewHolder(view) {
        };
    }

    /**
     * Binds the header from the group title of the item at position, not from the item itself.
     * Unlike the inline title row, the right text shows any non-empty item2, including "查看完整报告".
     * With no group title the header is blank and the right text hidden. Both divider lines are
     * always hidden.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CheckTitleViewHolder ctHolder = (CheckTitleViewHolder) holder;
        CWListType listType = (CWListType) getItem(position);
        CWASDetailCarKeyValue keyValue = listType.getGroupTitle();

        if (keyValue != null) {
            ctHolder.tvTitle.setText(Utils.toString(keyValue.getItem1()));

            if (Utils.stringIsNullOrEmpty(keyValue.getItem2())) {
                ctHolder.tvRight.setVisibility(View.GONE);
            } else {
                ctHolder.tvRight.setText(Utils.toString(keyValue.getItem2()));
                ctHolder.tvRight.setVisibility(View.VISIBLE);
            }
        } else {
            ctHolder.tvTitle.setText("");
            ctHolder.tvRight.setVisibility(View.GONE);
        }

        ctHolder.viewTopLine.setVisibility(View.GONE);
        ctHolder.viewBootomLine.setVisibility(View.GONE);
    }

    /**
     * Returns 0 when Utils.listIsValid rejects the list, and the list size otherwise.
     */
    @Override
    public int getItemCount() {
        return Utils.listIsValid(mDatas) ? mDatas.size() : 0;
    }

    public List<T> getItems() {
        return mDatas;
    }

    /**
     * Returns null instead of throwing for a negative position, for one at or past the size, or
     * when Utils.listIsValid rejects the list; the subtitle row relies on this when looking one
     * past the end.
     */
    public T getItem(int position) {
        return Utils.listIsValid(mDatas) && position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }


    /**
     * Inner rather than static, so it can read the adapter's imgHeight. The image height is fixed
     * when the holder is created, not when it is bound.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlRoot;
        public SimpleDraweeView headerImage;
        public TextView tvNo;
        public TextView tvMorePic;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            headerImage = (SimpleDraweeView) itemView.findViewById(R.id.sdvPic);
            tvNo = (TextView) itemView.findViewById(R.id.tvNo);
            tvMorePic = (TextView) itemView.findViewById(R.id.tvMorePic);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
            params.height = imgHeight;
            headerImage.setLayoutParams(params);
        }
    }

    /**
     * Holds the three alternative timer panels that setTimer switches between. It also keeps the
     * position set in onBindViewHolder, which notifyData uses to find the item.
     */
    class TimerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlRoot;
        public TextView tvAuctionStatus;
        public LinearLayout llTimerToday;
        public TextView tvTimerToday1, tvTimerToday2, tvTimerToday3;
        public LinearLayout llTimer;
        public TextView tvTimerIntro, tvTimerHour, tvTimerHourIntro, tvTimerMinute, tvTimerMinuteIntro, tvTimerSeconds, tvTimerSecondsIntro;
        public LinearLayout llTimerText;
        public TextView tvTimerText1, tvTimerText2;

        /**
         * Stays 0 until setBindPosition runs during binding.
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
     * Auction card at position 0, with a title, tag strip, info line, clock text, view count and
     * contact line. Like the timer holder, it records its bind position for notifyData.
     */
    class AuctionViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlRoot;
        public LinearLayout llContactTel;
        public TextView tvCarName;
        public LinearLayout llTags;
        public TextView tvJiShouCheTag,tvTeJiaCheTag,tvWuBaoLiuJiaTag,tvRenZhengCheTag,tvMianKuaJiGouServicePriceTag;
        public TextView tvCarInfo;
        public TextView tvClock;
        public TextView tvSeeCount;
        public TextView tvContactTel;

        public int bindPosition;

        public AuctionViewHolder(View itemView) {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);

            llContactTel=(LinearLayout)itemView.findViewById(R.id.llContactTel);

            tvCarName = (TextView) itemView.findViewById(R.id.tvCarName);
            llTags = (LinearLayout) itemView.findViewById(R.id.llTags);
            tvJiShouCheTag = (TextView) itemView.findViewById(R.id.tvJiShouCheTag);
            tvTeJiaCheTag = (TextView) itemView.findViewById(R.id.tvTeJiaCheTag);
            tvWuBaoLiuJiaTag = (TextView) itemView.findViewById(R.id.tvWuBaoLiuJiaTag);
            tvRenZhengCheTag = (TextView) itemView.findViewById(R.id.tvRenZhengCheTag);
            tvMianKuaJiGouServicePriceTag = (TextView) itemView.findViewById(R.id.tvMianKuaJiGouServicePriceTag);
            tvCarInfo=(TextView)itemView.findViewById(R.id.tvCarInfo);
            tvClock = (TextView) itemView.findViewById(R.id.tvClock);
            tvSeeCount = (TextView) itemView.findViewById(R.id.tvSeeCount);
            tvContactTel = (TextView) itemView.findViewById(R.id.tvContactTel);
        }

        public int getBindPosition() {
            return bindPosition;
        }

        public void setBindPosition(int bindPosition) {
            this.bindPosition = bindPosition;
        }
    }

    /**
     * Used both for inline title rows and, through onCreateHeaderViewHolder, for the sticky
     * headers.
     */
    class CheckTitleViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llRoot;
        public TextView tvTitle;
        public TextView tvRight;
        public View viewTopLine;
        public View viewBootomBorder;
        public View viewBootomLine;

        public CheckTitleViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvRight = (TextView) itemView.findViewById(R.id.tvRight);
            viewTopLine = itemView.findViewById(R.id.viewTopLine);
            viewBootomBorder = itemView.findViewById(R.id.viewBootomBorder);
            viewBootomLine = itemView.findViewById(R.id.viewBootomLine);
        }
    }

    /**
     * Holds five rating sections, each with a container, title, star images and a question area.
     * It also holds the exterior and replacement level texts, the expandable overall description
     * and the report link.
     */
    class CheckLevelViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llRoot;
        public LinearLayout llWG;
        public TextView tvWGTitle;
        public TextView tvWGLevel;
        public ImageView ivWGStar1, ivWGStar2, ivWGStar3, ivWGStar4, ivWGStar5;
        public LinearLayout llWGQuestion;
        public ImageView ivWGQuestion;
        public LinearLayout llNS;
        public TextView tvNSTitle;
        public ImageView ivNSStar1, ivNSStar2, ivNSStar3, ivNSStar4, ivNSStar5;
        public LinearLayout llNSQuestion;
        public ImageView ivNSQuestion;
        public LinearLayout llGJ;
        public TextView tvGJTitle;
        public TextView tvGJLevel;
        public ImageView ivGJStar1, ivGJStar2, ivGJStar3, ivGJStar4, ivGJStar5;
        public LinearLayout llGJQuestion;
        public ImageView ivGJQuestion;
        public LinearLayout llZZ;
        public TextView tvZZTitle;
        public ImageView ivZZStar1, ivZZStar2, ivZZStar3, ivZZStar4, ivZZStar5;
        public LinearLayout llZZQuestion;
        public ImageView ivZZQuestion;
        public LinearLayout llZH;
        public TextView tvZHTitle;
        public TextView tvZHContent;
        public LinearLayout llZHQuestion;
        public ImageView ivZHQuestion;

        public ExpandableTextView etvZHIntroContent;
        public View viewBootomLineOfZHIntro;
        public RelativeLayout rlZHIntroMore;
        public ImageButton ibZHIntroMore;

        /**
         * Private, but still read by the enclosing adapter, since Java lets an outer class reach
         * the private fields of its inner class.
         */
        private LinearLayout llContent;
        private LinearLayout llViewReport;

        public CheckLevelViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            llWG = (LinearLayout) itemView.findViewById(R.id.llWG);
            tvWGTitle = (TextView) itemView.findViewById(R.id.tvWGTitle);
            tvWGLevel = (TextView) itemView.findViewById(R.id.tvWGLevel);
            ivWGStar1 = (ImageView) itemView.findViewById(R.id.ivWGStar1);
            ivWGStar2 = (ImageView) itemView.findViewById(R.id.ivWGStar2);
            ivWGStar3 = (ImageView) itemView.findViewById(R.id.ivWGStar3);
            ivWGStar4 = (ImageView) itemView.findViewById(R.id.ivWGStar4);
            ivWGStar5 = (ImageView) itemView.findViewById(R.id.ivWGStar5);
            llWGQuestion = (LinearLayout) itemView.findViewById(R.id.llWGQuestion);
            ivWGQuestion = (ImageView) itemView.findViewById(R.id.ivWGQuestion);
            llNS = (LinearLayout) itemView.findViewById(R.id.llNS);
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

            this.etvZHIntroContent = (ExpandableTextView) itemView.findViewById(R.id.etvZHIntroContent);
            this.viewBootomLineOfZHIntro = itemView.findViewById(R.id.viewBootomLineOfZHIntro);
            // The more-box and its button are looked up by the ids expand_collapse_box and
            // expand_collapse in the item layout.
            this.rlZHIntroMore = (RelativeLayout) itemView.findViewById(R.id.expand_collapse_box);
            this.ibZHIntroMore = (ImageButton) itemView.findViewById(R.id.expand_collapse);

            this.llViewReport = (LinearLayout) itemView.findViewById(R.id.llViewReport);
            this.llContent = (LinearLayout) itemView.findViewById(R.id.llContent);
        }
    }

    /**
     * Grade-text variant for FLAG_CHECK_LEVEL_235 rows: three grades, their question areas and a
     * description.
     */
    class CheckLevel235ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvWGScore;
        public LinearLayout llWGQuestion;
        public TextView tvGJLevel;
        public LinearLayout llGJQuestion;
        public TextView tvNSScore;
        public LinearLayout llNSQuestion;
        public TextView tvInstructions;

        public CheckLevel235ViewHolder(View itemView) {
            super(itemView);
            tvWGScore = (TextView) itemView.findViewById(R.id.tvWGScore);
            llWGQuestion = (LinearLayout) itemView.findViewById(R.id.llWGQuestion);
            tvGJLevel = (TextView) itemView.findViewById(R.id.tvGJLevel);
            llGJQuestion = (LinearLayout) itemView.findViewById(R.id.llGJQuestion);
            tvNSScore = (TextView) itemView.findViewById(R.id.tvNSScore);
            llNSQuestion = (LinearLayout) itemView.findViewById(R.id.llNSQuestion);
            tvInstructions = (TextView) itemView.findViewById(R.id.tvInstructions);
        }

    }

    /**
     * Title and content pair for FLAG_CHECK_INTRO rows.
     */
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
     * Subtitle row with a left line and a bottom line, whose visibility depends on whether the row
     * ends its group and on the next item's item1.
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
     * Title with optional right text; llContent carries both the row background and the click
     * handler.
     */
    class CheckmaintenanceRecordEnquiriesViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llContent;
        public TextView tvTitle, tvRight;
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
     * Single text row, used for FLAG_CHECK_INTRO2 and, with a different layout, for FLAG_NONE.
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
     * flag is the view type of the tapped row, or VIEW_REPORT for the report link in a rating row.
     */
    public interface OnItemClickLitener {
        void OnItemClick(View view, int position, int flag);
    }

    /**
     * Called only from the auction card's clock text, always with FLAG_AUCTION.
     */
    public interface OnClockClickLitener {
        void onClockClick(View view, int position, int flag);
    }

    /**
     * flag is the section number 1 to 5 from the rating row, not a view type.
     */
    public interface OnQuestionClickLitener {
        void onQuestionClick(View view, int position, int flag);
    }

    /**
     * Handlers are attached only when this listener is non-null at bind time, so rows bound before
     * this call get no item click handler until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Follows the same timing rule: the clock handler is attached only if this listener is set
     * when the auction card is bound.
     */
    public void setOnClockClickLitener(OnClockClickLitener onClockClickLitener) {
        this.mOnClockClickLitener = onClockClickLitener;
    }

    /**
     * The rating row's question handlers are attached regardless and read this field when tapped,
     * so setting it after binding still takes effect.
     */
    public void setOnQuestionClickLitener(OnQuestionClickLitener onQuestionClickLitener) {
        this.mOnQuestionClickLitener = onQuestionClickLitener;
    }
}
