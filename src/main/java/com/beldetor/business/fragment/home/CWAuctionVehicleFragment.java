/*
 * Shows a paged list of auction vehicles and, on each load, picks one of four backend queries from
 * the fragment arguments: the follow list when type is at least 0, one session's cars when
 * sessionId is positive, the recommended list when sourceFrom is 2, and otherwise the
 * city-filtered main list. A filter bar is built only for the session and main lists. It keeps the
 * chosen conditions in its selected adapter, and loadData reads them back through cityIDs, names,
 * ranges and orderby to fill the request. A refresh replaces the adapter data and a load-more
 * appends to it, with the page number worked out from the item count already shown. The fragment
 * registers as a WebSocket watcher and passes notifications and processTask calls on to
 * CWAuctionVehicleUtils, which can also ask for a page-1 reload.
 */
package com.beldetor.business.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWProvinceCityActivity;
import com.beldetor.business.activity.common.CWInstitutionFilterActivity;
import com.beldetor.business.activity.common.carselect.CWHotBrandChoiceActivity;
import com.beldetor.business.activity.user.CWFocusCarActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.adapter.auction.CWVehicle2Adapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.auction.CWAuctionCarPageRequest;
import com.beldetor.business.dto.auction.CWAuctionCarsOfMainRequest;
import com.beldetor.business.dto.auction.CWAuctionCarsOfMainSubRequest;
import com.beldetor.business.dto.common.CWBetweenFloatRequest;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.home.IndexRedGetCarListParamRequst;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.common.CWCarBrandChoice;
import com.beldetor.business.entity.common.CWCarSeriesChoice;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.entity.user.CWAuctionItemCollectionRequest;
import com.beldetor.business.fragment.auction.CWAVCarComprehensiveFilterFragment;
import com.beldetor.business.fragment.auction.CWAVCarPriceFilterFragment;
import com.beldetor.business.fragment.auction.CWAVCarYearFilterFragment;
import com.beldetor.business.fragment.common.CWCityChoiceFragment;
import com.beldetor.business.fragment.common.CWCommonAuctionBaseFragment;
import com.beldetor.business.imp.WSWatcher;
import com.beldetor.business.imp.ws.WSHelp;
import com.beldetor.business.util.CWAuctionVehicleUtils;
import com.beldetor.business.util.help.CWFilterBarHelper;
import com.beldetor.business.util.help.CWWebSocketServerUrlHelper;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车源列表（实时价格、倒计时）。参数决定取哪个列表：
 * type>=0 我的关注（dealType=type）；sessionId>0 该场次的车辆；sourceFrom=2 推荐车源（不限城市）；
 * 否则为所选城市的全部车源，keyWord/carKeywordID 为搜索条件。
 * 场次车辆和全部车源有筛选栏：排序、城市、品牌、价格、车龄，全部车源另有机构。
 */
public class CWAuctionVehicleFragment extends CWCommonAuctionBaseFragment implements WSWatcher {
    /**
     * Sent as the page size on every request; also the limit below which a page means no more
     * data, and the divisor for the next page number.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Request codes for the filter activities launched from the bar; onFilterResult dispatches on
     * them.
     */
    private static final int REQUEST_CITY = 301;
    private static final int REQUEST_BRAND = 302;
    private static final int REQUEST_INSTITUTION = 303;

    private CWAuctionService auctionService;
    private CWUserInfoService userInfoService;
    /**
     * Stays -1 unless the argument is given; any value of 0 or more selects the follow list and is
     * sent as its dealType.
     */
    private int type = -1;
    /**
     * Zero when absent; a positive value selects the session list, switches the adapter to
     * pageSource 1 and changes the city tab to the province picker.
     */
    private int sessionId;
    /**
     * Only the value 2 is treated specially, and only when type is negative and sessionId is not
     * positive.
     */
    private int sourceFrom;
    /**
     * May be null when the argument is missing; search replaces it.
     */
    private String keyWord;
    private int carKeywordID;
    /**
     * Stays null for the follow and recommended lists, which never call initFilterBar; cityIDs,
     * names, ranges and orderby dereference it, but loadData calls them only in the session and
     * main branches, where it was built.
     */
    private CWFilterBarHelper filterBar;
    /**
     * Last brand-picker result, passed back on the next launch so the picker opens with it; null
     * until the first result arrives.
     */
    private List<CWCarBrandChoice> brandChoices;

