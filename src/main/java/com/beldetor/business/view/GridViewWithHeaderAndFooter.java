/*
 * Puts full-width header rows ahead of a GridView's data. setAdapter wraps the real adapter in
 * HeaderAdapter, which adds one header row of `columns()` cells per header. The first cell of each
 * row is the header in a FullWidthLayout, and the rest are blank placeholders. Click positions and
 * adapter lookups all subtract headerCellCount, so data positions match the wrapped adapter.
 * Headers are read when the wrapper is built, so they must be added before setAdapter.
 */
package com.beldetor.business.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加表头的 GridView：每个表头占满一整行，排在数据前面。
 * 点击回调里的 position 已减去表头所占的格子，直接对应原 adapter 的位置；点表头本身不回调。
 * addHeaderView 要在 setAdapter 之前调用。
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * Read only in HeaderAdapter's constructor and in headerCellCount, so a header added after
     * setAdapter is never shown.
     */
    private final List<View> headerViews = new ArrayList<>();

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wraps only when there are headers and an adapter; otherwise the grid uses the adapter as
        // given and headerCellCount stays 0.
        super.setAdapter(headerViews.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // A null listener clears the click handler instead of wrapping null.
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: 2 headers in 3 columns take 6 cells, so grid position 7 reaches the
                // listener as 1. Taps on header or placeholder cells give a negative result and
                // are dropped. id is passed through unchanged.
                int dataPosition = position - headerCellCount();
                if (dataPosition >= 0) {
                    listener.onItemClick(parent, view, dataPosition, id);
                }
            }
        });
    }

    private int columns() {
        // A non-positive column count falls back to 1, so the division and modulo in getView never
        // see zero.
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    private int headerCellCount() {
        // Counts header cells only while the wrapper is installed, so the click offset is 0 for an
        // unwrapped adapter.
        return getAdapter() instanceof HeaderAdapter ? headerViews.size() * columns() : 0;
    }

    /**
     * 表头外层：按整个 GridView 的宽度测量，所以会盖住同一行其余（空白）的格子。
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The header measures at the grid's inner width rather than one cell's width. That is
            // what lets it span the whole row over its placeholder cells.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
            // Before the grid has a measured width, this falls back to the width spec the cell was
            // given.
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private final List<FullWidthLayout> containers = new ArrayList<>();

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            for (View header : headerViews) {
                FullWidthLayout container = new FullWidthLayout(getContext());
                // A header still inside the container from an earlier setAdapter is detached
                // first. A view with a parent cannot be added again.
                if (header.getParent() instanceof FullWidthLayout) {
                    ((FullWidthLayout) header.getParent()).removeView(header);
                }
                container.addView(header);
                containers.add(container);
            }
            // Passes changes from the wrapped adapter on to the grid, so data updates still
            // refresh it after wrapping.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            // Total cells are the header cells plus the data items; for example, 1 header in 4
            // columns with 10 items gives 14.
            return headerCellCount() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int dataPosition = position - headerCellCount();
            return dataPosition >= 0 ? adapter.getItem(dataPosition) : null;
        }

        @Override
        public long getItemId(int position) {
            int dataPosition = position - headerCellCount();
            return dataPosition >= 0 ? adapter.getItemId(dataPosition) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header and placeholder cells are disabled through isEnabled, so not every item is
            // enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int dataPosition = position - headerCellCount();
            return dataPosition >= 0 && adapter.isEnabled(dataPosition);
        }

        @Override
        public int getViewTypeCount() {
            // Header cells use ITEM_VIEW_TYPE_IGNORE rather than a type of their own, so the count
            // is just the wrapped adapter's.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int dataPosition = position - headerCellCount();
            // 表头和占位格子不参与复用
            return dataPosition >= 0 ? adapter.getItemViewType(dataPosition) : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int dataPosition = position - headerCellCount();
            if (dataPosition >= 0) {
                return adapter.getView(dataPosition, convertView, parent);
            }
            // Header cells form whole rows, so position / columns picks the header. In 3 columns,
            // positions 3–5 belong to the second header.
            FullWidthLayout container = containers.get(position / columns());
            // Only the first cell of the row returns the header container; the container reaches
            // across the other cells.
            if (position % columns() == 0) {
                return container;
            }
            // 同一行其余格子：与表头等高的空白
            View placeholder = new View(getContext());
            // Takes the container's measured height as it is at that moment, so the blank cell
            // lines up with a header that has already been measured.
            placeholder.setMinimumHeight(container.getMeasuredHeight());
            return placeholder;
        }
    }
}
