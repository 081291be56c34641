/*
 * Lets the user pick cities from a province list, a city grid for the chosen province and a grid
 * of hot cities, then hands the checked cities to a Callback when OK is pressed. Preselected
 * cities arrive through newInstance arguments or setSelectedItems, are turned into check-marked
 * models, and are applied to the data each time loadData's asynchronous response arrives. All
 * check state lives in the loaded CityAllForFirstChar: each child city's check flag, each
 * province's stored selectCount and each hot city's flag, and the click handlers keep these three
 * in step. The adapters exist only after the first response, so the selection handlers depend on
 * loadData having finished.
 */
package com.beldetor.business.activity.help;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.CityAllForFirstChar;
import com.beldetor.business.entity.CityAllList;
import com.beldetor.business.entity.CitySelectModel;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * onClick serves the all toggle, reset and OK buttons; grid and list rows get their own listeners
 * inside the adapters.
 */
public class CWCitySelectFragment extends CWCommontBaseFragment implements View.OnClickListener {

    private LinearLayout llBootom;
    private GridView slvCity;
    private GridView nsvHot;
    private ListView slvProvince;
    private TextView tvProvinceAll;

    private CommonInfoHelper commonInfoHelper;
    /**
     * Null until the first response and replaced by each reload's result, so checks made since the
     * last load are lost on reload unless their codes are in selectCityList.
     */
    private CityAllForFirstChar cityAllForFirstChar;
    /**
     * The three adapters are null until the first response creates them; every load rebuilds them,
     * and the city adapter is also rebuilt on each province switch.
     */
    private AbstractBaseAdapter<CityAllList> provinceAdapter;
    private AbstractBaseAdapter<CitySelectModel> cityAdapter;
    private AbstractBaseAdapter<CitySelectModel> hotCityAdapter;
    /**
     * Only the codes of these models are used, to mark matching hot cities and province children
     * when data arrives.
     */
    private List<CitySelectModel> selectCityList = new ArrayList<>();
    /**
     * Index of the province whose cities fill slvCity; it starts at 0 and is kept across reloads.
     */
    private int selectProvincePosition = 0;
    /**
     * Holds the preselection on input and is replaced by the freshly built list when OK is
     * pressed.
     */
    private List<CWCityALLByAuctionPlace> selectedCities;

    private Callback callback;

    /**
     * The list is stored as a Serializable argument, so the passed List must implement
     * Serializable or the cast throws ClassCastException; a null list is stored as null and leads
     * to no preselection.
     */
    public static CWCitySelectFragment newInstance(List<CWCityALLByAuctionPlace> selectedCities) {
        CWCitySelectFragment fragment = new CWCitySelectFragment();
        Bundle args = new Bundle();
        args.putSerializable("selectedCities", (Serializable) selectedCities);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_select_helep;
    }

    @Override
    protected void initData() {
        // With no arguments or no entry, selectedCities stays null and convertSelectedCities
        // changes nothing.
        if (getArguments() != null) {
            if (getArguments().containsKey("selectedCities")) {
                selectedCities = (List<CWCityALLByAuctionPlace>) getArguments().getSerializable("selectedCities");
            }
        }
        convertSelectedCities();
    }

