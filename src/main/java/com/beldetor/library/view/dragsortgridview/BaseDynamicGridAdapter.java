/*
 * Keeps its own list of items, copied from the constructor argument, and offers add, remove, set
 * and setRow, each of which calls notifyDataSetChanged after changing the list. reorderItems moves
 * one item to a new position for drag sorting.
 */
package com.beldetor.library.view.dragsortgridview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * DynamicGridView的adapter基类：持有条目列表的副本，拖动排序时由DynamicGridView调用reorderItems。
 * 增删改后自动刷新。
 */
public abstract class BaseDynamicGridAdapter<T> extends BaseAdapter {
    private final Context mContext;
    /**
     * getItems returns this list itself, so changes made through it don't call
     * notifyDataSetChanged.
     */
    private final List<T> mItems = new ArrayList<>();

    /**
     * @param columnCount 列数由DynamicGridView的布局（numColumns）决定，这里不使用
     */
    public BaseDynamicGridAdapter(Context context, List<T> items, int columnCount) {
        mContext = context;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so an item's ID changes when reorderItems moves it.
        return position;
    }

    public List<T> getItems() {
        return mItems;
    }

    public Context getContext() {
        return mContext;
    }

    public void add(int position, T item) {
        mItems.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mItems.remove(item);
        notifyDataSetChanged();
    }

    /**
     * 用items替换全部条目
     */
    public void set(List<T> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setRow(int position, T item) {
        mItems.set(position, item);
        notifyDataSetChanged();
    }

    /**
     * 把originalPosition的条目移到newPosition，其间的条目依次挪一位
     */
    void reorderItems(int originalPosition, int newPosition) {
        // A target at or beyond the count is ignored. Moving 0 to 2 in [a, b, c, d]: removing
        // gives [b, c, d], and inserting at 2 gives [b, c, a, d].
        if (newPosition < getCount()) {
            mItems.add(newPosition, mItems.remove(originalPosition));
            notifyDataSetChanged();
        }
    }
}
