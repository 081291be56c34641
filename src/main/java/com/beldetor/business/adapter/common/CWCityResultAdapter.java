/*
 * Shows a flat list of city names, one CitySelectModel per row, each on a white background with
 * orange text when the model is checked and gray text otherwise. Every row inflates the same
 * city-name layout. When a callback is registered, taps report the bound position and type 2,
 * which is the value CWCitySelectAdapter uses for its city-name rows.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.CitySelectModel;

import java.util.List;

public class CWCityResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater mInflater;
    private Context mContext;

    private List<CitySelectModel> mDatas;
    public CWCityResultAdapter(List<CitySelectModel> mDatas, Context context){
        this.mDatas = mDatas;
        this.mInflater=LayoutInflater.from(context);
        this.mContext = context;
    }

    //define interface
    public interface OnItemClickLitener
    {
        void OnItemClick(View view, int position, int type);
        void OnItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	RecyclerView.ViewHolder holder = null;
        // Every view type gets this layout, so the viewType from getItemViewType only separates
        // recycling pools.
        View view = mInflater.inflate(R.layout.cw_item_common_city_name, parent, false);
        holder = new LViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final LViewHolder lHolder = (LViewHolder) holder;
    	lHolder.tvTagName.setText(mDatas.get(position).getName());
		// The background is set on every bind, so a recycled row always starts white.
		lHolder.llRoot.setBackgroundResource(R.color.pure_white);
		// Both branches set a color, so a recycled row never keeps the previous model's checked
		// color.
		if(mDatas.get(position).isCheck()){
			lHolder.tvTagName.setTextColor(Color.parseColor("#ff7901"));
		}else{
			lHolder.tvTagName.setTextColor(Color.parseColor("#797979"));
		}
		
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
        	// The handler is attached only if a callback exists at bind time; rows bound before
        	// setOnItemClickLitener is called get no handler until they are bound again.
        	lHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 tells the callback that a city-name row was tapped; the position is
                    // the one captured at bind time.
                    mOnItemClickLitener.OnItemClick(lHolder.itemView, position, 2);
                }
            });
        }
    }

  @Override
    public int getItemViewType(int position) {
    	return mDatas.get(position).getViewType();
    }
    
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    
    public List<CitySelectModel> getItems(){
        return mDatas;
    }
    
    /**
     * Holds views for the city-name layout, where the name text has the id tvTitle.
     */
    class LViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvTagName;


        public LViewHolder(View view)
        {
            super(view);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvTagName = (TextView) view.findViewById(R.id.tvTitle);
        }
    }

}
