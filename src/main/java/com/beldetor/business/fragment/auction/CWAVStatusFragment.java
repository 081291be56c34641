/*
 * Shows a paged, pull-to-refresh list of a dealer's deposit-related auction vehicles and keeps it
 * live through a websocket watcher and a timer. initData reads sourceType and sourceSubType from
 * the arguments, and bindView registers with WSHelp, builds the views and fires the first refresh.
 * loadData routes requests to getUserDealerDepositGetPageList. Its callback runs onSuccessProcess
 * and then onFinishProcess, which share the hasBussinessException and noMoreData flags to set the
 * adapter's load-more state and to decide whether the empty view shows. Websocket messages and
 * timer ticks go to CWAuctionVehicleUtils, which works on the same adapter the list fills.
 */
package com.beldetor.business.fragment.auction;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.activity.user.CWFocusCarActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.adapter.auction.CWVehicle2Adapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.auction.CWDealerCarGetPageListParamRequest;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.fragment.common.CWCommonAuctionBaseFragment;
import com.beldetor.business.imp.WSWatcher;
import com.beldetor.business.imp.ws.WSHelp;
import com.beldetor.business.util.CWAuctionVehicleUtils;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DragFloatingActionButton;
import com.beldetor.library.view.DynamicBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWAVStatusFragment extends CWCommonAuctionBaseFragment implements View.OnClickListener, WSWatcher {

    /**
     * Forwards each websocket message to auctionVehicleUtils; messages that arrive before initView
     * has created it are dropped.
     */
    @Override
    public void updateNotify(int type, Object data) {
        if (auctionVehicleUtils != null) {
            auctionVehicleUtils.updateNotify(type, data);
        }
    }

    /**
     * Hands the periodic task to auctionVehicleUtils, and does nothing until initView has created
     * it.
     */
    @Override
    protected void processTask() {
        if (auctionVehicleUtils != null) {
            auctionVehicleUtils.processTask();
        }
    }

    private CWAuctionService auctionService;

    private int userId;
    public String title;
    /**
     * Only values 1 and 2 make loadData send a request; 0 sends none.
     */
    public int sourceType;//来源页面，0-精品车;1-保证金待缴费;2-保证金已缴费
    /**
     * Sent as the request status, and together with sourceType 1 or 2 a value of 1 turns on the
     * item status display in the adapter.
     */
    public int sourceSubType;

    private CWAuctionVehicleUtils auctionVehicleUtils;

    private CWVehicle2Adapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView ivToTop;
    private DragFloatingActionButton ivMyFollow;

    private DynamicBox box;
    private View viewBoxNoData;
    private ImageView ivEmpty;
    private TextView tvEmptyTitle;
    private TextView tvEmptySubTitle;
    private TextView tvEmptyAction;
    private final String TAG_LIST_NODATA = "listNoData";

    /**
     * Both flags are written by the request callbacks before onFinishProcess reads them, and keep
     * their values between requests.
     */
    private boolean hasBussinessException = false;
    private boolean noMoreData = false;

    /**
     * Built once and reused, so the page size of 10 and the shared subRequest persist; each call
     * rewrites only the page number and the filters.
     */
    private CWParamsPageRequest<CWDealerCarGetPageListParamRequest> request;
    private CWDealerCarGetPageListParamRequest subRequest;

    /**
     * Starts empty; search replaces it, and the value is sent as the keyword on every later
     * refresh and page.
     */
    private String searchKey = "";


    public CWAVStatusFragment() {
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_status_vehicle;
    }

    @Override
    protected void initData() {
        // Every argument is optional: missing keys leave title null and both source types at 0.
        if (getArguments() != null) {
            if (getArguments().containsKey("title")) {
                title = getArguments().getString("title");
            }

            if (getArguments().containsKey("sourceType")) {
                sourceType = getArguments().getInt("sourceType", 0);
            }

            if (getArguments().containsKey("sourceSubType")) {
                sourceSubType = getArguments().getInt("sourceSubType", 0);
            }
        }
    }


    @Override
    protected void bindView() {
        //websocket
        WSHelp.getInstance().remove(this);
        WSHelp.getInstance().add(this);
        // The service and userId must be set before the initial loadData, because the request uses
        // both.
        auctionService = ServiceUtils.getService(context, CWAuctionService.class);
        // Falls back to 0 when no account is present; onResume reads it again.
        userId = account != null ? account.getUserID() : 0;

        initView();

        loadData(EnumConst.FreshActionType.REFRESH);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code, when it comes back with RESULT_OK, reloads the list from page one.
        if (211 == requestCode && resultCode == context.RESULT_OK) {
            loadData(EnumConst.FreshActionType.REFRESH);
        } else if (214 == requestCode && resultCode == context.RESULT_OK) {
            loadData(EnumConst.FreshActionType.REFRESH);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The timer and the utils resume only when rows are already shown; an empty list gets its
        // timer from onSuccessProcess after a refresh.
        if (adapter != null && Utils.listIsValid(adapter.getData())) {
            startTimer();
            if (auctionVehicleUtils != null) {
                auctionVehicleUtils.onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = account != null ? account.getUserID() : 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped on both pause and stop, and onStart restarts it when data exists.
        destroyTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        destroyTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that WSHelp stops calling updateNotify once the fragment is destroyed.
        WSHelp.getInstance().remove(this);
    }

    private void initView() {
        //swipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        //recyclerView
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //DynamicBox
        box = new DynamicBox(context, findViewById(R.id.flContent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry action shows the loading layout and reloads page one with NONE, which
                // also shows the progress dialog.
                box.showLoadingLayout();
                loadData(EnumConst.FreshActionType.NONE);
            }
        });

        // The empty-state view is registered under TAG_LIST_NODATA, and onFinishProcess shows it
        // whenever the adapter holds no rows.
        viewBoxNoData = getLayoutInflater().inflate(R.layout.cw_layout_focus_car_nodata, null, false);
        ivEmpty = (ImageView) viewBoxNoData.findViewById(R.id.ivEmpty);
        ivEmpty.setImageResource(R.mipmap.cw_no_status_car);

        tvEmptyTitle = (TextView) viewBoxNoData.findViewById(R.id.tvEmptyTitle);
        tvEmptyTitle.setText("暂无订单");

        tvEmptySubTitle = (TextView) viewBoxNoData.findViewById(R.id.tvEmptySubTitle);
        tvEmptySubTitle.setVisibility(View.GONE);

        tvEmptyAction = (TextView) viewBoxNoData.findViewById(R.id.tvEmptyAction);
        tvEmptyAction.setText("去竞价");
        tvEmptyAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the two deposit sources, the button opens CWMainActivity with currentId 1
                // and finishes the current activity; source 0 does nothing.
                switch (sourceType) {
                    case 0://精品车
                        break;
                    case 1://保证金待缴费
                    case 2://保证金已缴费
                        Intent intent = new Intent(context, CWMainActivity.class);
                        intent.putExtra("currentId", 1);
                        Utils.startIntent(context, intent);
                        context.finish();
                        break;
                }
            }
        });
        box.addCustomView(viewBoxNoData, TAG_LIST_NODATA);


        //adapter
        adapter = new CWVehicle2Adapter(context, new ArrayList<CWASCarGetPageListComplete>(), 11);
        // Status icons appear only for deposit sources with sourceSubType 1.
        adapter.setShowBriceStatusOfVehicleItem((sourceType == 1 || sourceType == 2) && sourceSubType == 1);//非竞价成功，暂不显示竞拍ICON
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more fetches the next page with LOAD_MORE, and the result is appended
                // instead of replacing the list.
                loadData(EnumConst.FreshActionType.LOAD_MORE);
            }
        }, recyclerView);

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setPreLoadNumber(3);
        // The animation is turned off right after it is set, so items appear without the alpha-in
        // effect.
        adapter.closeLoadAnimation();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        //utils
        auctionVehicleUtils = new CWAuctionVehicleUtils(context, adapter, false);
        auctionVehicleUtils.setPageSource(11);
        auctionVehicleUtils.setOnRefreshVehicleList(new CWAuctionVehicleUtils.OnRefreshVehicleList() {
            @Override
            public void onRefresh() {
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });
        recyclerView.addOnScrollListener(onScrollListener);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });


        //ivToTop
        ivToTop = (ImageView) findViewById(R.id.ivToTop);
        // mutate keeps the alpha change from reaching other views that share the same background
        // drawable.
        ivToTop.getBackground().mutate().setAlpha(250);
        ivToTop.setVisibility(View.INVISIBLE);
        ivToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top and hides the button; the scroll listener shows it again when a
                // scroll settles past the first item.
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.INVISIBLE);
            }
        });


        //ivMyFollow
        ivMyFollow = (DragFloatingActionButton) findViewById(R.id.ivMyFollow);
        ivMyFollow.getBackground().mutate().setAlpha(210);
        ivMyFollow.setVisibility(View.VISIBLE);
        ivMyFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the focus list with type 0 only when doLoginProcess returns true.
                if (UserUtils.doLoginProcess(context, CWLoginActivity.class)) {
                    Intent intent = new Intent(context, CWFocusCarActivity.class).putExtra("type", 0);
                    Utils.startIntent(context, intent);
                }
            }
        });
    }

    /**
     * Stores the key and reloads page one; the key stays in force for later refreshes and pages
     * until it is replaced.
     */
    public void search(String key) {
        searchKey = key;
        loadData(EnumConst.FreshActionType.REFRESH);
    }

    public void refresh() {
        loadData(EnumConst.FreshActionType.REFRESH);
    }

    /**
     *
     * 加载数据
     *
     * @param action 刷新方式
     */
    private void loadData(EnumConst.FreshActionType action) {
        // Calls made before initView has created the adapter are ignored.
        if (adapter == null) {
            return;
        }

        Log.i("CWAVStatusFragment", "loadData title:" + Utils.toString(title));

        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            // Load-more stays off until onFinishProcess turns it back on, so a page request cannot
            // overlap the first-page load.
            adapter.setEnableLoadMore(false);//首次不能执行加载更多操作
            // NONE shows a lazily created progress dialog, while REFRESH shows the swipe spinner;
            // LOAD_MORE relies on the adapter's footer.
            if (action == EnumConst.FreshActionType.NONE) {
                if (progressDialog == null) {
                    progressDialog = Utils.createProgressDialog(context, "加载中...");
                }
                progressDialog.show();
            } else if (action == EnumConst.FreshActionType.REFRESH) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        switch (sourceType) {
            case 0://精品车
                break;
            case 1://保证金待缴费
            case 2://保证金已缴费
                getUserDealerDepositGetPageList(action);
                break;
        }
    }


    private void getUserDealerDepositGetPageList(final EnumConst.FreshActionType action) {
        // Both request objects are created on first use; after that, only their fields change.
        if (subRequest == null) {
            subRequest = new CWDealerCarGetPageListParamRequest();
        }
        if (request == null) {
            request = new CWParamsPageRequest<>();
            request.setParam(subRequest);
            request.setPageSize(10);
        }

        subRequest.setDealerID(userId);
        subRequest.setRequestSource(3);
        subRequest.setStatus(sourceSubType);
        subRequest.setKeyWord(searchKey);

        // A fresh load always asks for page 1.
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            request.setPageNo(1);
        } else {
            // Derives the next page from the rows already shown; with a page size of 10, 20 rows
            // give 20/10+1 = 3, and integer division also gives 3 for 25 rows.
            int currentPageNo = adapter.getData().size() / (request.getPageSize() != null ? request.getPageSize() : 10) + 1;
            request.setPageNo(currentPageNo);
        }
        auctionService.getDealerCarGetPageList(request, new BussinessCallBack<List<CWASCarGetPageListComplete>>() {
            @Override
            public void onBussinessException(int code, String message) {
                CWAVStatusFragment.this.onBussinessExceptionProcess(code, message);
            }

            @Override
            public void onSuccess(ResponseInfo<List<CWASCarGetPageListComplete>> info) {
                CWAVStatusFragment.this.onSuccessProcess(info, action);
            }

            // onFinish runs after either outcome, so onFinishProcess sees the flags that
            // onSuccessProcess or onBussinessExceptionProcess has just set.
            @Override
            public void onFinish() {
                super.onFinish();
                CWAVStatusFragment.this.onFinishProcess(action);
            }

        });
    }

    private void onBussinessExceptionProcess(final int code, final String message) {
        hasBussinessException = true;
        // A business error also marks the end of data and shows the server message as a toast.
        noMoreData = true;
        Utils.toast(context, message);
    }

    private void onSuccessProcess(ResponseInfo<List<CWASCarGetPageListComplete>> info, EnumConst.FreshActionType action) {
        hasBussinessException = false;
        // noMoreData starts as true and is cleared only when a non-empty page is full; 7 rows of
        // 10 end the list, 10 of 10 allow another page, and an empty result keeps it true.
        noMoreData = true;
        List<CWASCarGetPageListComplete> list = null;
        if (info != null && Utils.listIsValid(info.result)) {
            if(auctionVehicleUtils!=null){
                // The utils process the raw rows first; if the utils are missing, list stays null
                // and becomes empty below.
                list = auctionVehicleUtils.processVehicleList(info.result, action, false);
            }

            noMoreData = info.result.size() < request.getPageSize() ? true : false;
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        // A fresh load replaces the rows and restarts the timer, while LOAD_MORE appends.
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            startTimer();
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }


    private void onFinishProcess(final EnumConst.FreshActionType action) {
        // A load-more ends as failed, ended or complete according to the flags, which updates the
        // adapter footer.
        if (action == EnumConst.FreshActionType.LOAD_MORE) {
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
            // After a failed refresh, load-more is re-enabled and the spinner stops, but the
            // footer state is left as it was.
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

        // Uses the adapter's full data after the update, so the empty view appears only when no
        // rows remain at all.
        if (!Utils.listIsValid(adapter.getData())) {
            box.showCustomView(TAG_LIST_NODATA);
        } else {
            box.show(adapter.getData().size(), false, false);
        }

        // Closes the dialog that a NONE load opened; for other actions it is normally not showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void setTitle() {
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the button is updated only when
            // scrolling stops: visible once the first visible row is past index 0.
            if (newState == 0) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

}
