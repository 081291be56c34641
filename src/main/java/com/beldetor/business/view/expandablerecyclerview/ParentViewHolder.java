/*
 * Keeps an expanded flag for a parent row of an expandable RecyclerView. It calls
 * onExpansionToggled only when the flag actually changes. The flag stays with the holder when it
 * is reused for another row, so binding code must set it.
 */
package com.beldetor.business.view.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 可展开列表的父项 ViewHolder：记录展开状态，状态变化时调用 onExpansionToggled。
 */
public class ParentViewHolder extends RecyclerView.ViewHolder {
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public void setExpanded(boolean expanded) {
        // Setting the same value does nothing; a new holder starts collapsed, so
        // setExpanded(false) on it fires no callback.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            onExpansionToggled(expanded);
        }
    }

    /**
     * 展开（true）或收起（false）之后调用，子类据此改变箭头等显示。
     */
    public void onExpansionToggled(boolean expanded) {
    }
}
