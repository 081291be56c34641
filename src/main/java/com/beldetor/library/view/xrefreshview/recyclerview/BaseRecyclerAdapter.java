/*
 * Wraps a subclass's data rows and, once a load-more view has been set, appends it as one extra
 * row after them. getItemCount, getItemViewType and the final create and bind methods all tell
 * footer from item by comparing the position with getAdapterItemCount. Only item positions reach
 * the subclass's three-argument methods.
 */
package com.beldetor.library.view.xrefreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView的adapter基类：数据项之后可带一个加载更多的footer（setCustomLoadMoreView），
 * XRefreshView通过它显示加载状态。
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Negative, so it cannot collide with the 0 that every data row reports.
     */
    private static final int VIEW_TYPE_FOOTER = -3;

    private View customLoadMoreView = null;

    /**
     * 用footer视图创建ViewHolder
     */
    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    /**
     * 数据项数量（不含footer）
     */
    public abstract int getAdapterItemCount();

    /**
     * 设置加载更多的footer，它显示在所有数据项之后
     */
    public void setCustomLoadMoreView(View footerView) {
        customLoadMoreView = footerView;
        // The item count grows or shrinks by one, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            // footer占满一行
            customLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each footer holder wraps this same single view instance.
            return getViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        // The footer has no data to bind, so footer positions are skipped.
        if (!isFooter(position)) {
            onBindViewHolder(holder, position, true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? VIEW_TYPE_FOOTER : 0;
    }

    @Override
    public int getItemCount() {
        // E.g. 10 data rows plus a footer give 11, with the footer at position 10.
        return getAdapterItemCount() + (customLoadMoreView != null ? 1 : 0);
    }

    private boolean isFooter(int position) {
        return customLoadMoreView != null && position >= getAdapterItemCount();
    }
}