    @Override
    protected void bindView() {
        llBootom = (LinearLayout) findViewById(R.id.llBootom);
        slvCity = (GridView) findViewById(R.id.slvCity);
        nsvHot = (GridView) findViewById(R.id.nsvHot);
        slvProvince = (ListView) findViewById(R.id.slvProvince);
        tvProvinceAll = (TextView) findViewById(R.id.tvProvinceAll);
        // The all toggle starts in the plain style; setAllButState recolors it once data is
        // present.
        tvProvinceAll.setText("全部");
        tvProvinceAll.setTextColor(Color.parseColor("#797979"));
        tvProvinceAll.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
        tvProvinceAll.setOnClickListener(this);
        findViewById(R.id.tvOk1).setOnClickListener(this);
        findViewById(R.id.tvRest1).setOnClickListener(this);

        // The helper must exist before loadData issues its request; the views bound above are used
        // by that request's callback.
        commonInfoHelper = new CommonInfoHelper(context);
        loadData();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Toggles every city of the displayed province: if the stored count equals the child
        // count, all are cleared and the count set to 0, otherwise all are checked and the count
        // set to the child count. With 5 children and 2 checked, one tap checks all 5 and a second
        // tap clears them.
        if (i == R.id.tvProvinceAll) {
            if (cityAllForFirstChar == null) {
                return;
            }
            if (!Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                return;
            }
            boolean isCheck = false;
            // Here selectCount is the child count, 0 for a null or empty list; that equals a
            // stored count of 0, so such a province is just cleared again.
            int selectCount = Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getChildCityList()) ?
                    cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getChildCityList().size() : 0;
            if (selectCount == cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getSelectCount()) {
                isCheck = false;
                cityAllForFirstChar.getAllCityList().get(selectProvincePosition).setSelectCount(0);
            } else {
                isCheck = true;
                cityAllForFirstChar.getAllCityList().get(selectProvincePosition).setSelectCount(selectCount);
            }
            for (int i1 = 0; i1 < selectCount; i1++) {
                cityAllForFirstChar.getAllCityList().get(selectProvincePosition).getChildCityList().get(i1).setCheck(isCheck);

                // 处理热门城市选中
                if(Utils.listIsValid(cityAllForFirstChar.getHotCityList())){
                    // Each hot city sharing the child's code is brought to the same check state as
                    // the child.
                    for (int h = 0; h < cityAllForFirstChar.getHotCityList().size(); h++) {
                        if(cityAllForFirstChar.getAllCityList().get(selectProvincePosition)
                                .getChildCityList().get(i1).getCode() == cityAllForFirstChar.getHotCityList().get(h).getCode()){
                            // setHotCityDataProcess flips the mark, so it is set opposite first
                            // and ends up matching the province cities.
                            cityAllForFirstChar.getHotCityList().get(h).setCheck(!isCheck);
                            setHotCityDataProcess(h);
                        }
                    }
                }
            }
            setAllButState(selectProvincePosition);

            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            if(Utils.listIsValid(cityAllForFirstChar.getHotCityList())){
                // Hot city 0 is unchecked after any bulk province change, matching what
                // setCityDataProcess does for single cities.
                cityAllForFirstChar.getHotCityList().get(0).setCheck(false);
                hotCityAdapter.notifyDataSetChanged();
            }
        } else if (i == R.id.tvRest1) {
            // Reset clears every hot flag, province count and child flag without reloading; the
            // adapters are null-checked here, so it also runs before the first response.
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                for (int k = 0; k < cityAllForFirstChar.getHotCityList().size(); k++) {
                    cityAllForFirstChar.getHotCityList().get(k).setCheck(false);
                }
            }

            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                for (int j = 0; j < cityAllForFirstChar.getAllCityList().size(); j++) {
                    cityAllForFirstChar.getAllCityList().get(j).setSelectCount(0);
                    if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(j).getChildCityList())) {
                        for (int k = 0; k < cityAllForFirstChar.getAllCityList().get(j).getChildCityList().size(); k++) {
                            cityAllForFirstChar.getAllCityList().get(j).getChildCityList().get(k).setCheck(false);
                        }
                    }
                }
                setAllButState(selectProvincePosition);
            }
            if (provinceAdapter != null) provinceAdapter.notifyDataSetChanged();
            if (cityAdapter != null) cityAdapter.notifyDataSetChanged();
            if (hotCityAdapter != null) hotCityAdapter.notifyDataSetChanged();
        } else if (i == R.id.tvOk1) {
            // Walks provinces in order, then their children, copying code, name and referred from
            // each checked child; the hot list is not read, so a hot city is reported only through
            // its province entry.
            selectedCities = new ArrayList<>();
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                for (int j = 0; j < cityAllForFirstChar.getAllCityList().size(); j++) {
                    if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(j).getChildCityList())) {
                        for (int k = 0; k < cityAllForFirstChar.getAllCityList().get(j).getChildCityList().size(); k++) {
                            CitySelectModel citySelectModel = cityAllForFirstChar.getAllCityList().get(j).getChildCityList().get(k);
                            // Children with a code of 0 or below are left out even when checked.
                            if(citySelectModel.isCheck() && citySelectModel.getCode() > 0){
                                CWCityALLByAuctionPlace cityALLByAuctionPlace = new CWCityALLByAuctionPlace();
                                cityALLByAuctionPlace.setCode(citySelectModel.getCode());
                                cityALLByAuctionPlace.setName(citySelectModel.getName());
                                cityALLByAuctionPlace.setReferred(citySelectModel.getReferred());
                                selectedCities.add(cityALLByAuctionPlace);
                            }
                        }
                    }
                }
            }
            // Without a callback the result is still kept in selectedCities.
            if(callback != null){
                callback.callback(selectedCities);
            }
        }
    }

    /**
     * Replaces the preselection and rebuilds selectCityList but leaves the loaded data and
     * adapters alone; the view changes only after updateProvinceDate reloads.
     */
    public void setSelectedItems(List<CWCityALLByAuctionPlace> selectedItems) {
        if (Utils.listIsValid(selectedItems)) {
            selectedCities = selectedItems;
        } else {
            selectedCities = new ArrayList<>();
        }
        convertSelectedCities();
    }

    /**
     * Reloads from the helper, which reapplies selectCityList to the fresh data and rebuilds all
     * three adapters.
     */
    public void updateProvinceDate() {
        loadData();
    }

    /**
     * 已选项转为显示对象模型
     */
    private void convertSelectedCities() {
        // Only a non-empty selectedCities clears and rebuilds selectCityList; a null or empty one
        // leaves its previous contents in place.
        if (Utils.listIsValid(selectedCities)) {
            selectCityList.clear();
            for (int i = 0; i < selectedCities.size(); i++) {
                CitySelectModel citySelectModel = new CitySelectModel();
                citySelectModel.setCheck(true);
                citySelectModel.setCode(selectedCities.get(i).getCode());
                citySelectModel.setName(selectedCities.get(i).getName());
                selectCityList.add(citySelectModel);
            }
        }
    }

    private void loadData() {
        // The dialog is dismissed in the callback, except when the callback returns early because
        // the activity is gone; a null response or result only dismisses it.
        progressDialog.show();
        commonInfoHelper.getCityAllForFirstChar(new CommonInfoHelper.CommonCallback<CityAllForFirstChar>() {
            @Override
            public void report(ResponseInfo<CityAllForFirstChar> responseInfo) {
                // Stops before touching any view when the hosting activity is null, finishing or
                // destroyed.
                if(context ==null || context.isFinishing() || context.isDestroyed())
                    return;

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (responseInfo != null) {
                    if (responseInfo.result != null) {
                        cityAllForFirstChar = responseInfo.result;
                        // With a preselection, hot cities and province children whose code matches
                        // any selected code are checked.
                        if(Utils.listIsValid(selectCityList)){
                            // 处理热门城市选中的
                            if(Utils.listIsValid(cityAllForFirstChar.getHotCityList())){
                                for (int j = 0; j < cityAllForFirstChar.getHotCityList().size(); j++) {
                                    CitySelectModel hotCity = cityAllForFirstChar.getHotCityList().get(j);
                                    for (int k = 0; k < selectCityList.size(); k++) {
                                        if(hotCity.getCode() == selectCityList.get(k).getCode()){
                                            hotCity.setCheck(true);
                                            cityAllForFirstChar.getHotCityList().set(j, hotCity);
                                        }
                                    }
                                }
                            }
                            // 处理已选的城市
                            if (Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                                for (int i = 0; i < cityAllForFirstChar.getAllCityList().size(); i++) {
                                    // Each province's stored count is recomputed from matches,
                                    // replacing whatever the response held: children with codes
                                    // 101, 102 and 103 and a selection of 102 and 103 give 2. A
                                    // code listed twice in the selection adds 2 for one child.
                                    int selectCount = 0;
                                    if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(i).getChildCityList())) {
                                        for (int j = 0; j < cityAllForFirstChar.getAllCityList().get(i).getChildCityList().size(); j++) {
                                            CitySelectModel cityModel = cityAllForFirstChar.getAllCityList().get(i).getChildCityList().get(j);
                                            for (int k = 0; k < selectCityList.size(); k++) {
                                                if(cityModel.getCode() == selectCityList.get(k).getCode()){
                                                    cityModel.setCheck(true);
                                                    selectCount = selectCount + 1;
                                                    cityAllForFirstChar.getAllCityList().get(i).getChildCityList().set(j, cityModel);
                                                }
                                            }
                                        }
                                    }
                                    cityAllForFirstChar.getAllCityList().get(i).setSelectCount(selectCount);
                                }
                            }

                        }else{
                            // Without a preselection, only the first hot city with code 0 is
                            // checked.
                            if(Utils.listIsValid(cityAllForFirstChar.getHotCityList())){
                                for (int i = 0; i < cityAllForFirstChar.getHotCityList().size(); i++) {
                                    CitySelectModel hotCity = cityAllForFirstChar.getHotCityList().get(i);
                                    if(hotCity.getCode() == 0){
                                        hotCity.setCheck(true);
                                        cityAllForFirstChar.getHotCityList().set(i, hotCity);
                                        break;
                                    }
                                }
                            }
                        }

                        // Adapters are built after marking, so the first draw already shows the
                        // checks; the city grid reuses selectProvincePosition, and an index past
                        // the new province list gives an empty grid.
                        setHotCity();
                        setProvince();
                        setCityGridView(selectProvincePosition);
                    }
                }
            }

            private void setHotCity(){
                // A null hot list gives an empty adapter rather than a crash in setAdapter.
                List<CitySelectModel> hotList = cityAllForFirstChar!= null && cityAllForFirstChar.getHotCityList() != null ?
                        cityAllForFirstChar.getHotCityList() : new ArrayList<CitySelectModel>();
                nsvHot.setAdapter(hotCityAdapter = new AbstractBaseAdapter<CitySelectModel>(context, R.layout.cw_item_common_city, hotList){
                    @Override
                    protected void fillInView(final int position, View convertView, final CitySelectModel com) {
                        final TextView tvTag = (TextView) convertView.findViewById(R.id.tvTag);
                        tvTag.setText(com.getName());
                        if (com.isCheck()) {
                            tvTag.setTextColor(Color.parseColor("#ff7901"));
                            tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
                        } else {
                            tvTag.setTextColor(Color.parseColor("#797979"));
                            tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
                        }

                        tvTag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles the hot city first, then toggles the matching child in
                                // every province holding that code (the break only ends the search
                                // within one province), so the hot and province flags flip
                                // together. Tapping position 0 clears everything in
                                // setHotCityDataProcess before this search runs.
                                setHotCityDataProcess(position);
                                if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                                    for (int j = 0; j < cityAllForFirstChar.getAllCityList().size(); j++) {
                                        if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(j).getChildCityList())) {
                                            for (int k = 0; k < cityAllForFirstChar.getAllCityList().get(j).getChildCityList().size(); k++) {
                                                if(com.getCode() == cityAllForFirstChar.getAllCityList().get(j).getChildCityList().get(k).getCode()){
                                                    setCityDataProcess(j, k);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }

            private void setProvince() {
                // Rows highlight the province at selectProvincePosition and show its stored count,
                // or a blank when the count is 0.
                List<CityAllList> provinceList = cityAllForFirstChar != null && cityAllForFirstChar.getAllCityList() != null
                        ? cityAllForFirstChar.getAllCityList() :new ArrayList<CityAllList>();
                slvProvince.setAdapter(provinceAdapter = new AbstractBaseAdapter<CityAllList>(context, R.layout.cw_item_common_province, provinceList) {
                    @Override
                    protected void fillInView(final int position, View convertView, CityAllList com) {
                        TextView tvTag = (TextView) convertView.findViewById(R.id.tvTag);
                        TextView tvCount = (TextView) convertView.findViewById(R.id.tvCount);
                        tvTag.setText(com.getProvinceName() + "");
                        if (position == selectProvincePosition) {
                            tvTag.setTextColor(context.getResources().getColor(R.color.font_color_orange));
                            convertView.setBackgroundColor(Color.WHITE);
                        } else {
                            tvTag.setTextColor(context.getResources().getColor(R.color.font_color_tab_select));
                            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
                        }

                        if (com.getSelectCount() > 0) {
                            tvCount.setText(com.getSelectCount() + "");
                        } else {
                            tvCount.setText(" ");
                        }
                        tvTag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Switching province rebuilds the city grid with a new adapter
                                // bound to that index, then redraws the rows to move the
                                // highlight.
                                selectProvincePosition = position;
                                setCityGridView(selectProvincePosition);
                                provinceAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 处理热门城市点击效果
     */
    private void setHotCityDataProcess(int position) {
        // Position 0 acts as a reset: every hot flag, child flag and province count is cleared,
        // then hot city 0 is set to the inverse of its now-false flag, so it always ends up
        // checked.
        if (position == 0) {
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                for (int k = 0; k < cityAllForFirstChar.getHotCityList().size(); k++) {
                    cityAllForFirstChar.getHotCityList().get(k).setCheck(false);
                }
            }
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                for (int j = 0; j < cityAllForFirstChar.getAllCityList().size(); j++) {
                    cityAllForFirstChar.getAllCityList().get(j).setSelectCount(0);
                    if (Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(j).getChildCityList())) {
                        for (int k = 0; k < cityAllForFirstChar.getAllCityList().get(j).getChildCityList().size(); k++) {
                            cityAllForFirstChar.getAllCityList().get(j).getChildCityList().get(k).setCheck(false);
                        }
                    }
                }
            }
            // These calls have no null checks, so this path depends on the adapters built by the
            // first response.
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
                cityAllForFirstChar.getHotCityList().get(0).setCheck(!cityAllForFirstChar.getHotCityList().get(position).isCheck());
            }
            setAllButState(selectProvincePosition);
        } else if (cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())) {
            cityAllForFirstChar.getHotCityList().get(0).setCheck(false);
            cityAllForFirstChar.getHotCityList().get(position).setCheck(!cityAllForFirstChar.getHotCityList().get(position).isCheck());
        }
        hotCityAdapter.notifyDataSetChanged();
    }

    private void setCityGridView(final int i) {
        // The all toggle is refreshed for province i before the grid is rebuilt; the row listeners
        // capture i, so the grid must be rebuilt whenever the displayed province changes.
        setAllButState(i);
        // A missing province or one with a null or empty child list gets an empty grid.
        List<CitySelectModel> childList = cityAllForFirstChar != null && cityAllForFirstChar.getAllCityList() != null
                && i < cityAllForFirstChar.getAllCityList().size()
                && Utils.listIsValid(cityAllForFirstChar.getAllCityList().get(i).getChildCityList()) ?
                cityAllForFirstChar.getAllCityList().get(i).getChildCityList() : new ArrayList<CitySelectModel>();
        slvCity.setAdapter(cityAdapter = new AbstractBaseAdapter<CitySelectModel>(context, R.layout.cw_item_common_city, childList) {
            @Override
            protected void fillInView(final int index, View convertView, final CitySelectModel com) {
                final TextView tvTag = (TextView) convertView.findViewById(R.id.tvTag);
                tvTag.setText(com.getName());
                if (com.isCheck()) {
                    tvTag.setTextColor(Color.parseColor("#ff7901"));
                    tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
                } else {
                    tvTag.setTextColor(Color.parseColor("#797979"));
                    tvTag.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
                }
                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the child and its province count, then flips the first hot city
                        // with the same code so both flags change together.
                        setCityDataProcess(i, index);
                        if(cityAllForFirstChar != null && Utils.listIsValid(cityAllForFirstChar.getHotCityList())){
                            for (int j = 0; j < cityAllForFirstChar.getHotCityList().size(); j++) {
                                if(cityAllForFirstChar.getHotCityList().get(j).getCode() == com.getCode()){
                                    setHotCityDataProcess(j);
                                    break;
                                }
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * 处理城市点击与显示
     */
    private void setCityDataProcess(int i, int index) {
        // Flips the child's flag and moves the province count by one, so a province showing 3 goes
        // to 2 when a checked child is tapped; i and index must point to an existing child, as
        // they do when they come from the adapters.
        if (cityAllForFirstChar != null) {
            if (Utils.listIsValid(cityAllForFirstChar.getAllCityList())) {
                CitySelectModel model = cityAllForFirstChar.getAllCityList().get(i).getChildCityList().get(index);
                int count = cityAllForFirstChar.getAllCityList().get(i).getSelectCount();
                if (model.isCheck()) {
                    cityAllForFirstChar.getAllCityList().get(i).setSelectCount(count - 1);
                    model.setCheck(false);
                } else {
                    model.setCheck(true);
                    cityAllForFirstChar.getAllCityList().get(i).setSelectCount(count + 1);
                }
                cityAllForFirstChar.getAllCityList().get(i).getChildCityList().set(index, model);
            }
            if(Utils.listIsValid(cityAllForFirstChar.getHotCityList())){
                // Any single-city change unchecks hot city 0.
                cityAllForFirstChar.getHotCityList().get(0).setCheck(false);
                hotCityAdapter.notifyDataSetChanged();
            }
        }
        // The all toggle follows the displayed province even when i is another province, as
        // happens when the tap came from a hot city.
        setAllButState(selectProvincePosition);

        cityAdapter.notifyDataSetChanged();
        provinceAdapter.notifyDataSetChanged();
    }

    /**
     * Requires loaded data, and does nothing when there is no province at index i. The "all"
     * button shows as selected when the stored count equals the number of children, so a province
     * with no or a null child list also shows it selected (0 == 0).
     */
    private void setAllButState(final int i) {
        if (!Utils.listIsValid(cityAllForFirstChar.getAllCityList()) || i >= cityAllForFirstChar.getAllCityList().size()) return;
        List<CitySelectModel> childCityList = cityAllForFirstChar.getAllCityList().get(i).getChildCityList();
        int childCount = childCityList == null ? 0 : childCityList.size();
        if (childCount ==
                cityAllForFirstChar.getAllCityList().get(i).getSelectCount()) {
            tvProvinceAll.setTextColor(Color.parseColor("#ff7901"));
            tvProvinceAll.setBackgroundResource(R.drawable.cw_bg_white_border_orange);
        } else {
            tvProvinceAll.setTextColor(Color.parseColor("#797979"));
            tvProvinceAll.setBackgroundResource(R.drawable.cw_bg_white_border_gray);
        }
    }

    /**
     * The callback is invoked only from the OK button, synchronously within that click.
     */
    public void setCallback(CWCitySelectFragment.Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives the list built on OK: checked cities with positive codes in province-then-child
     * order, possibly empty.
     */
    public interface Callback{
        void callback(List<CWCityALLByAuctionPlace> list);
    }
}
