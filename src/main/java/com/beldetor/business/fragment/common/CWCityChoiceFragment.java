/*
 * Shows a city picker in which a grid of hot cities, a list of provinces and a grid of the chosen
 * province's cities all share one check state. initData turns the cities passed in the arguments
 * into preselected codes and starts a request for the full city tree. When the tree arrives, the
 * success callback marks the matching entries, counts the checked cities per province, and builds
 * the three adapters. Taps on hot cities, cities, the province "全部" button and reset change the
 * same model objects and then refresh the adapters. The OK button gathers the checked province
 * cities and hands them to the registered listener.
 */
package com.beldetor.business.fragment.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.CityAllForFirstChar;
import com.beldetor.business.entity.CityAllList;
import com.beldetor.business.entity.CitySelectModel;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.webapi.common.CWCommonService;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All click handlers edit the single cityAllForFirstChar tree in place, so hot-city and
 * province-city check flags must be kept in step by hand whenever one side changes.
 */
public class CWCityChoiceFragment extends CWCommontBaseFragment implements
        View.OnClickListener {
    private CWCommonService service;

    private CommonInfoHelper commonInfoHelper;

    /**
     * Stays null until the city request succeeds; most handlers test it for null before reading
     * it.
     */
    private CityAllForFirstChar cityAllForFirstChar;

    private GridView slvCity;
    private ListView slvProvince;
    /**
     * The three adapters are created only in the success callback, right after cityAllForFirstChar
     * is assigned, so any code that reaches them through a non-null tree finds them already set.
     */
    private AbstractBaseAdapter cityAdapter;
    private AbstractBaseAdapter hotCityAdapter;
    private AbstractBaseAdapter provinceAdapter;
    private GridView nsvHot;
    private TextView tvProvinceAll;
    private LinearLayout llBootom;
    /**
     * Starts as the argument list and is replaced by a new list each time OK is pressed; this is
     * what getSelectedCitiesChoiceList returns.
     */
    private List<CWCityALLByAuctionPlace> selectedCities;
    /**
     * Preselected codes, all flagged as checked, that the success callback and
     * setSelectedCitiesChoiceList match against the loaded tree by code.
     */
    private List<CitySelectModel> selectCityList;

    /**
     * Index into getAllCityList() of the province whose cities fill the city grid and whose row is
     * highlighted; 0 at the start and after a cleared preselection.
     */
    private int selectProvincePosition = 0;

    /**
     * May be null; OK then builds the list without reporting it.
     */
    private OnClickListener mListener;

    /**
     * The cast to Serializable fails at runtime for a list type that is not Serializable; a null
     * list passes through as null.
     */
    public static CWCityChoiceFragment newInstance(List<CWCityALLByAuctionPlace> selectedCitiesChoiceList) {
        CWCityChoiceFragment fragment = new CWCityChoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("selectedCities", (Serializable) selectedCitiesChoiceList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the list that OK builds from the checked province cities.
     */
    public interface OnClickListener {
        void click(List<CWCityALLByAuctionPlace> selectedCities);
    }

    /**
     * 获取选择的城市列表
     */
    public List<CWCityALLByAuctionPlace> getSelectedCitiesChoiceList() {
        // setSelectedCitiesChoiceList does not change this field, so the value stays the argument
        // list or the last OK result.
        return selectedCities;
    }

    /**
     * 设置选择的城市列表
     */
    public void setSelectedCitiesChoiceList(List<CWCityALLByAuctionPlace> selectedCitiesChoiceList) {
        // Rebuilds the preselection from scratch; the new list replaces, not merges with, the
        // earlier entries.
        if (selectCityList == null) {
            selectCityList = new ArrayList<>();
        }
        selectCityList.clear();
        if (Utils.listIsValid(selectedCitiesChoiceList)) {
            for (CWCityALLByAuctionPlace selectedCitiesChoice : selectedCitiesChoiceList) {
                CitySelectModel citySelectModel = new CitySelectModel();
                citySelectModel.setCheck(true);
                citySelectModel.setCode(selectedCitiesChoice.getCode());
                citySelectModel.setName(selectedCitiesChoice.getName());
                selectCityList.add(citySelectModel);
            }
        }
        // Before the tree has loaded, only the preselection is stored; the success callback
        // applies it once data arrives.
        if (cityAllForFirstChar == null) {
            return;
        }
        // Each hot city and each province city is checked only if its code appears in the new
        // preselection, and all other entries are unchecked.
        if (Utils.listIsValid(selectCityList)) {
            if (Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                for (CitySelectModel hotCity : cityAllForFirstChar.getHotCityList()) {
                    boolean isCheck = false;
                    for (CitySelectModel selectCity : selectCityList) {
                        if (hotCity.getCode() == selectCity.getCode()) {
                            isCheck = true;
                            break;
                        }
                    }
                    hotCity.setCheck(isCheck);
                }
            }
            if (Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                for (CityAllList cityAll : cityAllForFirstChar.getAllCityList()) {
                    // Counts the checked cities in this province so the badge and the "全部" button
                    // match; the break keeps a repeated preselected code from counting twice.
                    int selectCount = 0;
                    if (Utils.listIsValid(cityAll.getChildCityList())) {
                        for (CitySelectModel city : cityAll.getChildCityList()) {
                            boolean isCheck = false;
                            for (CitySelectModel selectCity : selectCityList) {
                                if (city.getCode() == selectCity.getCode()) {
                                    isCheck = true;
                                    ++selectCount;
                                    break;
                                }
                            }
                            city.setCheck(isCheck);
                        }
                    }
                    cityAll.setSelectCount(selectCount);
                }
            }
        } else {
            // An empty preselection checks every hot entry whose code is 0 and unchecks the rest.
            if (Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                for (CitySelectModel hotCity : cityAllForFirstChar.getHotCityList()) {
                    hotCity.setCheck(hotCity.getCode() == 0);
                }
            }
            // With nothing selected the grid returns to the first province, and setCityGridView
            // rebuilds the city adapter for it.
            selectProvincePosition = 0;
            if (Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                for (CityAllList cityAll : cityAllForFirstChar.getAllCityList()) {
                    if (Utils.listIsValid(cityAll.getChildCityList())) {
                        for (CitySelectModel city : cityAll.getChildCityList()) {
                            city.setCheck(false);
                        }
                    }
                    cityAll.setSelectCount(0);
                }
                setCityGridView(selectProvincePosition);
            }
        }
        // Runs only once the tree exists, so the adapters are already set; cityAdapter here is the
        // new one if setCityGridView just replaced it.
        hotCityAdapter.notifyDataSetChanged();
        provinceAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
    }

    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_layout_city_choice;
    }

    @Override
    protected void initData() {
        // getArguments() is null unless the fragment was made by newInstance or given arguments in
        // another way, and this line would then throw.
        selectedCities = (List<CWCityALLByAuctionPlace>) getArguments().getSerializable("selectedCities");

        commonInfoHelper = new CommonInfoHelper(context);
        service = ServiceUtils.getService(context, CWCommonService.class);
        // If setSelectedCitiesChoiceList ran before this method, its entries are kept and the
        // argument cities are added after them.
        if (selectCityList == null) {
            selectCityList = new ArrayList<>();
        }
        if (Utils.listIsValid(selectedCities)) {
            for (int i = 0; i < selectedCities.size(); i++) {
                CitySelectModel citySelectModel = new CitySelectModel();
                citySelectModel.setCheck(true);
                citySelectModel.setCode(selectedCities.get(i).getCode());
                citySelectModel.setName(selectedCities.get(i).getName());
                selectCityList.add(citySelectModel);
            }
        }
        // Must come after service is assigned above, and after selectCityList is filled so that
        // the success callback can mark those cities.
        loadData();
    }

    @Override
    protected void bindView() {
        llBootom = (LinearLayout) findViewById(R.id.llBootom);
        slvCity = (GridView) findViewById(R.id.slvCity);
        nsvHot = (GridView) findViewById(R.id.nsvHot);
        slvProvince = (ListView) findViewById(R.id.slvProvince);
        tvProvinceAll = (TextView) findViewById(R.id.tvProvinceAll);
        // The "全部" button starts gray; setAllButState turns it orange once every city of the shown
        // province is checked.
        tvProvinceAll.setText("全部");
        tvProvinceAll.setTextColor(Color.parseColor("#797979"));
        tvProvinceAll.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
        tvProvinceAll.setOnClickListener(this);
        findViewById(R.id.tvOk).setOnClickListener(this);
        findViewById(R.id.tvRest).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // "全部" toggles every city of the shown province: if all are already checked it clears
        // them, otherwise it checks them all.
        if (v.getId() == R.id.tvProvinceAll) {
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                // Number of cities in the shown province, or 0 when it has none, in which case the
                // loop below does nothing.
                int provinceCityCount = Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getChildCityList()) ? cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getChildCityList().size() : 0;
                boolean isTrue = true;
                // Example: 6 cities with selectCount 6 clears them all and sets the count to 0;
                // with selectCount 4 it checks all six and sets the count to 6.
                if (provinceCityCount == cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getSelectCount()) {
                    isTrue = false;
                    cityAllForFirstChar.getAllCityList().get(selectProvincePosition).setSelectCount(0);
                } else {
                    cityAllForFirstChar.getAllCityList().get(selectProvincePosition).setSelectCount(provinceCityCount);
                }
                for (int i = 0; i < provinceCityCount; i++) {
                    cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getChildCityList().get(i).setCheck(isTrue);
                    if (Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                        for (int j = 0; j < cityAllForFirstChar.getHotCityList().size(); j++) {
                            // A matching hot city is first set to the opposite state and then
                            // flipped by setHotCityDataProcess, so for any index other than 0 it
                            // ends in the same state as the province cities.
                            if (cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getChildCityList().get(i).getCode() == cityAllForFirstChar.getHotCityList().get(j).getCode()) {
                                cityAllForFirstChar.getHotCityList().get(j).setCheck(!isTrue);
                                setHotCityDataProcess(j);
                            }
                        }
                    }
                }
            }
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                setAllButState(selectProvincePosition);
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
            }
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                // After any change to the province, hot entry 0 is unchecked.
                cityAllForFirstChar.getHotCityList().get(0).setCheck(false);
                hotCityAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.tvRest) {
            // Reset unchecks every hot entry, every province city and every province count; unlike
            // an empty preselection, it leaves hot entry 0 unchecked as well.
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                for (int i = 0; i < cityAllForFirstChar.getHotCityList().size(); i++) {
                    cityAllForFirstChar.getHotCityList().get(i).setCheck(false);
                }
            }
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                for (int i = 0; i < cityAllForFirstChar.getAllCityList().size(); i++) {
                    cityAllForFirstChar.getAllCityList().get(i).setSelectCount(0);
                    if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(i).getChildCityList())) {
                        for (int j = 0; j < cityAllForFirstChar.getAllCityList().get(i).getChildCityList().size(); j++) {
                            cityAllForFirstChar.getAllCityList().get(i).getChildCityList().get(j).setCheck(false);
                        }
                    }
                }
            }
            if (cityAllForFirstChar != null) {
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
                hotCityAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.tvOk) {
            // Only province cities are read; hot cities count only through the province cities
            // kept in step with them.
            selectedCities = new ArrayList<>();
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                for (int i = 0; i < cityAllForFirstChar.getAllCityList().size(); i++) {
                    if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(i).getChildCityList())) {
                        for (int j = 0; j < cityAllForFirstChar.getAllCityList().get(i).getChildCityList().size(); j++) {
                            CitySelectModel model = cityAllForFirstChar.getAllCityList().get(i).getChildCityList().get(j);
                            // Entries with code 0 or less are left out even when checked.
                            if (model.isCheck() && model.getCode() > 0) {
                                CWCityALLByAuctionPlace selectCity = new CWCityALLByAuctionPlace();
                                selectCity.setCode(model.getCode());
                                selectCity.setName(model.getName());
                                selectCity.setReferred(model.getReferred());
                                selectedCities.add(selectCity);
                            }
                        }
                    }
                }
            }
            if (mListener != null) {
                mListener.click(selectedCities);
            }

        }
    }

    private void loadData() {
        CWParamsRequest request = new CWParamsRequest();
        // Dismissed in onFinish below.
        progressDialog.show();
        service.getCityAllForFirstChar(request, new BussinessCallBack<CityAllForFirstChar>() {
            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(context, message);
            }

            @Override
            public void onSuccess(ResponseInfo<CityAllForFirstChar> responseInfo) {
                // With a null result nothing is built, so the grids stay empty and the tree stays
                // null.
                if (responseInfo.result != null) {
                    cityAllForFirstChar = responseInfo.result;
                    // Applies the preselection by code; the inner loops do not break, so a code
                    // listed twice in selectCityList adds 2 to that province's count.
                    if (Utils.listIsValid(selectCityList)) {
                        if (Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                            for (int i = 0; i < cityAllForFirstChar.getHotCityList().size(); i++) {
                                CitySelectModel model = cityAllForFirstChar.getHotCityList().get(i);
                                for (int j = 0; j < selectCityList.size(); j++) {
                                    if (model.getCode() == selectCityList.get(j).getCode()) {
                                        model.setCheck(true);
                                        cityAllForFirstChar.getHotCityList().set(i, model);
                                    }
                                }
                            }
                        }

                        if (Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                            for (int i = 0; i < cityAllForFirstChar.getAllCityList().size(); i++) {
                                int provinceSelectCount = 0;
                                if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(i).getChildCityList())) {
                                    for (int j = 0; j < cityAllForFirstChar.getAllCityList().get(i).getChildCityList().size(); j++) {
                                        CitySelectModel model = cityAllForFirstChar.getAllCityList().get(i).getChildCityList().get(j);
                                        for (int k = 0; k < selectCityList.size(); k++) {
                                            if (model.getCode() == selectCityList.get(k).getCode()) {
                                                model.setCheck(true);
                                                provinceSelectCount++;
                                                cityAllForFirstChar.getAllCityList().get(i).getChildCityList().set(j, model);
                                            }
                                        }
                                    }
                                }
                                cityAllForFirstChar.getAllCityList().get(i).setSelectCount(provinceSelectCount);
                            }
                        }
                    } else {
                        // With no preselection, only the first hot entry whose code is 0 is
                        // checked.
                        if (Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                            for (int i = 0; i < cityAllForFirstChar.getHotCityList().size(); i++) {
                                CitySelectModel model = cityAllForFirstChar.getHotCityList().get(i);
                                if (model.getCode() == 0) {
                                    model.setCheck(true);
                                    cityAllForFirstChar.getHotCityList().set(i, model);
                                    break;
                                }
                            }
                        }
                    }
                    // 显示热门城市
                    setHotCity();
                    // 设置省份
                    setProvince();
                    // 设置城市
                    setCityGridView(selectProvincePosition);
                }
            }

            // Builds the province list over getAllCityList(); rows read selectProvincePosition and
            // selectCount on each redraw, so notifyDataSetChanged is enough to show changes.
            private void setProvince() {
                slvProvince.setAdapter(provinceAdapter = new AbstractBaseAdapter<CityAllList>(
                        context, R.layout.cw_item_common_province,
                        cityAllForFirstChar.getAllCityList()) {
                    @Override
                    protected void fillInView(final int position, View convertView,
                                              CityAllList row) {
                        TextView tvTag = (TextView) convertView.findViewById(R.id.tvTag);
                        TextView tvCount = (TextView) convertView.findViewById(R.id.tvCount);

                        tvTag.setText(row.getProvinceName() + "");
                        // The shown province is drawn with orange text on white; the others are
                        // drawn on the gray background.
                        if (position == selectProvincePosition) {
                            tvTag.setTextColor(context.getResources()
                                    .getColor(R.color.font_color_orange));
                            convertView.setBackgroundColor(Color.WHITE);
                        } else {
                            tvTag.setTextColor(context.getResources()
                                    .getColor(R.color.font_color_tab_select));
                            convertView.setBackgroundColor(context.getResources().getColor(
                                    R.color.bg_gray));
                        }

                        // The badge shows the number of checked cities, or a single space when
                        // that number is 0.
                        if (row.getSelectCount() > 0) {
                            tvCount.setText(row.getSelectCount() + "");
                        } else {
                            tvCount.setText(" ");
                        }

                        // Switching province rebuilds the city grid for the new index and
                        // refreshes the list to move the highlight.
                        tvTag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectProvincePosition = position;
                                setCityGridView(selectProvincePosition);
                                provinceAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });

            }

            // Builds the hot grid over getHotCityList(); a checked entry is drawn orange and an
            // unchecked one gray.
            private void setHotCity() {
                nsvHot.setAdapter(hotCityAdapter = new AbstractBaseAdapter<CitySelectModel>(
                        context, R.layout.cw_item_common_city,
                        cityAllForFirstChar.getHotCityList()) {
                    @Override
                    protected void fillInView(final int position, View convertView, final CitySelectModel row) {
                        TextView tvTag = (TextView) convertView.findViewById(R.id.tvTag);
                        tvTag.setText(row.getName());
                        if (row.isCheck()) {
                            tvTag.setTextColor(Color.parseColor("#ff7901"));
                            tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
                        } else {
                            tvTag.setTextColor(Color.parseColor("#797979"));
                            tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
                        }
                        tvTag.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Toggles the hot entry first, then toggles each province city
                                // with the same code so the two sides stay in step.
                                setHotCityDataProcess(position);
                                // The break leaves only the inner loop, so a code found in several
                                // provinces is toggled in each of them.
                                for (int i = 0; i < cityAllForFirstChar.getAllCityList().size(); i++) {
                                    for (int j = 0; j < cityAllForFirstChar.getAllCityList().get(i).getChildCityList()
                                            .size(); j++) {
                                        if (row.getCode() == cityAllForFirstChar.getAllCityList().get(i).getChildCityList().get(j)
                                                .getCode()) {
                                            // 同步省份下的城市
                                            setCityDataProcess(i, j);
                                            break;
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
            // Hides the progress dialog shown by loadData.
            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Entry 0 of the hot list acts as a clear-all: it unchecks every hot city, province city and
     * count, then checks entry 0; other entries uncheck entry 0 and flip their own state.
     */
    private void setHotCityDataProcess(int position) {
        if (position == 0) {
            for (int i = 0; i < cityAllForFirstChar.getHotCityList().size(); i++) {
                cityAllForFirstChar.getHotCityList().get(i).setCheck(false);
            }
            for (int i = 0; i < cityAllForFirstChar.getAllCityList().size(); i++) {
                cityAllForFirstChar.getAllCityList().get(i).setSelectCount(0);
                for (int j = 0; j < cityAllForFirstChar.getAllCityList().get(i).getChildCityList().size(); j++) {
                    cityAllForFirstChar.getAllCityList().get(i).getChildCityList().get(j).setCheck(false);
                }
            }
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            // Every hot entry was just unchecked, so this reads false and entry 0 always ends up
            // checked.
            cityAllForFirstChar.getHotCityList().get(0).setCheck(!cityAllForFirstChar.getHotCityList().get(position).isCheck());
            // Refreshes the "全部" button, which after clearing is orange only when the shown
            // province has no cities.
            setAllButState(selectProvincePosition);
        } else {
            // Example: tapping entry 3 while it is unchecked leaves entry 0 unchecked and entry 3
            // checked; a second tap unchecks entry 3.
            cityAllForFirstChar.getHotCityList().get(0).setCheck(false);
            cityAllForFirstChar.getHotCityList().get(position).setCheck(!cityAllForFirstChar.getHotCityList().get(
                    position).isCheck());
        }
        hotCityAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces cityAdapter with a new adapter over the chosen province's cities, so later
     * notifyDataSetChanged calls reach this grid.
     */
    private void setCityGridView(final int provincePosition) {
        setAllButState(provincePosition);

        slvCity.setAdapter(cityAdapter = new AbstractBaseAdapter<CitySelectModel>(
                context, R.layout.cw_item_common_city,
                cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList()) {
            @Override
            protected void fillInView(final int position, View convertView,
                                      final CitySelectModel row) {
                TextView tvTag = (TextView) convertView.findViewById(R.id.tvTag);
                tvTag.setText(row.getName());
                if (row.isCheck()) {
                    tvTag.setTextColor(Color.parseColor("#ff7901"));
                    tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
                } else {
                    tvTag.setTextColor(Color.parseColor("#797979"));
                    tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
                }
                tvTag.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Toggles the city first, then flips the first hot entry with the same
                        // code so both sides show the same state.
                        setCityDataProcess(provincePosition, position);
                        for (int i = 0; i < cityAllForFirstChar.getHotCityList().size(); i++) {
                            if (cityAllForFirstChar.getHotCityList().get(i).getCode() == row.getCode()) {
                                // 设置热门城市
                                setHotCityDataProcess(i);
                                break;
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Flips one province city and moves the province count by one to match: a checked city goes to
     * unchecked with count minus 1, an unchecked one goes to checked with count plus 1.
     */
    private void setCityDataProcess(int provincePosition, int position) {
        boolean isTrue = cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList().get(position).isCheck();
        int provinceSelectCount = cityAllForFirstChar.getAllCityList().get(provincePosition).getSelectCount();
        if (isTrue) {
            cityAllForFirstChar.getAllCityList().get(provincePosition).setSelectCount(provinceSelectCount - 1);
            cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList().get(position).setCheck(false);
        } else {
            cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList().get(position).setCheck(true);
            cityAllForFirstChar.getAllCityList().get(provincePosition).setSelectCount(provinceSelectCount + 1);
        }
        cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList().set(position, cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList().get(position));
        if (Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
            // Any single-city change unchecks hot entry 0.
            cityAllForFirstChar.getHotCityList().get(0).setCheck(false);
            hotCityAdapter.notifyDataSetChanged();
        }
        setAllButState(provincePosition);
        cityAdapter.notifyDataSetChanged();
        provinceAdapter.notifyDataSetChanged();
    }

    /**
     * The "全部" button is orange only when the province count equals its number of cities: 5 cities
     * with count 5 gives orange, count 4 gives gray, and a province with no cities and count 0
     * gives orange.
     */
    private void setAllButState(int provincePosition) {
        if (cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList().size() == cityAllForFirstChar.getAllCityList().get(provincePosition).getSelectCount()) {
            tvProvinceAll.setTextColor(Color.parseColor("#ff7901"));
            tvProvinceAll.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
        } else {
            tvProvinceAll.setTextColor(Color.parseColor("#797979"));
            tvProvinceAll.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
        }
    }
}
