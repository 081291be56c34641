/*
 * Shows a sale price filter as seven preset price ranges plus a last custom range row, and hands
 * the selected rows to a listener when OK is clicked. The saved selection arrives through
 * newInstance arguments or setSelectedCarPriceFilters and is read in initData. bindView then
 * builds the rows from it through getCarPriceData, and row clicks leave at most one row selected.
 * The custom row's value1 uses 10000 as its open upper end in the saved list but the last slider
 * stop in the rows, so it is converted on the way in and converted back on OK. Reset only clears
 * the rows; the listener hears nothing until OK.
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
 * 汽车价格
 */
public class CWAVCarPriceFilterFragment extends CWCommontBaseFragment implements View.OnClickListener, CWCarYearAdapter.OnItemClickLitener {
    private View carPriceFilterView;

    private TextView tvOk, tvRest;

    private RecyclerView rvCarPrice;
    private CWCarYearAdapter carPriceFilterAdapter;

    /**
     * Selection shared with the caller. initData or the setter installs it, and both rewrite
     * value1 of its custom entries in place. OK clears and refills this same list object before
     * passing it to the listener.
     */
    private List<CWCommonFilter> selectedCarPriceFilters;
    /**
     * 完成点击监听
     */
    private OnClickListener mListener;

    /**
     * 完成按钮点击监听
     */
    public interface OnClickListener {
        void click(List<CWCommonFilter> selectedCarPriceFilters);
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * A null list is stored as is and becomes an empty list in initData. A list that is not
     * Serializable makes the cast throw ClassCastException.
     */
    public static CWAVCarPriceFilterFragment newInstance(List<CWCommonFilter> selectedCarPriceFilters) {
        CWAVCarPriceFilterFragment f = new CWAVCarPriceFilterFragment();
        Bundle b = new Bundle();
        b.putSerializable("selectedCarPriceFilters", (Serializable) selectedCarPriceFilters);
        f.setArguments(b);

        return f;
    }

    public List<CWCommonFilter> getSelectedCarPriceFilters() {
        return selectedCarPriceFilters;
    }

