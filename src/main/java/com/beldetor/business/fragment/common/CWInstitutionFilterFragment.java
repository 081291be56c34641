/*
 * Filter page listing the dealer's institutions as selectable rows. The caller passes earlier
 * choices through newInstance or setSelectedFilters and gets the new choice back through
 * OnClickListener when the confirm button is pressed. On bind it requests the institution list,
 * turns each entry into a CWCommonFilter of view type 11, marks those matching a saved choice, and
 * shows them in the RecyclerView. Taps toggle rows in the adapter items, confirm copies the
 * selected rows into selectedFilters, and reset clears them. For range filters of view type 7, the
 * upper bound is rewritten from 10000 to the last title word when choices are loaded, and back
 * again on confirm.
 */
package com.beldetor.business.fragment.common;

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
import com.beldetor.business.adapter.auction.CWCarComprehensiveAdapter;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.entity.common.FilterInstitution;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CWInstitutionFilterFragment extends CWCommontBaseFragment implements View.OnClickListener, CWCarComprehensiveAdapter.OnItemClickLitener {

    private RecyclerView rvCarPrice;
    private CWCarComprehensiveAdapter filterAdapter;
    /**
     * Receives the chosen list on confirm; when unset, confirm only updates selectedFilters.
     */
    private CWInstitutionFilterFragment.OnClickListener mListener;
    private TextView tvRest, tvOk;
    private View carPriceFilterView;

    /**
     * Saved choices used to mark rows; confirm empties and refills this same list, so a caller
     * holding the reference from getSelectedFilters sees the update.
     */
    private List<CWCommonFilter> selectedFilters;
    public static CWInstitutionFilterFragment newInstance(List<CWCommonFilter> selectedFilters) {

        Bundle bundle = new Bundle();
        // The cast requires a Serializable list such as ArrayList; any other non-null List type
        // throws ClassCastException here.
        bundle.putSerializable("selectedFilters", (Serializable) selectedFilters);

        CWInstitutionFilterFragment fragment = new CWInstitutionFilterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public List<CWCommonFilter> getSelectedFilters() {
        return selectedFilters;
    }

    public void setSelectedFilters(List<CWCommonFilter> selectedFilters) {
        // A null argument becomes an empty list, which below selects only the catch-all option.
        if (selectedFilters == null) {
            this.selectedFilters = new ArrayList<>();
        } else {
            this.selectedFilters = selectedFilters;
        }

        if (Utils.listIsValid(this.selectedFilters)) {
            for (CWCommonFilter filter : this.selectedFilters) {
                // A stored range whose upper part parses to 10000 gets the last comma-separated
                // title word instead: with title "a,b,c", value "5-10000" becomes "5-c". Confirm
                // reverses this.
                if (filter.getViewType() == 7) {
                    String[] titles = Utils.toString(filter.getTitle()).split(",");
                    String[] values = Utils.toString(filter.getValue1()).split("-");
                    // A value without a dash splits into one element and is left unchanged.
                    if (titles != null && titles.length > 0 && values != null && values.length > 1) {
                        if (Utils.toNumeric(values[1]) == 10000) {
                            filter.setValue1(Utils.toString(values[0]) + "-" + titles[titles.length - 1]);
                        }
                    }
                }
            }
        }

        // Before bindView the adapter does not exist and only the list is stored; afterwards every
        // row's selection is recomputed from the new list.
        if (filterAdapter != null) {
            for (int i = 0; i < filterAdapter.getItems().size(); i++) {
                CWCommonFilter option = filterAdapter.getItems().get(i);
                option.setSelected(false);
                if (!Utils.listIsValid(this.selectedFilters)) {
                    // With nothing saved, only a row whose title equals this fixed catch-all text
                    // is selected.
                    if (option.getTitle().equals("不限")) {
                        option.setSelected(true);
                    }
                } else {
                    for (int j = 0; j < this.selectedFilters.size(); j++) {
                        CWCommonFilter selectedFilter = this.selectedFilters.get(j);
                        // A row matches a saved entry of the same selector type when the view
                        // types are equal, or when the row is type 11 and the entry type 6. Range
                        // rows then take the saved value, and other rows also need an equal title.
                        if (option.getSelectorType() == selectedFilter.getSelectorType()
                                && (option.getViewType() == selectedFilter.getViewType()
                                || (option.getViewType() == 11 && selectedFilter.getViewType() == 6))) {
                            if (option.getViewType() == 7) {
                                option.setSelected(true);
                                option.setValue1(selectedFilter.getValue1());
                                break;
                            }
                            if (option.getTitle().equals(selectedFilter.getTitle())) {
                                option.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
            filterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_layout_common_filter;
    }

    @Override
    protected void initData() {
        try {
            // Any failure reading the argument is swallowed, leaving the list null so it is
            // replaced by an empty one below.
            selectedFilters = (List<CWCommonFilter>) getArguments().getSerializable("selectedFilters");
        } catch (Exception e) {

        }
        if (selectedFilters == null) {
            selectedFilters = new ArrayList<>();
        }

        if (Utils.listIsValid(selectedFilters)) {
            for (CWCommonFilter filter : selectedFilters) {
                // Same upper-bound rewrite as in setSelectedFilters, applied to the list read from
                // the arguments.
                if (filter.getViewType() == 7) {
                    String[] titles = Utils.toString(filter.getTitle()).split(",");
                    String[] values = Utils.toString(filter.getValue1()).split("-");
                    if (titles != null && titles.length > 0 && values != null && values.length > 1) {
                        if (Utils.toNumeric(values[1]) == 10000) {
                            filter.setValue1(Utils.toString(values[0]) + "-" + titles[titles.length - 1]);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void bindView() {
        rvCarPrice = (RecyclerView) findViewById(R.id.recyclerView);
        rvCarPrice.setPadding(0,0,0,0);
        rvCarPrice.setBackgroundColor(getActivity().getResources().getColor(R.color.lighter4_gray));
        tvRest = (TextView) findViewById(R.id.tvRest);
        tvOk = (TextView) findViewById(R.id.tvOk);

        ScrollSpeedLinearLayoutManger layoutManger = new ScrollSpeedLinearLayoutManger(getActivity());
        rvCarPrice.setLayoutManager(layoutManger);

        // Adds a 2-pixel gap under each row.
        rvCarPrice.addItemDecoration(new BootomSpaceItemDecoration(2));
        // Starts empty; getInstitutionData fills this same item list in place when its callback
        // reports.
        filterAdapter = new CWCarComprehensiveAdapter(new ArrayList<CWCommonFilter>(), getActivity());
        rvCarPrice.setAdapter(filterAdapter);
        // With a zero change duration, toggling a row and calling notifyDataSetChanged redraws it
        // without a cross-fade.
        rvCarPrice.getItemAnimator().setChangeDuration(0);

        getInstitutionData();

        filterAdapter.setOnItemClickLitener(this);
        tvOk.setOnClickListener(this);
        tvRest.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvOk) {
            // The list is emptied and refilled in place, so it ends up holding the adapter's own
            // option objects in adapter order.
            selectedFilters.clear();

            for (int i = 0; i < filterAdapter.getItems().size(); i++) {
                CWCommonFilter option = filterAdapter.getItems().get(i);
                if(option.isSelected()){
                    selectedFilters.add(option);
                }
            }

            for (CWCommonFilter filter : selectedFilters) {
                if (filter.getViewType() == 7) {
                    String[] titles = Utils.toString(filter.getTitle()).split(",");
                    String[] values = Utils.toString(filter.getValue1()).split("-");
                    //到 万 的
                    if (titles != null && titles.length > 0 && values != null && values.length > 1) {
                        // Reverses the load-time rewrite: if the part after the dash equals the
                        // last title word, it becomes 10000 again, so "5-c" with title "a,b,c" is
                        // sent as "5-10000". These are the adapter's objects, so the row's stored
                        // value changes too.
                        if(Utils.toString(titles[titles.length - 1]).equals(Utils.toString(values[1]))){
                            filter.setValue1(Utils.toString(values[0]) + "-" + "10000");
                        }
                    }
                }
            }

            if (mListener != null) {
                mListener.click(selectedFilters);
            }
        } else if (id == R.id.tvRest) {
            // Reset changes the rows only; selectedFilters and the listener are untouched until
            // confirm.
            for (int i = 0; i < filterAdapter.getItems().size(); i++) {
                CWCommonFilter option = filterAdapter.getItems().get(i);
                if (option.getViewType() == 7) {
                    option.setValue1("");
                }
                option.setSelected(false);
            }
            filterAdapter.notifyDataSetChanged();
        }
    }

    protected void getInstitutionData() {
        // Clears existing rows first, so a repeated call does not duplicate institutions.
        filterAdapter.getItems().clear();

        CommonInfoHelper commonInfoHelper = new CommonInfoHelper(getActivity());
        commonInfoHelper.getInstitutionGetListByDealerID(true, new CommonInfoHelper.CommonCallback<List<FilterInstitution>>() {
            @Override
            public void report(ResponseInfo<List<FilterInstitution>> responseInfo) {
                // A null or empty result leaves the cleared list in place without notifying the
                // adapter.
                if (responseInfo != null &&  responseInfo.result != null) {
                    if (Utils.listIsValid(responseInfo.result)) {
                        for (FilterInstitution institution : responseInfo.result) {
                            CWCommonFilter filter = new CWCommonFilter();
                            filter.setTitle(Utils.toString(institution.getInstitutionName()));
                            // The institution id is carried in value1 and the name in title;
                            // matching against saved choices uses the title.
                            filter.setValue1(Utils.toString(institution.getInstitutionID()));
                            filter.setViewType(11);
                            filter.setSelectorType(SelectHelper.SelectorType.INSTITUTIO);
                            // Rows are marked before they are added, so the single notify below
                            // draws the initial selections.
                            setChecked(filter);
                            filterAdapter.getItems().add(filter);
                        }
                        filterAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * A saved entry marks the option with the same view type, selector type and title.
     */
    private void setChecked(CWCommonFilter filter) {
        for (int i = 0; i < selectedFilters.size(); i++) {
            CWCommonFilter selectedFilter = selectedFilters.get(i);
            // Here the view types must be equal, so a saved entry of type 6 does not mark these
            // type-11 rows, unlike the matching in setSelectedFilters; a null saved title counts
            // as not matching.
            if (selectedFilter.getViewType() == filter.getViewType() && selectedFilter.getSelectorType() == filter.getSelectorType() && Utils.toString(selectedFilter.getTitle()).equals(filter.getTitle())) {
                filter.setSelected(true);
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, int type) {
        // Read before the loop so its current selection state drives the toggle.
        CWCommonFilter item = filterAdapter.getItems().get(position);
        for (int i = 0; i < filterAdapter.getItems().size(); i++) {
            CWCommonFilter option = filterAdapter.getItems().get(i);
            if (i == position) {
                // item and option are the same object here, so this flips that row's selection.
                option.setSelected(!item.isSelected());
            }
            // The first row of view type 7 with the tapped row's selector type is cleared and ends
            // the loop. Rows built by getInstitutionData are type 11, so for them the loop runs to
            // the end and only the toggle happens.
            if(option.getViewType() == 7 && option.getSelectorType() == item.getSelectorType()){
                option.setSelected(false);
                option.setValue1("");
                break;
            }
        }
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Gives every item except the one at adapter position 0 a left gap of space pixels.
     */
    public class LeftSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public LeftSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            if (parent.getChildPosition(view) != 0) {
                outRect.left = space;
            }
        }
    }

    public class BootomSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int bottomSpace;

        public BootomSpaceItemDecoration(int space) {
            this.bottomSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // The same gap is applied under every item, including the last.
            outRect.bottom = bottomSpace;
        }
    }

    public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
        private Context contxt;
        /**
         * calculateSpeedPerPixel divides this by screen density to get milliseconds per pixel: the
         * default 0.03 on a density of 2 gives 0.015 ms per pixel.
         */
        private float MILLISECONDS_PER_INCH = 0.03f;

        public ScrollSpeedLinearLayoutManger(Context contxt) {
            super(contxt);
            this.contxt = contxt;

        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            // A new scroller is built for each call, aimed at the requested position; only its
            // speed differs from the default.
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                        }

                        //This returns the milliseconds it takes to scroll one pixel.
                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            return MILLISECONDS_PER_INCH / displayMetrics.density;
                        }
                    };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }

        /*慢慢滑动*/
        public void setSpeedSlow() {
            // Multiplying by density cancels the later division, so any screen scrolls at 0.3 ms
            // per pixel, ten times slower than the 0.03 set by setSpeedFast.
            MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f;
        }

        /*设置滑动的速度*/
        public void setSpeedFast() {
            MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.03f;
        }
    }

    /**
     * Must be set before confirm is pressed, or the selection is stored but not reported.
     */
    public  void setListener( CWInstitutionFilterFragment.OnClickListener listener){
        this.mListener = listener;
    }

    public interface OnClickListener {

        void click(List<CWCommonFilter> selectedFilters);

    }
}
