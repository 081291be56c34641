/*
 * Lists auction-place cities by province with car counts, fetched from the auction service, and
 * hands the checked cities to OnClickListener2. newInstance packs the preselected city IDs and
 * request options into the arguments; initData reads the IDs back and bindView sends the request.
 * On success the rows are built with a nationwide row at index 0, and each province's city list is
 * given a synthetic whole-province entry at its head. setChecked derives every check mark from a
 * set of IDs; onClick either resets through it or collects the checked cities.
 */
package com.beldetor.business.fragment.auction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beldetor.business.R;
import com.beldetor.business.adapter.auction.CWProvinceCityAdapter;
import com.beldetor.business.dto.auction.CWCityALLByAuctionPlaceRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.common.City;
import com.beldetor.business.entity.common.ProvinceCity;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 按省份选择拍卖地城市（带车辆数）。第一行为“全国”，每个省的第一个城市标签为“全部”（整省）。
 * 确定时把选中的城市交给 OnClickListener2；选“全国”时交出空列表。
 */
public class CWAVProvinceCityFilterFragment extends CWCommontBaseFragment implements View.OnClickListener {
    /**
     * Row layout relied on by setChecked and onClick: index 0 is the nationwide row, and every
     * later row is a province whose city list begins with its whole-province entry, which is why
     * both loops start at 1.
     */
    private CWProvinceCityAdapter adapter;
    /**
     * Preselected city IDs from the arguments, applied only after the province list has loaded.
     */
    private List<Integer> selectedCities;
    /**
     * May be null, in which case OK builds the result and drops it.
     */
    private OnClickListener2 mListener2;

    public interface OnClickListener2 {
        void click(List<CWCityALLByAuctionPlace> selectedCities);
    }

    /**
     * @param isFullScreen    列表铺满页面
     * @param isRestrict      是否按经销商限制拍卖地
     * @param isShowCityCount 城市后显示车辆数（列表总是显示）
     */
    public static CWAVProvinceCityFilterFragment newInstance(List<Integer> selectedCities, boolean isFullScreen, boolean isRestrict,
                                                             boolean isShowCityCount, int auctionSessionID, int sessionType, int isShowAreaSession) {
        CWAVProvinceCityFilterFragment fragment = new CWAVProvinceCityFilterFragment();
        Bundle args = new Bundle();
        // The IDs are copied into a new list, so the argument must not be null, and later changes
        // to the caller's list do not reach the fragment.
        args.putIntegerArrayList("selectedCities", new ArrayList<>(selectedCities));
        args.putBoolean("isFullScreen", isFullScreen);
        args.putBoolean("isRestrict", isRestrict);
        args.putInt("auctionSessionID", auctionSessionID);
        args.putInt("sessionType", sessionType);
        args.putInt("isShowAreaSession", isShowAreaSession);
        fragment.setArguments(args);
        return fragment;
    }

    public void setmListener2(OnClickListener2 mListener2) {
        this.mListener2 = mListener2;
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_layout_province_city_filter;
    }

    @Override
    protected void initData() {
        selectedCities = getArguments().getIntegerArrayList("selectedCities");
    }

    @Override
    protected void bindView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Full-screen mode overrides the list height so it fills its parent instead of using the
        // layout's own height.
        if (getArguments().getBoolean("isFullScreen")) {
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts empty; onSuccess appends rows to the adapter's own list rather than replacing it.
        adapter = new CWProvinceCityAdapter(context, new ArrayList<ProvinceCity>());
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tvOk).setOnClickListener(this);
        findViewById(R.id.tvRest).setOnClickListener(this);

