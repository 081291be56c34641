/*
 * Two-list brand and series chooser backed by CommonInfoHelper. loadBrands fills the brand list
 * with group header rows and brand rows, marking brands, and their series picks, found by ID in
 * the list passed through the arguments. A brand click toggles it and calls showSeries, which
 * refills the series list for that brand; series clicks write the picked series back onto
 * currentBrand. The brand rows themselves hold the selection, so OK returns the selected brand
 * rows and reset clears the flags in place; subclasses can turn the series list off through
 * isShowSeries.
 */
package com.beldetor.business.fragment.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.CWCarCategoryBrandAdapter;
import com.beldetor.business.adapter.common.CWCarCategorySeriesAdapter;
import com.beldetor.business.entity.common.CWCarBrand;
import com.beldetor.business.entity.common.CWCarBrandChoice;
import com.beldetor.business.entity.common.CWCarBrandGroup;
import com.beldetor.business.entity.common.CWCarSeriesChoice;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.entity.common.CarSeriesGroup;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌/车系多选：左侧按首字母分组的品牌，点品牌选中（再点取消）并在右侧列出它的车系，车系可多选。
 * 确定时交出选中的品牌，各带选中的车系（没有车系即整个品牌）。
 */
public class CWCarCategoryChoiceFragment extends CWCommontBaseFragment implements View.OnClickListener {
    /**
     * Row type tags on the brand list: headers get TYPE_GROUP, and only TYPE_BRAND rows react to
     * clicks or appear in the result.
     */
    private static final int TYPE_BRAND = 2;
    private static final int TYPE_GROUP = 5;

    protected CommonInfoHelper commonInfoHelper;
    /**
     * Preselection from the arguments, never null after initData; it is read only when marking
     * rows as brands load.
     */
    private List<CWCarBrandChoice> selectedBrandChoiceList;
    private CWCarCategoryBrandAdapter brandAdapter;
    private CWCarCategorySeriesAdapter seriesAdapter;
    /**
     * Brand whose series are shown on the right; series clicks write their picks onto it.
     */
    private CWCarBrandChoice currentBrand;
    /**
     * Counter tagging each series request so that a late reply for an earlier brand is dropped.
     */
    private int seriesRequestId;
    private OnClickListener mListener;

    public interface OnClickListener {
        void click(List<CWCarBrandChoice> brandChoiceList);
    }

    public static CWCarCategoryChoiceFragment newInstance(List<CWCarBrandChoice> selectedBrandChoiceList) {
        return withArguments(new CWCarCategoryChoiceFragment(), selectedBrandChoiceList);
    }

    protected static <F extends CWCarCategoryChoiceFragment> F withArguments(F fragment, List<CWCarBrandChoice> selectedBrandChoiceList) {
        Bundle args = new Bundle();
        // The list is cast to Serializable, so it must be a serializable implementation such as
        // ArrayList; a null list is stored as null and initData turns it into an empty one.
        args.putSerializable("selectedBrandChoiceList", (Serializable) selectedBrandChoiceList);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 是否列出所选品牌的车系
     */
    protected boolean isShowSeries() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_car_category_choice;
    }

    @Override
    protected void initData() {
        // A missing argument bundle and a missing list both end as an empty preselection on the
        // next line.
        selectedBrandChoiceList = getArguments() == null ? null : (List<CWCarBrandChoice>) getArguments().getSerializable("selectedBrandChoiceList");
        if (selectedBrandChoiceList == null) selectedBrandChoiceList = new ArrayList<>();
        commonInfoHelper = new CommonInfoHelper(context);
    }

