/*
 * Lets the user pick cities for a filter from a hot-city grid, a province list and a grid of the
 * chosen province's cities, starting from a list of cities that are already selected. initData
 * reads the launch extras, or the user's stored cities, and then calls loadData. loadData fetches
 * the city tree, marks the cities already selected and builds the three adapters over it. After
 * that, every tap changes the shared cityAllForFirstChar model and refreshes the adapters that
 * display it. The hot grid and the province city grids are kept in step by code: toggling a city
 * on one side looks up the same code on the other side and toggles it too. The OK button collects
 * the checked province cities and either returns them as a result or saves and broadcasts them.
 */
package com.beldetor.business.activity.help;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionSearchVehicleActivity;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.entity.CityAllForFirstChar;
import com.beldetor.business.entity.CityAllList;
import com.beldetor.business.entity.CitySelectModel;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市筛选列表
 */
public class CWCitySelectHelpActivity extends CWCommonBaseActivity implements View.OnClickListener {

    /**
     * Fetches the city tree; it is created in initData before loadData uses it.
     */
    private CommonInfoHelper commonInfoHelper;

    /**
     * When true, the selection comes in and goes out through intent extras; when false, it is read
     * from and saved to UserHelper storage and announced by a broadcast.
     */
    private boolean isPrivste;
    /**
     * Holds the incoming selection during setup and is replaced by a fresh list of checked cities
     * when OK is tapped.
     */
    private List<CWCityALLByAuctionPlace> selectedCities;
    /**
     * Codes marked as selected before the city tree arrives; the response callback compares each
     * downloaded city against every entry here.
     */
    private List<CitySelectModel> selectCityList = new ArrayList<>();

    /**
     * Set from the launch extra; a value of 1 makes OK open the auction vehicle search instead of
     * only returning a result.
     */
    private int sourceFrom = 0;
    /**
     * Shared model behind every adapter: the adapters display its lists directly, so each handler
     * changes these objects and then calls notifyDataSetChanged. It stays null until a non-empty
     * response arrives.
     */
    private CityAllForFirstChar cityAllForFirstChar;

    private LinearLayout llBootom;
    private GridView nsvHot;
    private ListView slvProvince;
    private GridView slvCity;
    private TextView tvProvinceAll;
    /**
     * Index into getAllCityList of the province whose cities the grid shows; it stays 0 until a
     * province name is tapped, so the first province is shown after loading.
     */
    private int selectProvincePosition = 0;

