package com.beldetor.business.adapter.common;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 列表适配器的公共父类（T 为列表数据类型），CWLoadMoreAdapter 可包装任一子类并在末尾加“加载更多”行。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
