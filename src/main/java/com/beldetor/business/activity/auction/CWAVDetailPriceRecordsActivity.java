/*
 * Shows one auction item's bid log as a paged, pull-to-refresh list, where a flag from the
 * response decides whether the dealer column and dealer names are shown. bindView registers the
 * activity with the WSHelp instance as a WSWatcher, and onDestroy removes it. initView builds the
 * paged request from the Intent's IDs and runs the first load. loadData serves that load and every
 * gesture from xRefreshListener, merging rows into the adapter's item list through toRepeat and
 * reading paging limits from the base activity's TotalCountData tag. A main-thread Handler can
 * also merge records sent to it at the top of the list, and uses the same duplicate rule.
 */
package com.beldetor.business.activity.auction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.adapter.auction.CWAVDetailPriceRecordsAdapter;
import com.beldetor.business.dto.auction.CWAVBidPriceLogRequest;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.entity.auction.CWASDetailBidPriceLog;
import com.beldetor.business.entity.auction.CWAuctionReceiveVehicle;
import com.beldetor.business.imp.WSWatcher;
import com.beldetor.business.imp.ws.WSHelp;
import com.beldetor.business.util.common.DateUtil;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.entity.TotalCountData;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.PullToRefreshView;
import com.beldetor.library.view.xrefreshview.XRefreshView;
import com.beldetor.library.view.xrefreshview.XRefreshViewFooter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWAVDetailPriceRecordsActivity extends CWCommonBaseActivity implements WSWatcher {

    private TextView tvRank;
    private TextView tvDate;
    private TextView tvPrice;
    private TextView tvName;

    private RecyclerView recyclerView;
    private XRefreshView xRefreshView;
    private CWAVDetailPriceRecordsAdapter adapter;

    private CWAuctionService service;
    private CWParamsPageRequest<CWAVBidPriceLogRequest> request;
    private CWAVBidPriceLogRequest subRequest;

    //引拍ID
    private int auctionItemID;
    /**
     * Defaults to 0 when the Intent has no session ID, and is sent in the request unchanged.
     */
    private int auctionSessionID = 0;
    private String auctionItem;
    //--------------------------------------------------------------------------------------------------
    // 组件事件
    //--------------------------------------------------------------------------------------------------
    @Override
    protected int getContentView() {
        return R.layout.cw_activity_av_detail_price_records;
    }

    @Override
    protected void initData() {
        // Extras are copied only if present. Missing ones leave auctionItemID at 0 and auctionItem
        // null; the title fallback in bindView covers the null case.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("auctionItemID")) {
                auctionItemID = intent.getIntExtra("auctionItemID", 0);
            }
            if (intent.hasExtra("auctionItem")) {
                auctionItem = intent.getStringExtra("auctionItem");
            }
            if (intent.hasExtra("auctionSessionID")) {
                auctionSessionID = intent.getIntExtra("auctionSessionID", 0);
            }
        }
    }

    @Override
    protected void bindView() {
        // Removing before adding means a repeated bindView leaves one registration, as long as
        // WSHelp's remove drops the earlier entry. onDestroy removes it again.
        WSHelp.getInstance().remove(this);
        WSHelp.getInstance().add(this);
        initView();
        //标题栏构建
        auctionItem = Utils.stringIsNullOrEmpty(auctionItem) ? "出价记录" : auctionItem;
        CWActivityHeaderHelper helper = new CWActivityHeaderHelper(this);
        helper.initHeader(auctionItem, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WSHelp.getInstance().remove(this);
    }

    //--------------------------------------------------------------------------------------------------
    // 页面初始化
    //--------------------------------------------------------------------------------------------------
    private void initView() {

        service = ServiceUtils.getService(this, CWAuctionService.class);
        // The request and subRequest are created once and kept, so the page number advanced by
        // load-more is still there on the next call.
        if (subRequest == null) {
            subRequest = new CWAVBidPriceLogRequest(auctionItemID, auctionSessionID);
        }
        if (request == null) {
            request = new CWParamsPageRequest<CWAVBidPriceLogRequest>();
            request.setParam(subRequest);
        }

        tvRank = (TextView) findViewById(R.id.tvRank);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvName = (TextView) findViewById(R.id.tvName);

        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // This layout never shows the rank header. The name header is toggled later by
        // setNameLayout.
        tvRank.setVisibility(View.GONE);
        // 设置list属性
        adapter = new CWAVDetailPriceRecordsAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A 2-pixel gap below each row.
        recyclerView.addItemDecoration(new BottomSpaceItemDecoration(2));
        xRefreshView.setPinnedTime(800);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        recyclerView.setAdapter(adapter);
        xRefreshView.setXRefreshViewListener(xRefreshListener);

        // The first load uses NONE, which is treated as a refresh: page 1, size 30, list cleared.
        loadData(PullToRefreshView.FreshActionType.NONE);
    }

    XRefreshView.SimpleXRefreshListener xRefreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            loadData(PullToRefreshView.FreshActionType.REFRESH);
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            loadData(PullToRefreshView.FreshActionType.LOAD_MORE);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                List<CWASDetailBidPriceLog> list = (List<CWASDetailBidPriceLog>) msg.obj;
                toRepeat(list, true);
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void updateNotify(int what, Object obj) {
    }

    private void setPushInfo(CWAuctionReceiveVehicle vehicle) {
        if (vehicle.getAid() == auctionItemID) {
            Message msg = new Message();
            msg.what = 1;
            List<CWASDetailBidPriceLog> list = new ArrayList<>();
            CWASDetailBidPriceLog item = new CWASDetailBidPriceLog();
            item.setBidPriceName(FloatUtils.floatPrice(Float.valueOf(vehicle.getBp())) + "万");
            item.setBidTimeName(DateUtil.getNowhourMinuteSecond());
            item.setDealerName(vehicle.getDn());
            item.setDealerID(vehicle.getDid());
            list.add(item);
            msg.obj = list;
            handler.sendMessage(msg);
        }
    }
    //--------------------------------------------------------------------------------------------------
    // 页面更新数据
    //--------------------------------------------------------------------------------------------------
    private boolean noMoreData;

    /**
     * Sets the page for the action, requests that page of bid logs, and merges the result, so a
     * refresh replaces the list and load-more appends to it.
     */
    protected void loadData(final PullToRefreshView.FreshActionType action) {
        if (action == PullToRefreshView.FreshActionType.NONE || action == PullToRefreshView.FreshActionType.REFRESH) {
            // The page size is set only on a first load or refresh. A load-more relies on one of
            // those having run first, which initView ensures.
            request.setPageNo(1);
            request.setPageSize(30);
        } else if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
            // Advances to the next page before the request, e.g. from 1 to 2 after the first page.
            request.setPageNo(request.getPageNo() + 1);
        }

        service.getBidPriceLogPageList(request, new BussinessCallBack<List<CWASDetailBidPriceLog>>() {

            @Override
            public void onBussinessException(int status, String exception) {
                // An error ends paging and shows the server's message as a toast.
                noMoreData = true;
                Utils.toast(CWAVDetailPriceRecordsActivity.this, exception);
            }

            @Override
            public void onSuccess(ResponseInfo<List<CWASDetailBidPriceLog>> info) {
                // Starts at true, so an empty page or a tag that is not TotalCountData stops
                // further paging.
                noMoreData = true;
                if (info != null && Utils.listIsValid(info.result)) {
                    boolean isShowDealer = false;
                    if (getUserTag() instanceof TotalCountData) {
                        TotalCountData obj = (TotalCountData) getUserTag();
                        // Dealer names are shown only when the tag's flag is exactly 1; a missing
                        // tag leaves them hidden.
                        isShowDealer = obj != null && obj.getIsShowDealer() == 1;
                        int totalCount = obj.getTotalCount();
                        // Rounds the total up to whole pages. For example, 31 rows with size 30:
                        // 31 % 30 = 1, so 1 + 1 = 2 pages, and page 2 sets noMoreData. 30 rows
                        // gives 1 page. 0 rows gives 0 pages, so the first page already ends
                        // paging.
                        int pageCount = totalCount % request.getPageSize() > 0 ? totalCount / request.getPageSize() + 1 : totalCount / request.getPageSize();
                        noMoreData = request.getPageNo() >= pageCount;
                    }

                    // The header column and the adapter's rows are both set from the same flag, so
                    // the header and the rows stay in line.
                    setNameLayout(isShowDealer);

                    if (action == PullToRefreshView.FreshActionType.NONE || action == PullToRefreshView.FreshActionType.REFRESH) {
                        // Only a first load or refresh clears old rows, so load-more keeps earlier
                        // pages.
                        adapter.getItems().clear();
                    }
                    toRepeat(info.result, false);
                    adapter.setShowDealer(isShowDealer);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // After a 500 ms delay, the refresh is stopped and the footer is set from
                // noMoreData as left by the success or error callback.
                if (action == PullToRefreshView.FreshActionType.NONE || action == PullToRefreshView.FreshActionType.REFRESH) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xRefreshView.stopRefresh();
                            xRefreshView.setLoadComplete(noMoreData);
                        }
                    }, 500L);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // For load-more, an ended list marks the footer complete; otherwise it
                            // only stops the loading state so another pull is possible.
                            if (noMoreData) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                xRefreshView.stopLoadMore();
                            }
                        }
                    }, 500L);
                }
            }
        });
    }

    //--------------------------------------------------------------------------------------------------
    // 通用方法
    //--------------------------------------------------------------------------------------------------
    private void toRepeat(List<CWASDetailBidPriceLog> list, boolean isInsertFirtst) {
        // A row is skipped if any row already in the adapter has the same price, time and dealer
        // text. Each row in the new list is compared with every current row. An empty or invalid
        // list changes nothing.
        if (Utils.listIsValid(list)) {
            for (int i = 0; i < list.size(); i++) {
                CWASDetailBidPriceLog item = list.get(i);
                boolean isRepeat = false;
                for (int j = 0; j < adapter.getAdapterItemCount(); j++) {
                    CWASDetailBidPriceLog temp = (CWASDetailBidPriceLog) adapter.getItems().get(j);
                    // All three fields must match as text. A repeat bid by the same dealer at a
                    // new time is still added.
                    if (Utils.toString(temp.getBidPriceName()).equals(Utils.toString(item.getBidPriceName())) &&
                            Utils.toString(temp.getBidTimeName()).equals(Utils.toString(item.getBidTimeName())) &&
                            Utils.toString(temp.getDealerName()).equals(Utils.toString(item.getDealerName()))) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    // Inserting each row at index 0 reverses the incoming order. [A, B] becomes B,
                    // A, then the older rows. The Handler uses this path; server pages use append.
                    if (isInsertFirtst) {
                        adapter.getItems().add(0, list.get(i));
                    } else {
                        adapter.getItems().add(list.get(i));
                    }
                }
            }
        }
    }

    /**
     * Shows the name header only when dealer names are shown, and removes it from the layout
     * otherwise.
     */
    private void setNameLayout(boolean isShowDealer) {
        tvName.setVisibility(isShowDealer ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies one fixed bottom offset, in pixels, to every row and leaves the other sides unset.
     */
    public class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int bottomSpace;

        public BottomSpaceItemDecoration(int bottomSpace) {
            this.bottomSpace = bottomSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = bottomSpace;
        }
    }
}
