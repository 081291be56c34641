/*
 * Lets the user pick an auction session date to filter by, with options fetched for the chosen
 * cities and session type. newInstance packs the current picks into the arguments, and initData
 * unpacks them into a request that is built once. bindView creates the adapter and fetches the
 * options; the result gets a synthetic first entry named "不限" that carries the total session
 * count. Item clicks keep at most one date name selected, Reset clears every selection, and Ok
 * reports the picks through OnClickListener. Calling setSelectedItems after binding swaps in new
 * cities and fetches the options again.
 */
package com.beldetor.business.fragment.auction;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.auction.CWFilterTimeAdapter;
import com.beldetor.business.dto.auction.CWAuctionSessionCityRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.auction.CWASGetfilterDateListComplete;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CWAVTimesFilterFragment extends CWCommontBaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener {

    private ListView listView;
    private TextView tvRest;
    private TextView tvOk;
    private CWFilterTimeAdapter timesAdapter;
    private OnClickListener mListener;

    private CWAuctionService service;
    private CWParamsRequest<CWAuctionSessionCityRequest> timeRequest;
    private CWAuctionSessionCityRequest timeCityRequest;

    private List<CWASGetfilterDateListComplete> selectedTimes;//已选择的场次时间
    private String sessionDate;
    private int sessionType;

    /**
     * Same as the full overload, but with a null sessionDate.
     */
    public static CWAVTimesFilterFragment newInstance(List<CWASGetfilterDateListComplete> selectedTimes, List<Integer> selectedCities, int sessionType) {

        return newInstance(selectedTimes, selectedCities, null, sessionType);
    }

    public static CWAVTimesFilterFragment newInstance(List<CWASGetfilterDateListComplete> selectedTimes, List<Integer> selectedCities, String sessionDate,int sessionType) {
        CWAVTimesFilterFragment fragment = new CWAVTimesFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable("selectedTimes", (Serializable) selectedTimes);
        // selectedCities must be an ArrayList or null for this cast to succeed.
        args.putIntegerArrayList("selectedCities", (ArrayList<Integer>) selectedCities);
        args.putString("sessionDate", sessionDate);
        args.putInt("sessionType", sessionType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null list becomes an empty one. Before bindView has created the adapter, only the picks
     * are stored; after that, the city list is replaced and the options are fetched again and
     * re-marked from the new picks.
     */
    public void setSelectedItems(List<CWASGetfilterDateListComplete> selectedItems, List<Integer> selectedCities) {
        if (selectedItems == null) {
            selectedTimes = new ArrayList<>();
        } else {
            selectedTimes = selectedItems;
        }
        if (timesAdapter == null) return;

        //城市
        timeCityRequest.getCityIDList().clear();
        if (Utils.listIsValid(selectedCities)) {
            for (int i = 0; i < selectedCities.size(); i++) {
                timeCityRequest.getCityIDList().add(selectedCities.get(i));
            }
        }

        getTimesFilter();
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_popup_window_filter_time;
    }

    @Override
    protected void initData() {
        // Needs the arguments set by newInstance; a missing selectedTimes becomes an empty list
        // below.
        selectedTimes = (List<CWASGetfilterDateListComplete>) getArguments().getSerializable("selectedTimes");
        sessionDate = getArguments().getString("sessionDate");
        sessionType= getArguments().getInt("sessionType");
        List<Integer> selectedCites = (List<Integer>) getArguments().getSerializable("selectedCities");

        if (selectedTimes == null) {
            selectedTimes = new ArrayList<>();
        }

        // The request and its city list are created once and then shared with every getTimesFilter
        // call.
        if (timeCityRequest == null) {
            timeCityRequest = new CWAuctionSessionCityRequest(new ArrayList<Integer>());
        }
        if (timeRequest == null) {
            timeRequest = new CWParamsRequest<>();
            timeRequest.setParam(timeCityRequest);
        }
        //场次类型
        timeCityRequest.setSessionType(sessionType);
        //城市
        timeCityRequest.getCityIDList().clear();
        if (Utils.listIsValid(selectedCites)) {
            for (int i = 0; i < selectedCites.size(); i++) {
                timeCityRequest.getCityIDList().add(selectedCites.get(i));
            }
        }
    }

    @Override
    protected void bindView() {
        service = ServiceUtils.getService(getActivity(), CWAuctionService.class);

        listView = (ListView) findViewById(R.id.listView);
        tvRest = (TextView) findViewById(R.id.tvRest);
        tvOk = (TextView) findViewById(R.id.tvOk);

        //高度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // The list takes 40% of the screen height; for example, 1920 px gives a height of 768.
        layoutParams.height = (int) (dm.heightPixels * 0.4);
        listView.setLayoutParams(layoutParams);

        timesAdapter = new CWFilterTimeAdapter(getActivity(), new ArrayList<CWASGetfilterDateListComplete>());
        listView.setAdapter(timesAdapter);

        getTimesFilter();

        listView.setOnItemClickListener(this);
        tvOk.setOnClickListener(this);
        tvRest.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Collects the selected items in order, but if the "不限" entry is selected the list is
        // cleared and the loop stops, so the listener gets an empty list.
        if (id == R.id.tvOk) {
            selectedTimes.clear();
            for (int i = 0; i < timesAdapter.getData().size(); i++) {
                if (timesAdapter.getData().get(i).isSelected()) {
                    if (timesAdapter.getData().get(i).getSessionDateName().equals("不限")) {
                        selectedTimes.clear();
                        break;
                    }
                    selectedTimes.add(timesAdapter.getData().get(i));
                }
            }
            if (mListener != null) {
                mListener.click(selectedTimes);
            }
        } else if (id == R.id.tvRest) {
            // Deselects every item, including "不限", and redraws only if something changed; nothing
            // is reported to the listener until Ok.
            boolean isChanged = false;
            for (int i = 0; i < timesAdapter.getData().size(); i++) {
                if (timesAdapter.getData().get(i).isSelected()) {
                    timesAdapter.getData().get(i).setSelected(!timesAdapter.getData().get(i).isSelected());
                    isChanged = true;
                }
            }

            if (isChanged) {
                timesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Toggles each item whose name matches the clicked one and clears all others, so clicking a
     * selected item again leaves nothing selected.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CWASGetfilterDateListComplete clickedItem = timesAdapter.getData().get(i);
        for (int j = 0; j < timesAdapter.getData().size(); j++) {
            CWASGetfilterDateListComplete item = timesAdapter.getData().get(j);
            if (clickedItem.getSessionDateName().equals(item.getSessionDateName())) {
                timesAdapter.getData().get(j).setSelected(!item.isSelected());
            } else {
                timesAdapter.getData().get(j).setSelected(false);
            }
        }
        timesAdapter.notifyDataSetChanged();
    }

    /**
     * 获取场次时间的筛选条件
     */
    private void getTimesFilter() {
        service.getFilterDateList(timeRequest, new BussinessCallBack<List<CWASGetfilterDateListComplete>>() {
            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(getActivity(), message);
            }

            @Override
            public void onSuccess(ResponseInfo<List<CWASGetfilterDateListComplete>> info) {
                // Old options are cleared even when the result is empty; a business error keeps
                // them and shows a toast.
                timesAdapter.getData().clear();
                if (Utils.listIsValid(info.result)) {
                    CWASGetfilterDateListComplete unlimited = new CWASGetfilterDateListComplete();
                    unlimited.setSelected(false);
                    unlimited.setSessionDate("不限");
                    unlimited.setSessionDateName("不限");
                    // Inserted at index 0 only when the server returned at least one date.
                    info.result.add(0, unlimited);

                    int sessionCount = 0;
                    boolean hasSelected = false;
                    for (int i = 0; i < info.result.size(); i++) {
                        boolean isSelected = false;
                        CWASGetfilterDateListComplete item = info.result.get(i);
                        // An item counts as selected when its sessionDate matches any stored pick;
                        // hasSelected records whether any match was found at all.
                        for (int k = 0; k < selectedTimes.size(); k++){
                            CWASGetfilterDateListComplete selectedItem = selectedTimes.get(k);
                            if (item.getSessionDate().equals(selectedItem.getSessionDate())) {
                                isSelected = true;
                                hasSelected = true;
                                break;
                            }
                        }
                        item.setSelected(isSelected);

                        // Sums the counts of every entry, including the new first one, before that
                        // first entry's count is overwritten with the total.
                        sessionCount = sessionCount + info.result.get(i).getSessionCount();
                    }
                    info.result.get(0).setSessionCount(sessionCount);

                    // When no stored pick matches a fetched date, "不限" is preselected.
                    if (!hasSelected) {
                        info.result.get(0).setSelected(true);
                    }

                    timesAdapter.getItems().addAll(info.result);
                }
                timesAdapter.notifyDataSetChanged();
            }
        });
    }


    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the chosen dates when Ok is pressed; an empty list means "不限" or no selection.
     */
    public interface OnClickListener {
        void click(List<CWASGetfilterDateListComplete> selectedTimes);
    }
}