    /**
     * Replaces the selection and, once bindView has created the adapter, re-marks the rows from
     * it. Before that only the field changes, and getCarPriceData applies it later. A null
     * argument becomes a new empty list.
     */
    public void setSelectedCarPriceFilters(List<CWCommonFilter> selectedCarPriceFilters) {
        if (selectedCarPriceFilters == null) {
            this.selectedCarPriceFilters = new ArrayList<CWCommonFilter>();
        } else {
            this.selectedCarPriceFilters = selectedCarPriceFilters;
        }


        if (Utils.listIsValid(this.selectedCarPriceFilters)) {
            for (CWCommonFilter carPriceFilter : this.selectedCarPriceFilters) {
                if (carPriceFilter.getViewType() == 7) {
                    String[] strings = Utils.toString(carPriceFilter.getTitle()).split(",");
                    String[] strings2 = Utils.toString(carPriceFilter.getValue1()).split("-");
                    // Worked case: title "0,10,20,30,40,50,60" and value1 "30-10000" split into
                    // {"30","10000"}, so value1 becomes "30-60". This puts the open upper end on
                    // the last slider stop.
                    if (strings != null && strings.length > 0 && strings2 != null && strings2.length > 1 && Utils.toNumeric(strings2[1]) == 10000) {
                        carPriceFilter.setValue1(Utils.toString(strings2[0]) + "-" + strings[strings.length - 1]);
                    }
                }
            }
        }

        if (carPriceFilterAdapter != null) {
            for (int i = 0; i < carPriceFilterAdapter.getItems().size(); i++) {
                CWCommonFilter carYear = (CWCommonFilter) carPriceFilterAdapter.getItems().get(i);
                carYear.setSelected(false);

                // With no saved entries, only the "不限" row ends up selected. getTitle must be
                // non-null on every row here, which holds for the rows getCarPriceData builds.
                if (!Utils.listIsValid(this.selectedCarPriceFilters)) {
                    if (carYear.getTitle().equals("不限")) {
                        carYear.setSelected(true);
                    }
                } else {
                    for (int j = 0; j < this.selectedCarPriceFilters.size(); j++) {
                        CWCommonFilter carYear2 = this.selectedCarPriceFilters.get(j);

                        if (carYear.getSelectorType() == carYear2.getSelectorType()) {
                            // A saved entry of view type 6 also matches a preset row, which has
                            // view type 11, as long as the titles are equal.
                            if (carYear.getViewType() == carYear2.getViewType() || (carYear.getViewType() == 11 && carYear2.getViewType() == 6)) {
                                // The custom row takes value1 from the first saved entry of the
                                // same selector type and view type 7, with no title check.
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
            }

            carPriceFilterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_layout_province_city_filter;
    }

    @Override
    protected void initData() {
        // getArguments is null unless the fragment was made through newInstance, in which case
        // this line throws.
        selectedCarPriceFilters = (List<CWCommonFilter>) getArguments().getSerializable("selectedCarPriceFilters");
        if (selectedCarPriceFilters == null) {
            selectedCarPriceFilters = new ArrayList<CWCommonFilter>();
        }

        // Same 10000-to-last-stop conversion as in the setter, applied to the argument list before
        // getCarPriceData reads it.
        if (Utils.listIsValid(selectedCarPriceFilters)) {
            for (CWCommonFilter carPriceFilter : selectedCarPriceFilters) {
                if (carPriceFilter.getViewType() == 7) {
                    String[] strings = Utils.toString(carPriceFilter.getTitle()).split(",");
                    String[] strings2 = Utils.toString(carPriceFilter.getValue1()).split("-");
                    if (strings != null && strings.length > 0 && strings2 != null && strings2.length > 1 && Utils.toNumeric(strings2[1]) == 10000) {
                        carPriceFilter.setValue1(Utils.toString(strings2[0]) + "-" + strings[strings.length - 1]);
                    }
                }
            }
        }
    }

    @Override
    protected void bindView() {
        rvCarPrice = (RecyclerView) findViewById(R.id.recyclerView);
        rvCarPrice.setPadding(0, 0, 0, 0);
        rvCarPrice.setBackgroundColor(getActivity().getResources().getColor(R.color.lighter4_gray));
        tvRest = (TextView) findViewById(R.id.tvRest);
        tvOk = (TextView) findViewById(R.id.tvOk);

        ScrollSpeedLinearLayoutManger mLayoutManager = new ScrollSpeedLinearLayoutManger(getActivity());
        rvCarPrice.setLayoutManager(mLayoutManager);
        rvCarPrice.addItemDecoration(new BootomSpaceItemDecoration(2));
        carPriceFilterAdapter = new CWCarYearAdapter(new ArrayList(), getActivity());
        rvCarPrice.setAdapter(carPriceFilterAdapter);
        // Zero change duration makes rows redraw at once after each notifyDataSetChanged.
        rvCarPrice.getItemAnimator().setChangeDuration(0);

        // Builds the rows from selectedCarPriceFilters, so initData must already have run. Click
        // listeners are attached only after the rows exist.
        getCarPriceData();


        carPriceFilterAdapter.setOnItemClickLitener(this);
        tvOk.setOnClickListener(this);
        tvRest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvOk) {
            // Refills the shared list with the selected row objects themselves, not copies, so the
            // edits below also change the adapter rows.
            selectedCarPriceFilters.clear();
            for (int i = 0; i < carPriceFilterAdapter.getItems().size(); i++) {
                CWCommonFilter carPriceFilter = (CWCommonFilter) carPriceFilterAdapter.getItems().get(i);

                if (carPriceFilter.isSelected()) {
                    selectedCarPriceFilters.add(carPriceFilter);
                }
            }
            for (CWCommonFilter carPriceFilter : selectedCarPriceFilters) {
                if (carPriceFilter.getViewType() == 7) {
                    String[] strings = Utils.toString(carPriceFilter.getTitle()).split(",");
                    String[] strings2 = Utils.toString(carPriceFilter.getValue1()).split("-");
                    // Reverse of the load-time conversion: value1 "30-60" with last stop "60"
                    // becomes "30-10000". A range below the last stop, such as "20-40", is left as
                    // is.
                    if (strings != null && strings.length > 0 && strings2 != null && strings2.length > 1 && Utils.toString(strings[strings.length - 1]).equals(Utils.toString(strings2[1]))) {
                        carPriceFilter.setValue1(Utils.toString(strings2[0]) + "-" + 10000);
                    }
                }
            }
            if (mListener != null) {
                mListener.click(selectedCarPriceFilters);
            }
        } else if (id == R.id.tvRest) {
            for (int i = 0; i < carPriceFilterAdapter.getItems().size(); i++) {
                CWCommonFilter carPriceFilter = (CWCommonFilter) carPriceFilterAdapter.getItems().get(i);

                // Reset empties value1 on the custom range row, keeps the preset ranges, and
                // selects no row, not even "不限". Nothing reaches the listener until OK is clicked.
                if (carPriceFilter.getViewType() == 7) {
                    carPriceFilter.setValue1("");
                }
                carPriceFilter.setSelected(false);
            }

            carPriceFilterAdapter.notifyDataSetChanged();
        }
    }


    protected void getCarPriceData() {
        // Rebuilds the rows in a fixed order: presets at positions 0 to 6, then the custom row at
        // 7. onItemClick stops its loop at the custom row, so keeping that row last lets every
        // preset be visited.
        carPriceFilterAdapter.getItems().clear();

        String[] strings_title = new String[]{"不限", "10万以下", "10-20万", "20-30万", "30-40万", "40-50万", "50万以上"};
        // The last preset also carries 10000 as its upper end, the same marker OK writes for the
        // custom row.
        String[] strings_value = new String[]{"", "0-10", "10-20", "20-30", "30-40", "40-50", "50-10000"};
        for (int i = 0; i < strings_title.length; i++) {
            CWCommonFilter carPriceFilter = new CWCommonFilter();
            carPriceFilter.setTitle(strings_title[i]);
            carPriceFilter.setValue1(strings_value[i]);
            carPriceFilter.setViewType(11);
            carPriceFilter.setSelectorType(SelectHelper.SelectorType.SALE_PRICE);


            for (int j = 0; j < selectedCarPriceFilters.size(); j++) {
                CWCommonFilter carPriceFilter2 = selectedCarPriceFilters.get(j);

                // A preset row is marked by the saved entry with view type 11, SALE_PRICE and its title.
                if (carPriceFilter2.getViewType() == carPriceFilter.getViewType() && carPriceFilter2.getSelectorType() == carPriceFilter.getSelectorType() && Utils.toString(carPriceFilter2.getTitle()).equals(carPriceFilter.getTitle())) {
                    carPriceFilter.setSelected(true);

                    break;
                }
            }

            carPriceFilterAdapter.getItems().add(carPriceFilter);
        }

        // The comma-separated stops in title are what the value1 conversions compare against; the
        // last stop, "60", is the one that maps to 10000.
        CWCommonFilter carPriceFilter = new CWCommonFilter();
        carPriceFilter.setTitle("0,10,20,30,40,50,60");
        carPriceFilter.setTitle2("自定义价格");
        carPriceFilter.setUnit("万");
        carPriceFilter.setViewType(7);
        carPriceFilter.setSelectorType(SelectHelper.SelectorType.SALE_PRICE);

        for (int j = 0; j < selectedCarPriceFilters.size(); j++) {
            CWCommonFilter carPriceFilter2 = selectedCarPriceFilters.get(j);

            if (carPriceFilter2.getViewType() == carPriceFilter.getViewType() && carPriceFilter2.getSelectorType() == carPriceFilter.getSelectorType()) {
                carPriceFilter.setSelected(true);
                // A saved value1 without a dash, such as an empty string, falls back to the full
                // span "0-60".
                if (Utils.stringIsValid(carPriceFilter2.getValue1()) && carPriceFilter2.getValue1().contains("-")) {
                    carPriceFilter.setValue1(carPriceFilter2.getValue1());
                } else {
                    carPriceFilter.setValue1("0-60");
                }

                break;
            }
        }

        carPriceFilterAdapter.getItems().add(carPriceFilter);

        carPriceFilterAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View view, int position, int flag) {
        CWCommonFilter currentCarYearFilter = (CWCommonFilter) carPriceFilterAdapter.getItems().get(position);

        // Single choice: the clicked row's selection flips and every other row is cleared. When
        // the loop reaches the custom row, that row is cleared, its value1 is emptied, and the
        // loop ends. Example: clicking "10-20万" while "不限" is selected leaves only "10-20万"
        // selected.
        for (int i = 0; i < carPriceFilterAdapter.getItems().size(); i++) {
            CWCommonFilter carYearFilter = (CWCommonFilter) carPriceFilterAdapter.getItems().get(i);

            if (i == position) {
                carYearFilter.setSelected(!currentCarYearFilter.isSelected());
            } else {
                carYearFilter.setSelected(false);
            }

            if (carYearFilter.getViewType() == 7 && carYearFilter.getSelectorType() == currentCarYearFilter.getSelectorType()) {
                carYearFilter.setSelected(false);

                carYearFilter.setValue1("");
                break;
            }
        }

        carPriceFilterAdapter.notifyDataSetChanged();
    }

    /**
     * calculateSpeedPerPixel returns milliseconds per pixel as MILLISECONDS_PER_INCH divided by
     * density; the default 0.03 at density 2 gives 0.015. Both setters multiply by density first,
     * so density cancels: setSpeedSlow yields 0.3 and setSpeedFast 0.03 ms per pixel on any
     * screen. The value only affects smoothScrollToPosition.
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
                    // Delegates to LinearLayoutManager so the scroller knows which way the target
                    // lies.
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
     * Adds a left gap of space pixels to every child except the one at position 0.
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
     * Gives every row a bottom gap of bottomSpace pixels; bindView passes 2.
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
