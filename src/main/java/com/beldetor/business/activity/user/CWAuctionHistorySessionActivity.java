/*
 * Pages through the auction sessions the dealer took part in, filtered by the selected cities and
 * an optional day. A swipe refresh, the retry action of the empty box and a date chosen in the
 * calendar all reload page 1. The adapter's load-more callback asks for the next page, computed
 * from the rows already shown. One callback handles both cases: page 1 replaces the list, later
 * pages are appended, and a page shorter than PAGE_SIZE ends load-more. The calendar fragment is
 * added once, into a filter panel that the header button toggles.
 */
package com.beldetor.business.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.adapter.user.CWAuctionHistorySessionAdapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.user.CWAuctionHistorySessionPageRequest;
import com.beldetor.business.entity.user.CWAuctionHistroySession;
import com.beldetor.business.fragment.user.CWAHSCalendarFilterFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖历史：经销商参拍过的场次（所选城市），标题右侧“日期”打开日历按日期筛选。
 */
public class CWAuctionHistorySessionActivity extends CWCommonBaseActivity implements View.OnClickListener {
    /**
     * Page size of each request. It is also the row count below which load-more ends and the
     * divisor used to compute the next page number.
     */
    private static final int PAGE_SIZE = 10;
    private CWUserInfoService userInfoService;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CWAuctionHistorySessionAdapter adapter;
    private View flFilter;
    private CWAHSCalendarFilterFragment calendarFragment;
    /**
     * Day chosen in the calendar, or null for all days. It is kept between loads so refreshes and
     * later pages keep the same filter.
     */
    private String sessionDate;
    /**
     * Empty and retry view over the content area; its retry reloads from page 1.
     */
    private DynamicBox box;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_auction_history_session;
    }

    @Override
    protected void initData() {
        userInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        new CWActivityHeaderHelper(this).initHeader("拍卖历史", true, "日期", this);
    }

    @Override
    protected void bindView() {
        flFilter = findViewById(R.id.flFilter);
        box = new DynamicBox(this, findViewById(R.id.flContent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new CWAuctionHistorySessionAdapter(context, new ArrayList<CWAuctionHistroySession>());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(EnumConst.FreshActionType.LOAD_MORE);
            }
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });
        // First load when the screen opens, with no date filter.
        loadData(EnumConst.FreshActionType.REFRESH);
    }

    @Override
    public void onClick(View v) {
        // The header button toggles the panel. A second tap hides it without changing the filter
        // or reloading.
        if (flFilter.getVisibility() == View.VISIBLE) {
            flFilter.setVisibility(View.GONE);
            return;
        }
        flFilter.setVisibility(View.VISIBLE);
        if (calendarFragment == null) {
            // Created once with no preselected dates. Later openings reuse the same fragment, so
            // it keeps what was picked before.
            calendarFragment = CWAHSCalendarFilterFragment.newInstance(new ArrayList<String>());
            calendarFragment.setListener(new CWAHSCalendarFilterFragment.OnClickListener() {
                @Override
                public void click(List<String> selectedItems) {
                    // Only the first selected date is used, and an empty selection clears the
                    // filter. The list then reloads from page 1.
                    sessionDate = Utils.listIsValid(selectedItems) ? selectedItems.get(0) : null;
                    flFilter.setVisibility(View.GONE);
                    loadData(EnumConst.FreshActionType.REFRESH);
                }
            });
            getSupportFragmentManager().beginTransaction().add(R.id.flFilter, calendarFragment).commit();
        }
    }

    private void loadData(final EnumConst.FreshActionType action) {
        // Load-more shows the adapter's footer instead, so the pull spinner is only turned on for
        // refreshes.
        if (action != EnumConst.FreshActionType.LOAD_MORE) swipeRefreshLayout.setRefreshing(true);
        CWAuctionHistorySessionPageRequest subRequest = new CWAuctionHistorySessionPageRequest();
        subRequest.setCityIDList(UserHelper.getCitiesID(context));
        subRequest.setSessionDate(sessionDate);
        final CWParamsPageRequest<CWAuctionHistorySessionPageRequest> request = new CWParamsPageRequest<>();
        request.setParam(subRequest);
        // The next page comes from the number of rows already shown. For example, 20 rows with
        // PAGE_SIZE 10 give 20 / 10 + 1 = 3; a refresh always asks for page 1.
        request.setPageNo(action == EnumConst.FreshActionType.LOAD_MORE ? adapter.getData().size() / PAGE_SIZE + 1 : 1);
        request.setPageSize(PAGE_SIZE);
        userInfoService.getAuctionHistorySessionList(request, new BussinessCallBack<List<CWAuctionHistroySession>>() {
            @Override
            public void onSuccess(ResponseInfo<List<CWAuctionHistroySession>> info) {
                // A null response or a null result is handled as an empty page.
                List<CWAuctionHistroySession> list = info != null && info.result != null ? info.result : new ArrayList<CWAuctionHistroySession>();
                // The page number stored in the request, not the action, decides whether the rows
                // replace or extend the list.
                if (request.getPageNo() == 1) adapter.setNewData(list);
                else adapter.addData(list);
                // A page with fewer than PAGE_SIZE rows means there are no more pages. For
                // example, 7 rows end load-more, while 10 rows allow another request.
                if (list.size() < PAGE_SIZE) adapter.loadMoreEnd(false);
                else adapter.loadMoreComplete();
            }

            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(context, message);
                // Marks the load-more footer as failed so the user can retry from it.
                adapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
                // The box is updated from the final row count after every request, whatever its
                // outcome.
                box.show(adapter.getData().size(), false, false);
            }
        });
    }
}
