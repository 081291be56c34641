/*
 * Shows a flat list of car model choices in a RecyclerView, with every row using one title layout.
 * onCreateViewHolder ignores the view type. onBindViewHolder hides the series-title part, shows
 * the content part, writes the model name and forwards row clicks to a single listener with flag
 * 0.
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
import com.beldetor.business.entity.common.CWCarModelChoice;

import java.util.List;

public class CWCarCategoryModelAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Held by reference, and getItems returns this same list, so edits made through it need an
	 * adapter notification before they show.
	 */
	private List<CWCarModelChoice> mDatas;
	private LayoutInflater mInflater;
	/**
	 * Null until setOnItemClickLitener is called. Rows bound earlier get no click handler until
	 * they are rebound.
	 */
	private OnItemClickLitener mOnItemClickLitener;
	private Context mContext;

	public interface OnItemClickLitener {
		void OnItemClick(View view, int position, int flag);

		void OnItemLongClick(View view, int position);
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public CWCarCategoryModelAdapter(List<CWCarModelChoice> mDatas,
			Context context) {
		this.mDatas = mDatas;
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Every view type gets this same layout, so the type values only keep RecyclerView from
		// reusing holders across types.
		View view = mInflater.inflate(
				R.layout.cw_item_series_car_category_choice_title2, parent, false);
		RecyclerView.ViewHolder holder = new TViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		final TViewHolder tHolder = (TViewHolder) holder;
		// Both visibilities are set on every bind, so a recycled holder always ends up with the
		// series title hidden and the content shown.
		tHolder.tvSeriesTitle.setVisibility(View.GONE);
		tHolder.llContent.setVisibility(View.VISIBLE);

		tHolder.tvTitle.setText(getItems().get(position).getName());
		if (mOnItemClickLitener != null) {
			tHolder.llRoot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flag is 0 here, and the position is the one captured when this row was
					// bound.
					mOnItemClickLitener.OnItemClick(tHolder.itemView, position, 0);
				}
			});
		}

	}

	class TViewHolder extends RecyclerView.ViewHolder {
		LinearLayout llRoot;
		LinearLayout llContent;
		TextView tvSeriesTitle;
		TextView tvTitle;
		ImageView ivCheck;

		public TViewHolder(View view) {
			super(view);
			llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
			llContent = (LinearLayout) view.findViewById(R.id.llContent);
			tvSeriesTitle = (TextView) view.findViewById(R.id.tvSeriesTitle);
			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			ivCheck = (ImageView) view.findViewById(R.id.ivCheck);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the item's own type. Since all types share one layout, this only splits the
		// holder recycle pool.
		return mDatas.get(position).getType();
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	public List<CWCarModelChoice> getItems() {
		return this.mDatas;
	}
}
