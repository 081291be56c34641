/*
 * Shows the current user's transfer deposit records as a paged list, with pull-down refresh and
 * pull-up load-more. bindView sets up the refresh view and the adapter, then starts the first
 * load. Every load goes through loadData, which reuses one page request: the page number is set
 * back to 1 or moved on by 1. The response callback replaces or appends rows and decides whether
 * more pages remain. When a load-more gets no successful response, the callback steps the page
 * number back.
 */
package com.beldetor.business.activity.user;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.user.CWUserTransferDepositListRequest;
import com.beldetor.business.entity.user.CWUserTransferDepositList;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.view.CustomFooterView;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.xrefreshview.XRefreshView;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWTransferDepositListActivity extends CWCommonBaseActivity {

    private RecyclerView rv;

    private XRefreshView xRefreshview;

    /**
     * Header text, passed to the header helper at the end of bindView; it reads "transfer deposit
     * details (all)".
     */
    private final String title = "过户保证金明细(全部)";

    private DynamicBox box;
    private CWUserInfoService userInfoService;
    private RecyclerViewCommonAdapter commonRefreshAdapter;
    /**
     * Created on the first load and then reused, so its page number carries from one load to the
     * next; load-more depends on this to ask for the following page.
     */
    private CWParamsPageRequest<CWUserTransferDepositListRequest> request;
    private CWUserTransferDepositListRequest subRequest;
    /**
     * Set in each request's onFinish and read later by the delayed runnables, which use it to
     * choose between marking loading complete and just stopping load-more.
     */
    private boolean noMoreData = false;
    /**
     * Sent as the amount type of every request; nothing in this class changes it from 0.
     */
    private int amountType = 0;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_transfer_deposit_list;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void bindView() {
        xRefreshview = (XRefreshView) findViewById(R.id.xRefreshview);
        rv = (RecyclerView) findViewById(R.id.rv);
        // Clicking the box reloads from page 1 with the progress dialog, the same as the first
        // load.
        box = new DynamicBox(this, xRefreshview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(EnumConst.FreshActionType.NONE);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Zero durations make adds, changes, moves and removals appear at once, so clearing and
        // refilling the list shows no animation.
        rv.getItemAnimator().setAddDuration(0);
        rv.getItemAnimator().setChangeDuration(0);
        rv.getItemAnimator().setMoveDuration(0);
        rv.getItemAnimator().setRemoveDuration(0);

        xRefreshview.setPinnedTime(1000);
        xRefreshview.setMoveForHorizontal(true);
        xRefreshview.setPullLoadEnable(true);
        xRefreshview.setAutoLoadMore(true);

        // This group runs after the one above and wins where they overlap, so the view ends with a
        // pinned time of 800 ms and auto load-more off, while release-to-load-more is on.
        xRefreshview.setPinnedTime(800);
        xRefreshview.setMoveForHorizontal(true);
        xRefreshview.setPullLoadEnable(true);
        xRefreshview.setAutoLoadMore(false);
        xRefreshview.enableReleaseToLoadMore(true);
        xRefreshview.enableRecyclerViewPullUp(true);
        xRefreshview.enablePullUpWhenLoadCompleted(true);

        xRefreshview.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Pull-down refresh asks for page 1 again without showing the progress dialog.
                loadData(EnumConst.FreshActionType.REFRESH);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // isSilence is ignored; every load-more asks for the next page.
                loadData(EnumConst.FreshActionType.LOAD_MORE);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onRelease(float direction) {
            }
        });

        // The adapter starts empty. Its list is the one that loadData's callback clears, appends
        // to and counts, so every row shown comes from there.
        rv.setAdapter(commonRefreshAdapter = new RecyclerViewCommonAdapter<CWUserTransferDepositList>(context, R.layout.cw_item_transfer_deposit, new ArrayList<CWUserTransferDepositList>()) {
            @Override
            public void convert(CommonViewHolder holder, CWUserTransferDepositList m, int position) {
                String tradeStatusText = "--";
                // Status 1 shows "paid" and 2 shows "returned"; any other value keeps the "--"
                // placeholder.
                switch (m.getStatus()) {
                    case 1:
                        tradeStatusText = "已付款";
                        break;
                    case 2:
                        tradeStatusText = "已退回";
                        break;
                }
                // Car number, a space, then brand and series joined with no separator.
                holder.setText(R.id.tvName, Utils.toString(m.getAuctionCarNo()) + " " + Utils.toString(m.getBrandName()) + Utils.toString(m.getSeriesName()));
                holder.setText(R.id.tvAmount, FloatUtils.removeEndZeroOfDecimals(m.getAmount()) + "元");
                holder.setText(R.id.tvTradeTime, Utils.toString(m.getTradeTime()));
                holder.setText(R.id.tvTradeStatus, tradeStatusText);
            }
        });
        commonRefreshAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        // The first load starts as soon as the list is set up.
        loadData(EnumConst.FreshActionType.NONE);
        new CWActivityHeaderHelper(this).initHeader(title, true);

    }

    /**
     * Loads one page. NONE (first load or box retry) and REFRESH ask for page 1, and LOAD_MORE
     * asks for the page after the current one. Only NONE shows the progress dialog.
     */
    private void loadData(EnumConst.FreshActionType action) {
        if (action == EnumConst.FreshActionType.NONE) {
            progressDialog.show();
        }
        // The service and both requests are created on the first call and kept, so later calls
        // only update their fields.
        if (userInfoService == null) {
            userInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        }
        if (request == null) {
            request = new CWParamsPageRequest<>();
        }
        if (subRequest == null) {
            subRequest = new CWUserTransferDepositListRequest();
        }
        subRequest.setAmountType(amountType);
        subRequest.setUserID(account.getUserID());
        // Example: after pages 1 and 2 are shown, a load-more sets page 3, and a refresh then sets
        // it back to 1.
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            request.setPageNo(1);
        } else {
            request.setPageNo(request.getPageNo() + 1);
        }
        request.setParam(subRequest);
        userInfoService.getUserDealerTransferDepositGetPageList(request, new BussinessCallBack<List<CWUserTransferDepositList>>() {
            // Rows received for this request, or -1 while no successful response has arrived.
            private int pageSize = -1;

            @Override
            public void onBussinessException(int errorCode, String errMessage) {
                // A business error leaves the list unchanged and pageSize at -1, which onFinish
                // reads as "no successful response".
                Utils.toast(context, errMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<List<CWUserTransferDepositList>> responseInfo) {
                // Page 1 replaces the list instead of appending to it, so a refresh does not
                // duplicate rows.
                if (request.getPageNo() == 1) {
                    commonRefreshAdapter.getDatas().clear();
                }

                // Zero marks a successful but empty response, which onFinish treats as the last
                // page; only -1 means nothing succeeded.
                pageSize = 0;
                if (responseInfo != null && Utils.listIsValid(responseInfo.result)) {
                    commonRefreshAdapter.getDatas().addAll(responseInfo.result);
                    pageSize = responseInfo.result.size();
                }
                commonRefreshAdapter.notifyDataSetChanged();
            }

            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
                // Gets the total row count after this load, not the size of this page.
                box.show(commonRefreshAdapter.getDatas().size(), false, false);
                // True when a first page holds fewer than 10 rows, or when a later page comes back
                // with fewer than 10 rows.
                noMoreData = request.getPageNo() == 1 ? commonRefreshAdapter.getDatas().size() < 10 : pageSize >= 0 && pageSize < 10;
                // Both branches act after 500 ms, and only a page-1 load also stops the refresh
                // indicator. Examples: page 1 with 7 rows marks loading complete; page 3 with 10
                // rows only stops load-more; a failed page 2 leaves pageSize at -1, so noMoreData
                // is false.
                if (request.getPageNo() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            xRefreshview.stopRefresh();
                            if (noMoreData) {
                                xRefreshview.setLoadComplete(true);
                            } else {
                                xRefreshview.stopLoadMore();
                            }
                            commonRefreshAdapter.notifyDataSetChanged();
                        }
                    }, 500);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (noMoreData) {
                                xRefreshview.setLoadComplete(true);
                            } else {
                                xRefreshview.stopLoadMore();
                            }
                            commonRefreshAdapter.notifyDataSetChanged();
                        }
                    }, 500);
                }
                // A load-more that got no successful response steps the page back. Example: page 3
                // fails, the page number returns to 2, and the next load-more asks for 3 again.
                // Page 1 is never stepped back.
                if (pageSize < 0 && request.getPageNo() > 1) {
                    request.setPageNo(request.getPageNo() - 1);
                }
            }
        });
    }
}
