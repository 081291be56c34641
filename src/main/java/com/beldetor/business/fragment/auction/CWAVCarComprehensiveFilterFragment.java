/*
 * Presents a vertical list of ten fixed ranking options under the COMPREHENSIVE_RANKING selector,
 * lets the user select them one at a time, and hands the confirmed picks to an OnClickListener.
 * Previously chosen filters arrive through the newInstance arguments or
 * setSelectedCarComprehensiveFilters. initData loads them, and getCarPriceData, run from bindView,
 * marks the matching options as it builds the list. Taps toggle one option, Reset clears
 * everything, and OK copies the selected adapter items into the shared selected list before
 * calling the listener. Range filters of viewType 7 have their upper bound translated between the
 * number 10000 and the last entry of their comma-separated title.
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
import com.beldetor.business.adapter.auction.CWCarComprehensiveAdapter;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.library.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CWAVCarComprehensiveFilterFragment extends CWCommontBaseFragment implements View.OnClickListener,
        CWCarComprehensiveAdapter.OnItemClickLitener {

    private RecyclerView rvCarPrice;
    private TextView tvRest, tvOk;

    private OnClickListener mListener;

    /**
     * Shared selection state: it is set from the arguments or the setter, read by setChecked, and
     * emptied and refilled with the adapter's own item objects when OK is pressed. It is non-null
     * once initData or the setter has run.
     */
    private List<CWCommonFilter> selectedCarComprehensiveFilters;

    private View carPriceFilterView;
    private CWCarComprehensiveAdapter filterAdapter;

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List implementation
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static CWAVCarComprehensiveFilterFragment newInstance(List<CWCommonFilter> selectedCarComprehensiveFilters) {
        CWAVCarComprehensiveFilterFragment fragment = new CWAVCarComprehensiveFilterFragment();

        Bundle args = new Bundle();
        args.putSerializable("selectedCarComprehensiveFilters", (Serializable) selectedCarComprehensiveFilters);
        fragment.setArguments(args);
        return fragment;
    }

    public List<CWCommonFilter> getSelectedCarComprehensiveFilters() {
        return selectedCarComprehensiveFilters;
    }

    /**
     * Replaces the selection after creation: null becomes an empty list and viewType 7 bounds are
     * normalized. If the options are already built, every option's selected flag is then
     * recomputed and the adapter refreshed. The caller's list object is kept, so the clear and
     * refill done on OK also change it.
     */
    public void setSelectedCarComprehensiveFilters(List<CWCommonFilter> selectedCarComprehensiveFilters) {
        if (selectedCarComprehensiveFilters == null) {
            this.selectedCarComprehensiveFilters = new ArrayList<>();
        } else {
            this.selectedCarComprehensiveFilters = selectedCarComprehensiveFilters;
        }

        //上限 10000 换成标题中的最后一项
        if (Utils.listIsValid(this.selectedCarComprehensiveFilters)) {
            for (CWCommonFilter selectedFilter : this.selectedCarComprehensiveFilters) {
                if (selectedFilter.getViewType() == 7) {
                    String[] vals1 = Utils.toString(selectedFilter.getTitle()).split(",");
                    String[] vals2 = Utils.toString(selectedFilter.getValue1()).split("-");
                    if (vals1 == null || vals1.length <= 0
                            || vals2 == null || vals2.length <= 1) continue;
                    if (Utils.toNumeric(vals2[1]) == 10000) {
                        selectedFilter.setValue1(Utils.toString(vals2[0]) + "-" + vals1[vals1.length - 1]);
                    }
                }
            }
        }

        // Before bindView creates the adapter, only the stored list is updated, and setChecked
        // applies it once the options are built.
        if (filterAdapter != null) {
            for (int i = 0; i < filterAdapter.getItems().size(); i++) {
                CWCommonFilter filter = filterAdapter.getItems().get(i);
                filter.setSelected(false);
                // With no saved entries, an option is marked only if its title is 不限; every other
                // option stays cleared.
                if (!Utils.listIsValid(this.selectedCarComprehensiveFilters)) {
                    if (filter.getTitle().equals("不限"))
                        filter.setSelected(true);
                } else {
                    for (int j = 0; j < this.selectedCarComprehensiveFilters.size(); j++) {
                        CWCommonFilter selectedFilter = this.selectedCarComprehensiveFilters.get(j);
                        // A saved entry matches on selector type plus either an equal viewType or
                        // a saved viewType 6 against an option of viewType 11. A viewType 7 option
                        // then takes the saved range in value1, and any other option needs an
                        // equal title; the first match wins.
                        if (filter.getSelectorType() == selectedFilter.getSelectorType()
                                && (filter.getViewType() == selectedFilter.getViewType()
                                || filter.getViewType() == 11 && selectedFilter.getViewType() == 6)) {
                            if (filter.getViewType() == 7) {
                                filter.setSelected(true);
                                filter.setValue1(selectedFilter.getValue1());
                                break;
                            }
                            if (filter.getTitle().equals(selectedFilter.getTitle())) {
                                filter.setSelected(true);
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
        return R.layout.cw_layout_province_city_filter;
    }

    @Override
    protected void initData() {
        // Unchecked cast of the argument; a missing argument leaves an empty list, so setChecked
        // can iterate without a null check.
        selectedCarComprehensiveFilters = (List<CWCommonFilter>) getArguments().getSerializable("selectedCarComprehensiveFilters");
        if (selectedCarComprehensiveFilters == null) {
            selectedCarComprehensiveFilters = new ArrayList<>();
        }

        //上限 10000 换成标题中的最后一项
        if (Utils.listIsValid(this.selectedCarComprehensiveFilters)) {
            for (CWCommonFilter selectedFilter : this.selectedCarComprehensiveFilters) {
                if (selectedFilter.getViewType() == 7) {
                    String[] vals1 = Utils.toString(selectedFilter.getTitle()).split(",");
                    String[] vals2 = Utils.toString(selectedFilter.getValue1()).split("-");
                    if (vals1 == null || vals1.length <= 0
                            || vals2 == null || vals2.length <= 1) continue;
                    if (Utils.toNumeric(vals2[1]) == 10000) {
                        selectedFilter.setValue1(Utils.toString(vals2[0]) + "-" + vals1[vals1.length - 1]);
                    }
                }
            }
        }
    }

    @Override
    protected void bindView() {
        // Padding is zeroed and the background set in code, overriding whatever the inflated
        // layout gives the list.
        rvCarPrice = (RecyclerView) findViewById(R.id.recyclerView);
        rvCarPrice.setPadding(0, 0, 0, 0);
        rvCarPrice.setBackgroundColor(getActivity().getResources().getColor(R.color.lighter4_gray));
        tvRest = (TextView) findViewById(R.id.tvRest);
        tvOk = (TextView) findViewById(R.id.tvOk);

        ScrollSpeedLinearLayoutManger layoutManger = new ScrollSpeedLinearLayoutManger(getActivity());
        rvCarPrice.setLayoutManager(layoutManger);

        // Adds 2 pixels below every row.
        BootomSpaceItemDecoration decoration = new BootomSpaceItemDecoration(2);
        rvCarPrice.addItemDecoration(decoration);

        filterAdapter = new CWCarComprehensiveAdapter(new ArrayList<CWCommonFilter>(), getActivity());
        rvCarPrice.setAdapter(filterAdapter);
        rvCarPrice.getItemAnimator().setChangeDuration(0);//去除 notifyItemChanged 闪烁
        // Builds the options before the click listener is attached; it reads
        // selectedCarComprehensiveFilters, so initData must have run first.
        getCarPriceData();

        filterAdapter.setOnItemClickLitener(this);

        tvOk.setOnClickListener(this);
        tvRest.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvOk) {
            // The selection is rebuilt from the adapter, so the list now holds the adapter's item
            // objects themselves, and the conversion below changes their value1 in place too.
            selectedCarComprehensiveFilters.clear();
            for (int i = 0; i < filterAdapter.getItems().size(); i++) {
                CWCommonFilter filter = filterAdapter.getItems().get(i);
                if (filter.isSelected()) {
                    selectedCarComprehensiveFilters.add(filter);
                }
            }

            //标题中的最后一项换回上限 10000
            for (CWCommonFilter selectedFilter : selectedCarComprehensiveFilters) {
                if (selectedFilter.getViewType() == 7) {
                    String[] vals1 = Utils.toString(selectedFilter.getTitle()).split(",");
                    String[] vals2 = Utils.toString(selectedFilter.getValue1()).split("-");
                    if (vals1 == null || vals1.length <= 0
                            || vals2 == null || vals2.length <= 1) continue;
                    if (Utils.toString(vals1[vals1.length - 1]).equals(Utils.toString(vals2[1]))) {
                        selectedFilter.setValue1(Utils.toString(vals2[0]) + "-" + 10000);
                    }
                }
            }

            // Without a listener the selection is still updated, but no one is notified.
            if (mListener != null) {
                mListener.click(selectedCarComprehensiveFilters);
            }
        } else if (id == R.id.tvRest) {
            // Reset clears the selected flag and, for viewType 7 items, the range text in value1.
            // It neither calls the listener nor changes the saved list; that waits for OK.
            for (int i = 0; i < filterAdapter.getItems().size(); i++) {
                CWCommonFilter filter = filterAdapter.getItems().get(i);
                if (filter.getViewType() == 7)
                    filter.setValue1("");
                filter.setSelected(false);
            }
            filterAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Clears the adapter list first, so a repeat call rebuilds rather than appends. Each option
     * gets a title, a code string in value1, viewType 11, the ranking selector, and normal and
     * selected icons, and setChecked runs before each add. Items appear in the order added, not in
     * the order of their codes.
     */
    protected void getCarPriceData() {
        filterAdapter.getItems().clear();

        //价格最低
        CWCommonFilter filter_price_min = new CWCommonFilter();
        filter_price_min.setTitle("价格最低");
        filter_price_min.setValue1("1");
        filter_price_min.setViewType(11);
        filter_price_min.setSelectorType(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
        filter_price_min.setDrawableId(R.mipmap.cw_icon_filter_price_min);
        filter_price_min.setSelDrawableId(R.mipmap.cw_icon_filter_price_min_sel);
        setChecked(filter_price_min);
        filterAdapter.getItems().add(filter_price_min);

        //价格最高
        CWCommonFilter filter_price_max = new CWCommonFilter();
        filter_price_max.setTitle("价格最高");
        filter_price_max.setValue1("2");
        filter_price_max.setViewType(11);
        filter_price_max.setSelectorType(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
        filter_price_max.setDrawableId(R.mipmap.cw_icon_filter_price_max);
        filter_price_max.setSelDrawableId(R.mipmap.cw_icon_filter_price_max_sel);
        setChecked(filter_price_max);
        filterAdapter.getItems().add(filter_price_max);

        //车龄最短
        CWCommonFilter filter_year_min = new CWCommonFilter();
        filter_year_min.setTitle("车龄最短");
        filter_year_min.setValue1("3");
        filter_year_min.setViewType(11);
        filter_year_min.setSelectorType(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
        filter_year_min.setDrawableId(R.mipmap.cw_icon_filter_year);
        filter_year_min.setSelDrawableId(R.mipmap.cw_icon_filter_year_sel);
        setChecked(filter_year_min);
        filterAdapter.getItems().add(filter_year_min);
        //车龄最长
        CWCommonFilter filter_year_max = new CWCommonFilter();
        filter_year_max.setTitle("车龄最长");
        filter_year_max.setValue1("4");
        filter_year_max.setViewType(11);
        filter_year_max.setSelectorType(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
        filter_year_max.setDrawableId(R.mipmap.cw_icon_filter_year);
        filter_year_max.setSelDrawableId(R.mipmap.cw_icon_filter_year_sel);
        setChecked(filter_year_max);
        filterAdapter.getItems().add(filter_year_max);
        //里程最少
        CWCommonFilter filter_mile_min = new CWCommonFilter();
        filter_mile_min.setTitle("里程最少");
        filter_mile_min.setValue1("7");
        filter_mile_min.setViewType(11);
        filter_mile_min.setSelectorType(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
        filter_mile_min.setDrawableId(R.mipmap.cw_icon_filter_licheng);
        filter_mile_min.setSelDrawableId(R.mipmap.cw_icon_filter_licheng_sel);
        setChecked(filter_mile_min);
        filterAdapter.getItems().add(filter_mile_min);
        //里程最多
        CWCommonFilter filter_mile_max = new CWCommonFilter();
        filter_mile_max.setTitle("里程最多");
        filter_mile_max.setValue1("8");
        filter_mile_max.setViewType(11);
        filter_mile_max.setSelectorType(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
        filter_mile_max.setDrawableId(R.mipmap.cw_icon_filter_licheng);
        filter_mile_max.setSelDrawableId(R.mipmap.cw_icon_filter_licheng_sel);
        setChecked(filter_mile_max);
        filterAdapter.getItems().add(filter_mile_max);
        //车况评级最低
        CWCommonFilter filter_equip_min = new CWCommonFilter();
        filter_equip_min.setTitle("车况评级最低");
        filter_equip_min.setValue1("9");
        filter_equip_min.setViewType(11);
        filter_equip_min.setSelectorType(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
        filter_equip_min.setDrawableId(R.mipmap.cw_icon_filter_chekuang);
        filter_equip_min.setSelDrawableId(R.mipmap.cw_icon_filter_chekuang_sel);
        setChecked(filter_equip_min);
        filterAdapter.getItems().add(filter_equip_min);
        //车况评级最高
        CWCommonFilter filter_equip_max = new CWCommonFilter();
        filter_equip_max.setTitle("车辆评级最高");
        filter_equip_max.setValue1("10");
        filter_equip_max.setViewType(11);
        filter_equip_max.setSelectorType(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
        filter_equip_max.setDrawableId(R.mipmap.cw_icon_filter_chekuang);
        filter_equip_max.setSelDrawableId(R.mipmap.cw_icon_filter_chekuang_sel);
        setChecked(filter_equip_max);
        filterAdapter.getItems().add(filter_equip_max);
        //排放低
        CWCommonFilter filter_emission_min = new CWCommonFilter();
        filter_emission_min.setTitle("排放标准最低");
        filter_emission_min.setValue1("5");
        filter_emission_min.setViewType(11);
        filter_emission_min.setSelectorType(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
        filter_emission_min.setDrawableId(R.mipmap.cw_icon_filter_paifang);
        filter_emission_min.setSelDrawableId(R.mipmap.cw_icon_filter_paifang_sel);
        setChecked(filter_emission_min);
        filterAdapter.getItems().add(filter_emission_min);
        //排放高
        CWCommonFilter filter_emission_max = new CWCommonFilter();
        filter_emission_max.setTitle("排放标准最高");
        filter_emission_max.setValue1("6");
        filter_emission_max.setViewType(11);
        filter_emission_max.setSelectorType(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
        filter_emission_max.setDrawableId(R.mipmap.cw_icon_filter_paifang);
        filter_emission_max.setSelDrawableId(R.mipmap.cw_icon_filter_paifang_sel);
        setChecked(filter_emission_max);
        filterAdapter.getItems().add(filter_emission_max);

        filterAdapter.notifyDataSetChanged();

    }


    /**
     * A saved entry marks the option with the same viewType, selector type and title.
     */
    private void setChecked(CWCommonFilter v) {
        // Stops at the first matching saved entry, and with an empty saved list nothing is marked.
        // Unlike the recheck in setSelectedCarComprehensiveFilters, a saved viewType 6 entry does
        // not match here, and the saved title goes through Utils.toString before comparing.
        for (int i = 0; i < selectedCarComprehensiveFilters.size(); i++) {
            CWCommonFilter selectedcf = selectedCarComprehensiveFilters.get(i);
            if (selectedcf.getViewType() == v.getViewType() && selectedcf.getSelectorType() == v.getSelectorType() && Utils.toString(selectedcf.getTitle()).equals(v.getTitle())) {
                v.setSelected(true);
                break;
            }
        }
    }


    /**
     * Puts space pixels to the left of every row except the one at adapter position 0.
     */
    public class LeftSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public LeftSpaceItemDecoration(int space) {
            this.space = space;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) != 0)
                outRect.left = space;
        }

    }


    /**
     * Sets only the bottom offset, so rows are separated without extra space above the first.
     */
    public class BootomSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int bottomSpace;

        public BootomSpaceItemDecoration(int bottomSpace) {
            this.bottomSpace = bottomSpace;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = bottomSpace;
        }
    }


    //自定义速度recycleView
    public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
        /**
         * Divided by screen density in calculateSpeedPerPixel to give milliseconds per pixel; the
         * default 0.03 at density 2 gives 0.015 ms per pixel.
         */
        private float MILLISECONDS_PER_INCH = 0.03f;
        private Context contxt;

        public ScrollSpeedLinearLayoutManger(Context context) {
            super(context);
            this.contxt = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                           int position) {
            // A new scroller is made for each call because a LinearSmoothScroller is aimed at one
            // target position and stops once it gets there.
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller
                    (recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Delegates to the layout manager so the scroller knows which direction to
                    // move toward the target.
                    return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel
                        (DisplayMetrics displayMetrics) {
                    // The field is read each time the speed is computed, so setSpeedSlow or
                    // setSpeedFast affect later scrolls.
                    return ScrollSpeedLinearLayoutManger.this.MILLISECONDS_PER_INCH / displayMetrics.density;
                }
            };

            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }


        public void setSpeedSlow() {
            // Multiplying by density cancels the later division: at density 2 this stores 0.6,
            // giving 0.3 ms per pixel on any screen, ten times slower than setSpeedFast.
            MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f;
        }


        public void setSpeedFast() {
            // Stores density times 0.03, which yields 0.03 ms per pixel after division; the
            // initial value is not scaled by density, so before either setter runs the speed
            // varies with density.
            MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.03f;
        }
    }


    @Override
    public void onItemClick(View view, int position, int viewType) {
        CWCommonFilter filterItem = filterAdapter.getItems().get(position);
        for (int i = 0; i < filterAdapter.getItems().size(); i++) {
            CWCommonFilter filter = filterAdapter.getItems().get(i);

            if (i == position) {
                filter.setSelected(!filterItem.isSelected());
            } else {
                filter.setSelected(false);
            }

            // A viewType 7 option with the tapped option's selector type is cleared, range text
            // included, and the pass ends there, so items after it are not visited.
            if (filter.getViewType() == 7
                    && filter.getSelectorType() == filterItem.getSelectorType()) {
                filter.setSelected(false);
                filter.setValue1("");
                break;
            }
        }

        filterAdapter.notifyDataSetChanged();
    }


    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the selected list after OK; the fragment keeps the same list object and refills it
     * on the next OK.
     */
    public interface OnClickListener {
        void click(List<CWCommonFilter> selectedCarComprehensiveFilters);
    }


}
