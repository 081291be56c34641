/*
 * Drives a city picker list that mixes three row kinds, chosen by each model's view type: 1 for
 * hot-city tags, 2 for plain city names and 3 for letter section titles. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder back using the same type, so
 * the model's viewType must stay fixed for each position. Taps on tag and name rows reach the
 * registered listener with the position and the row type, while title rows get no handler.
 * getPositionForSection scans the same list for the first row of a letter section, so a caller can
 * scroll there.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.CitySelectModel;
import com.beldetor.library.util.Utils;

import java.util.List;

public class CWCitySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater mInflater;
    private Context mContext;

    private List<CitySelectModel> mDatas;
    public CWCitySelectAdapter(List<CitySelectModel> mDatas, Context context){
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
    	// A view type other than 1, 2 or 3 leaves holder null, so every model must carry one of
    	// these three values.
    	if(viewType == 1){
    		View view = mInflater.inflate(R.layout.cw_item_common_hot_city, parent, false);
    		holder = new GViewHolder(view);
		}else if(viewType == 2){
			View view = mInflater.inflate(R.layout.cw_item_common_city_name, parent, false);
    		holder = new LViewHolder(view);
		}else if(viewType == 3){
			View view = mInflater.inflate(R.layout.cw_item_common_city_title, parent, false);
    		holder = new T2ViewHolder(view);
		}

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Switches on the same type that chose the holder class in onCreateViewHolder, which keeps
		// each cast below consistent.
		switch (getItemViewType(position)) {
		case 1:
			final GViewHolder gHolder = (GViewHolder) holder;
			gHolder.tvTag.setText(mDatas.get(position).getName());
			// Checked hot cities get orange text and an orange border, and the rest get gray. Both
			// branches set both, so recycled tags are reset.
			if(mDatas.get(position).isCheck()){
				gHolder.tvTag.setTextColor(Color.parseColor("#ff7901"));
				gHolder.tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
			}else{
				gHolder.tvTag.setTextColor(Color.parseColor("#797979"));
				gHolder.tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
			}
			
	        //如果设置了回调，则设置点击事件
	        if (mOnItemClickLitener != null)
	        {
	        	gHolder.llRoot.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    // Type 1 tells the callback that a hot-city tag was tapped.
	                    mOnItemClickLitener.OnItemClick(gHolder.itemView, position, 1);
	                }
	            });
	        }

			break;
		case 2:
			final LViewHolder lHolder = (LViewHolder) holder;
			lHolder.tvTagName.setText(mDatas.get(position).getName());
			lHolder.llRoot.setBackgroundResource(R.color.pure_white);
			// Name rows use the same orange and gray scheme as tags, but change only the text
			// color.
			if(mDatas.get(position).isCheck()){
				lHolder.tvTagName.setTextColor(Color.parseColor("#ff7901"));
			}else{
				lHolder.tvTagName.setTextColor(Color.parseColor("#797979"));
			}
			
	        //如果设置了回调，则设置点击事件
	        if (mOnItemClickLitener != null)
	        {
	        	lHolder.llRoot.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    // Type 2 marks a city-name row, the same value used by
	                    // CWCityResultAdapter.
	                    mOnItemClickLitener.OnItemClick(lHolder.itemView, position, 2);
	                }
	            });
	        }
			
			break;
		case 3:
			T2ViewHolder  t2Holder= (T2ViewHolder) holder;
			// Section title rows show the model's first-char string as their header text.
			t2Holder.tvTitle.setText(mDatas.get(position).getFirstChar());
			
			if(mOnItemClickLitener != null){
				
			}
			
			break;

		default:
			break;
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
    
    /** 获取首字母的position位置 */
    public int getPositionForSection(String firstChar) {
		// Skips rows labelled as hot cities and returns the first row whose first-char,
		// uppercased, equals firstChar. The argument itself is not uppercased, so letters must be
		// passed in uppercase. For example, with first-chars [hot, hot, A, A, B], "B" gives 4 and
		// "a" gives -1.
		for (int i = 0; i < getItemCount(); i++) {
			if(Utils.toString(getItems().get(i).getFirstChar()).equals("热门城市")){
				 continue;
			}else{
				if(Utils.toString(getItems().get(i).getFirstChar()).toUpperCase().equals(firstChar)){
					return i;
				}
			}
		}
		// -1 means that no row starts the section, so callers must check the result before
		// scrolling.
		return -1;
    }

    /**
     * Holds views for the letter section title layout.
     */
    class T2ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlRoot;

        TextView tvTitle;

        public T2ViewHolder(View view)
        {
            super(view);
            rlRoot = (RelativeLayout) view.findViewById(R.id.rlRoot);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }

    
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

    /**
     * Holds views for the hot-city tag layout; clicks go on llRoot while the styling goes on
     * tvTag.
     */
    class GViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;

        TextView tvTag;

        public GViewHolder(View view)
        {
            super(view);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
        }
    }
    
}
