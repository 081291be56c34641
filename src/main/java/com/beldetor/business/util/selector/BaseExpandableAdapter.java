/*
 * Shows a list in an ExpandableListView as group rows only, one row per item. No group reports any
 * children, so nothing ever expands. getGroupView inflates layoutId only when there is no recycled
 * row, then hands the row and its item to the subclass's three-argument fillInView. The list is
 * held by reference, so clear and addRows change it in place; the caller must notify the view
 * afterwards, because neither method does.
 */
package com.beldetor.business.util.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.beldetor.business.entity.common.Citys;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 只有分组行的 ExpandableListView 适配器：每条数据一行（layoutId），由子类在 fillInView 里填写。
 * 带城市表的 fillInView 供按省份展开城市的子类使用。
 */
public abstract class BaseExpandableAdapter<T> extends BaseExpandableListAdapter {
    private final Context context;
    private final int layoutId;
    private final List<T> data;

    public BaseExpandableAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    protected abstract void fillInView(int position, View convertView, T item);

    /**
     * Variant that also gets a province-to-cities map. getGroupView calls only the three-argument
     * form, so a subclass that needs the map must pass it in itself.
     */
    protected abstract void fillInView(int position, View convertView, T item, Map<String, List<Citys>> map);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void clear() {
        data.clear();
    }

    public void addRows(Collection<T> rows) {
        data.addAll(rows);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has zero children, which is why getChild and getChildView can return null
        // and isChildSelectable is false.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds is false, so the view cannot follow a row when
        // the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the row gets the parent's layout
            // params but is not added twice.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        fillInView(groupPosition, convertView, getItem(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