    @Override
    protected void bindView() {
        RecyclerView rvBrand = (RecyclerView) findViewById(R.id.rvBrand);
        RecyclerView rvSeries = (RecyclerView) findViewById(R.id.rvSeries);
        // With series off, the view is hidden here and showSeries also skips its request.
        rvSeries.setVisibility(isShowSeries() ? View.VISIBLE : View.GONE);
        brandAdapter = new CWCarCategoryBrandAdapter(new ArrayList<CWCarBrandChoice>(), context);
        seriesAdapter = new CWCarCategorySeriesAdapter(new ArrayList<CWCarSeriesChoice>(), context);
        rvBrand.setLayoutManager(new LinearLayoutManager(context));
        rvSeries.setLayoutManager(new LinearLayoutManager(context));
        rvBrand.setAdapter(brandAdapter);
        rvSeries.setAdapter(seriesAdapter);
        brandAdapter.setOnItemClickLitener(new CWCarCategoryBrandAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClick(View view, int position, int flag) {
                CWCarBrandChoice brand = brandAdapter.getItems().get(position);
                // Group header rows are ignored.
                if (brand.getType() != TYPE_BRAND) return;
                // Cases: an unselected brand becomes selected; tapping the brand already shown
                // deselects it; tapping another brand that is already selected keeps it selected
                // and only switches the series list to it.
                brand.setSelected(!brand.isSelected() || brand != currentBrand);
                // Deselecting drops the brand's series picks, so reselecting it starts with none.
                if (!brand.isSelected()) brand.setSeriesChoiceList(new ArrayList<CWCarSeriesChoice>());
                brandAdapter.notifyDataSetChanged();
                // Runs even after a deselect, so that brand's series stay on show with nothing
                // ticked.
                showSeries(brand);
            }

            @Override
            public void OnItemLongClick(View view, int position) {
            }
        });
        seriesAdapter.setOnItemClickLitener(new CWCarCategorySeriesAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClick(View view, int position, int type) {
                CWCarSeriesChoice series = seriesAdapter.getItems().get(position);
                // Any row toggles, including headers; the picks are then rebuilt from all rows
                // rather than patched, skipping rows whose ID is 0.
                series.setSelected(!series.isSelected());
                List<CWCarSeriesChoice> chosen = new ArrayList<>();
                for (CWCarSeriesChoice item : seriesAdapter.getItems()) {
                    if (item.getId() != 0 && item.isSelected()) chosen.add(item);
                }
                // currentBrand is set here because series rows only exist after showSeries;
                // picking any series also selects the brand, and unticking them all leaves it
                // selected with an empty list.
                currentBrand.setSeriesChoiceList(chosen);
                currentBrand.setSelected(true);
                brandAdapter.notifyDataSetChanged();
                seriesAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnItemLongClick(View view, int position) {
            }
        });
        findViewById(R.id.tvOk).setOnClickListener(this);
        findViewById(R.id.tvRest).setOnClickListener(this);
        loadBrands();
    }

    private void loadBrands() {
        commonInfoHelper.getCarBrands(new CommonInfoHelper.CommonCallback<List<CWCarBrandGroup>>() {
            @Override
            public void report(ResponseInfo<List<CWCarBrandGroup>> response) {
                // On a null or empty reply the brand list stays empty and OK passes an empty list.
                if (response == null || !Utils.listIsValid(response.result)) return;
                for (CWCarBrandGroup group : response.result) {
                    CWCarBrandChoice title = new CWCarBrandChoice();
                    title.setGroupName(group.getGroupName());
                    title.setType(TYPE_GROUP);
                    // Rows are appended rather than replacing the list; bindView is the only
                    // caller.
                    brandAdapter.getItems().add(title);
                    if (group.getValues() == null) continue;
                    for (CWCarBrand carBrand : group.getValues()) {
                        CWCarBrandChoice brand = new CWCarBrandChoice();
                        brand.setId(carBrand.getId());
                        brand.setName(carBrand.getName());
                        brand.setImgUrl(carBrand.getImgUrl());
                        brand.setGroupName(group.getGroupName());
                        brand.setType(TYPE_BRAND);
                        // Every brand row starts with a non-null series list, which showSeries
                        // relies on when it marks picks.
                        brand.setSeriesChoiceList(new ArrayList<CWCarSeriesChoice>());
                        // Matching is by brand ID, so a preselected ID missing from the loaded
                        // brands drops out, since OK only returns loaded rows; a preselected entry
                        // with a null series list keeps the empty list set above.
                        for (CWCarBrandChoice selected : selectedBrandChoiceList) {
                            if (selected.getId() == brand.getId()) {
                                brand.setSelected(true);
                                if (selected.getSeriesChoiceList() != null) brand.setSeriesChoiceList(selected.getSeriesChoiceList());
                            }
                        }
                        brandAdapter.getItems().add(brand);
                    }
                }
                brandAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showSeries(final CWCarBrandChoice brand) {
        currentBrand = brand;
        // Example: tapping brand A then B makes the ids 1 and 2; if A's reply arrives afterwards,
        // 1 differs from 2 and it is dropped.
        final int requestId = ++seriesRequestId;
        // The previous brand's series disappear at once while the new ones load.
        seriesAdapter.getItems().clear();
        seriesAdapter.notifyDataSetChanged();
        // With series off, the list stays empty and no request is made.
        if (!isShowSeries()) return;
        commonInfoHelper.getCarSeries(brand.getId(), brand.getName(), new CommonInfoHelper.CommonCallback<List<CarSeriesGroup>>() {
            @Override
            public void report(ResponseInfo<List<CarSeriesGroup>> response) {
                if (requestId != seriesRequestId || response == null || !Utils.listIsValid(response.result)) return;
                for (CarSeriesGroup group : response.result) {
                    CWCarSeriesChoice title = new CWCarSeriesChoice();
                    // Header rows carry only a group name.
                    title.setGroupName(group.getGroupName());
                    seriesAdapter.getItems().add(title);
                    if (group.getValues() == null) continue;
                    for (CarSeries carSeries : group.getValues()) {
                        CWCarSeriesChoice series = new CWCarSeriesChoice();
                        series.setId(carSeries.getId());
                        series.setName(carSeries.getName());
                        series.setGroupName(group.getGroupName());
                        series.setBranName(brand.getName());
                        // Ticks come from the brand's own series list, so picks survive switching
                        // between brands.
                        for (CWCarSeriesChoice chosen : brand.getSeriesChoiceList()) {
                            if (chosen.getId() == series.getId()) series.setSelected(true);
                        }
                        seriesAdapter.getItems().add(series);
                    }
                }
                seriesAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvRest) {
            // Reset clears flags in place on the loaded rows and keeps currentBrand; nothing is
            // reloaded.
            for (CWCarBrandChoice brand : brandAdapter.getItems()) {
                brand.setSelected(false);
                brand.setSeriesChoiceList(new ArrayList<CWCarSeriesChoice>());
            }
            for (CWCarSeriesChoice series : seriesAdapter.getItems()) {
                series.setSelected(false);
            }
            brandAdapter.notifyDataSetChanged();
            seriesAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tvOk && mListener != null) {
            List<CWCarBrandChoice> result = new ArrayList<>();
            for (CWCarBrandChoice brand : brandAdapter.getItems()) {
                // The result holds the adapter's own row objects, each with its series picks; an
                // empty series list means no series was picked for that brand.
                if (brand.getType() == TYPE_BRAND && brand.isSelected()) result.add(brand);
            }
            mListener.click(result);
        }
    }
}
