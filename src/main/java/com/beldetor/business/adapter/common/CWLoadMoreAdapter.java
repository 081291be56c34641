/*
 * Wraps another adapter and adds one footer row, which shows either a loading view or a
 * no-more-data view. Binding the loading footer calls OnLoad with the current offset and page
 * size. A success refreshes the list and advances the offset by 10, while a failure turns the
 * footer into no-more-data. All other rows are created, typed and bound by the wrapped adapter.
 * Footer view types are layout resource ids, so the wrapped adapter's types must not clash with
 * them.
 */
package com.beldetor.business.adapter.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWListType;

public class CWLoadMoreAdapter extends BaseAdapter<CWListType> {
    /**
     * After each successful load the offset grows by this amount, giving offsets 0, 10, 20 and so
     * on.
     */
    private static final int mPageSize = 10;

    private BaseAdapter mAdapter;
    private int mPagePosition = 0;
    private boolean hasMoreData = true;
    private OnLoad mOnLoad;

    public CWLoadMoreAdapter(BaseAdapter adapter, OnLoad onLoad) {
        mAdapter = adapter;
        mOnLoad = onLoad;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        if (viewType == R.layout.cw_item_common_loadmore_nodata) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            vh = new NoMoreItemVH(itemView);
        } else if (viewType == R.layout.cw_item_common_loadmore_loading) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            vh = new LoadingItemVH(itemView);
        } else {
            // Only the two footer layout ids are handled here; any other type is assumed to belong
            // to the wrapped adapter.
            vh = mAdapter.onCreateViewHolder(parent, viewType);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingItemVH) {
            // Each bind of the loading footer starts a load, so the refresh after a success
            // rebinds the footer and requests the next page; this repeats until a failure sets
            // hasMoreData to false.
            requestData(mPagePosition, mPageSize);
        } else if (holder instanceof NoMoreItemVH) {
            // do nothing
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    private void requestData(int item, int pageSize) {
        if (mOnLoad != null) {
            mOnLoad.load(item, pageSize, new ILoadCallback() {
                @Override
                public void onSuccess() {
                    notifyDataSetChanged();
                    // The offset advances only on success, so a failed page is never skipped over.
                    mPagePosition = mPagePosition + mPageSize;
                    hasMoreData = true;
                }

                @Override
                public void onFailure() {
                    // A failure stops paging: the footer becomes the no-more-data view, and
                    // binding that view never calls requestData.
                    hasMoreData = false;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or beyond the total count fall back to the no-more-data footer type.
        if (getItemCount() <= position) {
            return R.layout.cw_item_common_loadmore_nodata;
        }

        // The last position is always the footer, whose look depends on hasMoreData.
        if (position == getItemCount() - 1) {
            if (hasMoreData) {
                return R.layout.cw_item_common_loadmore_loading;
            } else {
                return R.layout.cw_item_common_loadmore_nodata;
            }
        } else {
            // Guards positions that the wrapped adapter does not have before asking it for their
            // type.
            if (mAdapter.getItemCount() <= position) {
                return R.layout.cw_item_common_loadmore_nodata;
            }

            return mAdapter.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer. With an empty wrapped adapter, position 0 is the loading
        // footer, so the first load starts as soon as it is bound.
        return mAdapter.getItemCount()+1;
    }

    public interface OnLoad {
        void load(int pageposition, int pageSize, ILoadCallback callable);
    }

    public interface ILoadCallback {
        void onSuccess();
        void onFailure();
    }

	static class LoadingItemVH extends RecyclerView.ViewHolder {

		public LoadingItemVH(View itemView) {
			super(itemView);
		}
	}

	static class NoMoreItemVH extends RecyclerView.ViewHolder {

		public NoMoreItemVH(View itemView) {
			super(itemView);
		}
	}
}
