/*
 * Adapts a list of car brand choices to a RecyclerView with five row layouts, each chosen by the
 * item's own type value. getItemViewType hands that type to onCreateViewHolder, which inflates the
 * matching layout. onBindViewHolder then fills it from the same entry and forwards row clicks to a
 * single listener. List rows show selection by background color, while grid rows do not show
 * selection at all. getPositionForSection finds the first row of a lettered group so a list can
 * jump to it.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCarBrandChoice;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CWCarCategoryBrandAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The backing list is kept by reference, and getItems returns the same list. Edits made
	 * through it appear only after the adapter is notified.
	 */
	private List<CWCarBrandChoice> mDatas;
	/**
	 * Each item's getType must return one of these codes, because it becomes the RecyclerView view
	 * type unchanged.
	 */
	public final int FLAG_GRID = 1;
	public final int FLAG_LIST = 2;
	public final int FLAG_TITLE2 = 3;
	public final int FLAG_SEPARATOR = 4;
	private LayoutInflater mInflater;
	public final int FLAG_TITLE3 = 5;
	/**
	 * Stays null until setOnItemClickLitener runs. Rows bound before then get no click handler
	 * until they are rebound.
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

	public CWCarCategoryBrandAdapter(List<CWCarBrandChoice> mDatas,
                                     Context context) {
		this.mDatas = mDatas;
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder = null;
		// Each flag pairs with one layout and holder class. onBindViewHolder casts by the same
		// flag, so the two mappings must agree.
		if (viewType == FLAG_GRID) {
			View view = mInflater.inflate(R.layout.cw_item_common_filter_img_tag,
					parent, false);
			holder = new GViewHolder(view);
		} else if (viewType == FLAG_LIST) {
			View view = mInflater.inflate(
					R.layout.cw_item_common_filter_img_title, parent, false);
			holder = new LViewHolder(view);
		} else if (viewType == FLAG_TITLE2) {
			View view = mInflater.inflate(
					R.layout.cw_item_common_filter2_title2, parent, false);
			holder = new T2ViewHolder(view);
		} else if (viewType == FLAG_SEPARATOR) {
			View view = mInflater.inflate(
					R.layout.cw_item_common_filter_separator, parent, false);
			holder = new SeparatorViewHolder(view);
		} else if (viewType == FLAG_TITLE3) {
			View view = mInflater.inflate(R.layout.cw_item_carcategory_group,
					parent, false);
			holder = new T3ViewHolder(view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// The branch is picked from the item type again, relying on the holder having been built
		// for that type.
		switch (getItemViewType(position)) {
		case FLAG_GRID:
			final GViewHolder gHolder = (GViewHolder) holder;
			// Grid rows bind only picture and name, so selection does not change how they look.
			gHolder.sdvPic.setImageURI(mDatas.get(position).getImgUrl());
			gHolder.tvTag.setText(mDatas.get(position).getName());
			if (mOnItemClickLitener != null) {
				gHolder.llRoot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Every branch passes a constant 1 as flag, together with the position
						// captured at this bind.
						mOnItemClickLitener.OnItemClick(gHolder.itemView, position,
								1);
					}
				});
			}
			break;
		case FLAG_LIST:
			final LViewHolder lHolder = (LViewHolder) holder;
			// Rows whose group name contains this literal hide the picture but keep its space, and
			// drop the bottom line.
			if (Utils.toString(mDatas.get(position).getGroupName()).contains("不限")) {
				lHolder.sdvPic.setVisibility(View.INVISIBLE);
				lHolder.vBootomLine.setVisibility(View.GONE);
			} else {
				lHolder.sdvPic.setImageURI(mDatas.get(position).getImgUrl());
				lHolder.sdvPic.setVisibility(View.VISIBLE);
				lHolder.vBootomLine.setVisibility(View.VISIBLE);
			}

			lHolder.tvTagName.setText(mDatas.get(position).getName());
			// Selection is shown by the row background. Both branches set it, so a recycled row
			// does not keep the grey of a formerly selected item.
			if (mDatas.get(position).isSelected()) {
				lHolder.llRoot.setBackgroundResource(R.color.lighter2_gray);
			} else {
				lHolder.llRoot.setBackgroundResource(R.color.pure_white);
			}
			if (mOnItemClickLitener != null) {
				lHolder.llRoot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mOnItemClickLitener.OnItemClick(lHolder.itemView, position,
								1);
					}
				});
			}
			break;
		case FLAG_TITLE2:
			final T2ViewHolder l2Holder = (T2ViewHolder) holder;
			l2Holder.tvTitle.setText(mDatas.get(position).getName());
			if (mOnItemClickLitener != null) {
				l2Holder.rlRoot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mOnItemClickLitener.OnItemClick(l2Holder.itemView, position,
								1);
					}
				});
			}
			break;
		case FLAG_TITLE3:
			final T3ViewHolder l3Holder = (T3ViewHolder) holder;
			// Here the group name is set directly, without the Utils.toString step the list branch
			// uses.
			l3Holder.tvTitle.setText(mDatas.get(position).getGroupName());
			if (mOnItemClickLitener != null) {
				l3Holder.llRoot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mOnItemClickLitener.OnItemClick(l3Holder.itemView, position,
								1);
					}
				});
			}
			break;
		// Separator rows have nothing to bind.
		case FLAG_SEPARATOR:
			break;
		}
	}

	class T3ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout llRoot;
		TextView tvTitle;

		public T3ViewHolder(View view) {
			super(view);
			llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		}
	}

	class SeparatorViewHolder extends RecyclerView.ViewHolder {
		LinearLayout llRoot;
		TextView tvSeparator;

		public SeparatorViewHolder(View view) {
			super(view);
			llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
			tvSeparator = (TextView) view.findViewById(R.id.tvSeparator);
		}
	}

	class T2ViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout rlRoot;
		TextView tvTitle;
		ImageView ivCheck;

		public T2ViewHolder(View view) {
			super(view);
			rlRoot = (RelativeLayout) view.findViewById(R.id.rlRoot);
			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			ivCheck = (ImageView) view.findViewById(R.id.ivCheck);
		}
	}

	class LViewHolder extends RecyclerView.ViewHolder {
		LinearLayout llRoot;
		SimpleDraweeView sdvPic;
		TextView tvTagName;
		View vBootomLine;
		public LViewHolder(View view) {
			super(view);
			llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
			sdvPic = (SimpleDraweeView) view.findViewById(R.id.sdvPic);
			tvTagName = (TextView) view.findViewById(R.id.tvTagName);
			vBootomLine = (View) view.findViewById(R.id.vBootomLine);
		}
	}

	class GViewHolder extends RecyclerView.ViewHolder {
		LinearLayout llRoot;
		SimpleDraweeView sdvPic;
		TextView tvTag;

		public GViewHolder(View view) {
			super(view);
			llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
			sdvPic = (SimpleDraweeView) view.findViewById(R.id.sdvPic);
			tvTag = (TextView) view.findViewById(R.id.tvTag);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The item's type decides the layout, so the data list controls which holder each row
		// gets.
		return mDatas.get(position).getType();
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	public List<CWCarBrandChoice> getItems() {
		return this.mDatas;
	}
	/**
	 * Returns the first index whose group name starts with the given character code, or -1 if none
	 * matches, skipping groups named with the hot-list literal or hots. Example: for group names
	 * hots, A, C and section 'C' (67), the result is 2.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getItemCount(); i++) {
			String groupName = Utils.toString(getItems().get(i).getGroupName());
			if (groupName.equals("热门") || groupName.equals("hots"))  // screen out the hot cars
				continue;
			// Null or empty names are skipped before the first character is read.
			if (!Utils.stringIsNullOrEmpty(getItems().get(i).getGroupName())) {
				char firstChar = groupName.toCharArray()[0];
				// The char is compared to the int section by its code value, so section must be a
				// character code.
				if (firstChar == section) {
					return i;
				}
			}
		}
		return -1;
	}
}
