/*
 * Shows a paged list of DdwGetPageList rows for the current account, with pull-to-refresh and
 * load-more through XRefreshView. loadData drives everything: it sets the page number in a request
 * object it reuses across calls and asks CWUserInfoService.ddwGetPageList for that page. Its
 * callback clears or appends to list, the same list the adapter is built with. onFinish then
 * updates the DynamicBox, decides noMoreData, and after 500 ms updates XRefreshView and calls
 * notifyDataSetChanged. bindView needs recyclerView and xRefreshView, which initView assigns.
 */
package com.beldetor.business.activity.user;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.adapter.user.CWRefundDepositHistoricalRecordAdapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.user.DdwGetPageListRequest;
import com.beldetor.business.entity.user.DdwGetPageList;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.view.CustomFooterView;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.xrefreshview.XRefreshView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 退保证金历史记录界面
 */
public class CWRefundDepositHistoricalRecordActivity extends CWCommonBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Wraps xRefreshView; its click listener serves as a retry that shows the loading layout and
     * reloads from page 1.
     */
    private DynamicBox box;
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private CWRefundDepositHistoricalRecordAdapter adapter;
    private LinearLayoutManager adapterLayoutManager;

    /**
     * True when page 1 holds fewer than 10 rows, or a later page came back with fewer than 10
     * rows. Load-more is then marked complete instead of just stopped.
     */
    private boolean noMoreData = false;
    private CWUserInfoService cwUserInfoService;
    private DdwGetPageListRequest ygcCarPageListRequest;
    private CWParamsPageRequest<DdwGetPageListRequest> request;

    private int page = 1;
    /**
     * Handed to the adapter in bindView. loadData clears and appends to this same list, and rows
     * reach the screen when onFinish calls notifyDataSetChanged.
     */
    private List<DdwGetPageList> list = new ArrayList<DdwGetPageList>();

    /**
     * 功能描述: 获取content的视图id
     */
    @Override
    protected int getContentView() {
        return R.layout.cw_activity_refund_deposit_historical_record;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 功能描述: 初始化界面上显示的数据
     */
    @Override
    protected void initData() {
        initView();
        // The service must be assigned before loadData runs on the next line, because loadData
        // calls it directly.
        cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        loadData(EnumConst.FreshActionType.NONE);
    }

    /**
     * 功能描述: 绑定界面的相关视图
     */
    @Override
    protected void bindView() {
        new CWActivityHeaderHelper(this).initHeader("历史记录", true);

        adapterLayoutManager = new LinearLayoutManager(CWRefundDepositHistoricalRecordActivity.this);
        adapter = new CWRefundDepositHistoricalRecordAdapter(context,
                R.layout.cw_item_refund_deposit_historical_record, list);
        recyclerView.setLayoutManager(adapterLayoutManager);
        //关闭RecyclerView的item动画
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);

        xRefreshView.setPinnedTime(800);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);
        adapter.setCustomLoadMoreView(new CustomFooterView(this));

        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        //设置adapter
        recyclerView.setAdapter(adapter);
        // 设置xRefreshView的接口
        xRefreshView.setXRefreshViewListener(xRefreshViewListener);

        adapter.setOnItemClick(this);
    }

    private void initView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        box = new DynamicBox(this, xRefreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                loadData(EnumConst.FreshActionType.NONE);
            }
        });
    }

    private void loadData(final EnumConst.FreshActionType action) {
        // Only the initial load and the box retry show the blocking dialog; pull-down and
        // load-more gestures do not.
        if (action == EnumConst.FreshActionType.NONE) progressDialog.show();
        // Both request objects are created once and reused, which is what keeps the page number
        // between calls.
        if (request == null) request = new CWParamsPageRequest<>();
        if (ygcCarPageListRequest == null) ygcCarPageListRequest = new DdwGetPageListRequest();

        // With no account, the user id keeps whatever it held before, or stays unset on the first
        // call.
        if (account != null) {
            ygcCarPageListRequest.setUserID(account.getUserID());
        }

        request.setParam(ygcCarPageListRequest);
        // NONE and REFRESH restart at page 1. LOAD_MORE advances the page number kept in request,
        // so it carries across calls and is raised before the response arrives; onFinish steps it
        // back if the call fails.
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            request.setPageNo(1);
        } else {
            request.setPageNo(request.getPageNo() + 1);
        }

        cwUserInfoService.ddwGetPageList(request, new BussinessCallBack<List<DdwGetPageList>>() {
            // Stays -1 unless onSuccess runs, so onFinish can tell a failed call apart from a
            // successful one that returned 0 rows.
            private int received = -1;

            @Override
            public void onBussinessException(int status, String prompt) {
                Utils.toast(context, prompt);
            }

            @Override
            public void onSuccess(ResponseInfo<List<DdwGetPageList>> responseInfo) {
                received = responseInfo.result == null ? 0 : responseInfo.result.size();
                // Only first-page actions clear the list, so load-more appends. Clearing waits for
                // the response, so the old rows stay in the list until new data arrives.
                if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
                    list.clear();
                }
                if (Utils.listIsValid(responseInfo.result)) {
                    list.addAll(responseInfo.result);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
                // The box is given the total row count after this response, not the size of this
                // page.
                box.show(list.size(), false, false);
                // On any page after 1 this is true only when that page returned fewer than 10 rows.
                // For example, 7 rows on page 1 gives true; 25 rows gives false.
                noMoreData = request.getPageNo() == 1 ? adapter.getDatas().size() < 10
                        : (received >= 0 && received < 10);
                // Page 1 also ends the pull-down refresh, while later pages touch only the
                // load-more footer. For example, page 2 returning 10 rows calls stopLoadMore, 4
                // rows marks loading complete, and a failure (received -1) calls stopLoadMore.
                if (request.getPageNo() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            xRefreshView.stopRefresh();
                            if (noMoreData)
                                xRefreshView.setLoadComplete(true);
                            else
                                xRefreshView.stopLoadMore();
                            //刷新适配器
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
                            //刷新适配器
                            adapter.notifyDataSetChanged();
                        }
                    }, 500);
                }
                // For example, if page 3 fails, pageNo goes back to 2, so the next load-more asks
                // for page 3 again rather than skipping it.
                if (action == EnumConst.FreshActionType.LOAD_MORE && received < 0) {
                    request.setPageNo(request.getPageNo() - 1);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Pull-down maps to REFRESH, which restarts at page 1 and replaces the rows. Reaching the end
     * maps to LOAD_MORE, which fetches the next page and appends.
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
}
