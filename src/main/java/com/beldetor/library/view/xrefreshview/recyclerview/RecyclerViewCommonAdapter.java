/*
 * Adapter for lists where every row uses one layout: rows are inflated from mLayoutId, and each
 * bind passes the list element at that position to the subclass's convert. A tap on a row is
 * forwarded to an AdapterView.OnItemClickListener. The base class still handles the footer, so
 * positions here are data positions.
 */
package com.beldetor.library.view.xrefreshview.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

/**
 * 单一条目布局的adapter：子类只需在convert里绑定数据
 */
public abstract class RecyclerViewCommonAdapter<T> extends BaseRecyclerAdapter<CommonViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private AdapterView.OnItemClickListener onItemClickListener;

    public RecyclerViewCommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(CommonViewHolder holder, T t, int position);

    @Override
    public CommonViewHolder getViewHolder(View view) {
        return new CommonViewHolder(view);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot false lets RecyclerView add the row itself, while parent still supplies the
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, int position, boolean isItem) {
        convert(holder, mDatas.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取点击时的位置，数据变动后也正确
                int pos = holder.getAdapterPosition();
                // getAdapterPosition returns -1 (NO_POSITION) when the row has no current
                // position; the upper bound keeps out positions at or past the data count.
                if (onItemClickListener != null && pos >= 0 && pos < getAdapterItemCount()) {
                    onItemClickListener.onItemClick(null, v, pos, pos);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 条目点击，回调里parent为null，position与id均为数据位置
     */
    public void setOnItemClick(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void addAllData(List<T> datas) {
        // Appends to the same list; no notify call is made here.
        mDatas.addAll(datas);
    }

    public Context getContext() {
        return mContext;
    }

    public int size() {
        return getAdapterItemCount();
    }
}
