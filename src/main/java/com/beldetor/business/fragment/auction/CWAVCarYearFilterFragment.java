/*
 * Shows a car age filter as seven preset year ranges plus a last custom range row, and hands the
 * selected rows to a listener when OK is clicked. The saved selection comes from newInstance
 * arguments or setSelectedCarYearFilters and is read in initData. bindView builds the rows from it
 * through getCarYearData. Unlike the price filter, several preset rows may be selected together:
 * "不限" excludes the others, while other rows clear only "不限". value1 is passed through unchanged,
 * with no end-marker conversion.
 */
package com.beldetor.business.fragment.auction;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.auction.CWCarYearAdapter;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.library.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 汽车年限
 */
public class CWAVCarYearFilterFragment extends CWCommontBaseFragment implements View.OnClickListener, CWCarYearAdapter.OnItemClickLitener {

    private TextView tvOk, tvRest;

    private RecyclerView rvCarYearFilter;
    private CWCarYearAdapter carYearFilterAdapter;

    /**
     * Shared with the caller. It is replaced by the setter or initData, and it is cleared and
     * refilled with row objects on OK.
     */
    private List<CWCommonFilter> selectedCarYearFilters;
    /**
     * 完成点击监听
     */
    private OnClickListener mListener;

    /**
     * 完成按钮点击监听
     */
    public interface OnClickListener {
        void click(List<CWCommonFilter> selectedCarYearFilters);
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * A null list is kept and turned into an empty list by initData. A list that is not
     * Serializable makes the cast throw ClassCastException.
     */
    public static CWAVCarYearFilterFragment newInstance(List<CWCommonFilter> selectedCarYearFilters) {
        CWAVCarYearFilterFragment f = new CWAVCarYearFilterFragment();
        Bundle b = new Bundle();
        b.putSerializable("selectedCarYearFilters", (Serializable) selectedCarYearFilters);
        f.setArguments(b);

        return f;
    }

    public List<CWCommonFilter> getSelectedCarYearFilters() {
        return selectedCarYearFilters;
    }

