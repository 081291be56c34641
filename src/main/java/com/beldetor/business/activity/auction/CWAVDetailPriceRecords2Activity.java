/*
 * Shows one auction item's bid records as a paged, pull-to-refresh list, with a header of bidder
 * and bid totals. initData copies the item and session IDs and the title from the launching
 * Intent, and initView builds a paged request from them and starts the first load. loadData serves
 * the first load and every gesture from xRefreshListener: it sets the page, calls the auction
 * service and merges the returned rows into the adapter's own item list through toRepeat. The
 * request object and the noMoreData flag are shared by all loads. onFinish reads noMoreData after
 * a short delay to close or reopen the list's footer.
 */
package com.beldetor.business.activity.auction;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.adapter.auction.CWAVDetailPriceRecords2Adapter;
import com.beldetor.business.dto.auction.CWAVBidPriceLogRequest;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.entity.auction.CWASDetailBidPriceList;
import com.beldetor.business.entity.auction.CWASDetailBidPriceListItem;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.entity.TotalCountData;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.PullToRefreshView;
import com.beldetor.library.view.xrefreshview.XRefreshView;
import com.beldetor.library.view.xrefreshview.XRefreshViewFooter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWAVDetailPriceRecords2Activity extends CWCommonBaseActivity {

    private TextView tvAuctionCount;
    private TextView tvAuctionPeopleCount;
    private TextView tvRank;
    private TextView tvDate;
    private TextView tvPrice;
    private TextView tvName;

    private RecyclerView recyclerView;
    private XRefreshView xRefreshView;
    private CWAVDetailPriceRecords2Adapter adapter;

    private CWAuctionService service;
    private CWParamsPageRequest<CWAVBidPriceLogRequest> request;
    private CWAVBidPriceLogRequest subRequest;

    //引拍ID
    private int auctionItemID;
    /**
     * Stays 0 when the Intent has no such extra, and is passed as-is into the bid-log request.
     */
    private int auctionSessionID = 0;
    private String auctionItem;
    /**
     * Only the value 4 is checked, and it hides the bidder-count header.
     */
    private int aucitonTimeStatus;
    //--------------------------------------------------------------------------------------------------
    // 组件事件
    //--------------------------------------------------------------------------------------------------
    @Override
    protected int getContentView() {
        return R.layout.cw_activity_av_detail_price_records2;
    }

    @Override
    protected void initData() {
        // Each extra is read only if present, so a missing one leaves its field at 0 or null
        // rather than overwriting it.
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
            if (intent.hasExtra("aucitonTimeStatus")) {
                aucitonTimeStatus = intent.getIntExtra("aucitonTimeStatus", 0);
            }
        }
    }

    @Override
    protected void bindView() {
        initView();
        //标题栏构建
        CWActivityHeaderHelper helper = new CWActivityHeaderHelper(this);
        helper.initHeader(auctionItem, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //--------------------------------------------------------------------------------------------------
    // 页面初始化
    //--------------------------------------------------------------------------------------------------
    private void initView() {

        // The request and subRequest are created only once and then reused, so the page number set
        // by earlier loads carries into the next one. Because the IDs are captured here, initData
        // must already have set them.
        service = ServiceUtils.getService(this, CWAuctionService.class);
        if (subRequest == null) {
            subRequest = new CWAVBidPriceLogRequest(auctionItemID, auctionSessionID);
        }
        if (request == null) {
            request = new CWParamsPageRequest<CWAVBidPriceLogRequest>();
            request.setParam(subRequest);
        }

        tvAuctionPeopleCount = (TextView) findViewById(R.id.tvAuctionPeopleCount);
        tvAuctionCount = (TextView) findViewById(R.id.tvAuctionCount);
        tvRank = (TextView) findViewById(R.id.tvRank);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvName = (TextView) findViewById(R.id.tvName);

        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        tvRank.setText("排名");
        tvDate.setText("出价人");
        tvPrice.setText("出价时间");
        tvName.setText("出价（万）");
        tvName.setVisibility(View.VISIBLE);
        tvAuctionPeopleCount.setVisibility(aucitonTimeStatus == 4 ? View.GONE : View.VISIBLE);
        // "--" is a placeholder that stays until a successful load with rows replaces it. The font
        // tag, parsed by Html.fromHtml, colours only the number.
        tvAuctionPeopleCount.setText(Html.fromHtml("报名人数" + "<font color='#ff7901'>" + "--" + "</font>" + "人"));
        tvAuctionCount.setText("竞价次数" + "--" + "次");
        // 设置list属性
        adapter = new CWAVDetailPriceRecords2Adapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 2-pixel gap below every row.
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

        // NONE is handled like a refresh: page 1, 30 rows, and the list is cleared before filling.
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

    //--------------------------------------------------------------------------------------------------
    // 页面更新数据
    //--------------------------------------------------------------------------------------------------
    private boolean noMoreData;

    /**
     * Runs the first load, refresh and load-more; the action decides the page number, whether old
     * rows are dropped and how the footer is reset.
     */
    protected void loadData(final PullToRefreshView.FreshActionType action) {
        if (action == PullToRefreshView.FreshActionType.NONE || action == PullToRefreshView.FreshActionType.REFRESH) {
            // The page size is set only in this branch. Load-more therefore depends on an earlier
            // NONE or REFRESH load having set it, which the first load from initView does.
            request.setPageNo(1);
            request.setPageSize(30);
        } else if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
            // The page is advanced before the call, so the response is compared against the page
            // it asked for, e.g. page 2 after one earlier page.
            request.setPageNo(request.getPageNo() + 1);
        }

        service.getBidPriceLogV2GetPageList(request, new BussinessCallBack<CWASDetailBidPriceList>() {

            @Override
            public void onBussinessException(int status, String exception) {
                // An error stops further paging and shows the server's message as a toast.
                noMoreData = true;
                Utils.toast(CWAVDetailPriceRecords2Activity.this, exception);
            }

            @Override
            public void onSuccess(ResponseInfo<CWASDetailBidPriceList> info) {
                // Set to true first, so an empty page or a missing total count ends paging. Only a
                // known total with pages left clears it below.
                noMoreData = true;
                if (info != null && info.result != null && Utils.listIsValid(info.result.getPageList())) {
                    if (getUserTag() instanceof TotalCountData) {
                        int totalCount = ((TotalCountData) getUserTag()).getTotalCount();
                        // Ceiling division of the total by the page size. For example, 65 rows
                        // with size 30 gives 65 % 30 = 5, so 2 + 1 = 3 pages, and page 3 sets
                        // noMoreData. 60 rows gives exactly 2 pages. 0 rows gives 0 pages, so page
                        // 1 already counts as the end.
                        int pageCount = totalCount % request.getPageSize() > 0 ? totalCount / request.getPageSize() + 1 : totalCount / request.getPageSize();
                        noMoreData = request.getPageNo() >= pageCount;
                    }

                    if (action == PullToRefreshView.FreshActionType.NONE || action == PullToRefreshView.FreshActionType.REFRESH) {
                        // Only a first load or refresh drops the old rows. Load-more keeps them so
                        // the new page is appended.
                        adapter.getItems().clear();
                    }
                    toRepeat(info.result.getPageList(), false);
                    adapter.notifyDataSetChanged();

                    // The totals come from the response, not from the number of rows listed. They
                    // are updated only when the page has rows.
                    tvAuctionPeopleCount.setText(Html.fromHtml("报名人数" + "<font color='#ff7901'>" + info.result.getBidDealerCount() + "</font>" + "人"));
                    tvAuctionCount.setText("竞价次数" + info.result.getBidTotalCount() + "次");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The footer is reset 500 ms later with whatever noMoreData holds then, as set by
                // onSuccess or onBussinessException.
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
                            // After load-more, the footer is marked complete when paging has
                            // ended; otherwise only the loading state is stopped so the user can
                            // pull again.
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
    private void toRepeat(List<CWASDetailBidPriceListItem> list, boolean isInsertFirtst) {
        // Adds each row unless the adapter already holds a row with the same price, time and
        // dealer text. Each new row is checked against every current row, so the cost grows with
        // both list sizes. An empty or invalid list adds nothing.
        if (Utils.listIsValid(list)) {
            for (int i = 0; i < list.size(); i++) {
                CWASDetailBidPriceListItem item = list.get(i);
                boolean isRepeat = false;
                for (int j = 0; j < adapter.getAdapterItemCount(); j++) {
                    CWASDetailBidPriceListItem temp = (CWASDetailBidPriceListItem) adapter.getItems().get(j);
                    // Rows match only when all three fields are equal as text. For example, the
                    // same dealer and price at a different time still counts as a new row.
                    if (Utils.toString(temp.getBidPriceName()).equals(Utils.toString(item.getBidPriceName())) &&
                            Utils.toString(temp.getBidTimeName()).equals(Utils.toString(item.getBidTimeName())) &&
                            Utils.toString(temp.getDealerName()).equals(Utils.toString(item.getDealerName()))) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    // Inserting each row at index 0 reverses the batch. Rows [A, B] end up as B,
                    // A, then the old rows. Appending keeps the server's order.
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
     * Gives every row the same bottom offset, in pixels, and sets no other side.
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
