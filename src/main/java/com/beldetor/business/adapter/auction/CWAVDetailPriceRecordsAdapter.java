/*
 * Lists bid log entries for the xrefreshview BaseRecyclerAdapter. Each row shows a bid time, a bid
 * price and, when showDealer is on, the dealer name, with a self marker when the dealer is the
 * current user. It reuses the price-records layout but hides its rank column. The current user's
 * id is read once in the constructor and compared on every bind.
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
import com.beldetor.business.entity.auction.CWASDetailBidPriceLog;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CWAVDetailPriceRecordsAdapter extends BaseRecyclerAdapter<CWAVDetailPriceRecordsAdapter.TViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<CWASDetailBidPriceLog> mDatas;
    private CWAccount account;

    private int userId;

    /**
     * Controls the dealer-name column. It defaults to false, so names are hidden until
     * setShowDealer(true) is called.
     */
    private boolean showDealer;

    public boolean isShowDealer() {
        return showDealer;
    }

    /**
     * This setter does not notify the adapter, so a change appears only on rows bound afterwards.
     */
    public void setShowDealer(boolean showDealer) {
        this.showDealer = showDealer;
    }

    public CWAVDetailPriceRecordsAdapter(Context context, List<CWASDetailBidPriceLog> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        account = UserUtils.getCurrUser(mContext);

        mDatas = datas;

        // With no logged-in user, userId is 0, and the "(本人)" marker then appears only on entries
        // whose dealer ID is also 0.
        userId = account != null ? account.getUserID() : 0;
    }

    @Override
    public TViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.cw_item_av_detail_price_records, parent, false);
        return new TViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TViewHolder holder, final int position, boolean isItem) {
        CWASDetailBidPriceLog model = mDatas.get(position);

        // The rank column of the shared layout is not used here and is collapsed on every bind.
        holder.tvRank.setVisibility(View.GONE);
        holder.tvDate.setText(Utils.toString(model.getBidTimeName()));
        holder.tvPrice.setText(Utils.toString(model.getBidPriceName()));
        holder.tvName.setVisibility(isShowDealer() ? View.VISIBLE : View.GONE);
        // "(本人)" is appended when the entry's dealer ID equals the current user's ID. For example,
        // with user 42, dealer 42's row reads its name followed by "(本人)".
        holder.tvName.setText(Utils.toString(model.getDealerName()) + (userId == model.getDealerID() ? "(本人)" : ""));

        // The listener is attached only if set before binding, and the click reports the position
        // captured at that time.
        if (mOItemClickListener != null) {
            holder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public TViewHolder getViewHolder(View view) {
        // Builds a holder for views the base class inflates, so it relies on the same view ids as
        // the row layout.
        return new TViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    public List<CWASDetailBidPriceLog> getItems() {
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
