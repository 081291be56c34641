/*
 * Lists bid records for the xrefreshview BaseRecyclerAdapter. Each row shows its 1-based rank plus
 * three strings from a CWASDetailBidPriceListItem. The layout is the one
 * CWAVDetailPriceRecordsAdapter uses, and the three-argument create and bind overrides are the
 * hooks that base class calls. Row clicks go to an optional listener.
 */
package com.beldetor.business.adapter.auction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.CWASDetailBidPriceListItem;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CWAVDetailPriceRecords2Adapter extends BaseRecyclerAdapter<CWAVDetailPriceRecords2Adapter.TViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<CWASDetailBidPriceListItem> mDatas;
    private CWAccount account;

    private int userId;

    public CWAVDetailPriceRecords2Adapter(Context context, List<CWASDetailBidPriceListItem> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        account = UserUtils.getCurrUser(mContext);

        mDatas = datas;

        // With no logged-in user, UserUtils.getCurrUser returns null here and userId falls back to
        // 0.
        userId = account != null ? account.getUserID() : 0;
    }

    @Override
    public TViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.cw_item_av_detail_price_records, parent, false);
        return new TViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TViewHolder holder, final int position, boolean isItem) {
        CWASDetailBidPriceListItem model = mDatas.get(position);

        // Rank is the list position plus one, so the first record shows "1".
        holder.tvRank.setText(Utils.toString(position + 1));
        // The text views are filled by position in the layout, not by their ids. tvDate gets the
        // dealer name, tvPrice the bid time and tvName the bid price.
        holder.tvDate.setText(Utils.toString(model.getDealerName()));
        holder.tvPrice.setText(Utils.toString(model.getBidTimeName()));
        holder.tvName.setText(Utils.toString(model.getBidPriceName()));
        // tvName is made visible on every bind, because the shared layout's name column can be
        // hidden elsewhere.
        holder.tvName.setVisibility(View.VISIBLE);

        // The listener is attached only if set before binding. The click reports the clicked view
        // and the position captured at bind time.
        if (mOItemClickListener != null) {
            holder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * The base class uses this to build a holder from a view it inflated itself. It must find the
     * same ids as cw_item_av_detail_price_records.
     */
    @Override
    public TViewHolder getViewHolder(View view) {
        return new TViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        // Only real data rows are counted, with nothing added for any header or footer the base
        // class may show.
        return mDatas.size();
    }

    public List<CWASDetailBidPriceListItem> getItems() {
        return mDatas;
    }

    public class TViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llRoot;
        public TextView tvRank;
        public TextView tvDate;
        public TextView tvPrice;
        public TextView tvName;

        public TViewHolder(View view) {
            super(view);

            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvRank = (TextView) view.findViewById(R.id.tvRank);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }

    /*-----------------------------item click event listener--------------------------------*/

    private OnItemClickListener mOItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOItemClickListener = listener;
    }
}