    /**
     * The adapters are built only inside the response callback, so they stay null until data has
     * loaded; the reset handler checks for this.
     */
    private AbstractBaseAdapter hotCityAdapter;
    private AbstractBaseAdapter provinceAdapter;
    private AbstractBaseAdapter cityAdapter;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_select_helep;
    }

    @Override
    protected void initData() {
        CWActivityHeaderHelper activityHeaderHelper = new CWActivityHeaderHelper(context);
        activityHeaderHelper.initHeader("城市筛选", true);

        commonInfoHelper = new CommonInfoHelper(context);
        // Starts empty and is filled below from selectedCities, once the extras or stored cities
        // are known.
        selectCityList.clear();
        initView();

        // Each extra is read only when present, so a missing extra keeps the field default (false,
        // null or 0).
        Intent intent = getIntent();
        if (intent != null) {
            if(intent.hasExtra("isPrivste")){
                isPrivste = intent.getBooleanExtra("isPrivste", false);
            }

            if (intent.hasExtra("selectedCities")) {
                this.selectedCities = (List<CWCityALLByAuctionPlace>) intent.getSerializableExtra("selectedCities");
            }

            if(intent.hasExtra("sourceFrom")){
                sourceFrom = intent.getIntExtra("sourceFrom", 0);
            }
        }

        // Outside private mode, any passed list is discarded and the user's stored cities are used
        // instead.
        if(!isPrivste){
            selectedCities = UserHelper.getCities(this);
        }

        // Each selected city becomes a checked CitySelectModel carrying only its code and name; an
        // empty or missing list leaves selectCityList empty, which later makes the nationwide
        // entry the default.
        if (Utils.listIsValid(selectedCities)) {
            for (int j = 0; j < selectedCities.size(); j++) {
                CitySelectModel citySelectModel = new CitySelectModel();
                citySelectModel.setCheck(true);
                citySelectModel.setCode(selectedCities.get(j).getCode());
                citySelectModel.setName(selectedCities.get(j).getName());
                selectCityList.add(citySelectModel);
            }
        }

        // The views already exist by now, which matters because the callback builds adapters on
        // them.
        loadData();

    }

    private void initView() {
        // Looks up the views and styles the province "all" header as unselected gray until
        // setAllButState gives it its real state.
        llBootom = findViewById(R.id.llBootom);
        slvCity = findViewById(R.id.slvCity);
        nsvHot = findViewById(R.id.nsvHot);
        slvProvince = findViewById(R.id.slvProvince);
        tvProvinceAll = findViewById(R.id.tvProvinceAll);
        //列表头部全部
        tvProvinceAll.setText("全部");
        tvProvinceAll.setTextColor(Color.parseColor("#797979"));
        tvProvinceAll.setBackgroundResource(R.drawable.cw_bg_white_border_gray);

        // All of these buttons route their taps to onClick below.
        tvProvinceAll.setOnClickListener(this);
        findViewById(R.id.tvOk1).setOnClickListener(this);
        findViewById(R.id.tvRest1).setOnClickListener(this);
        findViewById(R.id.ivTitleBack).setOnClickListener(this);
    }

    private void loadData() {
        // The callback dismisses the dialog first, so it closes even when the response is empty.
        progressDialog.show();
        // The result arrives in report, which does all model preparation and adapter setup; the
        // lists stay without adapters until then.
        commonInfoHelper.getCityAllForFirstChar(new CommonInfoHelper.CommonCallback<CityAllForFirstChar>() {
            @Override
            public void report(ResponseInfo<CityAllForFirstChar> reponseInfo) {
                progressDialog.dismiss();

                // A null response or result leaves the screen without adapters, and the model
                // stays null.
                if (reponseInfo == null || reponseInfo.result == null) return;
                cityAllForFirstChar = reponseInfo.result;

                //已选 大于0加工数据，默认为全国，为传过来的选择城市列表设置已选状态
                if (Utils.listIsValid(selectCityList)) {
                    //判断热门城市列表
                    if (Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                        // Marks each hot city whose code equals any selected code; the set call
                        // writes the same object back into the list.
                        for (int i = 0; i < cityAllForFirstChar.getHotCityList().size(); i++) {
                            CitySelectModel citySelectModel = cityAllForFirstChar.getHotCityList().get(i);
                            for (int s = 0; s < selectCityList.size(); s++) {
                                //为热门城市列表设置已选状态
                                if (citySelectModel.getCode() == selectCityList.get(s).getCode()) {
                                    citySelectModel.setCheck(true);
                                    //更新到列表
                                    cityAllForFirstChar.getHotCityList().set(i, citySelectModel);
                                }
                            }
                        }
                    }

                    //判断省份列表
                    if (Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                        //遍历省份列表
                        for (int p = 0; p < cityAllForFirstChar.getAllCityList().size(); p++) {

                            //设置已选条数，默认为0
                            int count = 0;

                            //判断城市列表
                            if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(p).getChildCityList())) {
                                //遍历城市列表
                                for (int c = 0; c < cityAllForFirstChar.getAllCityList().get(p).getChildCityList().size(); c++) {
                                    // Same matching for each province's cities, counting the
                                    // matches so the province row can show how many of its cities
                                    // are selected.
                                    CitySelectModel citySelectModel = cityAllForFirstChar.getAllCityList().get(p).getChildCityList().get(c);
                                    for (int s = 0; s < selectCityList.size(); s++) {
                                        //为城市列表设置已选状态
                                        if (citySelectModel.getCode() == selectCityList.get(s).getCode()) {
                                            citySelectModel.setCheck(true);
                                            count++;
                                            //更新到列表
                                            cityAllForFirstChar.getAllCityList().get(p).getChildCityList().set(c, citySelectModel);
                                        }
                                    }
                                }
                            }
                            // Every province gets a count, which is 0 when none of its cities
                            // matched or when it has no cities.
                            cityAllForFirstChar.getAllCityList().get(p).setSelectCount(count);
                        }
                    }

                } else {
                    //未选时默认选中全国
                    if (Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                        for (int i = 0; i < cityAllForFirstChar.getHotCityList().size(); i++) {
                            CitySelectModel citySelectModel = cityAllForFirstChar.getHotCityList().get(i);
                            // With nothing selected, the first hot city with code 0 (the
                            // nationwide entry) is checked and the search stops; if no hot city
                            // has code 0, nothing is checked.
                            if (citySelectModel.getCode() == 0) {
                                citySelectModel.setCheck(true);
                                cityAllForFirstChar.getHotCityList().set(i, citySelectModel);
                                break;
                            }
                        }

                    }
                }

                // Order matters here: setCityGridView calls setAllButState and builds cityAdapter,
                // and the hot and province handlers later expect cityAdapter and provinceAdapter
                // to exist.
                setHotCity();

                setProvince();

                setCityGridView(selectProvincePosition);
            }

            /**
             * 设置热门城市
             */
            private void setHotCity() {
                // Falls back to an empty list, so the grid still gets an adapter when the hot list
                // is missing.
                List<CitySelectModel> citySelectList = cityAllForFirstChar != null && cityAllForFirstChar.getHotCityList() != null ? cityAllForFirstChar.getHotCityList() : new ArrayList<CitySelectModel>();
                hotCityAdapter = new AbstractBaseAdapter<CitySelectModel>(context, R.layout.cw_item_common_city, citySelectList) {
                    @Override
                    protected void fillInView(final int position, View view, final CitySelectModel row) {
                        TextView tvTag = view.findViewById(R.id.tvTag);
                        tvTag.setText(row.getName());
                        // Checked cities are drawn orange with an orange border, unchecked ones
                        // gray; the same styling is used in the city grid.
                        if (row.isCheck()) {
                            tvTag.setTextColor(Color.parseColor("#ff7901"));
                            tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
                        } else {
                            tvTag.setTextColor(Color.parseColor("#797979"));
                            tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
                        }
                        // A tap first updates the hot list itself. It then looks for the same code
                        // among each province's cities and toggles every match through
                        // setCityDataProcess, so the province counts and the city grid follow the
                        // hot grid.
                        tvTag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //热门城市列表其他城市数据处理
                                setHotCityDataProcess(position);

                                //判断省份列表是否为空
                                if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                                    //遍历省份列表
                                    for (int i = 0; i < cityAllForFirstChar.getAllCityList().size(); i++) {
                                        //判断城市列表是否为空
                                        if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(i).getChildCityList())) {
                                            //遍历城市列表
                                            for (int j = 0; j < cityAllForFirstChar.getAllCityList().get(i).getChildCityList().size(); j++) {
                                                // The break ends the search inside one province
                                                // after its first match, but the outer loop still
                                                // searches every province.
                                                if (row.getCode() == cityAllForFirstChar.getAllCityList().get(i).getChildCityList().get(j).getCode()) {
                                                    setCityDataProcess(i, j);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                };

                nsvHot.setAdapter(hotCityAdapter);

            }

            /**
             * 设置省份列表
             */
            private void setProvince() {
                // Falls back to an empty list, so the province list still gets an adapter when the
                // tree has no provinces.
                List<CityAllList> allCityList = cityAllForFirstChar != null && cityAllForFirstChar.getAllCityList() != null ? cityAllForFirstChar.getAllCityList() : new ArrayList<CityAllList>();
                provinceAdapter = new AbstractBaseAdapter<CityAllList>(context, R.layout.cw_item_common_province, allCityList) {
                    @Override
                    protected void fillInView(final int position, View view, final CityAllList cityAllList) {
                        TextView tvName = (TextView) view.findViewById(R.id.tvTag);
                        TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
                        tvName.setText("" + cityAllList.getProvinceName());
                        // The displayed province is drawn with orange text on white; all other
                        // provinces are drawn on gray.
                        if (position == selectProvincePosition) {
                            tvName.setTextColor(context.getResources().getColor(R.color.font_color_orange));
                            view.setBackgroundColor(Color.WHITE);
                        } else {
                            tvName.setTextColor(context.getResources().getColor(R.color.font_color_tab_select));
                            view.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
                        }

                        // The badge shows selectCount when it is positive and a blank otherwise;
                        // for example, 3 selected cities show "3".
                        if (cityAllList.getSelectCount() > 0) {
                            tvCount.setText(String.valueOf(cityAllList.getSelectCount()));
                        } else {
                            tvCount.setText(" ");
                        }

                        tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Switching province rebuilds the city grid for the new index and
                                // redraws the list so the highlight moves.
                                selectProvincePosition = position;
                                setCityGridView(selectProvincePosition);
                                provinceAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                };

                slvProvince.setAdapter(provinceAdapter);
            }
        });
    }

    /**
     * 热门城市列表其他城市数据处理
     *
     * @param hotPosition 热门城市列表position，0为全国
     */
    private void setHotCityDataProcess(int hotPosition) {
        // Position 0 is treated as the nationwide entry: choosing it clears every hot check, every
        // province-city check and every count.
        if (hotPosition == 0) {
            //清空热门城市已选状态
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                for (int i = 0; i < cityAllForFirstChar.getHotCityList().size(); i++) {
                    CitySelectModel citySelectModel = cityAllForFirstChar.getHotCityList().get(i);
                    citySelectModel.setCheck(false);
                }
            }

            //判断省份列表是否为空
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                for (int i = 0; i < cityAllForFirstChar.getAllCityList().size(); i++) {
                    //设置已选为0
                    cityAllForFirstChar.getAllCityList().get(i).setSelectCount(0);
                    //判断城市列表是否为空
                    if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(i).getChildCityList())) {
                        for (int j = 0; j < cityAllForFirstChar.getAllCityList().get(i).getChildCityList().size(); j++) {
                            CitySelectModel citySelectModel = cityAllForFirstChar.getAllCityList().get(i).getChildCityList().get(j);
                            citySelectModel.setCheck(false);
                        }
                    }
                }
            }

            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();

            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                // hot[0] was just cleared, so negating the state at hotPosition 0 always sets it
                // (false becomes true), leaving nationwide as the only checked item.
                CitySelectModel citySelectModel = cityAllForFirstChar.getHotCityList().get(0);
                citySelectModel.setCheck(!cityAllForFirstChar.getHotCityList().get(hotPosition).isCheck());
            }

            // Refreshes the header now that all counts are 0: a province with cities shows gray,
            // while one with no cities shows orange because 0 equals 0.
            setAllButState(selectProvincePosition);

        } else {
            // Any other hot city unchecks nationwide and flips its own state.
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                CitySelectModel citySelectModel1 = cityAllForFirstChar.getHotCityList().get(0);
                citySelectModel1.setCheck(false);
                CitySelectModel citySelectModel = cityAllForFirstChar.getHotCityList().get(hotPosition);
                citySelectModel.setCheck(!cityAllForFirstChar.getHotCityList().get(hotPosition).isCheck());
            }
        }

        hotCityAdapter.notifyDataSetChanged();
    }

    /**
     * 设置城市列表
     *
     * @param provincePosition 省的position
     */
    private void setCityGridView(final int provincePosition) {

        // Updates the header for the province that is about to be shown.
        setAllButState(provincePosition);

        // Uses the province's child list itself, so checks made through this adapter land in the
        // shared model; an empty list is used when the province has no cities. provincePosition
        // must be a valid index whenever getAllCityList is non-empty.
        List<CitySelectModel> citySelectList = cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList()) && Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList()) ? cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList() : new ArrayList<CitySelectModel>();
        // A new adapter replaces the old one on every call, and each item's click handler keeps
        // the province index it was built for.
        cityAdapter = new AbstractBaseAdapter<CitySelectModel>(context, R.layout.cw_item_common_city, citySelectList) {
            @Override
            protected void fillInView(final int position, View view, final CitySelectModel row) {
                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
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

                        // Toggles the tapped city, then flips the hot city with the same code
                        // through setHotCityDataProcess so both grids agree; only the first
                        // matching hot city is handled.
                        setCityDataProcess(provincePosition, position);

                        //判断热门城市列表是否为空
                        if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                            //遍历热门城市列表
                            for (int i = 0; i < cityAllForFirstChar.getHotCityList().size(); i++) {

                                if (cityAllForFirstChar.getHotCityList().get(i).getCode() == row.getCode()) {
                                    setHotCityDataProcess(i);
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        };
        slvCity.setAdapter(cityAdapter);
    }

    /**
     * @param provincePosition 列表省级选择position
     * @param cityPosition     列表城市级选择position
     */
    private void setCityDataProcess(int provincePosition, int cityPosition) {
        // Flips one province city, keeps that province's selectCount in step (+1 when checking, -1
        // when unchecking) and unchecks nationwide. For example, a province showing 2 selected
        // whose unchecked city is tapped then shows 3.
        if (cityAllForFirstChar != null) {
            //判断省份列表是否为空
            if (Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                // getChildCityList() is read without a check; callers pass indexes taken from a
                // non-empty child list.
                CitySelectModel citySelectModel = cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList().get(cityPosition);
                int count = cityAllForFirstChar.getAllCityList().get(provincePosition).getSelectCount();

                if (citySelectModel.isCheck()) {
                    //已选减1
                    cityAllForFirstChar.getAllCityList().get(provincePosition).setSelectCount(count - 1);
                    citySelectModel.setCheck(false);
                } else {
                    //已选加1
                    citySelectModel.setCheck(!citySelectModel.isCheck());
                    cityAllForFirstChar.getAllCityList().get(provincePosition).setSelectCount(count + 1);
                }

                //更新到列表
                cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList().set(cityPosition, citySelectModel);
            }

            //取消全国选中
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                // Any single-city change drops the nationwide check.
                CitySelectModel citySelectModel = cityAllForFirstChar.getHotCityList().get(0);
                citySelectModel.setCheck(false);
                hotCityAdapter.notifyDataSetChanged();
            }
        }
        //设置全部按钮状态
        setAllButState(selectProvincePosition);

        // The header was refreshed for the displayed province rather than for provincePosition,
        // because a hot-grid tap may change a province that is not on screen; both lists then
        // redraw.
        cityAdapter.notifyDataSetChanged();
        provinceAdapter.notifyDataSetChanged();
    }

    /**
     * 设置全部按钮状态
     *
     * @param provincePosition 省的position
     */
    private void setAllButState(int provincePosition) {
        // Reads cityAllForFirstChar without a null check; it is reached only from the response
        // callback and from handlers that exist once the model is set.
        if (!Utils.listIsValid(cityAllForFirstChar.getAllCityList())) return;
        List<CitySelectModel> childCityList = cityAllForFirstChar.getAllCityList().get(provincePosition).getChildCityList();
        // The header turns orange when every city of the province is selected: a province of 5
        // cities with selectCount 5 shows orange, while 4 shows gray. A missing child list counts
        // as 0 cities.
        int childCount = childCityList == null ? 0 : childCityList.size();
        //判断全部是否已选
        if (childCount == cityAllForFirstChar.getAllCityList().get(provincePosition).getSelectCount()) {
            tvProvinceAll.setTextColor(Color.parseColor("#ff7901"));
            tvProvinceAll.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
        } else {
            tvProvinceAll.setTextColor(Color.parseColor("#797979"));
            tvProvinceAll.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
        }
    }

    @Override
    protected void bindView() {
        // Registers the same listener on the back button that initView also sets.
        findViewById(R.id.ivTitleBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The header toggles every city of the displayed province: if all are selected, it clears
        // them and sets the count to 0; otherwise it selects them all and sets the count to the
        // list size. For example, 3 of 5 selected becomes 5 of 5, and a second tap gives 0 of 5.
        if (v.getId() == R.id.tvProvinceAll) {
            //列表头部全部已选处理
            if (cityAllForFirstChar == null) return;
            if (!Utils.listIsValid(cityAllForFirstChar.getAllCityList())) return;
            //city 列表条数
            int count = 0;
            if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getChildCityList())) {
                count = cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getChildCityList().size();
            }
            boolean isDoCheck = false;
            if (count == cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getSelectCount()) {
                isDoCheck = false;
                cityAllForFirstChar.getAllCityList().get(selectProvincePosition).setSelectCount(0);
            } else {
                isDoCheck = true;
                cityAllForFirstChar.getAllCityList().get(selectProvincePosition).setSelectCount(count);
            }

            //设置当前省份所有城市的已选状态
            for (int i = 0; i < count; i++) {
                cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getChildCityList().get(i).setCheck(isDoCheck);
                //判断热门城市列表
                if (Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                    for (int j = 0; j < cityAllForFirstChar.getHotCityList().size(); j++) {
                        //并且热门城市列表有匹配的设置热门城市列表中的已选状态
                        if (cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getChildCityList().get(i).getCode() == cityAllForFirstChar.getHotCityList().get(j).getCode()) {
                            // A matching hot city is first set to the opposite of the target state
                            // because setHotCityDataProcess then flips it; for positions other
                            // than 0 it ends at isDoCheck, with nationwide unchecked.
                            cityAllForFirstChar.getHotCityList().get(j).setCheck(!isDoCheck);
                            //热门城市列表其他城市数据处理
                            setHotCityDataProcess(j);
                        }
                    }
                }
            }

            //设置全部按钮状态
            setAllButState(selectProvincePosition);
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();

            //取消全国选中
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                // Selecting or clearing a whole province drops the nationwide check.
                CitySelectModel citySelectModel = cityAllForFirstChar.getHotCityList().get(0);
                citySelectModel.setCheck(false);
                hotCityAdapter.notifyDataSetChanged();
            }

        } else if (v.getId() == R.id.tvRest1) {
            //判断热门城市列表
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                // Reset clears every check, including nationwide, and zeroes every province count
                // without restoring the nationwide default.
                for (int i = 0; i < cityAllForFirstChar.getHotCityList().size(); i++) {
                    CitySelectModel citySelectModel = cityAllForFirstChar.getHotCityList().get(i);
                    citySelectModel.setCheck(false);
                }
            }

            //判断省份列表是否为空
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                for (int i = 0; i < cityAllForFirstChar.getAllCityList().size(); i++) {
                    cityAllForFirstChar.getAllCityList().get(i).setSelectCount(0);
                    //判断城市列表是否为空
                    if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(i).getChildCityList())) {
                        for (int j = 0; j < cityAllForFirstChar.getAllCityList().get(i).getChildCityList().size(); j++) {
                            CitySelectModel citySelectModel = cityAllForFirstChar.getAllCityList().get(i).getChildCityList().get(j);
                            citySelectModel.setCheck(false);
                        }
                    }

                }
                setAllButState(selectProvincePosition);
            }

            // The adapters are null when reset is tapped before the response has built them.
            if (provinceAdapter != null) {
                provinceAdapter.notifyDataSetChanged();
            }

            if (cityAdapter != null) {
                cityAdapter.notifyDataSetChanged();
            }

            if (hotCityAdapter != null) {
                hotCityAdapter.notifyDataSetChanged();
            }

        } else if (v.getId() == R.id.tvOk1) {
            // OK rebuilds the result from the province lists only, and hot-grid states are not
            // read, so a selection of only nationwide gives an empty list.
            selectedCities = new ArrayList<>();
            //判断省份列表是否为空
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                for (int i = 0; i < cityAllForFirstChar.getAllCityList().size(); i++) {
                    //判断城市列表是否为空
                    if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(i).getChildCityList())) {
                        for (int j = 0; j < cityAllForFirstChar.getAllCityList().get(i).getChildCityList().size(); j++) {
                            CitySelectModel citySelectModel = cityAllForFirstChar.getAllCityList().get(i).getChildCityList().get(j);
                            // Only checked cities with a code above 0 are kept, each copied with
                            // its code, name and referred value.
                            if (citySelectModel.isCheck() && citySelectModel.getCode() > 0) {
                                CWCityALLByAuctionPlace city = new CWCityALLByAuctionPlace();
                                city.setCode(citySelectModel.getCode());
                                city.setName(citySelectModel.getName());
                                city.setReferred(citySelectModel.getReferred());
                                selectedCities.add(city);
                            }
                        }
                    }

                }
            }
            // Private mode returns the list as a Serializable extra under selectedCities, the same
            // key that initData reads.
            if(isPrivste){
                Intent intent = new Intent();
                intent.putExtra("selectedCities", (Serializable) selectedCities);
                setResult(RESULT_OK, intent);
            }else {
                // Otherwise the list is stored for the user and a broadcast tells listeners that
                // the city filter changed; tapping OK before the data loads stores an empty list.
                UserHelper.saveCities(context, selectedCities);
                sendBroadcast(new Intent("com.beldetor.business.Intent_ACTION_USER_CITY"));
                // A sourceFrom of 1 opens the auction vehicle search with the same flag; any other
                // value only reports RESULT_OK.
                if(sourceFrom==1){
                    startActivity(new Intent(context, CWAuctionSearchVehicleActivity.class).putExtra("sourceFrom", 1));
                }else{
                    setResult(RESULT_OK);
                }

            }

            // Every OK path closes this screen.
            finish();
        } else if (R.id.ivTitleBack == v.getId()) {
            finish();
        }
    }

    /**
     * Scans every selected city without stopping early and reports whether any of them has the
     * given code; selectedCities must be non-null.
     */
    private boolean cityExist(int code) {
        boolean exist = false;
        for (int i = 0; i < selectedCities.size(); i++) {
            if (code == selectedCities.get(i).getCode()) {
                exist = true;
            }
        }

        return exist;
    }
}
