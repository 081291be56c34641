/*
 * Caches the child views of one row by id, so setText, setVisible, setVisible2 and setImageByUrl
 * call findViewById only on the first lookup of each id. Each setter returns the holder so calls
 * can be chained.
 */
package com.beldetor.library.view.xrefreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * RecyclerViewCommonAdapter的通用ViewHolder，按id缓存条目里的子视图
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, which the next call treats as a miss and searches again.
            views.put(viewId, view);
        }
        // Unchecked: a view of the wrong type fails with ClassCastException where the caller
        // assigns it, as in setText and setImageByUrl.
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 不可见时为GONE
     */
    public CommonViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 不可见时为INVISIBLE（保留占位）
     */
    public CommonViewHolder setVisible2(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * 视图须为SimpleDraweeView（Fresco）
     */
    public CommonViewHolder setImageByUrl(int viewId, String url) {
        SimpleDraweeView view = getView(viewId);
        view.setImageURI(url);
        return this;
    }
}
