package com.beldetor.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 所有适配器继承的基类
 */

public abstract class AbstractBaseAdapter<T> extends BaseAdapter {
	private List<T> data;

	private LayoutInflater mInflater;

	private int viewResourceId;

	private Context context;
	/*
	 * Constructor
	 * 
	 * @param context The current context. This value cannot be null.
	 * 
	 * @param viewResourceId The resource identifier of a layout file that
	 * defines the views for this list item. Unless you override them later,
	 * this will define both the item views and the dropdown views. The
	 * resource must be a ViewGroup, usually a LinearLayout or a
	 * RelativeLayout.
	 */
	public AbstractBaseAdapter(Context context, int viewResourceId) {
		// A fresh ArrayList so the add and remove methods work on an adapter built without data.
		this(context, viewResourceId, new ArrayList<T>());
	}

	/**
	 * Constructor
	 * 
	 * @param context The current context. This value cannot be null.
	 * 
	 * @param viewResourceId The resource identifier of a layout file that
	 * defines the views for this list item. Unless you override them later,
	 * this will define both the item views and the dropdown views. The
	 * resource must be a ViewGroup, usually a LinearLayout or a
	 * RelativeLayout.
	 * 
	 * @param data The objects to represent in the list view.
	 */
	public AbstractBaseAdapter(Context context, int viewResourceId, List<T> data) {
		this.context = context;

		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.viewResourceId = viewResourceId;
		// The list is kept as given, not copied, so changes made here and by the caller affect
		// each other.
		this.data = data;
	}
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Both getters return the same live list.
	 */
	public List<T> getData() {
		return data;
	}
	
	public List<T> getItems() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when rows are inserted or removed.
		return position;
	}

	/**
	 * Create a view for each row of data in the List<T>.
	 * 
	 * @param position The position of the data element for which we want
	 *            to view.
	 * @param convertView The View into which the data should be put.
	 *            If this is null, a new view should be created.
	 * @param parent This should be used as the parent when inflating views.
	 * 
	 * @see android.widget.ListAdapter#getView(int, View, ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//实现列表的显示缓存
		if (convertView == null) {
			// Not attached here, since the list adds the row itself; the parent still supplies
			// layout params.
			convertView = mInflater.inflate(viewResourceId, parent, false);
		}

		// Recycled rows keep old contents, so fillInView must set every field.
		fillInView(position, convertView, getItem(position));

		return convertView;
	}

	/**
	 * Add a row of data into your data.
	 * 
	 * @param row
	 * 
	 */
	public void addRow(T row) {
		// None of the row methods call notifyDataSetChanged; the caller must, or the list shows
		// stale rows.
		data.add(row);
	}

	public void addRows(Collection<T> row) {
		data.addAll(row);
	}

	/**
	 * Change a row of data into your data.
	 * 
	 * @param row
	 * 
	 */
	public void setRow(T row, int position) {
		data.set(position, row);
	}

	/**设置第一项
	 * Add a row of data into your data.
	 * 
	 * @param row
	 * 
	 */
	public void addFirstRow(T row) {
		data.add(0, row);
	}

	/**在指定位置插入一行
	 * Add a row of data into your data.
	 * 
	 * @param row
	 * 
	 */
	public void insertRow(T row, int position) {
		data.add(position, row);
	}

	/**
	 * Removes all of the elements from this collection (optional operation).
	 * This collection will be empty after this method returns unless it throws
	 * an exception.
	 * 
	 */
	public void clear() {
		data.clear();
	}

	/**
	 * Removes the first occurrence of the given element from this list.
	 * 
	 * @param row
	 */
	public void remove(T row) {
		data.remove(row);
	}

	/**
	 * Removes the element at the specified position in this list (optional
	 * operation).
	 * 
	 * @param position
	 */
	public void remove(int position) {
		data.remove(position); 
	}
	/**在开头插入多项
	 * Add rows of data at the beginning of your data.
	 * 
	 * @param rows
	 * 
	 */
	public void addFirstRows(Collection<T> rows) {
		data.addAll(0, rows);
	}
	
	
	/**
	 * 编辑单行的状态
	 * @param position
	 * @param rowData
	 */
	public void notifySingleDataChanged(Integer position, T rowData) {
		// Null data or position and negative positions are ignored; a position past the end is
		// skipped silently.
		if (rowData == null ||data == null || position == null || position < 0)
			return;
		if (data.size() > position) {
			data.set(position, rowData);
		}
	}


	/**
	 * Fill in our row's view with the required data.
	 * 
	 * @param position The position of the data element for which we want
	 *            to view.
	 * @param row view With the data.
	 * @param rowData Data object for this view.
	 */
	protected abstract void fillInView(int position, View row, T rowData);
	
}
