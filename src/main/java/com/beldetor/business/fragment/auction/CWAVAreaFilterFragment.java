/*
 * Shows a selectable list of institutions fetched through the auction service, with an extra ID-0
 * "不限" row at the top meaning no restriction. Earlier choices come in through the fragment
 * arguments or setSelectedItems, and each fetch matches them by institution ID to restore the
 * check marks. Taps toggle rows, and the ID-0 row never stays selected together with a specific
 * row. The reset button unchecks every row, and the confirm button rebuilds selectedAreas and
 * hands it to the registered listener. bindView must run before any fetch, because it creates both
 * the service and the adapter that the callback uses.
 */
package com.beldetor.business.fragment.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.auction.CWFilterAreaAdapter;
import com.beldetor.business.entity.auction.CWASGhInstitution;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CWAVAreaFilterFragment extends CWCommontBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private OnClickListener mListener;
    private ListView listView;
    private TextView tvRest;
    private TextView tvOk;

    private CWFilterAreaAdapter adapter;
    /**
     * Holds the institutions chosen earlier, which each fetch matches by ID. A list given to
     * setSelectedItems is stored as is, so confirming later clears and refills that same list
     * object.
     */
    private List<CWASGhInstitution> selectedAreas;
    private CWAuctionService service;

    //--------------------------------START：构造参数--------------------------------//
    public static CWAVAreaFilterFragment newInstance(List<CWASGhInstitution> areas) {
        CWAVAreaFilterFragment fragment = new CWAVAreaFilterFragment();
        Bundle args = new Bundle();
        // The cast throws if the list class is not Serializable; a null list is stored as null and
        // later treated as empty.
        args.putSerializable("selectedAreas", (Serializable) areas);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null argument becomes an empty list, which leads the next fetch to preselect the "不限" row.
     */
    public void setSelectedItems(List<CWASGhInstitution> items) {
        if (items == null) {
            selectedAreas = new ArrayList<>();
        } else {
            selectedAreas = items;
        }

        // The adapter and the service are created together in bindView; before that point the
        // choice is only stored, and bindView's own fetch applies it.
        if (adapter == null) {
            return;
        }

        getAreasFilter();
    }

    //--------------------------------END：构造参数--------------------------------//


    //--------------------------------START：继承方法--------------------------------//
    @Override
    protected int getContentView() {
        return R.layout.cw_popup_window_filter_time;
    }

    @Override
    protected void initData() {
        // Expects a fragment built through newInstance, since getArguments() is otherwise null.
        selectedAreas = (List<CWASGhInstitution>) getArguments().getSerializable("selectedAreas");
        if (selectedAreas == null) {
            selectedAreas = new ArrayList<>();
        }
    }

    @Override
    protected void bindView() {
        service = ServiceUtils.getService(getActivity(), CWAuctionService.class);

        listView = (ListView) findViewById(R.id.listView);
        tvRest = (TextView) findViewById(R.id.tvRest);
        tvOk = (TextView) findViewById(R.id.tvOk);

        // The cast assumes the list sits in a LinearLayout; height 0 with weight 1 makes it fill
        // the space the buttons leave.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.weight = 1;
        listView.setLayoutParams(layoutParams);

        adapter = new CWFilterAreaAdapter(this.getActivity(), new ArrayList<>());
        listView.setAdapter(adapter);
        getAreasFilter();

        //设置listview的监听事件
        listView.setOnItemClickListener(this);

        //设置各个点击监听事件
        tvOk.setOnClickListener(this);
        tvRest.setOnClickListener(this);

    }
    //--------------------------------END：继承方法--------------------------------//


    //--------------------------------START：处理监听--------------------------------//
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvOk) {
            // Rows with IDs 3 and 7 checked give [3, 7]; a checked ID-0 row empties the list and
            // stops the loop, so the listener gets an empty list for "no restriction".
            selectedAreas.clear();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelected()) {
                    if (adapter.getData().get(i).getInstitutionID() == 0) {
                        selectedAreas.clear();
                        break;
                    }
                    selectedAreas.add(adapter.getData().get(i));
                }
            }

            if (mListener != null) {
                mListener.click(selectedAreas);
            }
        } else if (view.getId() == R.id.tvRest) {
            // Only checked rows are flipped to unchecked, and the "不限" row is not rechecked.
            // selectedAreas is untouched until confirm, and the list is redrawn only if a row
            // changed.
            boolean isChanged = false;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelected()) {
                    adapter.getData().get(i).setSelected(!adapter.getData().get(i).isSelected());
                    isChanged = true;
                }
            }

            if (isChanged) adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        CWASGhInstitution item = adapter.getData().get(position);

        // Tapping the ID-0 row toggles it and unchecks all others. With rows 3 and 7 checked, a
        // tap leaves only row 0 checked; a second tap leaves nothing checked.
        if (item.getInstitutionID() == 0) {

            for (int i = 0; i < adapter.getData().size(); i++) {
                CWASGhInstitution sItem = adapter.getData().get(i);
                if (item.getInstitutionID() == sItem.getInstitutionID()) {
                    adapter.getData().get(i).setSelected(!sItem.isSelected());
                } else {
                    adapter.getData().get(i).setSelected(false);
                }
            }
        } else {

            // A specific row toggles on its own, and then the ID-0 row is unchecked so both kinds
            // are never selected at once.
            adapter.getData().get(position).setSelected(!adapter.getData().get(position).isSelected());

            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getInstitutionID() == 0) {
                    adapter.getData().get(i).setSelected(false);
                }
            }

        }

        adapter.notifyDataSetChanged();
    }

    //--------------------------------END：处理监听--------------------------------//


    private void getAreasFilter() {
        // The request is asynchronous, so the list fills in later inside the callback rather than
        // when this method returns.
        service.getGhInstitutionAllList(new BussinessCallBack<List<CWASGhInstitution>>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(getActivity(), errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<List<CWASGhInstitution>> responseInfo) {
                // Rows are cleared before the result is checked, so an empty or invalid result
                // leaves the list empty.
                adapter.getData().clear();

                if (Utils.listIsValid(responseInfo.result)) {
                    CWASGhInstitution filter = new CWASGhInstitution();
                    filter.setSelected(false);
                    filter.setInstitutionID(0);
                    filter.setInstitutionName("不限");
                    // Inserting at index 0 puts the "不限" row first; ID 0 is what every other
                    // method uses to recognise it.
                    responseInfo.result.add(0, filter);

                    // Records whether any saved ID matched a fetched row. With saved IDs [3] and
                    // fetched IDs 3 and 7, row 3 is checked and "不限" stays unchecked; with none
                    // saved, row 0 is checked.
                    boolean isLoad = false;
                    for (int i = 0; i < responseInfo.result.size(); i++) {
                        CWASGhInstitution item = responseInfo.result.get(i);
                        boolean isSelect = false;
                        for (int j = 0; j < selectedAreas.size(); j++) {
                            CWASGhInstitution sc = selectedAreas.get(j);

                            if (item.getInstitutionID() == sc.getInstitutionID()) {
                                isSelect = true;
                                isLoad = true;
                                break;
                            }
                        }

                        item.setSelected(isSelect);
                    }

                    // 没有匹配的已选项时默认选中"不限"
                    if (!isLoad) {
                        responseInfo.result.get(0).setSelected(true);
                    }

                    adapter.getItems().addAll(responseInfo.result);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }


    //--------------------------------START：回调监听--------------------------------//
    public void setListener(CWAVAreaFilterFragment.OnClickListener l) {
        mListener = l;
    }

    /**
     * Receives the confirmed selection, which is the fragment's own selectedAreas list; an empty
     * list means no restriction.
     */
    public interface OnClickListener {
        void click(List<CWASGhInstitution> selected);
    }
    //--------------------------------END：回调监听--------------------------------//
}
