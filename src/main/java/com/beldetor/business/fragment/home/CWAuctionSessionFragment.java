/*
 * Paged list of auction sessions filtered by the cities, dates and institutions held as tags in a
 * CWFilterBarHelper. initData turns the arguments into the starting cities, date and fixed
 * institution IDs; bindView sets up the list, pull-to-refresh and load-more, seeds the filter bar
 * and makes the first request. Every load goes through loadData, which reads the current tags at
 * call time, so the filter tabs, the province screen and updateSelectedCities only replace tags
 * through filterBar.changed, whose helper was given a reload callback. Tapping a row opens either
 * the package-auction detail or the vehicle list of that session.
 */
package com.beldetor.business.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.activity.auction.CWPackageAuctionDetailActivity;
import com.beldetor.business.activity.auction.CWProvinceSelectActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.auction.CWAuctionSessionPageRequest;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.entity.auction.CWASGetfilterDateListComplete;
import com.beldetor.business.entity.auction.CWASGhInstitution;
import com.beldetor.business.entity.auction.CWASHallGetPageListComplete;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.auction.SessionCardTicket;
import com.beldetor.business.fragment.auction.CWAVAreaFilterFragment;
import com.beldetor.business.fragment.auction.CWAVCityFilterFragment;
import com.beldetor.business.fragment.auction.CWAVTimesFilterFragment;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.imp.ws.WSHelp;
import com.beldetor.business.util.help.CWFilterBarHelper;
import com.beldetor.business.util.help.CWWebSocketServerUrlHelper;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价大厅：所选城市（和日期）的拍卖场次，分页加载。点场次进入该场车辆，打包拍场次进入打包拍详情。
 * 参数 SelectedCities（或 cityList）、sessionDate 为初始的城市、日期条件，clearanceStores（逗号分隔的机构ID）限定机构，
 * back 为 true 时显示带返回的标题栏。筛选栏：城市、日期、区域（机构）、省份，已选条件显示为标签。
 */
