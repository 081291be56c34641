/*
 * Lists the current user's bid records in a pull-to-refresh RecyclerView and opens the car detail
 * screen when a row is tapped. loadData builds a reused paged request that carries the account's
 * user ID and asks CWHelpSellService for one page. Its callback clears the list for a first load
 * or refresh and appends the results. In onFinish it rolls back a failed load-more page number,
 * updates the DynamicBox, and settles XRefreshView's header and footer. The pull-down and
 * load-more listeners and the box's retry click all feed loadData.
 */
package com.beldetor.business.activity.helpsell;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.adapter.helpsell.CWHelpSellRecordAdapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.helpsell.YgcCjCarPageListRequest;
import com.beldetor.business.entity.helpsell.YgcCjCarPageList;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.view.CustomFooterView;
import com.beldetor.business.webapi.helpsell.CWHelpSellService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.xrefreshview.XRefreshView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 赢个车-出价相关的出价记录
 */
public class CWHelpSellRecordActivity extends CWCommonBaseActivity implements AdapterView.OnItemClickListener {
    private CWHelpSellRecordAdapter adapter;
    private LinearLayoutManager adapterLayoutManager;
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;

    private DynamicBox box; //包含列表的根布局（用于显示动态状态）

    /**
     * 数据列表相关
     */
    private CWParamsPageRequest<YgcCjCarPageListRequest> request;
    private YgcCjCarPageListRequest ygcCarPageListRequest;

    private boolean noMoreData = false;
    private int page = 1;
    /**
     * Passed to the adapter in bindView; loadData clears or appends to it, and onFinish then calls
     * notifyDataSetChanged so the adapter redraws.
     */
    private List<YgcCjCarPageList> list = new ArrayList<YgcCjCarPageList>();

    private CWHelpSellService cwHelpSellService;


    /**
     * Pull-down maps to REFRESH, which goes back to page 1; the footer's load-more maps to
     * LOAD_MORE, which asks for the next page.
     */
    XRefreshView.SimpleXRefreshListener xRefreshViewListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            loadData(EnumConst.FreshActionType.REFRESH);
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            loadData(EnumConst.FreshActionType.LOAD_MORE);
        }

    };

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_help_sell_record;
    }

    @Override
    protected void onDestroy() {
        // Only defers to the base class; no timer or other work runs here that would need
        // stopping.
        super.onDestroy();
    }

    /**
     * Finds the views, shows the progress dialog, gets the service, then requests page 1 with
     * NONE.
     */
    @Override
    protected void initData() {
        initView();
        progressDialog.show();

        cwHelpSellService = ServiceUtils.getService(context, CWHelpSellService.class);

        loadData(EnumConst.FreshActionType.NONE);
    }

    @Override
    protected void bindView() {
        CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(this);
        headerHelper.initHeader("赢个车出价记录", true);

        adapterLayoutManager = new LinearLayoutManager(this);
        adapter = new CWHelpSellRecordAdapter(context, R.layout.cw_item_help_sell_record, list);

        recyclerView.setLayoutManager(adapterLayoutManager);
        // All item animation durations are 0, so list changes show without animation.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);

        //设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(800);
        //设置是否可以上拉刷新
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        //设置上拉刷新是否自动加载更多
        xRefreshView.setAutoLoadMore(true);

        adapter.setCustomLoadMoreView(new CustomFooterView(this));
        recyclerView.setAdapter(adapter);

        xRefreshView.setXRefreshViewListener(xRefreshViewListener);
        adapter.setOnItemClick(this);
    }

    private void initView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The box wraps xRefreshView; its click listener shows the loading layout and reloads page
        // 1 with NONE.
        box = new DynamicBox(this, xRefreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                loadData(EnumConst.FreshActionType.NONE);
            }
        });
    }

    /**
     * 加载数据
     *
     * @param action 刷新、加载更多、搜索
     */
    private void loadData(final EnumConst.FreshActionType action) {
        //点击刷新时，显示刷新progressDialog
        if (action == EnumConst.FreshActionType.NONE) {
            progressDialog.show();
        }

        // Both request objects are built once and reused, so pageNo carries over from one call to
        // the next.
        if (request == null) {
            request = new CWParamsPageRequest<YgcCjCarPageListRequest>();
        }
        if (ygcCarPageListRequest == null) {
            ygcCarPageListRequest = new YgcCjCarPageListRequest();
        }
        // Set again on every call from account, so each page is requested for the account logged
        // in at that moment.
        ygcCarPageListRequest.setUserID(account.getUserID());
        request.setParam(ygcCarPageListRequest);

        // NONE and REFRESH restart at page 1. LOAD_MORE advances pageNo before the call, and
        // onFinish steps it back when the call does not succeed.
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            request.setPageNo(1);
        } else {
            request.setPageNo(request.getPageNo() + 1);
        }

        // Each call gets its own callback object, so succeeded belongs to that request alone and
        // onFinish reads it for that request only.
        cwHelpSellService.ygcCjCarPageList(request, new BussinessCallBack<List<YgcCjCarPageList>>() {
            private boolean succeeded = false;

            @Override
            public void onBussinessException(int errorCode, String message) {
                Utils.toast(context, message);
            }

            @Override
            public void onSuccess(ResponseInfo<List<YgcCjCarPageList>> info) {
                succeeded = true;
                // An empty or invalid result changes nothing: a REFRESH keeps the old rows, and a
                // LOAD_MORE keeps pageNo advanced because succeeded is already true.
                if (Utils.listIsValid(info.result)) {
                    if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
                        list.clear();
                    }
                    list.addAll(info.result);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                if (action == EnumConst.FreshActionType.LOAD_MORE && !succeeded) {
                    request.setPageNo(request.getPageNo() - 1);
                }

                // Dismissed for every action, even though only NONE showed it in loadData.
                progressDialog.dismiss();

                //展示加载动画（或错误信息显示）
                box.show(list.size(), false, false);

                //没有更多数据标志
                noMoreData = adapter.getDatas().size() < request.getPageNo() * 10;

                // Page 1 means a first load or a refresh, so the header refresh is also stopped.
                // Both branches wait 500 ms. noMoreData treats a page as 10 rows: at pageNo 3 with
                // 25 rows, 25 < 30, so the footer shows load complete; with 30 rows only the
                // load-more spinner stops.
                if (request.getPageNo() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            xRefreshView.stopRefresh();

                            if (noMoreData)
                                xRefreshView.setLoadComplete(true);
                            else
                                xRefreshView.stopLoadMore();

                            adapter.notifyDataSetChanged();
                        }
                    }, 500);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (noMoreData)
                                xRefreshView.setLoadComplete(true);
                            else
                                xRefreshView.stopLoadMore();

                            adapter.notifyDataSetChanged();
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the adapter's data; no login check is made before reading it.
        YgcCjCarPageList item = adapter.getDatas().get(position);

        // A null item or a carID of 0 or less does nothing; otherwise the car ID goes to the
        // detail screen under "carId".
        if (item != null && item.getCarID() > 0) {
            //进入车辆详情
            Intent intent = new Intent(context, CWHelpSellCarDetailActivity.class);
            intent.putExtra("carId", item.getCarID());
            startActivity(intent);
        }
    }
}
