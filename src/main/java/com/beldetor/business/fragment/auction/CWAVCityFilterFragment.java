/*
 * Shows a grid of cities fetched for one auction session, headed by a "全国" tag that stands for
 * every city, and reports the chosen cities to a listener. newInstance packs the arguments, and
 * initData turns them into the request and the nationwide entry. bindView reads that entry, so
 * initData has to have run first; bindView then creates the adapter and starts the fetch. Each
 * fetch result replaces the grid items and reapplies the stored selection through
 * setSelectedItems. The nationwide flag and the per-city flags are kept in step: selecting it
 * selects all cities, and an empty selection list means nationwide.
 */
package com.beldetor.business.fragment.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.auction.CWFilterCityAdapter;
import com.beldetor.business.dto.auction.CWCityALLByAuctionPlaceRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.common.City;
import com.beldetor.business.entity.common.ProvinceCity;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.view.GridViewWithHeaderAndFooter;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CWAVCityFilterFragment extends CWCommontBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private GridViewWithHeaderAndFooter citiesGridView;
    private CWFilterCityAdapter citiesAdapter;
    /**
     * Selection last applied or confirmed; an empty list means nationwide. On OK it is cleared and
     * refilled in place, then handed to the listener.
     */
    private List<CWCityALLByAuctionPlace> selectedCities;
    private TextView tvRest;
    private TextView tvOk;
    private TextView tvTagCountry;
    private View headerView;
    private CWAuctionService service;
    /**
     * Wraps subCityRequest and is built only once, so every refetch sends the same request object
     * carrying the session ID.
     */
    private CWParamsRequest<CWCityALLByAuctionPlaceRequest> cityRequest;
    private CWCityALLByAuctionPlaceRequest subCityRequest;
    private OnClickListener mListener;
    private boolean isShowCityCount; //是否显示城市的数目
    /**
     * Entry behind the 全国 tag with code 0; it is not placed in the adapter's items, and its
     * selected flag alone holds the nationwide state.
     */
    private CWCityALLByAuctionPlace countryAuctionPlace;
    /**
     * Stays 0 when one of the shorter newInstance overloads is used.
     */
    private int auctionSessionID;

    /**
     * Delegates with isShowCityCount false and auctionSessionID 0.
     */
    public static CWAVCityFilterFragment newInstance(List<CWCityALLByAuctionPlace> selectedCities, boolean isFullScreen) {
        return newInstance(selectedCities, isFullScreen, false);
    }

    public static CWAVCityFilterFragment newInstance(List<CWCityALLByAuctionPlace> selectedCities, boolean isFullScreen, boolean isShowCityCount) {
        return newInstance(selectedCities, isFullScreen, isShowCityCount, 0);
    }

    public static CWAVCityFilterFragment newInstance(List<CWCityALLByAuctionPlace> selectedCities, boolean isFullScreen, boolean isShowCityCount, int auctionSessionID) {
        CWAVCityFilterFragment fragment = new CWAVCityFilterFragment();
        Bundle args = new Bundle();
        // The cast needs a list class that implements Serializable, such as ArrayList; any other
        // list throws ClassCastException here.
        args.putSerializable("selectedCities", (Serializable) selectedCities);
        args.putBoolean("isFullScreen", isFullScreen);
        args.putBoolean("isShowCityCount", isShowCityCount);
        args.putInt("auctionSessionID", auctionSessionID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        // isFullScreen only chooses between the full and the wrap layout.
        if (getArguments().getBoolean("isFullScreen")) {
            return R.layout.cw_layout_city_filter_full;
        } else {
            return R.layout.cw_layout_city_filter_wrap;
        }
    }

    @Override
    protected void initData() {
        selectedCities = (List<CWCityALLByAuctionPlace>) getArguments().getSerializable("selectedCities");
        isShowCityCount= (Boolean) getArguments().getSerializable("isShowCityCount");
        auctionSessionID = getArguments().getInt("auctionSessionID");
        // A missing list becomes empty, which the code below reads as nationwide.
        if (selectedCities == null)
            selectedCities = new ArrayList<>();

        // Existing request objects are reused if initData runs again, but the session ID is still
        // refreshed from the arguments.
        if (subCityRequest == null)
            subCityRequest = new CWCityALLByAuctionPlaceRequest();
        subCityRequest.setAuctionSessionID(auctionSessionID);
        if (cityRequest == null) {
            cityRequest = new CWParamsRequest<>();
            cityRequest.setParam(subCityRequest);
        }

        // Code 0 is the value setSelectedItems looks for to detect nationwide; the entry starts
        // selected only when no cities were passed in.
        countryAuctionPlace = new CWCityALLByAuctionPlace(0, "全国", "");
        countryAuctionPlace.setCode(0);
        countryAuctionPlace.setItemType(12);
        countryAuctionPlace.setSelected(!Utils.listIsValid(selectedCities));
    }

    /**
     * Stores the list and, once the adapter exists, mirrors it onto the grid. Before bindView it
     * only stores it, and the fetch callback applies it later.
     */
    public void setSelectedItems(List<CWCityALLByAuctionPlace> selectedCities) {
        if (selectedCities == null)
            this.selectedCities = new ArrayList<>();
        else
            this.selectedCities = selectedCities;

        if (citiesAdapter == null)
            return;


        // Nationwide holds if the list is empty or contains an entry with code 0. Example: [] or
        // [0] give nationwide, [12, 35] does not.
        if (Utils.listIsValid(this.selectedCities)) {
            boolean hasSelectCountry = false;
            for (int i = 0; i < this.selectedCities.size(); i++) {
                if (this.selectedCities.get(i).getCode() == countryAuctionPlace.getCode()) {
                    hasSelectCountry = true;
                    break;
                }
            }
            countryAuctionPlace.setSelected(hasSelectCountry);
        } else {
            countryAuctionPlace.setSelected(true);
        }
        if (countryAuctionPlace.isSelected()) {
            setGridLayoutByCountry();
        } else {
            // Each grid city is marked selected exactly when its code appears in the list.
            // Example: list codes 12 and 35 against items 12, 20 and 35 select 12 and 35 and clear
            // 20.
            for (int i = 0; i < citiesAdapter.getItems().size(); i++) {
                CWCityALLByAuctionPlace city = citiesAdapter.getItems().get(i);
                boolean hasSub = false;
                for (int j = 0; j < this.selectedCities.size(); j++) {
                    if (this.selectedCities.get(j).getCode() == city.getCode()) {
                        hasSub = true;
                        break;
                    }
                }
                citiesAdapter.getItems().get(i).setSelected(hasSub);
            }

            setCountryLayout();
            citiesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void bindView() {
        service = ServiceUtils.getService(getActivity(), CWAuctionService.class);
        citiesGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gridView);
        tvRest = (TextView) findViewById(R.id.tvRest);
        tvOk = (TextView) findViewById(R.id.tvOk);

        // Inflated with no parent and given an 8dp top padding before it is added as the grid
        // header.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.cw_item_common_filter2_tag2, null);
        headerView.setPadding(headerView.getLeft(), DisplayUtil.dip2px(getActivity(), 8), headerView.getRight(), headerView.getBottom());
        tvTagCountry = (TextView) headerView.findViewById(R.id.tvTag);
        tvTagCountry.setText(Utils.toString(countryAuctionPlace.getName()));
        tvTagCountry.setTextColor(headerView.getResources().getColor(R.color.font_color_orange));
        tvTagCountry.setBackgroundResource(R.drawable.cw_bg_white_border_orange);

        citiesGridView.addHeaderView(headerView);
        // The adapter starts empty; getProvinceData fills its item list in place.
        citiesAdapter = new CWFilterCityAdapter(getActivity(), new ArrayList<>(), isShowCityCount);

        // Three columns leave room for the car count, four are used otherwise.
        if(isShowCityCount){
            citiesGridView.setVerticalSpacing(DisplayUtil.dip2px(getActivity(), 4));
            citiesGridView.setNumColumns(3);
        }else{
            citiesGridView.setVerticalSpacing(DisplayUtil.dip2px(getActivity(), 4));
            citiesGridView.setNumColumns(4);
        }
        citiesGridView.setAdapter(citiesAdapter);


        // The fetch runs after the adapter is set because its callback writes into the adapter's
        // items.
        getProvinceData();

        tvTagCountry.setOnClickListener(this);
        citiesGridView.setOnItemClickListener(this);
        tvOk.setOnClickListener(this);
        tvRest.setOnClickListener(this);
    }

    /**
     * Refetches the city list with the same request, keeping the stored selection.
     */
    public void updataProvinceDate() {
        getProvinceData();
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        // When nationwide is selected the list stays empty, so the listener gets an empty list for
        // all cities.
        if (id == R.id.tvOk) {
            selectedCities.clear();
            if (!countryAuctionPlace.isSelected()) {
                for (int i = 0; i < citiesAdapter.getItems().size(); i++) {
                    if (citiesAdapter.getItems().get(i).isSelected())
                        selectedCities.add(citiesAdapter.getItems().get(i));
                }
            }

            if (mListener != null)
                mListener.click(selectedCities);

        } else if (id == R.id.tvRest) {
            // Reset replaces the selection with the cities UserHelper returns and reapplies it.
            selectedCities = UserHelper.getCities(getActivity());
            setSelectedItems(selectedCities);
        } else if (id == R.id.tvTag) {
            // Toggling 全国 selects or clears every city to match.
            countryAuctionPlace.setSelected(!countryAuctionPlace.isSelected());
            setGridLayoutByCountry();
        }
    }

    /**
     * A tap first clears nationwide, then toggles the tapped city, then turns nationwide back on
     * if every city ends up selected. Example: with 3 cities and 2 selected, tapping the third
     * gives count 3 equal to size 3, the tag turns orange and OK reports an empty list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        countryAuctionPlace.setSelected(false);
        tvTagCountry.setTextColor(headerView.getResources().getColor(R.color.font_border_gray));
        tvTagCountry.setBackgroundResource(R.drawable.cw_bg_white_border_gray);

        ((CWCityALLByAuctionPlace) citiesAdapter.getData().get(position)).setSelected(!((CWCityALLByAuctionPlace) citiesAdapter.getData().get(position)).isSelected());

        // 所有城市都选中时，“全国”也变为选中
        int count = 0;
        for (int i = 0; i < citiesAdapter.getItems().size(); i++) {
            if (citiesAdapter.getItems().get(i).isSelected())
                count++;
        }
        if(count == citiesAdapter.getItems().size()){
            countryAuctionPlace.setSelected(true);
            tvTagCountry.setTextColor(headerView.getResources().getColor(R.color.font_color_orange));
            tvTagCountry.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
        }

        citiesAdapter.notifyDataSetChanged();
    }

    /**
     * Flattens the city list of every province into grid items, skipping provinces whose list is
     * null.
     */
    private void getProvinceData() {
        if (service == null)
            service = ServiceUtils.getService(getActivity(), CWAuctionService.class);
        service.getCityALLByAuctionPlace(cityRequest, new BussinessCallBack<List<ProvinceCity>>() {
            @Override
            public void onSuccess(ResponseInfo<List<ProvinceCity>> info) {
                // Items are cleared even when the result is null or empty, so the grid then shows
                // no cities. An exception only shows a toast and leaves the old items in place.
                citiesAdapter.getItems().clear();
                if (info != null && Utils.listIsValid(info.result)) {
                    for (ProvinceCity province : info.result) {
                        if (province.getCityList() == null) continue;
                        for (City city : province.getCityList()) {
                            CWCityALLByAuctionPlace place = new CWCityALLByAuctionPlace(city.getCityID(), city.getCityName(), "");
                            place.setAuctionCarCount(city.getAuctionCarCount());
                            citiesAdapter.getItems().add(place);
                        }
                    }
                }
                citiesAdapter.notifyDataSetChanged();
                // Reapplies the stored selection so the new items carry the right selected flags.
                setSelectedItems(selectedCities);
            }

            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(getActivity(), message);
            }
        });
    }

    /**
     * Orange text and border mean nationwide is selected, gray means it is not.
     */
    private void setCountryLayout(){
        if(this.countryAuctionPlace.isSelected()) {
            tvTagCountry.setTextColor(headerView.getResources().getColor(R.color.font_color_orange));
            tvTagCountry.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
        }else{
            tvTagCountry.setTextColor(headerView.getResources().getColor(R.color.font_border_gray));
            tvTagCountry.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
        }
    }

    /**
     * Copies the nationwide flag onto every city and refreshes the grid only when at least one
     * flag actually changed.
     */
    private void setGridLayoutByCountry() {
        setCountryLayout();

        //选中“全国”时选中所有城市
        if (countryAuctionPlace.isSelected()) {
            boolean isChanged = false;
            for (int i = 0; i < citiesAdapter.getItems().size(); i++) {
                if (!citiesAdapter.getItems().get(i).isSelected()) {
                    citiesAdapter.getItems().get(i).setSelected(true);
                    isChanged = true;
                }
            }
            if(isChanged)
                citiesAdapter.notifyDataSetChanged();

        }
        //取消“全国”时取消所有城市
        else {
            boolean isChanged = false;
            for (int i = 0; i < citiesAdapter.getItems().size(); i++) {
                if (citiesAdapter.getItems().get(i).isSelected()) {
                    citiesAdapter.getItems().get(i).setSelected(false);
                    isChanged = true;
                }
            }
            if(isChanged)
                citiesAdapter.notifyDataSetChanged();

        }

    }


    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the confirmed cities; an empty list stands for nationwide.
     */
    public interface OnClickListener {
        void click(List<CWCityALLByAuctionPlace> selectedCities);
    }
}
