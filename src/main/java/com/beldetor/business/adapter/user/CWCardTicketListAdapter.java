/*
 * Lists dealer card tickets, either on the user's ticket page or in the ticket picker opened while
 * bidding, chosen by sourceFrom. convert decides whether a ticket is usable from a status field
 * that depends on the source. It then styles the face value, text colours and action views from
 * that result. In the picker each row shows a tick that follows checkedIndex, set through
 * setCheckedIndexAndNotify, and in both modes clicks on the action view go to the adapter's
 * child-click listener. Expanded descriptions are remembered per ticket in expandedItems so they
 * survive row recycling.
 */
package com.beldetor.business.adapter.user;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.user.CWDealerCardTicketListItem;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Background 卡券列表Adapter(我的-我的卡券)
 */

public class CWCardTicketListAdapter extends BaseQuickAdapter<CWDealerCardTicketListItem, BaseViewHolder> {

    private Context mContext;
    private int sourceFrom;//1：我的>卡券列表  2:拍卖>出价>卡券  >>SourceFrom
    /**
     * -1 means nothing is selected; otherwise it is a position in the data list, whose ticket
     * number convert compares against each row.
     */
    private int checkedIndex = -1;//选中的位置
    /**
     * Keyed by item rather than row position, so a recycled row does not inherit another ticket's
     * expanded state; lookups rely on the item class's equality.
     */
    private final Set<CWDealerCardTicketListItem> expandedItems = new HashSet<>();//展开描述的卡券

    public CWCardTicketListAdapter(Context mContext, @Nullable List<CWDealerCardTicketListItem> data, int sourceFrom) {
        super(R.layout.cw_item_cardticket_list_item, data);
        this.mContext = mContext;
        this.sourceFrom = sourceFrom;
    }

