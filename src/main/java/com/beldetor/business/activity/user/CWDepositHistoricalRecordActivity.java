/*
 * Shows a pull-to-refresh, paged list of historical records for the signed-in account. initData
 * finds the views, gets the service and loads page 1 behind a progress dialog. bindView sets up an
 * adapter over the shared list and the refresh listener, and it works on the views that initView
 * found. Every load goes through loadData, whose callback replaces or appends rows in the list and
 * then, 500 ms later, updates the refresh header, the load-more footer and the adapter. The
 * request object and its page number persist between calls, so each load builds on the one before.
 */
package com.beldetor.business.activity.user;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

public class CWDepositHistoricalRecordActivity extends CWCommonBaseActivity {

    private XRefreshView xRefreshView;
    private DynamicBox box;
    private RecyclerView recyclerView;
    private CWRefundDepositHistoricalRecordAdapter adapter;
    private DdwGetPageListRequest ygcCarPageListRequest;
    /**
     * Set in each onFinish; when true, the footer is put into its completed state instead of being
     * reset for another load.
     */
    private boolean noMoreData = false;
    private int page = 1;
    /**
     * Reused across loads; its page number is the paging cursor that loadData advances, resets and
     * rolls back.
     */
    private CWParamsPageRequest<DdwGetPageListRequest> request;
    private CWUserInfoService cwUserInfoService;
    /**
     * Backing list shared with the adapter; loadData's callback clears and fills it, so the
     * adapter has to be notified after each change.
     */
    private List<DdwGetPageList> list = new ArrayList<>();
    private LinearLayoutManager adapterLayoutManager;//线性布局

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_deposit_historical_record;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Finds the views and creates box; bindView and loadData's callback both use them.
        initView();
        cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        loadData(EnumConst.FreshActionType.NONE);
    }

    @Override
    protected void bindView() {
        CWActivityHeaderHelper mCWActivityHeaderHelper = new CWActivityHeaderHelper(this);
        mCWActivityHeaderHelper.initHeader("历史记录", true);

        adapterLayoutManager = new LinearLayoutManager(this);
        adapter = new CWRefundDepositHistoricalRecordAdapter(context, R.layout.cw_item_refund_deposit_historical_record, list);

        recyclerView.setLayoutManager(adapterLayoutManager);
        // Zero durations for all four item animations make rows appear, change and vanish without
        // animation when the adapter is notified.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);

        xRefreshView.setPinnedTime(800);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);
        adapter.setCustomLoadMoreView(new CustomFooterView(this));
        recyclerView.setAdapter(adapter);
        xRefreshView.setXRefreshViewListener(xRefreshViewListener);

    }

    private void initView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Tapping the box's retry view shows its loading layout and reloads page 1 behind the
        // progress dialog.
        box = new DynamicBox(this, xRefreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                loadData(EnumConst.FreshActionType.NONE);
            }
        });
    }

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

    private void loadData(final EnumConst.FreshActionType action) {
        // Only the initial or retry load shows the blocking dialog; refresh and load-more rely on
        // the XRefreshView header and footer instead.
        if (action == EnumConst.FreshActionType.NONE) {
            progressDialog.show();
        }
        if (request == null) request = new CWParamsPageRequest<>();
        if (ygcCarPageListRequest == null) ygcCarPageListRequest = new DdwGetPageListRequest();
        // Without an account, the user ID keeps whatever an earlier call set.
        if (account != null) ygcCarPageListRequest.setUserID(account.getUserID());
        request.setParam(ygcCarPageListRequest);
        // LOAD_MORE advances the page and NONE or REFRESH restart at 1; for example, after pages 1
        // and 2 a load-more asks for page 3.
        if (action != EnumConst.FreshActionType.NONE && action != EnumConst.FreshActionType.REFRESH) {
            request.setPageNo(request.getPageNo() + 1);
        } else {
            request.setPageNo(1);
        }
        cwUserInfoService.ddaGetPageList(request, new BussinessCallBack<List<DdwGetPageList>>() {

            // Stays at -1 unless onSuccess runs, and onFinish reads -1 as a failed request.
            private int received = -1;

            @Override
            public void onSuccess(ResponseInfo<List<DdwGetPageList>> responseInfo) {
                received = responseInfo.result == null ? 0 : responseInfo.result.size();
                // Only a fresh load or a refresh replaces the rows; a load-more appends to them.
                if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
                    list.clear();
                }
                if (Utils.listIsValid(responseInfo.result)) {
                    list.addAll(responseInfo.result);
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(context, errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
                box.show(list.size(), false, false);
                // Any successful page with fewer than 10 rows ends paging. After a failed request the
                // flag is false, so the footer stays ready for another load.
                noMoreData = received >= 0 && received < 10;
                // Page 1 also closes the pull-down header. Both branches wait 500 ms before they
                // set the footer and notify the adapter.
                if (request.getPageNo() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xRefreshView.stopRefresh();
                            if (noMoreData) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                xRefreshView.stopLoadMore();
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }, 500L);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (noMoreData) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                xRefreshView.stopLoadMore();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }, 500L);
                }
                // A failed load-more undoes the increment. If a page-3 request fails, the cursor
                // goes back to 2 and the next load-more asks for page 3 again.
                if (received < 0 && action == EnumConst.FreshActionType.LOAD_MORE) {
                    request.setPageNo(request.getPageNo() - 1);
                }
            }
        });
    }

}