        CWCityALLByAuctionPlaceRequest subRequest = new CWCityALLByAuctionPlaceRequest();
        subRequest.setAuctionSessionID(getArguments().getInt("auctionSessionID"));
        subRequest.setSourceType(getArguments().getInt("sessionType"));
        subRequest.setIsShowAreaSession(getArguments().getInt("isShowAreaSession"));
        subRequest.setRestrict(getArguments().getBoolean("isRestrict"));
        CWParamsRequest<CWCityALLByAuctionPlaceRequest> request = new CWParamsRequest<>();
        request.setParam(subRequest);
        // The dialog opened here is closed in onFinish.
        progressDialog.show();
        ServiceUtils.getService(context, CWAuctionService.class).getCityALLByAuctionPlace(request, new BussinessCallBack<List<ProvinceCity>>() {
            @Override
            public void onSuccess(ResponseInfo<List<ProvinceCity>> info) {
                // On a null or empty result the list stays empty and setChecked is not called, so
                // nothing is checked and OK passes an empty list.
                if (info == null || !Utils.listIsValid(info.result)) return;
                // The nationwide row's count grows by each province's count in the loop below;
                // provinces with 12 and 30 cars add 42 to it.
                ProvinceCity country = new ProvinceCity();
                country.setProvinceName("全国");
                adapter.getDatas().add(country);
                for (ProvinceCity province : info.result) {
                    country.setCount(country.getCount() + province.getCount());
                    List<City> cities = new ArrayList<>();
                    // The whole-province entry carries the province total but is given no city ID,
                    // which is why setChecked and onClick skip index 0 of each city list.
                    City all = new City();
                    all.setCityName("全部");
                    all.setAuctionCarCount(province.getCount());
                    cities.add(all);
                    // A null city list from the service leaves the province with only its
                    // whole-province entry.
                    if (province.getCityList() != null) cities.addAll(province.getCityList());
                    // The rebuilt list replaces the province's own, so every province row has a
                    // non-null city list from here on.
                    province.setCityList(cities);
                    adapter.getDatas().add(province);
                }
                // Check marks can only be applied once the rows exist, so this runs at the end of
                // the load.
                setChecked(selectedCities);
            }

            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(context, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog opened before the request.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 按城市ID设置选中；没有城市时选中“全国”。整省的城市都选中时省也选中。
     */
    private void setChecked(List<Integer> cityIDs) {
        List<ProvinceCity> datas = adapter.getDatas();
        if (datas.isEmpty()) return;
        boolean any = false;
        // Example: a province [whole, A id 5, B id 7] with IDs [5] checks A only, so any becomes
        // true, all false, and neither the province nor the nationwide row is checked; IDs [5, 7]
        // also check the province; null clears every city and checks only the nationwide row.
        for (int i = 1; i < datas.size(); i++) {
            // all starts true only when the province has at least one real city, so a province
            // holding only its whole-province entry is never checked.
            boolean all = datas.get(i).getCityList().size() > 1;
            for (int j = 1; j < datas.get(i).getCityList().size(); j++) {
                City city = datas.get(i).getCityList().get(j);
                // A null ID list unchecks every city, which is how reset works.
                city.setCheck(cityIDs != null && cityIDs.contains(city.getCityID()));
                any |= city.isCheck();
                all &= city.isCheck();
            }
            datas.get(i).setCheck(all);
        }
        // The nationwide row is checked exactly when no city in any province is checked.
        datas.get(0).setCheck(!any);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvRest) {
            // Reset only recomputes the marks from no IDs; nothing is reloaded, and the nationwide
            // row comes back checked.
            setChecked(null);
        } else if (v.getId() == R.id.tvOk) {
            List<CWCityALLByAuctionPlace> result = new ArrayList<>();
            List<ProvinceCity> datas = adapter.getDatas();
            // When the nationwide row is checked, or nothing has loaded, the loop is skipped and
            // the listener gets an empty list.
            if (!datas.isEmpty() && !datas.get(0).isCheck()) {
                for (int i = 1; i < datas.size(); i++) {
                    for (int j = 1; j < datas.get(i).getCityList().size(); j++) {
                        City city = datas.get(i).getCityList().get(j);
                        // A checked province contributes all its real cities even if their own
                        // flags are off; the whole-province entry is never sent because j starts
                        // at 1.
                        if (datas.get(i).isCheck() || city.isCheck()) {
                            // Each pick becomes a new place object holding the city ID, name, an
                            // empty third value and the car count.
                            CWCityALLByAuctionPlace place = new CWCityALLByAuctionPlace(city.getCityID(), city.getCityName(), "");
                            place.setAuctionCarCount(city.getAuctionCarCount());
                            result.add(place);
                        }
                    }
                }
            }
            // Fires even with an empty result; with no listener set the result is dropped.
            if (mListener2 != null) mListener2.click(result);
        }
    }
}