    /**
     * Source-only annotation that limits sourceFrom values to the two constants below for lint
     * checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SOURCE_FROM_CARDTICKETLISTFRAGMENT, SOURCE_FROM_CARDTICKETDIALOGFRAGMENT})
    public @interface SourceFrom {
    }

    //来源 1：我的>卡券列表  2:拍卖>出价>卡券
    public static final int SOURCE_FROM_CARDTICKETLISTFRAGMENT = 1;
    public static final int SOURCE_FROM_CARDTICKETDIALOGFRAGMENT = 2;

    public int getCheckedIndex() {
        return checkedIndex;
    }

    //记录选中的位置并刷新；非重置时再次选中同一位置则取消选中
    public void setCheckedIndexAndNotify(int checkedIndex, boolean isResetAll) {
        // With isResetAll the index is set outright, even to -1. Otherwise choosing the current
        // index again clears it: with 3 checked, passing 3 gives -1 and passing 5 gives 5.
        if (isResetAll) {
            this.checkedIndex = checkedIndex;
        } else {
            if (this.checkedIndex == checkedIndex) {
                this.checkedIndex = -1;
            } else {
                this.checkedIndex = checkedIndex;
            }
        }
        // The whole list is redrawn because the previously ticked row and the new one may be
        // anywhere.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CWDealerCardTicketListItem item) {

        //=========================================车商卡券================================================
        //把item数据设置到控件holder，当前item数据item

        boolean isCanClickUse = false;//是否可以使用:false:失效状态

        //来源 1：我的>卡券列表  2:拍卖>出价>卡券  >>SourceFrom
        if (sourceFrom == SOURCE_FROM_CARDTICKETLISTFRAGMENT) {
            //卡券列表
            //0：未使用
            if (item.getUsedStatus() == 0) {
                isCanClickUse = true;
            }
        } else if (sourceFrom == SOURCE_FROM_CARDTICKETDIALOGFRAGMENT) {
            //出价选择卡券
            //1：可用
            if (item.getIsCanUsed() == 1) {
                // In the picker a ticket is usable only when isCanUsed is 1. A sourceFrom other
                // than the two constants leaves every ticket unusable.
                isCanClickUse = true;
            }
        }

        // color1 colours a usable price and color2 every disabled part; the rest are fixed text
        // and button colours, read again on each bind.
        int color1 = mContext.getResources().getColor(R.color.font_color_orange);
        int color2 = mContext.getResources().getColor(R.color.c_a7a7a7);
        int color3 = mContext.getResources().getColor(R.color.c_333333);
        int color4 = mContext.getResources().getColor(R.color.c_999999);
        int color5 = mContext.getResources().getColor(R.color.pure_white);
        int color6 = mContext.getResources().getColor(R.color.gray_d3d3d3);

        Spannable spanStr;
        //discountType 1：折扣卡券  其他：现金卡券
        if (Utils.toNumeric(item.getDiscountType()) == 1) {
            //卡券面额,如9折/8.5折
            String ticketPriceStr = FloatUtils.removeEndZeroOfDecimals(item.getCardTicketAmount()) + "折";
            // Sizes split the string at the decimal point. For "8.5折" the "8" at [0,1) gets 35 sp,
            // ".5" at [1,3) gets 22 sp and "折" at [3,4) gets 17 sp. For "9折" end is 1, so "9" gets
            // 35 sp and "折" gets 17 sp.
            int start = 0;
            //找到小数点的位置,若无则找到折字的位置
            int end = ticketPriceStr.indexOf(".") > 0 ? ticketPriceStr.indexOf(".") : ticketPriceStr.length() - 1;

            //整数部分的结束位置
            int startEnd = 0;
            if (ticketPriceStr.indexOf(".") > 0) {
                startEnd = ticketPriceStr.indexOf(".");
            } else {
                //不存在小数时，结束位置在折字前面
                startEnd = end;
            }

            //折字的起始位置
            int startEndUnit = ticketPriceStr.length() - 1;
            spanStr = new SpannableString(ticketPriceStr);

            if (ticketPriceStr.indexOf(".") > 0) {
                //如：8.5折
                spanStr.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 35)), start, startEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 22)), ticketPriceStr.indexOf("."), startEndUnit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                //如：9折
                spanStr.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 35)), start, startEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //折字
            spanStr.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 17)), ticketPriceStr.length() - 1, ticketPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour span covers the whole text on top of the size spans: orange when usable,
            // grey otherwise.
            spanStr.setSpan(new ForegroundColorSpan(isCanClickUse ? color1 : color2), start, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            //现金卡券,如¥ 19
            String carTicketPriceStr = "¥ " + FloatUtils.removeEndZeroOfDecimals(item.getCardTicketAmount());
            int carTicketPriceStart = 0;
            // The yen sign and the space after it form the small part, so "¥ 19" gets 17 sp on
            // [0,2) and 35 sp on [2,4).
            int carTicketTypeEnd = carTicketPriceStart + 2;//￥符号
            spanStr = new SpannableString(carTicketPriceStr);
            spanStr.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 17)), carTicketPriceStart, carTicketTypeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 35)), carTicketTypeEnd, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(isCanClickUse ? color1 : color2), 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.setText(R.id.tvCarTicketPrice, spanStr);//卡券价格
        holder.setText(R.id.tvCarTicketType, Utils.toString(item.getCardTicketTypeName()));//卡券类型
        holder.setText(R.id.tvCarTicketName, Utils.toString(item.getCardTicketName()));//卡券名称
        holder.setText(R.id.tvCarTicketNo, "卡券号：" + Utils.toString(item.getCardTicketNo()));//卡券号
        holder.setText(R.id.tvCarTicketExpiration, "有效期：" + DateUtil.format(Utils.toString(item.getEndTime()), DateUtil.FORMAT_YMDHM_2));//有效期
        final TextView info = holder.getView(R.id.tvCarTicketIntro);//卡券描述
        final TextView expandableIntro = holder.getView(R.id.tvExpandableIntro);//展开/收起
        // Expanded state is restored below from expandedItems rather than the view tag, because a
        // recycled view's tag belongs to the ticket it showed before. Collapsed shows 2 lines,
        // expanded up to 100.
        info.setText(Utils.toString(item.getCardTicketRemark()));//卡券描述
        //默认是收缩的
        if (expandedItems.contains(item)) {//展开
            expandableIntro.setTag("up");
            expandableIntro.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cw_icon_up_arrow_solid_gray, 0);
            info.setMaxLines(100);
        } else {//收缩
            expandableIntro.setTag("down");
            expandableIntro.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.cw_icon_down_arrow_solid_gray,0);
            info.setMaxLines(2);
        }

        // The tag "down" or "up" records what the toggle currently shows. Each click flips it,
        // adds or removes this bind's item in expandedItems, and swaps the arrow and line limit on
        // views fetched from the holder at click time.
        expandableIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView info = holder.getView(R.id.tvCarTicketIntro);//卡券描述
                TextView expandableIntro = holder.getView(R.id.tvExpandableIntro);//展开/收起
                if (Utils.toString(expandableIntro.getTag()).equals("down")) {//当前收缩，切换为展开
                    v.setTag("up");
                    expandedItems.add(item);
                    expandableIntro.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cw_icon_up_arrow_solid_gray, 0);
                    info.setMaxLines(100);
                } else {//当前展开，切换为收缩
                    v.setTag("down");
                    expandedItems.remove(item);
                    expandableIntro.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.cw_icon_down_arrow_solid_gray,0);
                    info.setMaxLines(2);
                }
            }
        });

        // Only the name and number change colour with usability; type, expiry and description stay
        // color4.
        holder.setTextColor(R.id.tvCarTicketType, color4);//卡券类型
        holder.setTextColor(R.id.tvCarTicketName, isCanClickUse ? color3 : color2);//卡券名称
        holder.setTextColor(R.id.tvCarTicketNo, isCanClickUse ? color3 : color2);//卡券号
        holder.setTextColor(R.id.tvCarTicketExpiration, color4);//有效期
        holder.setTextColor(R.id.tvCarTicketIntro, color4);//卡券描述
        holder.setTextColor(R.id.tvCarTicketGoUse, (!isCanClickUse) ? color6 : color5);//去使用

        //显示处理
        holder.setGone(R.id.tvCarTicketGoUse, isCanClickUse);

        // setGone above shows the go-use button only for usable tickets. The branches below then
        // set the final visibility per source, so the picker always hides it.
        if (sourceFrom == SOURCE_FROM_CARDTICKETLISTFRAGMENT) {
            if (isCanClickUse) {
                //卡券有效，可以进行使用
                holder.setGone(R.id.ivSelCarTicketGoUse, false);//右下角图标
                holder.setVisible(R.id.tvCarTicketGoUse, true);

                // addOnClickListener routes this button's clicks to the adapter's item-child click
                // listener instead of handling them here.
                holder.addOnClickListener(R.id.tvCarTicketGoUse);//去使用
            } else {
                //卡券不可用，处于不可点击状态
                holder.setGone(R.id.ivSelCarTicketGoUse, false);
                // A used or invalid ticket on the ticket page shows neither the button nor the
                // tick.
                holder.setGone(R.id.tvCarTicketGoUse, false);
            }
        } else if (sourceFrom == SOURCE_FROM_CARDTICKETDIALOGFRAGMENT) {
            holder.setGone(R.id.tvCarTicketGoUse, false);
            holder.setVisible(R.id.ivSelCarTicketGoUse, true);

            //“√”样式切换
            if (isCanClickUse) {
                //卡券有效，可以进行使用
                if (getCheckedIndex() >= 0) {
                    try {
                        // The tick compares ticket numbers with the row at checkedIndex. If
                        // checkedIndex is past the end of the data, get throws and the row falls
                        // back to unticked.
                        boolean isSame = Utils.toString(getData().get(getCheckedIndex()).getCardTicketNo()).equals(item.getCardTicketNo());
                        holder.setImageResource(R.id.ivSelCarTicketGoUse, isSame ? R.mipmap.icon_cardticket_item_seled : R.mipmap.icon_cardticket_item_unsel);
                    } catch (Exception e) {
                        holder.setImageResource(R.id.ivSelCarTicketGoUse, R.mipmap.icon_cardticket_item_unsel);
                    }
                } else {
                    holder.setImageResource(R.id.ivSelCarTicketGoUse, R.mipmap.icon_cardticket_item_unsel);
                }

            } else {
                //还是显示没有选中效果
                holder.setImageResource(R.id.ivSelCarTicketGoUse, R.mipmap.icon_cardticket_item_unsel);
            }

            // The tick's clicks go to the child-click listener on every picker row, usable or not.
            holder.addOnClickListener(R.id.ivSelCarTicketGoUse);//勾子
        }

    }
}
