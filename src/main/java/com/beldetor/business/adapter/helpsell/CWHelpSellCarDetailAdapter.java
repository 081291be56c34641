/*
 * Drives a RecyclerView that shows one car's sell-help detail page: a fixed countdown row, a car
 * summary row, and then grouped key/value rows under sticky section headers. Row 0 is always the
 * countdown and row 1 the summary, and both are read as CWYgcCarDetail. Later rows are CWListType
 * items whose own item type picks the layout, and whose group decides the sticky header through
 * getHeaderId, onCreateHeaderViewHolder and onBindHeaderViewHolder. Timer holders register
 * themselves in a shared list when bound, so notifyData can push new countdown digits straight
 * into their views without a rebind. Clicks from most row kinds go to one OnItemClickLitener along
 * with the row's position and view type.
 */
package com.beldetor.business.adapter.helpsell;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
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
import com.beldetor.business.entity.auction.CWASDetailImg;
import com.beldetor.business.entity.common.CWListType;
import com.beldetor.business.entity.helpsell.CWYgcCarDetail;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.view.randnumber.TickerUtils;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.ExpandableTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * T only types the backing list. Binding casts each element to the entity its row needs:
 * CWYgcCarDetail at rows 0 and 1, and CWListType or CWASDetailCarKeyValue later. A wrong element
 * type therefore fails with ClassCastException when the row is bound, not when the adapter is
 * built.
 */
public class CWHelpSellCarDetailAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private static final char[] CURRENCY_LIST = TickerUtils.getDefaultListForUSCurrency();
    /**
     * View-type codes returned by getItemViewType and switched on when creating and binding
     * holders. From row 2 on they come from CWListType.getItemType, so the entities must use these
     * same numbers.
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
    public static final int HAS_STICKY_VIEW = 2;
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int NONE_STICKY_VIEW = 3;

    /**
     * Header image height in pixels, set once as the screen width divided by 1.33. For a
     * 1080-pixel-wide display that is 1080 / 1.33 = 812.03, truncated by the int cast to 812.
     */
    private int imgHeight;

    /**
     * Row-click callback; flag carries the view type of the clicked row, so one listener can tell
     * the row kinds apart.
     */
    public interface OnItemClickLitener {
        void OnItemClick(View view, int position, int flag);
    }

    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    /**
     * Timer holders seen by onBindViewHolder, kept so notifyData can reach their views. Each
     * holder is added once and never removed, so a recycled holder stays listed and is simply
     * given its new position on rebind.
     */
    private List<Object> mViewHolders = new ArrayList<>();
    private LayoutInflater mInflater;
    private List<T> mDatas;
    private CWAccount account;
    private Drawable drawableTimer;
    private Drawable drawableResult;

    public CWHelpSellCarDetailAdapter(List<T> mDatas, Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.account = UserUtils.getCurrUser(mContext);

        drawableTimer = mContext.getResources().getDrawable(R.mipmap.icon_timer);
        drawableResult = mContext.getResources().getDrawable(R.mipmap.icon_auction);
        // The cast to Activity means the adapter must be built with an Activity context; any other
        // Context type throws ClassCastException here.
        imgHeight = (int) ((((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth()) / 1.33);
    }

    /**
     * Pushes the latest countdown pieces into every registered timer holder. Three or more entries
     * fill hours, minutes and seconds. Exactly two fill minutes and seconds, with hours shown as
     * "00". Fewer than two leave the digits unchanged. For example, {"01","20","05"} shows 01 20
     * 05, and {"20","05"} shows 00 20 05.
     */
    public void notifyData(String[] timerSeconds) {
        for (int i = 0; i < mViewHolders.size(); i++) {
            if (mViewHolders.get(i) instanceof CWHelpSellCarDetailAdapter.TimerViewHolder) {
                TimerViewHolder holder = (TimerViewHolder) mViewHolders.get(i);
                int bindPosition = holder.getBindPosition();
                // A negative bound position means the holder has no row to read, so it falls back
                // to the text view and skips the list lookup.
                if (bindPosition < 0) {
                    holder.llTimerText.setVisibility(View.VISIBLE);
                    holder.llTimer.setVisibility(View.GONE);
                    continue;
                }

                // Reads the element at the holder's current position; for a timer row that is row
                // 0, which getItemViewType fixes as the countdown and which is cast to
                // CWYgcCarDetail.
                CWYgcCarDetail item = (CWYgcCarDetail) getItems().get(bindPosition);
                if (item != null) {
                    // This only switches toward the countdown when time remains. Switching back to
                    // the text view happens in onBindViewHolder when the row is rebound.
                    if (item.getSurplusSeconds() > 0) {
                        holder.llTimerText.setVisibility(View.GONE);
                        holder.llTimer.setVisibility(View.VISIBLE);
                    }
                    // Digits are written only for an item with a positive car ID. An item whose ID
                    // is zero or negative keeps the "00" values set at bind time.
                    if (item.getCarID() > 0) {
                        if (timerSeconds.length >= 3) {
                            holder.tvTimerHour.setText(timerSeconds[0]);
                            holder.tvTimerMinute.setText(timerSeconds[1]);
                            holder.tvTimerSeconds.setText(timerSeconds[2]);
                        } else if (timerSeconds.length >= 2) {
                            holder.tvTimerHour.setText("00");
                            holder.tvTimerMinute.setText(timerSeconds[0]);
                            holder.tvTimerSeconds.setText(timerSeconds[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each view type gets its own layout and holder. The parent is passed with attachToRoot false,
     * so the layout params come from the RecyclerView while RecyclerView itself attaches the view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == FLAG_HEADER) {
            view = mInflater.inflate(R.layout.cw_item_help_sell_detail_img, parent, false);
            holder = new HeaderViewHolder(view);

        } else if (viewType == FLAG_TIMER) {
            view = mInflater.inflate(R.layout.cw_item_help_sell_timer, parent, false);
            holder = new TimerViewHolder(view);

        } else if (viewType == FLAG_AUCTION) {
            view = mInflater.inflate(R.layout.cw_item_help_sell_auction, parent, false);
            holder = new AuctionViewHolder(view);

        } else if (viewType == FLAG_CHECK_TITLE) {
            view = mInflater.inflate(R.layout.cw_item_help_sell_title, parent, false);
            holder = new CheckTitleViewHolder(view);

        } else if (viewType == FLAG_CHECK_LEVEL) {
            view = mInflater.inflate(R.layout.cw_item_help_sell_level, parent, false);
            holder = new CheckLevelViewHolder(view);

        } else if (viewType == FLAG_CHECK_INTRO) {
            view = mInflater.inflate(R.layout.cw_item_help_sell_intro, parent, false);
            holder = new CheckIntroViewHolder(view);

        } else if (viewType == FLAG_CHECK_SUBTITLE) {
            view = mInflater.inflate(R.layout.cw_item_vehicledetail_subtitle, parent, false);
            holder = new CheckSubTitleViewHolder(view);
        } else if (viewType == FLAG_MAINTENANCE_RECORD_ENQUIRIES) {
            view = mInflater.inflate(R.layout.cw_item_maintenance_record_enquiries, parent, false);
            holder = new CheckmaintenanceRecordEnquiriesViewHolder(view);
        } else if (viewType == FLAG_NONE) {
            view = mInflater.inflate(R.layout.cw_item_vehicledetail_none, parent, false);
            holder = new CheckIntro2ViewHolder(view);
        }
        return holder;

    }

    /**
     * Fills the holder for the row's view type. Every click listener captures the bind-time
     * position, so a click reports the position the row had when it was last bound.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case FLAG_HEADER:
                final HeaderViewHolder hHolder = (HeaderViewHolder) holder;
                CWASDetailImg item = (CWASDetailImg) getItem(position);
                // The primary image loads into the drawee view whose height the holder fixed to
                // imgHeight, so it keeps the 1.33 width-to-height shape.
                hHolder.headerImage.setImageURI(Utils.getValidImagePath(mContext, item.getPrimaryImgPathPC(), 1));
                hHolder.tvNo.setText("编号：" + Utils.toString(item.getNo()));

                // Listeners are attached only if one is registered at bind time; a listener set
                // later reaches only rows bound afterwards.
                if (mOnItemClickLitener != null) {
                    hHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.OnItemClick(hHolder.itemView, position, FLAG_HEADER);
                        }
                    });
                }
                break;

            case FLAG_TIMER:
                final TimerViewHolder tHolder = (TimerViewHolder) holder;
                // The position is stored before registration, so notifyData, which runs outside
                // binding, knows which item this possibly recycled holder now shows.
                tHolder.setBindPosition(position);
                // The contains check keeps each holder in the list once, even though the same
                // holder is bound many times as it scrolls in and out.
                if (!mViewHolders.contains(tHolder))
                    mViewHolders.add(tHolder);

                CWYgcCarDetail cwYgcCarDetail = (CWYgcCarDetail) getItem(position);
                // Visibility follows the remaining seconds: above zero shows the countdown boxes,
                // and zero or less shows the text block.
                if (cwYgcCarDetail.getSurplusSeconds() > 0) {
                    tHolder.llTimerText.setVisibility(View.GONE);
                    tHolder.llTimer.setVisibility(View.VISIBLE);
                } else {
                    tHolder.llTimerText.setVisibility(View.VISIBLE);
                    tHolder.llTimer.setVisibility(View.GONE);
                }
                // Digits reset to 00 on every bind. The next notifyData call replaces them, so
                // between a bind and the next tick the countdown reads 00 00 00.
                tHolder.tvTimerHour.setText("00");
                tHolder.tvTimerMinute.setText("00");
                tHolder.tvTimerSeconds.setText("00");

                if (mOnItemClickLitener != null) {
                    tHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.OnItemClick(tHolder.itemView, position, FLAG_TIMER);
                        }
                    });
                }
                break;

            case FLAG_AUCTION:
                CWYgcCarDetail item1 = (CWYgcCarDetail) getItem(position);
                AuctionViewHolder holder1 = (AuctionViewHolder) holder;
                holder1.setBindPosition(position);
                holder1.tvCarName.setText(Utils.toString(item1.getCarName()));
                // The purchase date and the city each fall back to "-" when empty. The mileage
                // text from FloatUtils.floatKM gets the 万公里 suffix.
                String purchase = DateUtil.format(item1.getPlateFirstDate(), DateUtil.FORMAT_YM, 200);
                purchase = Utils.stringIsNullOrEmpty(purchase) ? "-" : purchase;
                String mileage = FloatUtils.floatKM(String.valueOf(item1.getKm())) + "万公里";
                String location = Utils.stringIsNullOrEmpty(item1.getCarCityName()) ? "-" : item1.getCarCityName();
                String guidePrice = "指导价" + FloatUtils.floatPrice(item1.getNewCarPrice()) + "万";

                // The guide price is appended only when the new-car price is positive. With price
                // 0 the line has three parts (date, mileage, city); with a price it gains a fourth
                // 指导价…万 part.
                if (item1.getNewCarPrice() > 0)
                    holder1.tvCarInfo.setText(purchase + " | " + mileage + " | " + location + " | " + guidePrice);
                else
                    holder1.tvCarInfo.setText(purchase + " | " + mileage + " | " + location);
                break;

            case FLAG_CHECK_TITLE:
                final CheckTitleViewHolder ctHolder = (CheckTitleViewHolder) holder;
                CWASDetailCarKeyValue item2 = (CWASDetailCarKeyValue) getItem(position);
                ctHolder.tvTitle.setText(Utils.toString(item2.getItem1()));
                // The right-hand text is hidden when item2 is empty, so a title row with no extra
                // note takes no space on the right.
                if (Utils.stringIsNullOrEmpty(item2.getItem2())) {
                    ctHolder.tvRight.setVisibility(View.GONE);
                } else {
                    ctHolder.tvRight.setVisibility(View.VISIBLE);
                    ctHolder.tvRight.setText(Utils.toString(item2.getItem2()));
                }
                // The row view itself carries the tag 2 and, as its content description, the title
                // text, so both can be read from the view alone.
                ctHolder.itemView.setTag(2);
                ctHolder.itemView.setContentDescription(Utils.toString(item2.getItem1()));
                // The top divider follows the item's own flag. The bottom divider is drawn only on
                // the last row of the whole list.
                ctHolder.viewTopLine.setVisibility(item2.isShowTopSplit() ? View.VISIBLE : View.GONE);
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
                break;

            case FLAG_CHECK_LEVEL:
                CheckLevelViewHolder holder2 = (CheckLevelViewHolder) holder;
                CWASDetailCarKeyValue item4 = (CWASDetailCarKeyValue) getItem(position);
                // Only the exterior-level title is filled, from item2; the stars, question icons
                // and other level views keep what the layout gives them.
                holder2.tvWGTitle.setText(item4.getItem2());
                break;

            case FLAG_CHECK_INTRO:
                final CheckIntroViewHolder ciHolder = (CheckIntroViewHolder) holder;
                CWASDetailCarKeyValue item5 = (CWASDetailCarKeyValue) getItem(position);
                ciHolder.tvTitle.setText(Utils.toString(item5.getItem1()));
                ciHolder.tvContent.setText(Utils.toString(item5.getItem2()));
                if (mOnItemClickLitener != null) {
                    ciHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.OnItemClick(ciHolder.itemView, position, FLAG_CHECK_INTRO);
                        }
                    });
                }
                break;

            case FLAG_CHECK_SUBTITLE:
                final CheckSubTitleViewHolder csHolder = (CheckSubTitleViewHolder) holder;
                boolean hasNext = position < getItems().size();
                final CWASDetailCarKeyValue item6 = (CWASDetailCarKeyValue) getItem(position);
                // A group's last child drops the divider and shows a bottom filler instead, which
                // separates it from the next group.
                if (item6.isLastChild()) {
                    csHolder.llBottomLine.setVisibility(View.GONE);
                    csHolder.viewBottomFill.setVisibility(View.VISIBLE);
                } else {
                    csHolder.llBottomLine.setVisibility(View.VISIBLE);
                    csHolder.viewBottomFill.setVisibility(View.GONE);
                    // The next row comes from getItem, which returns null past the end of the
                    // list, so the final row is treated as having no successor.
                    CWASDetailCarKeyValue nextItem = hasNext ? (CWASDetailCarKeyValue) getItem(position + 1) : null;
                    // When the next row has the same item1 label, the left part of the divider
                    // goes INVISIBLE, keeping its space so the layout does not shift. Otherwise
                    // the full line shows.
                    if (nextItem != null && nextItem.getItem1().equals(item6.getItem1())) {
                        csHolder.tvLeftLine.setVisibility(View.INVISIBLE);
                    } else {
                        csHolder.tvLeftLine.setVisibility(View.VISIBLE);
                    }
                }

                // Type 2 rows blank the subtitle label but still show their content text.
                if (item6.getType() == 2) {
                    csHolder.tvSubTitle.setText("");
                } else {
                    csHolder.tvSubTitle.setText(Utils.toString(item6.getItem1()));
                }
                csHolder.tvSubContent.setText(Utils.toString(item6.getItem2()));

                if (mOnItemClickLitener != null) {
                    csHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.OnItemClick(csHolder.itemView, position, FLAG_CHECK_SUBTITLE);
                        }
                    });
                }
                break;
            case FLAG_MAINTENANCE_RECORD_ENQUIRIES:
                final CheckmaintenanceRecordEnquiriesViewHolder eViewHolder = (CheckmaintenanceRecordEnquiriesViewHolder) holder;
                CWASDetailCarKeyValue item7 = (CWASDetailCarKeyValue) getItem(position);
                eViewHolder.tvTitle.setText(item7.getItem1());
                // Places the cw_icon_flag image to the right of the title text; the zeros for the
                // other three sides mean no drawable there.
                eViewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cw_icon_flag, 0);
                // The right text is cleared on every bind, so a recycled holder shows no leftover
                // value.
                eViewHolder.tvRight.setText("");
                // The last child gets a plain white background and the bottom filler. Other rows
                // use the bordered background drawable.
                if (item7.isLastChild()) {
                    eViewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.pure_white));
                } else {
                    eViewHolder.llContent.setBackgroundResource(R.drawable.cw_bg_white_bborder_gray);
                }
                eViewHolder.viewBottomFill.setVisibility(item7.isLastChild() ? View.VISIBLE : View.GONE);
                if (mOnItemClickLitener != null) {
                    // Clicks are attached to llContent because this holder keeps no separate root
                    // view.
                    eViewHolder.llContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.OnItemClick(eViewHolder.itemView, position, FLAG_MAINTENANCE_RECORD_ENQUIRIES);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Rows 0 and 1 are fixed to the countdown and summary types whatever the list holds there.
     * From row 2 on, the element must be a CWListType, and its getItemType picks the layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return FLAG_TIMER;
        } else if (position == 1) {
            return FLAG_AUCTION;
        } else {
            return ((CWListType) mDatas.get(position)).getItemType();
        }
    }

    /**
     * Sticky-header id for each row. Rows 0 and 1, and rows with no group title, get -1. Other
     * rows use the first character of getGroup() as a number; for example, a group "A" gives 65.
     * Consecutive rows with the same id share one header.
     */
    @Override
    public long getHeaderId(int position) {
        if (position == 0 || position == 1) {
            return -1;
        } else {
            CWListType item = (CWListType) getItem(position);
            return item.getGroupTitle() == null ? -1 : item.getGroup().charAt(0);
        }
    }

    /**
     * Every sticky header uses the section-title layout inside a CheckTitleViewHolder, so it can
     * be filled the same way as a title row.
     */
    @Override
    public CheckTitleViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cw_item_vehicledetail_title, parent, false);
        return new CheckTitleViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder viewholder, final int position) {
        final CheckTitleViewHolder holder = (CheckTitleViewHolder) viewholder;
        CWASDetailCarKeyValue groupTitle = ((CWListType) getItem(position)).getGroupTitle();
        if (groupTitle != null) {
            ((TextView) holder.tvTitle).setText(Utils.toString(groupTitle.getItem1()));
            if (Utils.stringIsNullOrEmpty(groupTitle.getItem2())) {
                holder.tvRight.setVisibility(View.GONE);
            } else {
                ((TextView) holder.tvRight).setText(Utils.toString(groupTitle.getItem2()));
                holder.tvRight.setVisibility(View.VISIBLE);
            }
        } else {
            ((TextView) holder.tvTitle).setText("");
            holder.tvRight.setVisibility(View.GONE);
        }
        holder.viewTopLine.setVisibility(View.GONE);
        holder.viewBootomLine.setVisibility(View.GONE);
    }

    /**
     * Returns zero when Utils.listIsValid rejects the list, so an invalid list shows no rows.
     */
    @Override
    public int getItemCount() {
        return Utils.listIsValid(mDatas) ? mDatas.size() : 0;
    }

    public List<T> getItems() {
        return mDatas;
    }

    /**
     * Returns null for a position outside the list, or for an invalid list, instead of throwing;
     * binding code casts the result straight away.
     */
    public T getItem(int position) {
        return (Utils.listIsValid(mDatas) && position >= 0 && position < mDatas.size()) ? mDatas.get(position) : null;
    }

    /**
     * Must be set before rows are bound for their clicks to be forwarded, because binding wires
     * click listeners only when one is present.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Summary row. bindPosition is stored on bind, but notifyData updates only timer holders.
     */
    class AuctionViewHolder extends RecyclerView.ViewHolder {
        public int bindPosition;
        public RelativeLayout rlRoot;
        public TextView tvCarName;
        public TextView tvCarInfo;

        public AuctionViewHolder(View view) {
            super(view);
            rlRoot = (RelativeLayout) view.findViewById(R.id.rlRoot);
            tvCarName = (TextView) view.findViewById(R.id.tvCarName);
            tvCarInfo = (TextView) view.findViewById(R.id.tvCarInfo);
        }

        public int getBindPosition() {
            return bindPosition;
        }

        public void setBindPosition(int bindPosition) {
            this.bindPosition = bindPosition;
        }
    }

    /**
     * Countdown row. This adapter touches only rlRoot, llTimer, llTimerText and the hour, minute
     * and second texts. bindPosition links the holder back to its row for notifyData.
     */
    class TimerViewHolder extends RecyclerView.ViewHolder {
        public int bindPosition;
        public RelativeLayout rlRoot;
        public TextView tvAuctionStatus;
        public LinearLayout llTimerToday;
        public TextView tvTimerToday1, tvTimerToday2, tvTimerToday3;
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
        }

        public int getBindPosition() {
            return bindPosition;
        }

        public void setBindPosition(int bindPosition) {
            this.bindPosition = bindPosition;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlRoot;
        public SimpleDraweeView headerImage;
        public TextView tvNo;
        public TextView tvMorePic;

        public HeaderViewHolder(View view) {
            super(view);
            rlRoot = (RelativeLayout) view.findViewById(R.id.rlRoot);
            headerImage = (SimpleDraweeView) view.findViewById(R.id.sdvPic);
            tvNo = (TextView) view.findViewById(R.id.tvNo);
            tvMorePic = (TextView) view.findViewById(R.id.tvMorePic);

            // The cast requires the image's parent in the layout to be a RelativeLayout; the
            // height set here fixes every header image at imgHeight.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
            layoutParams.height = imgHeight;
            headerImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Used both for FLAG_CHECK_TITLE rows and, through onCreateHeaderViewHolder, for the sticky
     * section headers.
     */
    class CheckTitleViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llRoot;
        public TextView tvTitle;
        public TextView tvRight;
        public View viewTopLine;
        public View viewBootomLine;

        public CheckTitleViewHolder(View view) {
            super(view);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvRight = (TextView) view.findViewById(R.id.tvRight);
            viewTopLine = view.findViewById(R.id.viewTopLine);
            viewBootomLine = view.findViewById(R.id.viewBootomLine);
        }
    }

    class CheckLevelViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llRoot;
        public TextView tvWGTitle; //外观级别
        public ImageView ivWGStar1, ivWGStar2, ivWGStar3, ivWGStar4, ivWGStar5;
        public LinearLayout llWGQuestion;
        public ImageView ivWGQuestion;
        public TextView tvNSTitle; //内饰级别
        public ImageView ivNSStar1, ivNSStar2, ivNSStar3, ivNSStar4, ivNSStar5;
        public LinearLayout llNSQuestion;
        public ImageView ivNSQuestion;
        public TextView tvGJTitle, tvGJContent; //公里数级别（单独文字）
        public LinearLayout llGJQuestion;
        public ImageView ivGJQuestion;
        public TextView tvZHTitle, tvZHContent;  //综合描述级别
        public LinearLayout llZHQuestion;
        public ImageView ivZHQuestion;
        public ExpandableTextView etvZHIntroContent;
        public RelativeLayout rlZHIntroMore;
        public ImageButton ibZHIntroMore;

        public CheckLevelViewHolder(View view) {
            super(view);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvWGTitle = (TextView) view.findViewById(R.id.tvWGTitle);
            ivWGStar1 = (ImageView) view.findViewById(R.id.ivWGStar1);
            ivWGStar2 = (ImageView) view.findViewById(R.id.ivWGStar2);
            ivWGStar3 = (ImageView) view.findViewById(R.id.ivWGStar3);
            ivWGStar4 = (ImageView) view.findViewById(R.id.ivWGStar4);
            ivWGStar5 = (ImageView) view.findViewById(R.id.ivWGStar5);
            llWGQuestion = (LinearLayout) view.findViewById(R.id.llWGQuestion);
            ivWGQuestion = (ImageView) view.findViewById(R.id.ivWGQuestion);

            tvNSTitle = (TextView) view.findViewById(R.id.tvNSTitle);
            ivNSStar1 = (ImageView) view.findViewById(R.id.ivNSStar1);
            ivNSStar2 = (ImageView) view.findViewById(R.id.ivNSStar2);
            ivNSStar3 = (ImageView) view.findViewById(R.id.ivNSStar3);
            ivNSStar4 = (ImageView) view.findViewById(R.id.ivNSStar4);
            ivNSStar5 = (ImageView) view.findViewById(R.id.ivNSStar5);
            llNSQuestion = (LinearLayout) view.findViewById(R.id.llNSQuestion);
            ivNSQuestion = (ImageView) view.findViewById(R.id.ivNSQuestion);

            tvGJTitle = (TextView) view.findViewById(R.id.tvGJTitle);
            tvGJContent = (TextView) view.findViewById(R.id.tvGJContent);
            llGJQuestion = (LinearLayout) view.findViewById(R.id.llGJQuestion);
            ivGJQuestion = (ImageView) view.findViewById(R.id.ivGJQuestion);

            tvZHTitle = (TextView) view.findViewById(R.id.tvZHTitle);
            tvZHContent = (TextView) view.findViewById(R.id.tvZHContent);
            llZHQuestion = (LinearLayout) view.findViewById(R.id.llZHQuestion);
            ivZHQuestion = (ImageView) view.findViewById(R.id.ivZHQuestion);
            etvZHIntroContent = (ExpandableTextView) view.findViewById(R.id.etvZHIntroContent);
            rlZHIntroMore = (RelativeLayout) view.findViewById(R.id.expand_collapse_box);
            ibZHIntroMore = (ImageButton) view.findViewById(R.id.expand_collapse);
        }
    }

    /**
     * Title and content row; both texts come from item1 and item2 of a CWASDetailCarKeyValue.
     */
    class CheckIntroViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlRoot;
        public TextView tvTitle;
        public TextView tvContent;

        public CheckIntroViewHolder(View view) {
            super(view);
            rlRoot = (RelativeLayout) view.findViewById(R.id.rlRoot);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
        }
    }

    /**
     * Subtitle row. tvLeftLine and llBottomLine form the divider below it, and viewBottomFill is
     * the gap shown after a group's last child.
     */
    class CheckSubTitleViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlRoot;
        public TextView tvSubTitle;
        public TextView tvSubContent;
        public LinearLayout llBottomLine;
        public TextView tvLeftLine;
        public View viewBottomFill;

        public CheckSubTitleViewHolder(View view) {
            super(view);
            rlRoot = (RelativeLayout) view.findViewById(R.id.rlRoot);
            tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
            tvSubContent = (TextView) view.findViewById(R.id.tvSubContent);
            llBottomLine = (LinearLayout) view.findViewById(R.id.llBottomLine);
            tvLeftLine = (TextView) view.findViewById(R.id.tvLeftLine);
            viewBottomFill = view.findViewById(R.id.viewBottomFill);
        }
    }

    /**
     * Holds only a root and a content text; it backs FLAG_NONE rows.
     */
    class CheckIntro2ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlRoot;
        public TextView tvContent;

        public CheckIntro2ViewHolder(View view) {
            super(view);
            rlRoot = (RelativeLayout) view.findViewById(R.id.rlRoot);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
        }
    }

    /**
     * Maintenance-record row whose llContent serves as both the background and the click target.
     */
    class CheckmaintenanceRecordEnquiriesViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llContent;
        public TextView tvTitle;
        public TextView tvRight;
        public View viewBottomFill;

        public CheckmaintenanceRecordEnquiriesViewHolder(View view) {
            super(view);
            llContent = (LinearLayout) view.findViewById(R.id.llContent);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvRight = (TextView) view.findViewById(R.id.tvRight);
            viewBottomFill = view.findViewById(R.id.viewBottomFill);
        }
    }
}