    /**
     * Re-marks the rows only if bindView has already created the adapter; otherwise getCarYearData
     * uses the new list later. A null argument becomes a new empty list.
     */
    public void setSelectedCarYearFilters(List<CWCommonFilter> selectedCarYearFilters) {
        if (selectedCarYearFilters == null) {
            this.selectedCarYearFilters = new ArrayList<CWCommonFilter>();
        } else {
            this.selectedCarYearFilters = selectedCarYearFilters;
        }

        if (carYearFilterAdapter != null) {
            for (int i = 0; i < carYearFilterAdapter.getItems().size(); i++) {
                CWCommonFilter carYear = (CWCommonFilter) carYearFilterAdapter.getItems().get(i);
                carYear.setSelected(false);

                if (!Utils.listIsValid(this.selectedCarYearFilters)) {
                    if (carYear.getTitle().equals("不限")) {
                        carYear.setSelected(true);
                    }
                } else {
                    for (int j = 0; j < this.selectedCarYearFilters.size(); j++) {
                        CWCommonFilter carYear2 = this.selectedCarYearFilters.get(j);

                        // Only an exact view type match counts here. Presets need saved type 11
                        // entries with an equal title, and the custom row copies value1 from the
                        // first saved type 7 entry.
                        if (carYear.getSelectorType() == carYear2.getSelectorType() && carYear.getViewType() == carYear2.getViewType()) {
                            if (carYear.getViewType() == 7) {
                                carYear.setSelected(true);
                                carYear.setValue1(carYear2.getValue1());

                                break;
                            } else {
                                if (carYear.getTitle().equals(carYear2.getTitle())) {
                                    carYear.setSelected(true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            carYearFilterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_layout_common_filter;
    }

    @Override
    protected void initData() {
        // Throws if the fragment was not created through newInstance, since getArguments is then
        // null.
        selectedCarYearFilters = (List<CWCommonFilter>) getArguments().getSerializable("selectedCarYearFilters");
        if (selectedCarYearFilters == null) {
            selectedCarYearFilters = new ArrayList<CWCommonFilter>();
        }
    }

    @Override
    protected void bindView() {
        rvCarYearFilter = (RecyclerView) findViewById(R.id.recyclerView);
        tvRest = (TextView) findViewById(R.id.tvRest);
        tvOk = (TextView) findViewById(R.id.tvOk);

        ScrollSpeedLinearLayoutManger mLayoutManager = new ScrollSpeedLinearLayoutManger(getActivity());
        rvCarYearFilter.setLayoutManager(mLayoutManager);
        rvCarYearFilter.addItemDecoration(new BootomSpaceItemDecoration(2));
        carYearFilterAdapter = new CWCarYearAdapter(new ArrayList(), getActivity());
        rvCarYearFilter.setAdapter(carYearFilterAdapter);
        // Drops the change animation so selection toggles show immediately.
        rvCarYearFilter.getItemAnimator().setChangeDuration(0);

        // Needs selectedCarYearFilters from initData, or the loops in getCarYearData hit a null
        // list.
        getCarYearData();


        carYearFilterAdapter.setOnItemClickLitener(this);
        tvOk.setOnClickListener(this);
        tvRest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvOk) {
            // The list handed to the listener holds the adapter's own row objects, not copies.
            selectedCarYearFilters.clear();
            for (int i = 0; i < carYearFilterAdapter.getItems().size(); i++) {
                CWCommonFilter carYearFilter = (CWCommonFilter) carYearFilterAdapter.getItems().get(i);

                if (carYearFilter.isSelected()) {
                    selectedCarYearFilters.add(carYearFilter);
                }
            }
            if (mListener != null) {
                mListener.click(selectedCarYearFilters);
            }
        } else if (id == R.id.tvRest) {
            for (int i = 0; i < carYearFilterAdapter.getItems().size(); i++) {
                CWCommonFilter carYearFilter = (CWCommonFilter) carYearFilterAdapter.getItems().get(i);

                // Reset empties value1 on the custom row only, keeps the preset ranges, and selects no
                // row, not even "不限". Nothing reaches the listener until OK is clicked.
                if (carYearFilter.getViewType() == 7) {
                    carYearFilter.setValue1("");
                }
                carYearFilter.setSelected(false);
            }

            carYearFilterAdapter.notifyDataSetChanged();
        }
    }


    protected void getCarYearData() {
        // Presets fill positions 0 to 6 and the custom row comes last at 7. The click loop ends at
        // the custom row, so every preset before it is visited.
        carYearFilterAdapter.getItems().clear();

        String[] strings_title = new String[]{"不限", "1年以下", "1-3年", "3-5年", "5-7年", "7-9年", "9年以上"};
        String[] strings_value = new String[]{"", "0-1", "1-3", "3-5", "5-7", "7-9", "9-0"};
        for (int i = 0; i < strings_title.length; i++) {
            CWCommonFilter carYearFilter = new CWCommonFilter();
            carYearFilter.setTitle(strings_title[i]);
            carYearFilter.setValue1(strings_value[i]);
            carYearFilter.setViewType(11);
            carYearFilter.setSelectorType(SelectHelper.SelectorType.CAR_YEAR);

            for (int j = 0; j < selectedCarYearFilters.size(); j++) {
                CWCommonFilter carYearFilter2 = selectedCarYearFilters.get(j);

                // A preset row is marked by the saved entry with view type 11, CAR_YEAR and its title.
                if (carYearFilter2.getViewType() == carYearFilter.getViewType() && carYearFilter2.getSelectorType() == carYearFilter.getSelectorType() && Utils.toString(carYearFilter2.getTitle()).equals(carYearFilter.getTitle())) {
                    carYearFilter.setSelected(true);

                    break;
                }
            }

            carYearFilterAdapter.getItems().add(carYearFilter);
        }

        CWCommonFilter carYearFilter = new CWCommonFilter();
        // Comma-separated stops of the custom range. The fallback "0-12" below spans from the
        // first stop to the last.
        carYearFilter.setTitle("0,2,4,6,8,10,12");
        carYearFilter.setTitle2("自定义年限");
        carYearFilter.setUnit("年");
        carYearFilter.setViewType(7);
        carYearFilter.setSelectorType(SelectHelper.SelectorType.CAR_YEAR);

        for (int j = 0; j < selectedCarYearFilters.size(); j++) {
            CWCommonFilter carYearFilter2 = selectedCarYearFilters.get(j);

            if (carYearFilter2.getViewType() == carYearFilter.getViewType() && carYearFilter2.getSelectorType() == carYearFilter.getSelectorType()) {
                carYearFilter.setSelected(true);
                // A saved value1 that is empty or lacks a dash resets the custom row to the full
                // span "0-12".
                if (Utils.stringIsValid(carYearFilter2.getValue1()) && carYearFilter2.getValue1().contains("-")) {
                    carYearFilter.setValue1(carYearFilter2.getValue1());
                } else {
                    carYearFilter.setValue1("0-12");
                }

                break;
            }
        }

        carYearFilterAdapter.getItems().add(carYearFilter);

        carYearFilterAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View view, int position, int flag) {
        CWCommonFilter currentCarYearFilter = (CWCommonFilter) carYearFilterAdapter.getItems().get(position);

        for (int i = 0; i < carYearFilterAdapter.getItems().size(); i++) {
            CWCommonFilter carYearFilter = (CWCommonFilter) carYearFilterAdapter.getItems().get(i);

            // Example: with "1-3年" selected, clicking "3-5年" keeps both selected. Clicking "不限"
            // then leaves only "不限". Clicking "1年以下" after that clears "不限" and selects "1年以下".
            if (Utils.toString(currentCarYearFilter.getTitle()).equals("不限")) {
                if (i == position) {
                    carYearFilter.setSelected(!currentCarYearFilter.isSelected());
                } else {
                    carYearFilter.setSelected(false);
                }
            } else {
                if (i == position) {
                    carYearFilter.setSelected(!currentCarYearFilter.isSelected());
                } else {
                    if (Utils.toString(carYearFilter.getTitle()).equals("不限")) {
                        carYearFilter.setSelected(false);
                    }
                }
            }

            // Any preset click clears the custom row and empties its value1. Because that row is
            // last, the break changes nothing for the presets.
            if (carYearFilter.getViewType() == 7 && carYearFilter.getSelectorType() == currentCarYearFilter.getSelectorType()) {
                carYearFilter.setSelected(false);

                carYearFilter.setValue1("");
                break;
            }
        }

        carYearFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Scroll speed is milliseconds per pixel, MILLISECONDS_PER_INCH over density. setSpeedSlow and
     * setSpeedFast make it 0.3 and 0.03 regardless of density; the default 0.03 at density 3 gives
     * 0.01.
     */
    public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
        /**
         * 默认的单位时间相关的滚动毫秒数
         */
        private float MILLISECONDS_PER_INCH = 0.03f;

        private Context contxt;

        public ScrollSpeedLinearLayoutManger(Context context) {
            super(context);
            contxt = context;
        }

        /**
         * 指定项的平滑滚动功能
         *
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView,
                                           RecyclerView.State state, int position) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return ScrollSpeedLinearLayoutManger.this
                            .computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return MILLISECONDS_PER_INCH / displayMetrics.density;
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        /**
         * 设置滑动速度减慢
         *
         */
        public void setSpeedSlow() {
            // MILLISECONDS_PER_INCH 越大，速度越慢
            MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f;
        }

        /**
         * 设置滑动加速
         *
         */
        public void setSpeedFast() {
            MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.03f;
        }

    }

    /**
     * Offsets every child but the one at position 0 by space pixels on the left.
     */
    public class LeftSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public LeftSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            if (parent.getChildPosition(view) != 0)
                outRect.left = space;
        }

    }

    /**
     * Adds bottomSpace pixels under each row as a divider gap; bindView uses 2.
     */
    public class BootomSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int bottomSpace;

        public BootomSpaceItemDecoration(int bottomSpace) {
            this.bottomSpace = bottomSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            outRect.bottom = bottomSpace;
        }

    }
}
