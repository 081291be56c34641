/*
 * Lists car series choices where each item is either a group header or a selectable series row,
 * both drawn from one layout whose header and content sections are toggled during bind. Selected
 * series rows get orange text and a check icon. A caller-set listener receives taps on series rows
 * only, with the bound position and type 0, while header rows have their click handler cleared.
 * The list passed to the constructor is kept by reference and returned by getItems, so caller
 * changes to it show after a notify call.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCarSeriesChoice;
import com.beldetor.library.util.Utils;

import java.util.List;

public class CWCarCategorySeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater mInflater;
    private Context mContext;

    private List<CWCarSeriesChoice> mDatas;

    public CWCarCategorySeriesAdapter(List<CWCarSeriesChoice> mDatas, Context context){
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
        // One layout serves every view type; the type from getItemViewType only separates
        // recycling pools and does not change what is inflated.
        View view = mInflater.inflate(R.layout.cw_item_series_car_category_choice_title2, parent, false);
        holder = new TViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final TViewHolder tHolder = (TViewHolder) holder;
		CWCarSeriesChoice item = mDatas.get(position);
		// Both branches set the check icon's visibility and the title color, so a recycled holder
		// never keeps the previous item's selected look.
		if(item.isSelected()){
			tHolder.ivCheck.setVisibility(View.VISIBLE);
			tHolder.ivCheck.setImageResource(R.mipmap.icon_right);
			tHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
		}else{
			tHolder.ivCheck.setVisibility(View.GONE);

			tHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_color_tab_select));
		}
		
		// An id of 0 marks a group header: for example, an item with id 0 shows only its group
		// name on the lighter gray background, and its content section is hidden.
		boolean isTitle = item.getId() == 0;
		tHolder.tvSeriesTitle.setVisibility(isTitle?View.VISIBLE:View.GONE);
		tHolder.llContent.setVisibility(isTitle?View.GONE:View.VISIBLE);
		if(isTitle){
			tHolder.tvSeriesTitle.setText(Utils.toString(item.getGroupName()));
			tHolder.rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.lighter3_gray));
		}else{
			tHolder.tvTitle.setText(Utils.toString(item.getName()));
			tHolder.rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.pure_white));
		}

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null&& !isTitle)
        {
            // Clicks are wired only for series rows; the position is captured when the row is
            // bound, and the reported type is always 0.
            tHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.OnItemClick(tHolder.itemView, position, 0);
                }
            });
        }
        else
        {
            // Holders are recycled, so this clears a handler left by an earlier series-row bind;
            // without it, a reused holder showing a header would still fire clicks.
            tHolder.rlRoot.setOnClickListener(null);
        }
    }

  @Override
    public int getItemViewType(int position) {
    	// Returns the item's own type field; because onCreateViewHolder ignores it, it only keeps
    	// holders of different types in separate pools.
    	return mDatas.get(position).getType();
    }
    
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    
    public List<CWCarSeriesChoice> getItems(){
        return mDatas;
    }

    /**
     * Caches the row's header text, content section, title and check icon so that binding does not
     * search the view tree each time.
     */
    class TViewHolder extends RecyclerView.ViewHolder {
    	LinearLayout rlRoot;
    	LinearLayout llContent;
    	TextView tvSeriesTitle;
        TextView tvTitle;
        TextView tvCheck;
        ImageView ivCheck;

        public TViewHolder(View view)
        {
            super(view);
            rlRoot=(LinearLayout) view.findViewById(R.id.rlRoot);
            llContent=(LinearLayout) view.findViewById(R.id.llContent);
            tvSeriesTitle=(TextView) view.findViewById(R.id.tvSeriesTitle);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ivCheck = (ImageView) view.findViewById(R.id.ivCheck);
            tvCheck = (TextView) view.findViewById(R.id.tvCheck);
        }
    }
}
