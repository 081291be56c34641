/*
 * Shows a list of auction sessions, one row per session, using the BaseQuickAdapter layout
 * cw_item_auction_history_session. For each row, convert builds a TViewHolder that looks up the
 * row's views and sizes the picture from the screen width. It then calls bind, which fills in the
 * image, name, counts, time lines, layout margins and badges. bind ends with setStatus, which
 * colours the status label from the session status code. The constructor needs a Context, and for
 * the picture sizing that Context must be an Activity.
 */
package com.beldetor.business.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.user.CWAuctionHistroySession;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The session list goes to the base adapter, which calls convert once for each visible row.
 */
public class CWAuctionHistorySessionAdapter extends BaseQuickAdapter<CWAuctionHistroySession, BaseViewHolder> {
    private Context mContext;
    private CWAuctionService service;
    private LayoutInflater mInflater;
    private List<CWAuctionHistroySession> mDatas;
    private LoadingDialog progressDialog;
    private CWUserInfoService userInfoService;
    private float textSizeSmall;
    private float textSizeBig;
    private int carType;

    /**
     * Turns the 12sp and 18sp text sizes into pixels for this screen. For example, if one sp
     * equals 2 px, they become 24 px and 36 px. It also gets the auction and user-info services, a
     * layout inflater and a loading dialog from the given context.
     */
    public CWAuctionHistorySessionAdapter(Context context, List<CWAuctionHistroySession> mDatas) {
        super(R.layout.cw_item_auction_history_session, mDatas);
        this.mContext = context;
        textSizeSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics());
        textSizeBig = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, mContext.getResources().getDisplayMetrics());

        service = ServiceUtils.getService(mContext, CWAuctionService.class);
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        progressDialog = Utils.createProgressDialog(mContext, "加载中...");
        userInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
    }


    @Override
    protected void convert(BaseViewHolder holder, CWAuctionHistroySession itemData) {
        // A new TViewHolder is made on every convert call, so the view lookups and the picture
        // resize run again each time a row is bound.
        final TViewHolder holder1 = new TViewHolder(mContext, holder);
        holder1.bind(mContext, holder1, itemData);
    }

    /**
     * A host sets this callback to receive price clicks with the clicked view, the session and its
     * position.
     */
    public interface OnPriceClickLitener {
        void OnClick(View view, CWAuctionHistroySession car, int position);
    }
    private CWAuctionHistorySessionAdapter.OnPriceClickLitener mOnPriceClickLitener;
    public void setOnPriceClickLitener(CWAuctionHistorySessionAdapter.OnPriceClickLitener mOnPriceClickLitener){
        this.mOnPriceClickLitener = mOnPriceClickLitener;
    }

    /**
     * A host sets this callback to receive follow clicks with the view and the row position.
     */
    public interface OnFollowClickLitener {
        void OnClick(View view, int position);
    }
    private CWAuctionHistorySessionAdapter.OnFollowClickLitener mOnFollowClickLitener;
    public void setOnFollowClickLitener(CWAuctionHistorySessionAdapter.OnFollowClickLitener mOnFollowClickLitener){
        this.mOnFollowClickLitener = mOnFollowClickLitener;
    }


    /**
     * Holds the views of one row, taken from the BaseViewHolder, and fills them from a session.
     */
    public class TViewHolder {
        public LinearLayout llRoot;
        private FrameLayout rlPic;
        private SimpleDraweeView sdvPic;
        private ImageView ivLevel;
        private RelativeLayout rlMask;
        private TextView tvMask;
        private TextView tvTimer;

        private TextView tvPlace;
        private TextView tvCarCount;
        private TextView tvTime;
        private TextView tvAddr;
        private TextView tvType;
        private TextView tvTimeName;
        private TextView tvPackageAuction;
        private TextView tvNoReservePrice;
        private TextView tvStatus;
        private View viewSplit;
        private LinearLayout llAddressStatus;
        private int parentPosition;
        private int childPosition;

        public TViewHolder(@NonNull Context context, BaseViewHolder holder) {
            llRoot = holder.getView(R.id.llRoot);
            rlPic = holder. getView(R.id.rlPic);
            sdvPic = holder. getView(R.id.sdvPic);
            ivLevel = holder. getView(R.id.ivLevel);
            rlMask = holder. getView(R.id.rlMask);
            tvMask = holder. getView(R.id.tvMask);

            tvTimer = holder. getView(R.id.tvTimer);

            tvPlace = holder. getView(R.id.tvPlace);
            tvCarCount = holder. getView(R.id.tvCarCount);
            tvTime = holder. getView(R.id.tvTime);
            tvAddr = holder. getView(R.id.tvAddr);
            tvType = holder. getView(R.id.tvType);
            tvTimeName = holder. getView(R.id.tvTimeName);
            tvPackageAuction = holder. getView(R.id.tvPackageAuction);
            tvNoReservePrice = holder. getView(R.id.tvNoReservePrice);
            tvStatus = holder. getView(R.id.tvStatus);
            viewSplit = holder. getView(R.id.viewSplit);
            llAddressStatus = holder. getView(R.id.llAddressStatus);

            // The picture is resized only when the layout has an ivLevel view. That view is
            // hidden, and the context is cast to Activity to read the window's display metrics, so
            // any other kind of Context would throw here.
            if(ivLevel != null){
                ivLevel.setVisibility(View.GONE);
                //设置图片大小
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                ViewGroup.LayoutParams picLP = sdvPic.getLayoutParams();
                // The width is 30% of the screen width minus 30 px, and the height keeps a 1.33
                // width-to-height ratio. For example, a 1080 px screen gives ceil(1050 × 0.30) =
                // 315 px wide and ceil(315 / 1.33) = ceil(236.8) = 237 px high.
                picLP.width = (int) Math.ceil((dm.widthPixels - 30) * 0.30);
                picLP.height = (int) Math.ceil(picLP.width / 1.33);
                sdvPic.setLayoutParams(picLP);

                // The frame around the picture gets the same size, so the mask inside it covers
                // the picture exactly.
                ViewGroup.LayoutParams maskLP = rlPic.getLayoutParams();
                maskLP.width = picLP.width;
                maskLP.height = picLP.height;
                rlPic.setLayoutParams(maskLP);
            }
        }

        public void bind(Context context, final TViewHolder holder, @NonNull CWAuctionHistroySession itemData) {
            // If the session has no image URL, the row shows a bundled default icon. Otherwise the
            // URL goes through Utils.getValidImagePath before it is loaded.
            if(Utils.stringIsNullOrEmpty(itemData.getSessionImgUrl())){
                sdvPic.setImageResource(R.mipmap.icon_def_sessionlist);
            }else{
                sdvPic.setImageURI(Utils.getValidImagePath(mContext, itemData.getSessionImgUrl(), 2));
            }

            tvTimer.setText(Utils.toString(itemData.getSurplusSeconds()));

            tvPlace.setText(Utils.toString(itemData.getSessionName()));
            tvCarCount.setText(Utils.toString(itemData.getCarCount()));
            tvAddr.setText(Utils.toString(itemData.getShortName()));
            tvType.setText(Utils.toString(itemData.getAuctionTypeName()));

            StringBuffer sbTime = new StringBuffer();
            // If anything in this block throws, such as date formatting, the catch branch resets
            // the label and shows only the start-end name.
            try {
                DateUtil.format(Utils.toString(itemData.getStartTime()), DateUtil.FORMAT_MDHM);
                String sEndTime = DateUtil.format(Utils.toString(itemData.getEndTime()), DateUtil.FORMAT_MDHM);
                // Type 4 shows one line with the formatted end time followed by "起". Type 3 shows
                // two labels and two lines: the start-end name, then the end time with "起". Every
                // other type shows the start-end name alone.
                if(itemData.getAuctionType() == 4){
                    tvTimeName.setText("时间：");
                    sbTime.append(sEndTime + "起");
                }else if(itemData.getAuctionType() == 3){
                    tvTimeName.setText("暗拍时间：\n明拍时间：");
                    sbTime.append(Utils.toString(itemData.getStartEndName()));
                    sbTime.append("\n" + sEndTime + "起");
                }else{
                    tvTimeName.setText("时间：");
                    sbTime.append(Utils.toString(itemData.getStartEndName()));
                }
            } catch (Exception e) {
                tvTimeName.setText("时间：");
                // Clears whatever was appended before the failure, so the fallback text is not
                // added after partial content.
                sbTime.delete(0, sbTime.length());
                sbTime.append(Utils.toString(itemData.getStartEndName()));
            }

            // The session type is checked before the auction type, so a type-2 session shows the
            // package label with a -2dp top margin even if its auction type is 3. This cast needs
            // llAddressStatus to sit inside a LinearLayout.
            LinearLayout.LayoutParams groupLP = (LinearLayout.LayoutParams) llAddressStatus.getLayoutParams();
            if(itemData.getSessionType() == 2){
                groupLP.setMargins(0, DisplayUtil.dip2px(context, -2), 0, 0);
                tvPackageAuction.setVisibility(View.VISIBLE);
            }else if(itemData.getAuctionType() == 3){
                groupLP.setMargins(0, DisplayUtil.dip2px(context, 4), 0, 0);
                // For type 3, GONE gives back the label's space and a 4dp margin is used. The
                // other cases use INVISIBLE, which keeps the space, with a -4dp margin.
                tvPackageAuction.setVisibility(View.GONE);
            }else{
                tvPackageAuction.setVisibility(View.INVISIBLE);
                groupLP.setMargins(0, DisplayUtil.dip2px(context, -4), 0, 0);
            }
            // The changed margins are set back on the view so the new layout takes effect.
            llAddressStatus.setLayoutParams(groupLP);

            tvTime.setText(sbTime.toString());

            // Only an isEasyAuction value of 1 shows the label. Other values make it INVISIBLE,
            // which keeps the row's layout the same size.
            if(itemData.getIsEasyAuction() == 1){
                tvNoReservePrice.setVisibility(View.VISIBLE);
            }else{
                tvNoReservePrice.setVisibility(View.INVISIBLE);
            }

            // Passes this holder, not the holder argument, so the status is set on the views bound
            // above.
            setStatus(context, this, itemData);
        }

        /**
         * The label text comes straight from the status name. Status codes 2 and 3 use orange text
         * and an orange border. Codes 1, 4, 5 and any other value use gray.
         */
        public void setStatus(Context context, TViewHolder holder, CWAuctionHistroySession item){
            holder.tvStatus.setText(item.getSessionStatusName());
            switch (item.getSessionStatus()){
                case 1:
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.tvStatus.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
                    break;
                case 2:
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_orange));
                    holder.tvStatus.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
                    break;
                case 3:
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_orange));
                    holder.tvStatus.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
                    break;
                case 4:
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.tvStatus.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
                    break;
                case 5:
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.tvStatus.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
                    break;
                default:
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.tvStatus.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
                    break;
            }
        }

    }

}
