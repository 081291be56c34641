/*
 * Renders a filter panel whose rows are chosen by each CWCommonFilter's view type: grid tags,
 * empty list rows, titled rows carrying a tag, and plain titles. The adapter keeps its own list of
 * selected filters, replaced as a whole by setSelectedItems. During bind, a tag or titled row
 * turns orange when a selected entry has the same selector type and title. Taps on tag rows report
 * type 1 and taps on titled rows report type 3. Changing the selection does not refresh the list,
 * so callers must notify the adapter for the highlights to redraw.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.entity.common.CWCommonFilterSelected;

import java.util.ArrayList;
import java.util.List;

public class CWCommonFilter2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * onCreateViewHolder compares against these flags while onBindViewHolder switches on the
	 * literals 1 to 4, so the flags must keep these values for creation and binding to agree.
	 */
	public static int GRIDFLAG = 1;
	public static int LISTFLAG = 2;
	public static int TITLEFLAG = 3;
	public static int TITLE3FLAG = 4;
	
	private LayoutInflater mInflater;
    private Context mContext;

    private List<CWCommonFilter> mDatas;
    
    private List<CWCommonFilterSelected> mDataSelected;
    
    public CWCommonFilter2Adapter(List<CWCommonFilter> mDatas, Context context){
        this.mDatas = mDatas;
        this.mInflater=LayoutInflater.from(context);
        this.mContext = context;
        // The adapter owns this list; setSelectedItems copies entries into it, so later changes to
        // the caller's list do not alter the highlighting.
        mDataSelected = new ArrayList<CWCommonFilterSelected>();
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

    	// A type outside the four flags leaves holder null, so each filter must carry one of them.
    	if(viewType == GRIDFLAG){
    		View view = mInflater.inflate(R.layout.cw_item_common_filter2_tag, parent, false);
            holder = new GViewHolder(view);
    	}else if(viewType == LISTFLAG){
    		// list rows have no content of their own, so they get an empty view
    		holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    	}else if(viewType == TITLEFLAG){
			View view = mInflater.inflate(R.layout.cw_item_common_filter2_title, parent, false);
            holder = new TViewHolder(view);
		}else if(viewType == TITLE3FLAG){
			View view = mInflater.inflate(R.layout.cw_item_common_filter2_title3, parent, false);
            holder = new T3ViewHolder(view);
		}

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		
    	// These cases are the literal values of GRIDFLAG, LISTFLAG, TITLEFLAG and TITLE3FLAG.
    	switch (getItemViewType(position)) {
		case 1:
			final GViewHolder gHolder = (GViewHolder) holder;
			gHolder.tvTag.setText(mDatas.get(position).getTitle());
			
			// The row is reset to gray first, and a match in the loop below overrides it with
			// orange. For example, a row with selector type 2 and title "SUV" matches a selected
			// entry (2, "SUV") but not (3, "SUV").
			gHolder.tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
			gHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.font_border_gray));
			for (int i = 0; i < getSelectedItems().size(); i++) {
				if(mDatas.get(position).getSelectorType() == getSelectedItems().get(i).getSelectorType()
						&& mDatas.get(position).getTitle().equals(getSelectedItems().get(i).getTitle())){
					gHolder.tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
					gHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
				}
			}
			
	        //如果设置了回调，则设置点击事件
	        if (mOnItemClickLitener != null)
	        {
	        	gHolder.llRoot.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    // Type 1 tells the callback that a grid tag was tapped.
	                    mOnItemClickLitener.OnItemClick(gHolder.itemView, position, 1);
	                }
	            });
	        }

			break;
		case 2:
			
			// List rows have an empty view, so there is nothing to bind.
			break;
		case 3:
			final TViewHolder tHolder = (TViewHolder) holder;
			tHolder.tvTitle.setText(mDatas.get(position).getTitle());
			// The tag on a titled row shows the unit, but selection matching still compares the
			// title.
			tHolder.tvTag.setText(mDatas.get(position).getUnit());
			tHolder.tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
			tHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.font_border_gray));
			for (int i = 0; i < getSelectedItems().size(); i++) {
				if(mDatas.get(position).getSelectorType() == getSelectedItems().get(i).getSelectorType()
						&& mDatas.get(position).getTitle().equals(getSelectedItems().get(i).getTitle())){
					tHolder.tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
					tHolder.tvTag.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
				}
			}
			
	        //如果设置了回调，则设置点击事件
	        if (mOnItemClickLitener != null)
	        {
	        	tHolder.llRoot.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    // Type 3 tells the callback that a titled row was tapped.
	                    mOnItemClickLitener.OnItemClick(tHolder.itemView, position, 3);
	                }
	            });
	        }
			
			break;
		case 4:
			final T3ViewHolder t3Holder = (T3ViewHolder) holder;
			// Plain title rows show their text only and get no click handler.
			t3Holder.tvTitle.setText(mDatas.get(position).getTitle());
			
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
    
    public List<CWCommonFilter> getItems(){
        return mDatas;
    }
    public List<CWCommonFilterSelected> getSelectedItems(){
        return mDataSelected;
    }
    /**
     * Clears the selection and then copies the new entries into it; nothing is redrawn until the
     * caller notifies the adapter.
     */
    public void setSelectedItems(List<CWCommonFilterSelected> item){
    	mDataSelected.clear();
    	mDataSelected.addAll(item);
    }
    
    /**
     * Holds views for a grid tag, with clicks on llRoot and styling on tvTag.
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
    
    /**
     * Holds views for a titled row: the title text, and a tag that shows the unit and takes the
     * selection styling.
     */
    class TViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;

        TextView tvTitle;
        TextView tvTag;

        public TViewHolder(View view)
        {
            super(view);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
            
        }
    }
    
    /**
     * Holds views for a plain title row.
     */
    class T3ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;

        TextView tvTitle;

        public T3ViewHolder(View view)
        {
            super(view);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
}
