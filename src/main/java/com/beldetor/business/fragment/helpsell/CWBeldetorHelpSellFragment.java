/*
 * Shows a paged, pull-to-refresh list of cars fetched for the status passed in the fragment
 * arguments, and keeps a per-row countdown that ticks once a second. loadData sends a page request
 * through the help-sell service. Its callback resets or appends adapter rows, stores in
 * startCounts the tick at which each new row arrived, and restarts the timer. The timer posts
 * every tick to mHandler on the UI thread, where processTask rewrites each row's remaining-time
 * text and the list is redrawn. startCounts is read by adapter position, and onDestroy cancels the
 * timer.
 */
package com.beldetor.business.fragment.helpsell;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.beldetor.business.R;
import com.beldetor.business.activity.helpsell.CWHelpSellCarDetailActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.adapter.helpsell.CWBeldetorHelpSell2Adapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.helpsell.CWYgcCarPageListRequest;
import com.beldetor.business.entity.helpsell.CWYgcCarPageList;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.webapi.helpsell.CWHelpSellService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CWBeldetorHelpSellFragment extends CWCommontBaseFragment {
    /**
     * Obtained in bindView before the first loadData, because loadData calls it unconditionally.
     */
    private CWHelpSellService cwHelpSellService;

    /**
     * Ticks since the last first-page load. It is reset to 1 on each NONE or REFRESH success and
     * raised by one on every timer tick.
     */
    private int count = 1;
    // Tick count, minus one, at which each adapter row was loaded, in the adapter's order.
    private List<Integer> startCounts = new ArrayList<Integer>();

    /**
     * This field and mTimerTask are replaced as a pair by startTimer. destroyTimer nulls both, so
     * a later cancel call skips them.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Builds a fresh TimerTask and Timer each time, because a cancelled Timer cannot be scheduled
     * again. startTimer therefore always calls destroyTimer and then this.
     */
    public void initTimer() {
        mTimerTask = new TimerTask() {
            public void run() {
                // This runs on the Timer's own thread, so the tick is posted to mHandler and count
                // and the rows are only touched on the UI thread. count is shared by every row.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        count++;
                        processTask();
                    }
                });
            }
        };
        mTimer = new Timer();
    }

    /**
     * Cancelling first means repeated successful loads keep only one timer raising count. With a
     * delay of 0, the first tick runs immediately after each load.
     */
    public void startTimer(){
        destroyTimer();
        initTimer();
        mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);//0延迟，1000ms执行一次
    }

    /**
     * Runs on the UI thread, both from the posted tick and directly from onSuccess. It reads
     * startCounts at every adapter position, so startCounts must have at least as many entries as
     * the adapter has rows.
     */
    private void processTask() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Remaining time is the server's surplusSeconds minus the ticks since the row was
            // loaded. For example, 120 seconds after 5 ticks gives 115.
            String surplusSecondsName = DateUtil.secToTime(adapter.getData().get(i).getSurplusSeconds() - (count - startCounts.get(i)));

            adapter.getData().get(i).setSurplusSecondsName(surplusSecondsName);
            // Sends one redraw message per row, and each message redraws the whole list in
            // handleMessage.
            mHandler.sendEmptyMessage(0);
        }
    }

    //message接受处理
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };

    //在onDestroy中关闭
    public void destroyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the timer here keeps the timer thread from posting further adapter updates
        // after the fragment is destroyed.
        super.onDestroy();
        destroyTimer();
    }

    /**
     * Status filter from the arguments. It is copied into the request the first time loadData
     * builds it.
     */
    private int status;
    /**
     * This flag and noMoreData are set by the service callback and read in onFinish, which decides
     * how the load-more footer and the refresh spinner end.
     */
    private boolean hasBussinessException = false;
    private boolean noMoreData = false;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private DynamicBox box;

    private ImageView ivToTop;

    private CWBeldetorHelpSell2Adapter adapter;

    /**
     * Built lazily on the first loadData and reused. Later calls only change the page number.
     */
    private CWParamsPageRequest<CWYgcCarPageListRequest> request;
    private CWYgcCarPageListRequest ygcCarPageListRequest;

    @Override
    protected int getContentView() {
        return R.layout.cw_layout_beldetor_help_sell2;
    }

    @Override
    protected void initData() {
        // The arguments must be present. Bundle.getInt yields 0 when the "status" key is absent.
        status = getArguments().getInt("status");
    }

    @Override
    protected void bindView() {
        cwHelpSellService = ServiceUtils.getService(context, CWHelpSellService.class);

        initView();

        // NONE makes the first load show the progress dialog instead of the swipe spinner.
        loadData(EnumConst.FreshActionType.NONE);
    }

    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The retry click on the DynamicBox reruns a first-page load, just like the initial one.
        box = new DynamicBox(context, findViewById(R.id.flContent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                loadData(EnumConst.FreshActionType.NONE);
            }
        });

        adapter = new CWBeldetorHelpSell2Adapter(context, new ArrayList<CWYgcCarPageList>());

        // Asks for the next page when the list nears its end; setPreLoadNumber(3) below makes this
        // fire three rows early.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(EnumConst.FreshActionType.LOAD_MORE);
            }
        }, recyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setPreLoadNumber(3);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.addOnScrollListener(onScrollListener);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });

        ivToTop = (ImageView) findViewById(R.id.ivToTop);
        // mutate() gives this view its own drawable copy, so the alpha change does not reach other
        // views sharing that background.
        ivToTop.getBackground().mutate().setAlpha(250);
        ivToTop.setVisibility(View.INVISIBLE);
        ivToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.INVISIBLE);
            }
        });
    }

    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Opens the detail screen only when the login process returns true. Null rows and rows
            // without a positive car ID are ignored.
            if (UserUtils.doLoginProcess(context, CWLoginActivity.class)) {
                CWYgcCarPageList item = (CWYgcCarPageList) adapter.getData().get(position);
                if (item != null && item.getCarID() > 0) {
                    Intent intent = new Intent(context, CWHelpSellCarDetailActivity.class);
                    intent.putExtra("carId", item.getCarID());
                    startActivity(intent);
                }
            }
        }
    };

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0 is RecyclerView.SCROLL_STATE_IDLE. Once scrolling stops, the to-top button shows
            // only if a row other than the first is at the top.
            if (newState == 0) {
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (position > 0) ivToTop.setVisibility(View.VISIBLE);
                else ivToTop.setVisibility(View.INVISIBLE);
            }
        }
    };


    /**
     * @param actionType refresh, load more, none
     */
    private void loadData(final EnumConst.FreshActionType actionType) {
        // NONE and REFRESH both reload page 1. Load-more is disabled while that request runs, and
        // onFinish enables it again.
        if (actionType == EnumConst.FreshActionType.NONE || actionType == EnumConst.FreshActionType.REFRESH) {
            adapter.setEnableLoadMore(false);
            if (actionType == EnumConst.FreshActionType.NONE) {
                if (progressDialog == null)
                    progressDialog = Utils.createProgressDialog(context, "加载中...");
                progressDialog.show();
            } else if (actionType == EnumConst.FreshActionType.REFRESH) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        if (request == null) {
            request = new CWParamsPageRequest<>();
            request.setPageSize(10);
        }
        if (ygcCarPageListRequest == null) {
            ygcCarPageListRequest = new CWYgcCarPageListRequest();
            ygcCarPageListRequest.setKeyWord("");
            ygcCarPageListRequest.setStatus(status);
        }
        request.setParam(ygcCarPageListRequest);
        if (actionType == EnumConst.FreshActionType.NONE || actionType == EnumConst.FreshActionType.REFRESH) {
            request.setPageNo(1);
        } else {
            // The next page number comes from the row count by integer division. For example, 20
            // rows with page size 10 gives 20/10+1 = 3, and 25 rows also gives 3.
            Integer currentPage = adapter.getData().size() / (request.getPageSize() != null ? request.getPageSize() : 10) + 1;
            request.setPageNo(currentPage);
        }
        cwHelpSellService.ygcCarPageList(request, new BussinessCallBack<List<CWYgcCarPageList>>() {
            @Override
            public void onBussinessException(int code, String errMsg) {
                // Load-more requests read this in onFinish to call loadMoreFail. First-page
                // requests read it to re-enable load-more and stop the spinner.
                hasBussinessException = true;
                noMoreData = true;
                Utils.toast(context, errMsg);
            }

            @Override
            public void onSuccess(ResponseInfo<List<CWYgcCarPageList>> responseInfo) {
                hasBussinessException = false;
                noMoreData = true;
                if (actionType == EnumConst.FreshActionType.NONE || actionType == EnumConst.FreshActionType.REFRESH) {
                    // On a first-page load, the list, startCounts and count are reset together, so
                    // the new rows count from tick 1.
                    adapter.setNewData(new ArrayList<CWYgcCarPageList>());
                    startCounts.clear();
                    count=1;
                }

                // A short page ends paging. For example, 7 rows with page size 10 sets noMoreData,
                // while a full 10 rows leaves it false.
                noMoreData = responseInfo == null || !Utils.listIsValid(responseInfo.result) ||
                        responseInfo.result.size() < request.getPageSize() ? true : false;
                if (Utils.listIsValid(responseInfo.result)) {
                    //计算倒计时
                    for (int i = 0; i < responseInfo.result.size(); i++) {
                        // Each arriving row records count-1. Right after a reset (count 1, start
                        // 0), the immediate processTask subtracts 1, and the timer's first tick
                        // makes it 2.
                        startCounts.add(count - 1);
                    }
                    processTask();
                    // Restarts the timer after every non-empty page, so the tick schedule restarts
                    // on each successful load.
                    startTimer();

                    if (actionType == EnumConst.FreshActionType.NONE || actionType == EnumConst.FreshActionType.REFRESH) {
                        adapter.setNewData(responseInfo.result);
                    } else {
                        adapter.addData(responseInfo.result);
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Load-more requests only settle the footer. First-page requests also re-enable
                // load-more and stop the swipe spinner.
                if (actionType == EnumConst.FreshActionType.LOAD_MORE) {
                    if (hasBussinessException) {
                        adapter.loadMoreFail();
                    } else {
                        if (noMoreData) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    if (hasBussinessException) {
                        adapter.setEnableLoadMore(true);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        if (noMoreData) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        adapter.setEnableLoadMore(true);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }

                // The DynamicBox gets the current row count after every request, whether it
                // succeeded or failed.
                box.show(adapter.getData().size(), false, false);
                // Dismisses the dialog opened for NONE loads. For other load types it is either
                // absent or already hidden.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

}