public class CWAuctionSessionFragment extends CWCommontBaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Page size for every request; a reply shorter than this ends paging, and the next page number
     * is derived from it.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Request code for the province screen, used by onActivityResult to pick out that result.
     */
    private static final int REQUEST_PROVINCE = 401;
    private CWAuctionService auctionService;
    /**
     * Cities to preselect, resolved in initData and copied into the filter bar once; after that
     * the bar's tags decide the filter.
     */
    private List<CWCityALLByAuctionPlace> initialCities;
    /**
     * Optional starting date, also used as the page title when present.
     */
    private String sessionDate;
    /**
     * Institution IDs from the clearanceStores argument; unlike area tags they cannot be removed
     * and go with every request.
     */
    private List<Integer> clearanceStores = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter<CWASHallGetPageListComplete, BaseViewHolder> adapter;
    private CWFilterBarHelper filterBar;
    private DynamicBox box;

    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_auction_session;
    }

    @Override
    protected void initData() {
        List<Integer> cityIDList = null;
        if (getArguments() != null) {
            cityIDList = getArguments().getIntegerArrayList("cityList");
            sessionDate = getArguments().getString("sessionDate");
            initialCities = (List<CWCityALLByAuctionPlace>) getArguments().getSerializable("SelectedCities");
            // A value such as "3,7" gives [3, 7]; pieces that Utils.toNumeric does not turn into a
            // positive number, such as "0", are skipped.
            for (String id : Utils.toString(getArguments().getString("clearanceStores")).split(",")) {
                if (Utils.toNumeric(id) > 0) clearanceStores.add(Utils.toNumeric(id));
            }
        }
        // IDs from cityList are used only when SelectedCities gives no valid list, and the places
        // built from them carry empty names.
        if (!Utils.listIsValid(initialCities) && cityIDList != null) {
            initialCities = new ArrayList<>();
            for (Integer id : cityIDList) initialCities.add(new CWCityALLByAuctionPlace(id, "", ""));
        }
        // Only a null value falls back to the cities from UserHelper; an empty list from the
        // arguments is kept.
        if (initialCities == null) initialCities = UserHelper.getCities(context);
    }

    @Override
    protected void bindView() {
        auctionService = ServiceUtils.getService(context, CWAuctionService.class);
        boolean back = getArguments() != null && getArguments().getBoolean("back", false);
        // The header with its back arrow shows only when the back argument is true.
        findViewById(R.id.layoutHeader).setVisibility(back ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tvTitle)).setText(Utils.stringIsValid(sessionDate) ? sessionDate : "竞价大厅");
        findViewById(R.id.ivTitleBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the hosting activity, not just this fragment.
                context.finish();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The box's click action reloads from page 1.
        box = new DynamicBox(context, findViewById(R.id.flContent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });
        adapter = new BaseQuickAdapter<CWASHallGetPageListComplete, BaseViewHolder>(R.layout.cw_item_auction_history_session, new ArrayList<CWASHallGetPageListComplete>()) {
            @Override
            protected void convert(BaseViewHolder holder, CWASHallGetPageListComplete item) {
                ((SimpleDraweeView) holder.getView(R.id.sdvPic)).setImageURI(Utils.getValidImagePath(context, item.getSessionImgUrlPC(), 2));
                holder.setText(R.id.tvPlace, Utils.toString(item.getSessionName()));
                holder.setText(R.id.tvCarCount, Utils.toString(item.getCarCount()));
                holder.setText(R.id.tvTime, Utils.toString(item.getStartEndName()));
                holder.setText(R.id.tvType, Utils.toString(item.getAuctionTypeName()));
                holder.setText(R.id.tvAddr, Utils.toString(item.getAuctionPlaceCityName()));
                holder.setText(R.id.tvStatus, Utils.toString(item.getSessionStatusName()));
                holder.setText(R.id.tvTimer, Utils.toString(item.getLocalSecondsName()));
                // The package badge shows for sessionType 2, the same value onItemClick uses to
                // route to the package detail.
                holder.setVisible(R.id.tvPackageAuction, item.getSessionType() == 2);
            }
        };
        adapter.setOnItemClickListener(this);
        // Load-more asks for the next page based on how many rows are already shown; see loadData.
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
        // The filter bar must exist before the first load, since loadData reads the tags from it.
        initFilterBar();
        loadData(EnumConst.FreshActionType.REFRESH);
    }

    /**
     * 筛选栏：城市（拍卖地城市，带车辆数）、日期（所选城市有场次的日期）、区域（机构）、省份（省份拍卖会列表，切换省份后按该省的城市）
     */
    private void initFilterBar() {
        // The bar is handed a callback that reloads from page 1.
        filterBar = new CWFilterBarHelper(this, getView(), new Runnable() {
            @Override
            public void run() {
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });
        // Starting cities and date are added as tags, so the first request already uses them.
        filterBar.getSelectedAdapter().getData().addAll(initialCities);
        if (Utils.stringIsValid(sessionDate)) {
            CWASGetfilterDateListComplete date = new CWASGetfilterDateListComplete();
            date.setSessionDate(sessionDate);
            filterBar.getSelectedAdapter().getData().add(date);
        }
        filterBar.addTab("城市", new CWFilterBarHelper.FilterFactory() {
            @Override
            public Fragment create() {
                // Each factory reads the tags at the moment it runs, so the filter opens with the
                // current selection.
                CWAVCityFilterFragment filter = CWAVCityFilterFragment.newInstance(filterBar.items(CWCityALLByAuctionPlace.class), false, true);
                filter.setListener(new CWAVCityFilterFragment.OnClickListener() {
                    @Override
                    public void click(List<CWCityALLByAuctionPlace> selectedCities) {
                        // Old city tags are cleared before the new picks are reported, so the
                        // picks replace the city filter rather than add to it.
                        filterBar.getSelectedAdapter().clearAllCity();
                        filterBar.changed(selectedCities);
                    }
                });
                return filter;
            }
        });
        filterBar.addTab("日期", new CWFilterBarHelper.FilterFactory() {
            @Override
            public Fragment create() {
                CWAVTimesFilterFragment filter = CWAVTimesFilterFragment.newInstance(filterBar.items(CWASGetfilterDateListComplete.class), cityIDs(), 0);
                filter.setListener(new CWAVTimesFilterFragment.OnClickListener() {
                    @Override
                    public void click(List<CWASGetfilterDateListComplete> selectedTimes) {
                        // Same replace-then-report order for dates; the date choices are offered
                        // for the cities tagged when the tab was built.
                        filterBar.getSelectedAdapter().clearAllTimes();
                        filterBar.changed(selectedTimes);
                    }
                });
                return filter;
            }
        });
        filterBar.addTab("区域", new CWFilterBarHelper.FilterFactory() {
            @Override
            public Fragment create() {
                CWAVAreaFilterFragment filter = CWAVAreaFilterFragment.newInstance(filterBar.items(CWASGhInstitution.class));
                filter.setListener(new CWAVAreaFilterFragment.OnClickListener() {
                    @Override
                    public void click(List<CWASGhInstitution> selected) {
                        filterBar.getSelectedAdapter().clearAllAreas();
                        filterBar.changed(selected);
                    }
                });
                return filter;
            }
        });
        filterBar.addScreenTab("省份", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick comes back through onActivityResult under REQUEST_PROVINCE.
                startActivityForResult(new Intent(context, CWProvinceSelectActivity.class), REQUEST_PROVINCE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the filters untouched.
        if (requestCode == REQUEST_PROVINCE && resultCode == Activity.RESULT_OK && data != null) {
            // A missing selectedCities extra reaches updateSelectedCities as null, which clears
            // the city tags.
            updateSelectedCities((List<CWCityALLByAuctionPlace>) data.getSerializableExtra("selectedCities"));
        }
    }

    private ArrayList<Integer> cityIDs() {
        ArrayList<Integer> ids = new ArrayList<>();
        // IDs come from each city tag's code.
        for (CWCityALLByAuctionPlace city : filterBar.items(CWCityALLByAuctionPlace.class)) ids.add(city.getCode());
        return ids;
    }

    @Override
    public void onItemClick(BaseQuickAdapter parent, View view, int position) {
        CWASHallGetPageListComplete session = adapter.getData().get(position);
        // sessionType 2 routes to the package detail with its own item ID; any other type opens
        // the session's vehicle list.
        if (session.getSessionType() == 2) {
            startActivity(new Intent(context, CWPackageAuctionDetailActivity.class)
                    .putExtra("auctionItemID", session.getDbpAuctionItemID())
                    .putExtra("auctionSessionID", session.getAuctionSessionID()));
        } else {
            // The vehicle screen gets the session ID plus a ticket object copying the session's
            // activity, card ticket and explanation fields.
            SessionCardTicket sessionCardTicket = new SessionCardTicket();
            sessionCardTicket.setSid(session.getAuctionSessionID());
            sessionCardTicket.setIsActivity(session.getIsActivity());
            sessionCardTicket.setCardTicketTemplateID(session.getCardTicketTemplateID());
            sessionCardTicket.setCardTicketAmount(session.getCardTicketAmount());
            sessionCardTicket.setDiscountType(session.getDiscountType());
            sessionCardTicket.setCardTicketRemark(session.getCardTicketRemark());
            sessionCardTicket.setSessionExplain(session.getSessionExplain());
            startActivity(new Intent(context, CWAuctionVehicleActivity.class)
                    .putExtra("sessionId", session.getAuctionSessionID())
                    .putExtra("sessionCardTicket", sessionCardTicket));
        }
    }

    /**
     * 重新连接服务器并刷新场次
     */
    public void reconnectionWS() {
        String ws = new CWWebSocketServerUrlHelper(context).getWebSocketServerUrl();
        // The socket is re-initialised only when a server URL is available; the session list is
        // refreshed either way.
        if (Utils.stringIsValid(ws)) {
            WSHelp.getInstance().init(context.getApplicationContext(), ws, true);
        }
        loadData(EnumConst.FreshActionType.REFRESH);
    }

    /**
     * 选中城市修改后按新城市重新加载
     */
    public void updateSelectedCities(List<CWCityALLByAuctionPlace> cityInfoList) {
        // Ignored until bindView has built the filter bar.
        if (filterBar == null) return;
        filterBar.getSelectedAdapter().clearAllCity();
        // A null list is treated as an empty pick, which leaves no city tags.
        filterBar.changed(cityInfoList != null ? cityInfoList : new ArrayList<CWCityALLByAuctionPlace>());
    }

    private void loadData(final EnumConst.FreshActionType action) {
        // Calls before bindView has created the adapter are ignored.
        if (adapter == null) return;
        // Load-more does not turn on the refresh spinner.
        if (action != EnumConst.FreshActionType.LOAD_MORE) swipeRefreshLayout.setRefreshing(true);
        List<String> dates = new ArrayList<>();
        for (CWASGetfilterDateListComplete date : filterBar.items(CWASGetfilterDateListComplete.class)) dates.add(date.getSessionDate());
        // Fixed institutions come first, then area tags; an ID present in both is sent twice.
        List<Integer> institutionIDs = new ArrayList<>(clearanceStores);
        for (CWASGhInstitution area : filterBar.items(CWASGhInstitution.class)) institutionIDs.add(area.getInstitutionID());
        final CWParamsPageRequest<CWAuctionSessionPageRequest> request = new CWParamsPageRequest<>();
        request.setParam(new CWAuctionSessionPageRequest(cityIDs(), dates, institutionIDs));
        // Example: with 20 rows loaded, load-more asks for page 20 / 10 + 1 = 3; any other action
        // asks for page 1.
        request.setPageNo(action == EnumConst.FreshActionType.LOAD_MORE ? adapter.getData().size() / PAGE_SIZE + 1 : 1);
        request.setPageSize(PAGE_SIZE);
        auctionService.getAuctionSessionList(request, new BussinessCallBack<List<CWASHallGetPageListComplete>>() {
            @Override
            public void onSuccess(ResponseInfo<List<CWASHallGetPageListComplete>> info) {
                // A null reply counts as an empty page.
                List<CWASHallGetPageListComplete> list = info != null && info.result != null ? info.result : new ArrayList<CWASHallGetPageListComplete>();
                // Page 1 replaces the rows, so a refresh drops whatever was loaded before.
                if (request.getPageNo() == 1) adapter.setNewData(list);
                else adapter.addData(list);
                // Example: 7 rows end paging; exactly 10 leave it open, so one more request
                // returning 0 rows then ends it.
                if (list.size() < PAGE_SIZE) adapter.loadMoreEnd(false);
                else adapter.loadMoreComplete();
            }

            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(context, message);
                // loadMoreFail is called on refresh errors too; the rows already shown are not
                // touched here.
                adapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error: stops the spinner and passes the current row count
                // to the box.
                swipeRefreshLayout.setRefreshing(false);
                box.show(adapter.getData().size(), false, false);
            }
        });
    }
}