    private CWVehicle2Adapter adapter;
    private CWAuctionVehicleUtils auctionVehicleUtils;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private DynamicBox box;
    /**
     * Set by the request callbacks and read in onFinish to choose the load-more end state.
     */
    private boolean hasBussinessException = false;
    private boolean noMoreData = false;

    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_status_vehicle;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments the defaults stand (type -1, sessionId 0, sourceFrom 0, keyWord null),
        // which selects the main list.
        if (getArguments() != null) {
            type = getArguments().getInt("type", -1);
            sessionId = getArguments().getInt("sessionId", 0);
            sourceFrom = getArguments().getInt("sourceFrom", 0);
            keyWord = getArguments().getString("keyWord");
            carKeywordID = getArguments().getInt("carKeywordID", 0);
        }
    }

    @Override
    protected void bindView() {
        auctionService = ServiceUtils.getService(context, CWAuctionService.class);
        userInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        // Removing before adding keeps a repeated bindView from registering this watcher twice, as
        // long as remove drops an earlier registration.
        WSHelp.getInstance().remove(this);
        WSHelp.getInstance().add(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Tapping the empty or error view retries with a page-1 reload.
        box = new DynamicBox(context, findViewById(R.id.flContent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });

        // 场次列表进入详情时可自动跳到本场下一辆车（pageSource 1）
        adapter = new CWVehicle2Adapter(context, new ArrayList<CWASCarGetPageListComplete>(), sessionId > 0 ? 1 : 0);
        adapter.setShowBriceStatusOfVehicleItem(true);
        // Fires when the list scrolls to its end; it loads the next page and appends it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(EnumConst.FreshActionType.LOAD_MORE);
            }
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Shares the same adapter, so its list processing and its refresh callback act on the rows
        // shown here.
        auctionVehicleUtils = new CWAuctionVehicleUtils(context, adapter, false);
        auctionVehicleUtils.setOnRefreshVehicleList(new CWAuctionVehicleUtils.OnRefreshVehicleList() {
            @Override
            public void onRefresh() {
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });

        findViewById(R.id.ivToTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
        // 关注列表本身不再显示“我的关注”入口
        findViewById(R.id.ivMyFollow).setVisibility(type >= 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.ivMyFollow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the follow page only when doLoginProcess returns true.
                if (UserUtils.doLoginProcess(context, CWLoginActivity.class)) {
                    Utils.startIntent(context, new Intent(context, CWFocusCarActivity.class).putExtra("type", 0));
                }
            }
        });

        // The bar exists only for non-follow lists that are either a session list or not the
        // recommended list. For example, type -1 with sessionId 0 and sourceFrom 0 gets a bar, and
        // sourceFrom 2 alone gets none. It must be built before the first load, because that load
        // reads its selections.
        if (type < 0 && (sessionId > 0 || sourceFrom != 2)) initFilterBar();
        loadData(EnumConst.FreshActionType.REFRESH);
    }

    /**
     * 筛选栏。城市：场次车辆用按省份选城市（带本场次），全部车源用全部城市的城市选择（初始为用户所选城市）
     */
    private void initFilterBar() {
        // The runnable reloads page 1 whenever the helper reports changed conditions.
        filterBar = new CWFilterBarHelper(this, getView(), new Runnable() {
            @Override
            public void run() {
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });
        // The main list starts filtered by the user's saved cities; the session list starts with
        // no city, so cityIDs sends an empty list.
        if (sessionId <= 0) filterBar.getSelectedAdapter().getData().addAll(UserHelper.getCities(context));
        // 首页热门价格带来的价格条件
        if (getArguments() != null && getArguments().getSerializable("selectedCarPriceFilters") != null) {
            // Price conditions passed in the arguments go straight into the selected adapter, so
            // the first load already filters by them.
            filterBar.getSelectedAdapter().getData().addAll((List<?>) getArguments().getSerializable("selectedCarPriceFilters"));
        }
        // Each dropdown tab builds its fragment seeded with the current selection of its type. On
        // confirm it clears that type before calling changed, so new choices replace old ones
        // instead of piling up.
        filterBar.addTab("排序", new CWFilterBarHelper.FilterFactory() {
            @Override
            public Fragment create() {
                CWAVCarComprehensiveFilterFragment filter = CWAVCarComprehensiveFilterFragment.newInstance(selected(SelectHelper.SelectorType.COMPREHENSIVE_RANKING));
                filter.setListener(new CWAVCarComprehensiveFilterFragment.OnClickListener() {
                    @Override
                    public void click(List<CWCommonFilter> selectedCarComprehensiveFilters) {
                        filterBar.getSelectedAdapter().clearItems(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
                        filterBar.changed(selectedCarComprehensiveFilters);
                    }
                });
                return filter;
            }
        });
        // For a session, city choice is a separate activity that receives the current cities and
        // the session ID; its result returns through onActivityResult as REQUEST_CITY.
        if (sessionId > 0) filterBar.addScreenTab("城市", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, CWProvinceCityActivity.class).putExtra("selectedCities", filterBar.items(CWCityALLByAuctionPlace.class))
                        .putExtra("auctionSessionID", sessionId), REQUEST_CITY);
            }
        });
        else filterBar.addTab("城市", new CWFilterBarHelper.FilterFactory() {
            @Override
            public Fragment create() {
                // For the main list, the city dropdown clears every city before applying the new
                // set, for the same reason the other tabs clear their type.
                CWCityChoiceFragment filter = CWCityChoiceFragment.newInstance(filterBar.items(CWCityALLByAuctionPlace.class));
                filter.setListener(new CWCityChoiceFragment.OnClickListener() {
                    @Override
                    public void click(List<CWCityALLByAuctionPlace> selectedCities) {
                        filterBar.getSelectedAdapter().clearAllCity();
                        filterBar.changed(selectedCities);
                    }
                });
                return filter;
            }
        });
        filterBar.addScreenTab("品牌", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CWHotBrandChoiceActivity.class);
                // The cast works only because brandChoices holds the list read from the picker's
                // own Serializable extra.
                if (brandChoices != null) intent.putExtra("brandChoiceList", (Serializable) brandChoices);
                startActivityForResult(intent, REQUEST_BRAND);
            }
        });
        filterBar.addTab("价格", new CWFilterBarHelper.FilterFactory() {
            @Override
            public Fragment create() {
                CWAVCarPriceFilterFragment filter = CWAVCarPriceFilterFragment.newInstance(selected(SelectHelper.SelectorType.SALE_PRICE));
                filter.setListener(new CWAVCarPriceFilterFragment.OnClickListener() {
                    @Override
                    public void click(List<CWCommonFilter> selectedCarPriceFilters) {
                        filterBar.getSelectedAdapter().clearItems(SelectHelper.SelectorType.SALE_PRICE);
                        filterBar.changed(selectedCarPriceFilters);
                    }
                });
                return filter;
            }
        });
        filterBar.addTab("车龄", new CWFilterBarHelper.FilterFactory() {
            @Override
            public Fragment create() {
                CWAVCarYearFilterFragment filter = CWAVCarYearFilterFragment.newInstance(selected(SelectHelper.SelectorType.CAR_YEAR));
                filter.setListener(new CWAVCarYearFilterFragment.OnClickListener() {
                    @Override
                    public void click(List<CWCommonFilter> selectedCarYearFilters) {
                        filterBar.getSelectedAdapter().clearItems(SelectHelper.SelectorType.CAR_YEAR);
                        filterBar.changed(selectedCarYearFilters);
                    }
                });
                return filter;
            }
        });
        // 场次的车辆同属一个机构
        if (sessionId <= 0) filterBar.addScreenTab("机构", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, CWInstitutionFilterActivity.class)
                        .putExtra("selectedInstitutions", selected(SelectHelper.SelectorType.INSTITUTIO)), REQUEST_INSTITUTION);
            }
        });
    }

    /**
     * Copies the items into a new ArrayList, which is Serializable and can be put straight into an
     * Intent extra, and which callers can modify without touching the adapter.
     */
    private ArrayList<CWCommonFilter> selected(SelectHelper.SelectorType type) {
        return new ArrayList<>(filterBar.getSelectedAdapter().getItems(type));
    }

    /**
     * 城市、品牌、机构筛选页返回的条件
     */
    private void onFilterResult(int requestCode, Intent data) {
        // Each branch clears the matching selections before changed, so a returned set replaces
        // the previous one.
        if (requestCode == REQUEST_CITY) {
            filterBar.getSelectedAdapter().clearAllCity();
            filterBar.changed((List<?>) data.getSerializableExtra("selectedCities"));
        } else if (requestCode == REQUEST_BRAND) {
            // A brand with a non-empty series list contributes its series, otherwise the brand
            // itself. For example, brand A with series X and Y plus brand B with none gives [X, Y,
            // B]; names then sends brand names [B] and series names [X, Y].
            brandChoices = (List<CWCarBrandChoice>) data.getSerializableExtra("brandChoiceList");
            List<Object> chosen = new ArrayList<>();
            for (CWCarBrandChoice brand : brandChoices) {
                if (Utils.listIsValid(brand.getSeriesChoiceList())) chosen.addAll(brand.getSeriesChoiceList());
                else chosen.add(brand);
            }
            filterBar.getSelectedAdapter().clearItems(SelectHelper.SelectorType.CAR_BRAND);
            filterBar.changed(chosen);
        } else if (requestCode == REQUEST_INSTITUTION) {
            filterBar.getSelectedAdapter().clearItems(SelectHelper.SelectorType.INSTITUTIO);
            filterBar.changed((List<?>) data.getSerializableExtra("selectedInstitutions"));
        }
    }

    @Override
    public void updateNotify(int type, Object data) {
        // The watcher is registered in bindView before auctionVehicleUtils is created, so a
        // notification can arrive while it is still null.
        if (auctionVehicleUtils != null) auctionVehicleUtils.updateNotify(type, data);
    }

    @Override
    protected void processTask() {
        if (auctionVehicleUtils != null) auctionVehicleUtils.processTask();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The timer restarts only when rows exist; the first successful refresh starts it itself
        // in onSuccess.
        if (adapter != null && Utils.listIsValid(adapter.getData())) {
            startTimer();
            auctionVehicleUtils.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the timer while the fragment is not visible; onStart restarts it.
        destroyTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in bindView.
        WSHelp.getInstance().remove(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with RESULT_OK for codes 211 or 214 reload page 1. Other OK results that carry
        // data go to onFilterResult, but only when a filter bar exists; cancelled results are
        // ignored.
        if ((requestCode == 211 || requestCode == 214) && resultCode == Activity.RESULT_OK) {
            loadData(EnumConst.FreshActionType.REFRESH);
        } else if (filterBar != null && resultCode == Activity.RESULT_OK && data != null) {
            onFilterResult(requestCode, data);
        }
    }

    /**
     * 重新连接服务器并刷新列表
     */
    public void reconnectionWS() {
        // The socket is re-initialised only when a non-empty URL is found; the list is reloaded
        // either way.
        String ws = new CWWebSocketServerUrlHelper(context).getWebSocketServerUrl();
        if (Utils.stringIsValid(ws)) {
            WSHelp.getInstance().init(context.getApplicationContext(), ws, true);
        }
        loadData(EnumConst.FreshActionType.REFRESH);
    }

    /**
     * 选中城市修改后按新城市重新加载
     */
    public void updateSelectedCities(List<CWCityALLByAuctionPlace> cityInfoList, EnumConst.FreshActionType action) {
        // Does nothing for the follow and recommended lists, which have no bar and no city filter.
        if (filterBar == null) return;
        filterBar.getSelectedAdapter().clearAllCity();
        if (cityInfoList != null) filterBar.getSelectedAdapter().getData().addAll(cityInfoList);
        // The adapter's list is changed directly, so it must be told to redraw.
        filterBar.getSelectedAdapter().notifyDataSetChanged();
        loadData(action);
    }

    /**
     * The keyword reaches the session, recommended and main requests; carKeywordID is sent only by
     * the main request.
     */
    public void search(String keyWord, int carKeywordID) {
        this.keyWord = keyWord;
        this.carKeywordID = carKeywordID;
        loadData(EnumConst.FreshActionType.REFRESH);
    }

    private void loadData(final EnumConst.FreshActionType action) {
        if (adapter == null) return;
        // During a refresh, load-more is turned off so that a page-2 request cannot run alongside
        // page 1; onFinish turns it back on.
        if (action != EnumConst.FreshActionType.LOAD_MORE) {
            adapter.setEnableLoadMore(false);
            swipeRefreshLayout.setRefreshing(true);
        }
        // Integer division gives the next page. For example, 20 loaded rows give 20/10+1 = 3, and
        // 25 rows also give 3. A refresh always asks for page 1.
        int pageNo = action == EnumConst.FreshActionType.LOAD_MORE ? adapter.getData().size() / PAGE_SIZE + 1 : 1;
        // account comes from the base class; 0 is sent when nobody is signed in.
        int dealerID = account != null ? account.getUserID() : 0;
        BussinessCallBack<List<CWASCarGetPageListComplete>> callBack = new BussinessCallBack<List<CWASCarGetPageListComplete>>() {
            @Override
            public void onSuccess(ResponseInfo<List<CWASCarGetPageListComplete>> info) {
                hasBussinessException = false;
                // A missing response or result counts as an empty page, which also marks the end
                // of data.
                List<CWASCarGetPageListComplete> list = info != null && info.result != null ? info.result : new ArrayList<CWASCarGetPageListComplete>();
                // Measured on the raw server page before processVehicleList. For example, 7 rows
                // is fewer than 10, so there is no more data.
                noMoreData = list.size() < PAGE_SIZE;
                list = auctionVehicleUtils.processVehicleList(list, action, false);
                if (action == EnumConst.FreshActionType.LOAD_MORE) {
                    adapter.addData(list);
                } else {
                    // On refresh the timer starts before the new rows replace the old ones;
                    // load-more only appends.
                    startTimer();
                    adapter.setNewData(list);
                }
            }

            @Override
            public void onBussinessException(int code, String message) {
                // The message is shown as a toast, and the flag steers onFinish.
                hasBussinessException = true;
                Utils.toast(context, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A failed load-more shows the retry state. A refresh error or a short page ends
                // paging. Otherwise paging stays open. The box then shows the empty or content
                // state from the final row count.
                if (action == EnumConst.FreshActionType.LOAD_MORE && hasBussinessException) {
                    adapter.loadMoreFail();
                } else if (noMoreData || hasBussinessException) {
                    adapter.loadMoreEnd(false);
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.setEnableLoadMore(true);
                swipeRefreshLayout.setRefreshing(false);
                box.show(adapter.getData().size(), false, false);
            }
        };

        // Branch order sets the priority. For example, type 0 with sessionId 5 still loads the
        // follow list.
        if (type >= 0) {
            CWAuctionItemCollectionRequest subRequest = new CWAuctionItemCollectionRequest(dealerID);
            subRequest.setDealType(type);
            userInfoService.getAuctionItemCollectionGetPageList(pageRequest(new CWParamsPageRequest<CWAuctionItemCollectionRequest>(), subRequest, pageNo), callBack);
        } else if (sessionId > 0) {
            CWAuctionCarPageRequest subRequest = new CWAuctionCarPageRequest(true);
            subRequest.setAuctionSessionID(sessionId);
            subRequest.setDealerID(dealerID);
            subRequest.setKeyWord(keyWord);
            subRequest.setCityIDList(cityIDs());
            subRequest.setBrandNameList(names(CWCarBrandChoice.class));
            subRequest.setSeriesNameList(names(CWCarSeriesChoice.class));
            subRequest.setBetweenPriceList(ranges(SelectHelper.SelectorType.SALE_PRICE));
            subRequest.setBetweenCarYearList(ranges(SelectHelper.SelectorType.CAR_YEAR));
            subRequest.setOrderby(orderby());
            auctionService.getCarPageList(pageRequest(new CWParamsPageRequest<CWAuctionCarPageRequest>(), subRequest, pageNo), callBack);
        } else if (sourceFrom == 2) {
            IndexRedGetCarListParamRequst subRequest = new IndexRedGetCarListParamRequst();
            subRequest.setSoureType(sourceFrom);
            subRequest.setLoginUserID(dealerID);
            subRequest.setKeyWord(keyWord);
            auctionService.getIndexRedGetCarList(pageRequest(new CWParamsPageRequest<IndexRedGetCarListParamRequst>(), subRequest, pageNo), callBack);
        } else {
            CWAuctionCarsOfMainSubRequest subRequest = new CWAuctionCarsOfMainSubRequest(true);
            subRequest.setCityIDList(cityIDs());
            subRequest.setKeyWord(keyWord);
            subRequest.setCarKeywordID(carKeywordID);
            subRequest.setBrandNameList(names(CWCarBrandChoice.class));
            subRequest.setSeriesNameList(names(CWCarSeriesChoice.class));
            subRequest.setBetweenPriceList(ranges(SelectHelper.SelectorType.SALE_PRICE));
            subRequest.setBetweenCarYearList(ranges(SelectHelper.SelectorType.CAR_YEAR));
            subRequest.setOrderby(orderby());
            List<Integer> institutionIDs = new ArrayList<>();
            // Institution IDs are parsed from each selection's value1.
            for (CWCommonFilter institution : selected(SelectHelper.SelectorType.INSTITUTIO)) institutionIDs.add(Utils.toNumeric(institution.getValue1()));
            subRequest.setInstitutionIDList(institutionIDs);
            // The main list wraps its sub-request in CWAuctionCarsOfMainRequest, which pageRequest
            // accepts as a CWParamsPageRequest subtype.
            auctionService.getAIGetPageList(pageRequest(new CWAuctionCarsOfMainRequest<CWAuctionCarsOfMainSubRequest>(), subRequest, pageNo), callBack);
        }
    }

    private List<Integer> cityIDs() {
        List<Integer> ids = new ArrayList<>();
        // The city code is what the server receives as the city ID.
        for (CWCityALLByAuctionPlace city : filterBar.items(CWCityALLByAuctionPlace.class)) ids.add(city.getCode());
        return ids;
    }

    /** 所选品牌（没选车系的）或车系的名称 */
    private List<String> names(Class<?> kind) {
        List<String> names = new ArrayList<>();
        for (Object item : filterBar.items(kind)) {
            // Items that are not brands are cast as series; items(kind) decides which objects come
            // back for each class.
            names.add(item instanceof CWCarBrandChoice ? ((CWCarBrandChoice) item).getName() : ((CWCarSeriesChoice) item).getName());
        }
        return names;
    }

    /** 价格（万）、车龄（年）区间，如 "10-20"；上限 0 或 10000 为不限 */
    private List<CWBetweenFloatRequest> ranges(SelectHelper.SelectorType type) {
        List<CWBetweenFloatRequest> ranges = new ArrayList<>();
        for (CWCommonFilter filter : selected(type)) {
            // Entries that do not split into exactly two parts are skipped. For example, "10" or
            // "10-20-30" adds no range.
            String[] values = Utils.toString(filter.getValue1()).split("-");
            if (values.length != 2) continue;
            CWBetweenFloatRequest range = new CWBetweenFloatRequest();
            range.setStart(Utils.toFloat(values[0]));
            range.setEnd(Utils.toFloat(values[1]));
            ranges.add(range);
        }
        return ranges;
    }

    private int orderby() {
        List<CWCommonFilter> sort = selected(SelectHelper.SelectorType.COMPREHENSIVE_RANKING);
        // 0 is sent when no sort is chosen, and only the first sort selection is used.
        return sort.isEmpty() ? 0 : Utils.toNumeric(sort.get(0).getValue1());
    }

    /**
     * Fills the wrapper in place and returns it as the caller's own subtype, so the service
     * methods get the exact request type they expect.
     */
    private <T, P extends CWParamsPageRequest<T>> P pageRequest(P request, T subRequest, int pageNo) {
        request.setParam(subRequest);
        request.setPageNo(pageNo);
        request.setPageSize(PAGE_SIZE);
        return request;
    }
}
