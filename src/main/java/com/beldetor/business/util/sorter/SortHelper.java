/*
 * Builds a single-row grid of sorting options and tracks which one is active and in which
 * direction. Options are collected with add before init, because init fixes the column count to
 * the number of sorters and creates the SortAdapter over that list. A click updates the clicked
 * Sorter's direction, reports it to OnItemSortListener, then moves the highlight. After the first
 * layout pass the grid's height is pushed to the adapter so the rows fill it.
 */
package com.beldetor.business.util.sorter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.CWNoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorter 辅助类，可实现各种Sorter排序功能，以及排序项展示 Gridview 的初始化
 */
public class SortHelper implements AdapterView.OnItemClickListener {
    public Context context;
    private OnItemSortListener onItemSortListener;
    /**
     * The constructor replaces a null list with an empty one so add can append to it.
     */
    private List<Sorter> initSorters;

    public GridView gridView;
    public SortAdapter adapter;

    private boolean blockHasGetParams = false;

    public interface OnItemSortListener {
        void sort(Sorter sorter, int pos);
    }

    public SortHelper(Context context) {
        this(context, null, null);
    }

    public SortHelper(Context context, OnItemSortListener onItemSortListener) {
        this(context, null, onItemSortListener);
    }

    public SortHelper(Context context, List<Sorter> initSorters, OnItemSortListener onItemSortListener) {
        this.context = context;
        this.initSorters = initSorters;
        this.onItemSortListener = onItemSortListener;
        if (this.initSorters == null) {
            this.initSorters = new ArrayList<>();
        }
    }

    @Deprecated
    public SortHelper add(Sorter.SorterType sorterType) {
        return add(sorterType, null, null);
    }

    public SortHelper add(Sorter.SorterType sorterType, String code) {
        return add(sorterType, code, null);
    }

    public SortHelper add(Sorter.SorterType sorterType, String code, Sorter.SortStatus defaultSort) {
        if (sorterType != null) {
            // A blank code falls back to the type's own code and a null defaultSort to the type's
            // default; a null sorterType adds nothing but still returns this for chaining.
            initSorters.add(new Sorter(sorterType.getName(), Utils.stringIsValid(code) ? code : sorterType.getCode(), defaultSort == null ? sorterType.getDefaultSort() : defaultSort));
        }
        return this;
    }

    public List<Sorter> getInitSorters() {
        return initSorters;
    }

    public void setInitSorters(List<Sorter> initSorters) {
        this.initSorters = initSorters;
    }

    public SortHelper init() {
        gridView = new CWNoScrollGridView(context);
        // One column per sorter puts every option in a single row; sorters added after this call
        // do not change the column count.
        gridView.setNumColumns(initSorters.size());
        gridView.setHorizontalSpacing(2);
        gridView.setVerticalSpacing(2);
        gridView.setPadding(2, 2, 2, 2);
        gridView.setBackgroundColor(context.getResources().getColor(R.color.lighter_gray));
        gridView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        adapter = new SortAdapter(context, initSorters);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        autoSortersViewParams(gridView);

        return this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Sorter sorter = adapter.getItem(pos);
        if (sorter != null && sorter.getDefaultSort() != null) {
            // Clicking the selected sorter again flips its direction; picking a different one
            // resets it to its default, so a DESC default starts descending and a second click
            // makes it ascending.
            if (adapter.getSelectPos() == pos) {
                sorter.setIsAsc(!sorter.isAsc());
            } else {
                sorter.setIsAsc(sorter.getDefaultSort() == Sorter.SortStatus.ASC);
            }
        }

        // The listener runs before the highlight moves, so during the callback
        // adapter.getSelectPos still returns the previous position.
        if (onItemSortListener != null) {
            onItemSortListener.sort(sorter, pos);
        }

        // Clicking the SELECT entry is reported but leaves the current highlight and its direction
        // icons unchanged.
        if(!sorter.getName().equals(Sorter.SorterType.SELECT.getName())) {
            adapter.setSelectPos(pos);
            adapter.notifyDataSetChanged();
        }
    }

    public OnItemSortListener getOnItemSortListener() {
        return onItemSortListener;
    }

    public void setOnItemSortListener(OnItemSortListener onItemSortListener) {
        this.onItemSortListener = onItemSortListener;
    }

    private void autoSortersViewParams(final GridView gridView) {
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The flag copies the height only once, because setItemHeight refreshes the grid
                // and this listener would otherwise run again on every later layout.
                if (!blockHasGetParams) {
                    blockHasGetParams = true;

                    float density = context.getResources().getDisplayMetrics().density;
                    int height = gridView.getHeight();

                    //get Height
                    adapter.setItemHeight(height);
                }
            }
        });
    }
}
