/*
 * Lists provinces with their auction sessions and, on a tap, opens the session screen with all of
 * that province's cities preselected. initData creates the service and the progress dialog.
 * bindView, which shows that dialog, then sets up the list and the refresh view and starts the
 * first load. loadData is shared by the first load, pull-to-refresh and the DynamicBox retry
 * button, and a non-empty result replaces the adapter's rows. Load-more is switched off, so the
 * list always holds the full result of a single request.
 */
package com.beldetor.business.fragment.auction;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionSessionActivity;
import com.beldetor.business.adapter.auction.CWProvinceSelectAdapter;
import com.beldetor.business.entity.auction.CWAuctionSessionProvinceCar;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.view.CustomFooterView;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.xrefreshview.XRefreshView;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：省份拍卖会列表
 */
public class CWProvinceSelectFragment extends CWCommontBaseFragment implements AdapterView.OnItemClickListener {

    private PriceService service;
    private DynamicBox box;

    private RecyclerView recyclerView;
    private XRefreshView xRefreshView;

    private CWProvinceSelectAdapter sessionListAdapter;
    /**
     * This is the backing list handed to the adapter in bindView; loadData changes the rows
     * through sessionListAdapter.getDatas().
     */
    private List<CWAuctionSessionProvinceCar> auctionSessionProvinceCars = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.cw_activity_session_list;
    }

    @Override
    protected void initData() {
        service = ServiceUtils.getService(context, PriceService.class);
        // bindView calls show on this dialog, so it depends on initData having run first.
        progressDialog = Utils.createProgressDialog(context, "加载中...");

        CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(context);
        headerHelper.initHeader("省份选择", false);
        initImmersionBar();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true, R.color.white)
                .init();
    }

    private void loadData() {
        service.geAuctionSessionProvinceCarGetV2(new BussinessCallBack<List<CWAuctionSessionProvinceCar>>() {
            @Override
            public void onBussinessException(int errorCode, String errorMsg) {
                Utils.toast(context, errorMsg);
                // A failed request leaves the previous rows in place, so the box is given the
                // number of rows still shown rather than zero.
                box.show(sessionListAdapter.getDatas().size(),false,false);
            }

            @Override
            public void onSuccess(ResponseInfo<List<CWAuctionSessionProvinceCar>> resultInfo) {
                // A null or empty result leaves any earlier rows in the adapter untouched but
                // reports a count of 0 to the box.
                if (resultInfo.result != null && Utils.listIsValid(resultInfo.result)) {
                    sessionListAdapter.getDatas().clear();
                    sessionListAdapter.addAllData(resultInfo.result);
                    sessionListAdapter.notifyDataSetChanged();
                    box.show(resultInfo.result.size(),false,false);
                } else {
                    box.show(0,false,false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                xRefreshView.stopRefresh();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void bindView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshview);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Rows stay pinned for 800 ms after a refresh; pull-up loading and auto load-more are off,
        // which is why onLoadMore below is empty.
        xRefreshView.setPinnedTime(800);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setXRefreshViewListener(xRefreshViewListener);

        sessionListAdapter = new CWProvinceSelectAdapter(context, auctionSessionProvinceCars);
        recyclerView.setAdapter(sessionListAdapter);
        sessionListAdapter.setOnItemClick(this);
        sessionListAdapter.setCustomLoadMoreView(new CustomFooterView(context));

        progressDialog.show();
        // The box wraps xRefreshView; its retry click switches to the loading layout and repeats
        // the same request.
        box = new DynamicBox(context,xRefreshView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                box.showLoadingLayout();
                loadData();
            }
        });
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // City IDs and names are paired by index and only when both lists are non-empty and of
        // equal size. For example, IDs [1, 2] with names [A] give an empty SelectedCities list,
        // while cityList still carries both IDs.
        List<CWCityALLByAuctionPlace> SelectedCities = new ArrayList<>();
        /**将省份下的城市组装为已选城市列表*/
        CWAuctionSessionProvinceCar car = sessionListAdapter.getDatas().get(position);
        if (Utils.listIsValid(car.getCityIDList()) && Utils.listIsValid(car.getCityNameList()) && car.getCityNameList().size() == car.getCityIDList().size()) {
            for (int i = 0; i < car.getCityIDList().size(); i++) {
                CWCityALLByAuctionPlace city = new CWCityALLByAuctionPlace();
                city.setCode(car.getCityIDList().get(i));
                city.setName(car.getCityNameList().get(i));
                city.setSelected(true);
                SelectedCities.add(city);
            }
        }
        // The session screen receives the raw ID list, the prebuilt selected-city objects as a
        // Serializable list, and the tapped province's session date.
        startActivity(new Intent(context, CWAuctionSessionActivity.class)
                .putIntegerArrayListExtra("cityList", (ArrayList<Integer>) car.getCityIDList())
                .putExtra("SelectedCities", (Serializable) SelectedCities)
                .putExtra("sessionDate", car.getSessionDate()));
    }

    /**-----------------------------------------------------------XRefreshView事件监听----------------------------------------------------------*/
    XRefreshView.SimpleXRefreshListener xRefreshViewListener =
            new XRefreshView.SimpleXRefreshListener() {
                @Override
                public void onRefresh(boolean isPullDown) {
                    // Pull-down reruns the same request as the first load, so a non-empty result
                    // replaces every row.
                    loadData();
                }

                @Override
                public void onLoadMore(boolean isSilence) {
                }
            };
    /**-----------------------------------------------------------XRefreshView事件监听----------------------------------------------------------*/
}
