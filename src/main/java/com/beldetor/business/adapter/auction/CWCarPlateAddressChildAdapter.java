/*
 * Shows CWCarPlateAddressChild items as a one-layout list of city names, marking selected ones
 * with a tick and orange text and the others with plain text. Binding only reads each item's
 * selected flag and city name. A tap hands the row view and its position to the listener set
 * through setOnItemClickLitener, so choosing a city and refreshing the list are left to that
 * listener.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCarPlateAddressChild;

import java.util.List;

public class CWCarPlateAddressChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CWCarPlateAddressChild> mDatas;
    private LayoutInflater mInflater;

    public CWCarPlateAddressChildAdapter(List<CWCarPlateAddressChild> mDatas, Context mContext) {
        super();
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Every row shares the same layout and holder, so viewType plays no part.
        view = mInflater.inflate(R.layout.cw_item_series_car_category_choice_title2, parent, false);
        holder = new TViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TViewHolder tHolder = (TViewHolder) holder;

        // The layout's header section is hidden and its content section shown, leaving one plain
        // city row.
        tHolder.tvSeriesTitle.setVisibility(View.GONE);
        tHolder.llContent.setVisibility(View.VISIBLE);

        CWCarPlateAddressChild bean = mDatas.get(position);
        // Visibility and colour are set in both branches so that reused holders match the current
        // item's selection.
        if(bean.isSelected()){
            tHolder.ivCheck.setVisibility(View.VISIBLE);
            tHolder.ivCheck.setImageResource(R.mipmap.icon_right);
            tHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
        }else{
            tHolder.ivCheck.setVisibility(View.GONE);
            tHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_color_blank));
        }
        tHolder.tvTitle.setText(((CWCarPlateAddressChild) getItems().get(position)).getCityName());

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The click reports the position captured at bind time and type 0; no handler is
            // attached if no listener was set before binding.
            tHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.OnItemClick(tHolder.itemView, position,0);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row's views once when the holder is created; binds then only set their content.
     */
    class TViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rlRoot;
        LinearLayout llContent;
        //项目头部标题
        TextView tvSeriesTitle;
        //内容描述
        TextView tvTitle;
        //是否选中标识
        ImageView ivCheck;

        public TViewHolder(View v) {
            super(v);
            rlRoot = (LinearLayout) v.findViewById(R.id.rlRoot);
            llContent = (LinearLayout) v.findViewById(R.id.llContent);
            tvSeriesTitle = (TextView) v.findViewById(R.id.tvSeriesTitle);
            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            ivCheck = (ImageView) v.findViewById(R.id.ivCheck);
            // White background applied once per holder at creation.
            rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.pure_white));
        }
    }

    /**
     * Returns the list passed to the constructor itself, not a copy, so updates to it show only
     * after a notify call.
     */
    public List<CWCarPlateAddressChild> getItems() {
        return mDatas;
    }


    /**
     * 条目点击回调接口
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Takes effect for rows as they are bound, not for rows already on screen.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void OnItemClick(View view, int position, int type);

        void OnItemLongClick(View view, int position);
    }

}
