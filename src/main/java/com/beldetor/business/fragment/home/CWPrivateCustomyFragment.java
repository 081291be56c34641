/*
 * Manages the dealer's car-source subscriptions. A horizontal strip lists them and one is selected
 * at a time; its conditions show as a grid of tags, and a paged list shows the matching cars.
 * select records selectedID, redraws the tags and reloads page one. loadCustoms re-fetches the
 * strip and reselects by selectedID, so create, rename and disable each end by setting or keeping
 * selectedID and calling it. While the add panel is open, adding collects a new subscription's
 * conditions: city and brand arrive through onActivityResult, price and year through child filter
 * fragments, and tvNext asks for a name and posts them. Live updates reach the car list through
 * the WSHelp watcher and CWAuctionVehicleUtils.
 */
package com.beldetor.business.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonFilterSelectCityActivity;
import com.beldetor.business.activity.common.carselect.CWHotBrandChoiceActivity;
import com.beldetor.business.adapter.auction.CWPrivateCustomyHeaderAdapter;
import com.beldetor.business.adapter.auction.CWVehicle2Adapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.CWBetweenIntRequest;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.home.CWDPTCreateOrUpdateRequest;
import com.beldetor.business.dto.home.CWDPTDelRequst;
import com.beldetor.business.dto.home.CWDPTGetRequst;
import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.auction.CWKeyValue;
import com.beldetor.business.entity.auction.DPTGetPageListV2;
import com.beldetor.business.entity.common.CWCarBrandChoice;
import com.beldetor.business.entity.common.CWCarSeriesChoice;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.entity.home.DealerPersonalTailor;
import com.beldetor.business.entity.user.DPTCarListRequest;
import com.beldetor.business.fragment.auction.CWAVCarPriceFilterFragment;
import com.beldetor.business.fragment.auction.CWAVCarYearFilterFragment;
import com.beldetor.business.fragment.auction.CWPrivateCustomFragment;
import com.beldetor.business.fragment.common.CWCommonAuctionBaseFragment;
import com.beldetor.business.imp.WSWatcher;
import com.beldetor.business.imp.ws.WSHelp;
import com.beldetor.business.util.CWAuctionVehicleUtils;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订制（主页标签 2）：经销商的车源订阅（PriceService.getDPTGetPageListV2），选中订阅的条件标签
 * （CWPrivateCustomyHeaderAdapter）和符合条件的上拍车源（CWUserInfoService.getDPTCarListGetPageList，点车进详情）。
 * 添加订阅：用已有的城市、品牌、价格、车龄筛选选条件，再在 CWPrivateCustomFragment 里输入名称；可修改名称、停用。
 */
public class CWPrivateCustomyFragment extends CWCommonAuctionBaseFragment implements View.OnClickListener, WSWatcher {
    /**
     * Page length for car requests. A page shorter than this ends paging, and the next page number
     * is derived from how many cars are loaded.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Request codes that tell city and brand results apart in onActivityResult.
     */
    private static final int REQUEST_CITY = 1;
    private static final int REQUEST_BRAND = 2;

    private PriceService priceService;
    private CWUserInfoService userInfoService;
    private RecyclerViewCommonAdapter<DPTGetPageListV2> customAdapter;
    private CWPrivateCustomyHeaderAdapter tagAdapter;
    private CWVehicle2Adapter adapter;
    private CWAuctionVehicleUtils auctionVehicleUtils;
    private DynamicBox box;
    private TextView tvAdd;
    private View llActions, llConditions, flFilter;
    /**
     * The subscription object whose conditions showTags displays when not adding; it is null when
     * the strip is empty.
     */
    private DPTGetPageListV2 selected;
    /** 选中的订阅，重新取列表后仍选它 */
    private int selectedID;
    /** 添加中的订阅条件，不在添加时为 null */
    private DealerPersonalTailor adding;
    /**
     * Set by the last car response or failure; onFinish uses it to choose between loadMoreEnd and
     * loadMoreComplete.
     */
    private boolean noMoreData;

    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_private_customy;
    }

    @Override
    protected void bindView() {
        priceService = ServiceUtils.getService(context, PriceService.class);
        userInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        // Removing and then adding means a repeated bindView leaves one registration, which
        // onDestroy removes.
        WSHelp.getInstance().remove(this);
        WSHelp.getInstance().add(this);

        tvAdd = (TextView) findViewById(R.id.tvAdd);
        llActions = findViewById(R.id.llActions);
        llConditions = findViewById(R.id.llConditions);
        flFilter = findViewById(R.id.flFilter);
        // One handler serves all eight buttons, and onClick dispatches on the view ID.
        for (int id : new int[]{R.id.tvAdd, R.id.tvRename, R.id.tvDisable, R.id.tvCity, R.id.tvBrand, R.id.tvPrice, R.id.tvYear, R.id.tvNext}) {
            findViewById(id).setOnClickListener(this);
        }

        customAdapter = new RecyclerViewCommonAdapter<DPTGetPageListV2>(context, R.layout.cw_item_auction_private_custom_tag, new ArrayList<DPTGetPageListV2>()) {
            @Override
            public void convert(CommonViewHolder holder, DPTGetPageListV2 item, int position) {
                // The highlight compares against selectedID rather than the selected object, so it
                // still matches after loadCustoms replaces the list with fresh objects.
                boolean isSelected = item.getDealerPersonalTailorID() == selectedID;
                TextView tvTag = holder.getView(R.id.tvTag);
                // The label is the title followed by the car count in full-width brackets; a title
                // A with 12 cars reads "A（12）".
                tvTag.setText(Utils.toString(item.getTitle()) + "（" + item.getCarCount() + "）");
                tvTag.setTextColor(getResources().getColor(isSelected ? R.color.font_color_orange : R.color.c_797979));
                tvTag.setBackgroundResource(isSelected ? R.drawable.cw_bg_white_border_orange : R.drawable.cw_bg_gray_border_grayf5);
            }
        };
        customAdapter.setOnItemClick((parent, view, position, id) -> select(customAdapter.getDatas().get(position)));
        RecyclerView rvCustom = (RecyclerView) findViewById(R.id.rvCustom);
        rvCustom.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvCustom.setAdapter(customAdapter);

        tagAdapter = new CWPrivateCustomyHeaderAdapter(new ArrayList<String>(), context);
        RecyclerView rvTags = (RecyclerView) findViewById(R.id.rvTags);
        rvTags.setLayoutManager(new GridLayoutManager(context, 4));
        rvTags.setAdapter(tagAdapter);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The box wraps the content area, and its retry action reloads page one of the current
        // subscription.
        box = new DynamicBox(context, findViewById(R.id.flContent), v -> loadCars(EnumConst.FreshActionType.REFRESH));
        box.setNoDataMessage("暂无符合订阅的车源");
        adapter = new CWVehicle2Adapter(context, new ArrayList<CWASCarGetPageListComplete>(), 0);
        // Reaching the end of the list requests LOAD_MORE, and loadCars works out that page number
        // from the loaded count.
        adapter.setOnLoadMoreListener(() -> loadCars(EnumConst.FreshActionType.LOAD_MORE), recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        auctionVehicleUtils = new CWAuctionVehicleUtils(context, adapter, false);
        auctionVehicleUtils.setOnRefreshVehicleList(() -> loadCars(EnumConst.FreshActionType.REFRESH));

        // Starts the chain: loadCustoms picks the first or remembered subscription, and select
        // loads its cars.
        loadCustoms();
    }

    @Override
    public void updateNotify(int type, Object data) {
        // auctionVehicleUtils is created after the watcher is registered in bindView, so it can
        // still be null when a notification arrives.
        if (auctionVehicleUtils != null) auctionVehicleUtils.updateNotify(type, data);
    }

    @Override
    protected void processTask() {
        if (auctionVehicleUtils != null) auctionVehicleUtils.processTask();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The timer and helper resume only when cars are already loaded; otherwise loadCars starts
        // the timer when page one arrives.
        if (adapter != null && Utils.listIsValid(adapter.getData())) {
            startTimer();
            auctionVehicleUtils.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer stops whenever the fragment is no longer started and is restarted by onStart
        // or the next refresh.
        destroyTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WSHelp.getInstance().remove(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAdd) {
            // tvAdd toggles the panel: a blank DealerPersonalTailor opens it, and a second tap
            // discards the collected conditions.
            setAdding(adding == null ? new DealerPersonalTailor() : null);
        } else if (id == R.id.tvCity) {
            startActivityForResult(new Intent(context, CWCommonFilterSelectCityActivity.class), REQUEST_CITY);
        } else if (id == R.id.tvBrand) {
            startActivityForResult(new Intent(context, CWHotBrandChoiceActivity.class).putExtra("isPrivate", true), REQUEST_BRAND);
        } else if (id == R.id.tvPrice) {
            // The filter opens with no preselection every time. Its result replaces the whole
            // price list on adding, converted to yuan by ranges with unit 10000, and
            // showFilter(null) then closes it.
            CWAVCarPriceFilterFragment filter = CWAVCarPriceFilterFragment.newInstance(new ArrayList<CWCommonFilter>());
            filter.setListener(filters -> {
                // The listener reads the field adding when the result arrives, so it writes into
                // whichever subscription is being added at that moment.
                adding.setBetweenPriceList(ranges(filters, 10000));
                showFilter(null);
            });
            showFilter(filter);
        } else if (id == R.id.tvYear) {
            CWAVCarYearFilterFragment filter = CWAVCarYearFilterFragment.newInstance(new ArrayList<CWCommonFilter>());
            filter.setListener(filters -> {
                // Year ranges use unit 1, so the selected values are stored unchanged.
                adding.setBetweenCarYearList(ranges(filters, 1));
                showFilter(null);
            });
            showFilter(filter);
        } else if (id == R.id.tvNext) {
            // The name dialog opens empty, and confirming it posts the conditions collected in
            // adding.
            showNameDialog("", (dialog, name) -> create(name));
        } else if (id == R.id.tvRename) {
            rename();
        } else if (id == R.id.tvDisable) {
            disable();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the add panel is open, because they are written into adding.
        if (resultCode != Activity.RESULT_OK || data == null || adding == null) return;
        if (requestCode == REQUEST_CITY) {
            List<CWKeyValue> cities = new ArrayList<>();
            // Each city's code becomes a string key and its name the value; the new list replaces
            // any earlier city choice.
            for (CWCityALLByAuctionPlace city : (List<CWCityALLByAuctionPlace>) data.getSerializableExtra("selectedCities")) {
                cities.add(keyValue(city.getCode(), city.getName()));
            }
            adding.setCityNameList(cities);
        } else if (requestCode == REQUEST_BRAND) {
            List<CWKeyValue> brands = new ArrayList<>();
            List<CWKeyValue> series = new ArrayList<>();
            // Each brand adds one entry, and its series, if any, go into one flat series list, so
            // the series are no longer grouped by brand.
            for (CWCarBrandChoice brand : (List<CWCarBrandChoice>) data.getSerializableExtra("brandChoiceList")) {
                brands.add(keyValue(brand.getId(), brand.getName()));
                if (brand.getSeriesChoiceList() == null) continue;
                for (CWCarSeriesChoice choice : brand.getSeriesChoiceList()) {
                    series.add(keyValue(choice.getId(), choice.getName()));
                }
            }
            adding.setBrandNameList(brands);
            adding.setSeriesNameList(series);
        }
        // The tags are redrawn so that the new choice is visible at once.
        showTags();
    }

    private void loadCustoms() {
        priceService.getDPTGetPageListV2(new BussinessCallBack<List<DPTGetPageListV2>>() {
            @Override
            public void onSuccess(ResponseInfo<List<DPTGetPageListV2>> info) {
                // The strip is cleared even when the result is null, so an empty response leaves
                // no subscriptions and leads to select(null).
                customAdapter.getDatas().clear();
                if (info != null && info.result != null) customAdapter.getDatas().addAll(info.result);
                // The first subscription is the default, then the one matching selectedID
                // overrides it. After create sets selectedID to the new ID, the new subscription
                // is chosen wherever it sits; if selectedID is 0 or no longer listed, the first
                // one wins.
                DPTGetPageListV2 custom = customAdapter.getDatas().isEmpty() ? null : customAdapter.getDatas().get(0);
                for (DPTGetPageListV2 item : customAdapter.getDatas()) {
                    if (item.getDealerPersonalTailorID() == selectedID) custom = item;
                }
                select(custom);
            }

            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(context, message);
            }
        });
    }

    private void select(DPTGetPageListV2 custom) {
        selected = custom;
        // selectedID becomes 0 when nothing is selected, and loadCars treats that as having no
        // subscription.
        selectedID = custom == null ? 0 : custom.getDealerPersonalTailorID();
        customAdapter.notifyDataSetChanged();
        // Rename and disable are hidden while adding or when nothing is selected; setAdding
        // applies the same rule.
        llActions.setVisibility(adding == null && custom != null ? View.VISIBLE : View.GONE);
        showTags();
        loadCars(EnumConst.FreshActionType.REFRESH);
    }

    private void loadCars(final EnumConst.FreshActionType action) {
        // With no subscription, the list is emptied and the box shown with a count of 0 instead of
        // sending a request.
        if (selectedID <= 0) {
            adapter.setNewData(new ArrayList<CWASCarGetPageListComplete>());
            box.show(0, false, false);
            return;
        }
        DPTCarListRequest subRequest = new DPTCarListRequest();
        // Dealer ID 0 is sent when no account is available.
        subRequest.setDealerID(account != null ? account.getUserID() : 0);
        subRequest.setDealerPersonalTailorID(selectedID);
        CWParamsPageRequest<DPTCarListRequest> request = new CWParamsPageRequest<>();
        request.setParam(subRequest);
        // The next page number is loaded count / PAGE_SIZE + 1, so with 20 or 25 cars loaded the
        // request asks for page 3. A refresh always asks for page 1.
        request.setPageNo(action == EnumConst.FreshActionType.LOAD_MORE ? adapter.getData().size() / PAGE_SIZE + 1 : 1);
        request.setPageSize(PAGE_SIZE);
        // Remembers which subscription this request is for. Each callback returns early if another
        // one has been selected since, so a slow response cannot overwrite the newer list.
        final int tailorID = selectedID;
        userInfoService.getDPTCarListGetPageList(request, new BussinessCallBack<List<CWASCarGetPageListComplete>>() {
            @Override
            public void onSuccess(ResponseInfo<List<CWASCarGetPageListComplete>> info) {
                if (tailorID != selectedID) return;
                List<CWASCarGetPageListComplete> list = info != null && info.result != null ? info.result : new ArrayList<CWASCarGetPageListComplete>();
                // Paging ends based on the raw page size, checked before processVehicleList
                // returns the list the adapter receives.
                noMoreData = list.size() < PAGE_SIZE;
                list = auctionVehicleUtils.processVehicleList(list, action, false);
                if (action == EnumConst.FreshActionType.LOAD_MORE) {
                    adapter.addData(list);
                } else {
                    // A refresh restarts the timer as it replaces the data.
                    startTimer();
                    adapter.setNewData(list);
                }
            }

            @Override
            public void onBussinessException(int code, String message) {
                if (tailorID != selectedID) return;
                // A failure also ends paging, so the footer stops asking for more.
                noMoreData = true;
                Utils.toast(context, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (tailorID != selectedID) return;
                if (noMoreData) {
                    adapter.loadMoreEnd(false);
                } else {
                    adapter.loadMoreComplete();
                }
                // After every request, success or failure, the box is updated with the total
                // loaded count.
                box.show(adapter.getData().size(), false, false);
            }
        });
    }

    private void setAdding(DealerPersonalTailor adding) {
        // Also called with null to close the panel after a successful create.
        this.adding = adding;
        tvAdd.setText(adding == null ? "添加订阅" : "取消");
        llConditions.setVisibility(adding == null ? View.GONE : View.VISIBLE);
        llActions.setVisibility(adding == null && selected != null ? View.VISIBLE : View.GONE);
        // Closes any open price or year filter, which also redraws the tags for the new state.
        showFilter(null);
    }

    /**
     * 在列表上方显示价格 / 车龄筛选，null 时收起
     */
    private void showFilter(Fragment filter) {
        // The fragment currently in flFilter is looked up so a null argument can remove it; a
        // non-null filter replaces whatever is there.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.flFilter);
        if (filter != null) {
            transaction.replace(R.id.flFilter, filter);
        } else if (shown != null) {
            transaction.remove(shown);
        }
        // commitAllowingStateLoss lets the change go through even after the state has been saved.
        transaction.commitAllowingStateLoss();
        flFilter.setVisibility(filter != null ? View.VISIBLE : View.GONE);
        showTags();
    }

    /**
     * 添加时显示已选的条件，否则显示选中订阅的条件
     */
    private void showTags() {
        DealerPersonalTailor shown = adding != null ? adding : selected;
        tagAdapter.getDatas().clear();
        if (shown != null) tagAdapter.getDatas().addAll(tags(shown));
        tagAdapter.notifyDataSetChanged();
    }

    private void showNameDialog(String name, CWPrivateCustomFragment.OnClickListener listener) {
        CWPrivateCustomFragment dialog = CWPrivateCustomFragment.newInstance(name);
        dialog.setListener(listener);
        // The shared tag "privateCustom" is used by both create and rename.
        dialog.show(getChildFragmentManager(), "privateCustom");
    }

    private void create(String name) {
        CWParamsRequest<CWDPTCreateOrUpdateRequest> request = new CWParamsRequest<>();
        // The request carries the conditions in adding at the moment the name is confirmed.
        request.setParam(toRequest(adding, name));
        priceService.dealerPersonalTailorCreate(request, new BussinessCallBack<Integer>() {
            @Override
            public void onSuccess(ResponseInfo<Integer> info) {
                // The returned ID becomes selectedID, so the reload below selects the new
                // subscription.
                if (info != null && info.result != null) selectedID = info.result;
                // Closing the panel before loadCustoms lets select show the action buttons again.
                setAdding(null);
                loadCustoms();
            }

            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(context, message);
            }
        });
    }

    /**
     * 取订阅的当前条件，改名后连同条件一起保存
     */
    private void rename() {
        CWDPTGetRequst getRequest = new CWDPTGetRequst();
        getRequest.setDealerPersonalTailorID(selectedID);
        // toRequest copies every condition list from the fetched object, so saving a new title
        // keeps the stored conditions.
        priceService.dealerPersonalTailorGetByGetID(getRequest, new BussinessCallBack<DealerPersonalTailor>() {
            @Override
            public void onSuccess(ResponseInfo<DealerPersonalTailor> info) {
                if (info == null || info.result == null) return;
                final DealerPersonalTailor custom = info.result;
                showNameDialog(custom.getTitle(), (dialog, name) -> {
                    CWParamsRequest<CWDPTCreateOrUpdateRequest> request = new CWParamsRequest<>();
                    request.setParam(toRequest(custom, name));
                    priceService.dealerPersonalTailorUpdate(request, new BussinessCallBack<Integer>() {
                        @Override
                        public void onSuccess(ResponseInfo<Integer> info) {
                            // selectedID is unchanged, so the reload reselects the renamed
                            // subscription.
                            loadCustoms();
                        }

                        @Override
                        public void onBussinessException(int code, String message) {
                            Utils.toast(context, message);
                        }
                    });
                });
            }

            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(context, message);
            }
        });
    }

    private void disable() {
        CWDPTDelRequst request = new CWDPTDelRequst();
        // Uses selectedID without a check; the button sits in llActions, which is only visible
        // when a subscription is selected.
        request.setDealerPersonalTailorID(selectedID);
        priceService.disabled(request, new BussinessCallBack<Integer>() {
            @Override
            public void onSuccess(ResponseInfo<Integer> info) {
                // Clearing selectedID makes loadCustoms fall back to the first remaining
                // subscription.
                selectedID = 0;
                loadCustoms();
            }

            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(context, message);
            }
        });
    }

    /**
     * Builds a create or update request: the ID and ten condition lists come from custom, the
     * title from the dialog and the dealer ID from the account, with 0 when there is none.
     */
    private CWDPTCreateOrUpdateRequest toRequest(DealerPersonalTailor custom, String title) {
        CWDPTCreateOrUpdateRequest request = new CWDPTCreateOrUpdateRequest();
        request.setDealerID(account != null ? account.getUserID() : 0);
        request.setDealerPersonalTailorID(custom.getDealerPersonalTailorID());
        request.setTitle(title);
        request.setCityNameList(custom.getCityNameList());
        request.setBrandNameList(custom.getBrandNameList());
        request.setSeriesNameList(custom.getSeriesNameList());
        request.setPlateList(custom.getPlateList());
        request.setBetweenPriceList(custom.getBetweenPriceList());
        request.setBetweenCarYearList(custom.getBetweenCarYearList());
        request.setBetweenKmList(custom.getBetweenKmList());
        request.setReviewGradeList(custom.getReviewGradeList());
        request.setEmissionStdList(custom.getEmissionStdList());
        request.setCountrySortList(custom.getCountrySortList());
        return request;
    }

    /**
     * The integer key is stored as its decimal string.
     */
    private static CWKeyValue keyValue(int key, String value) {
        CWKeyValue keyValue = new CWKeyValue();
        keyValue.setKey(String.valueOf(key));
        keyValue.setValue(value);
        return keyValue;
    }

    /**
     * 价格（万，上限10000即不限）、车龄（年，上限0即不限）筛选的区间 "a-b"，价格存为元；"不限" 不是区间
     */
    private static List<CWBetweenIntRequest> ranges(List<CWCommonFilter> filters, int unit) {
        List<CWBetweenIntRequest> ranges = new ArrayList<>();
        for (CWCommonFilter filter : filters) {
            String[] values = Utils.toString(filter.getValue1()).split("-");
            if (values.length < 2) continue;
            CWBetweenIntRequest range = new CWBetweenIntRequest();
            range.setStart(Utils.toNumeric(values[0]) * unit);
            range.setEnd(Utils.toNumeric(values[1]) >= 10000 ? 0 : Utils.toNumeric(values[1]) * unit);
            ranges.add(range);
        }
        return ranges;
    }

    /**
     * 订阅条件的标签：城市、品牌、车系、价格、车龄、里程及其余条件
     */
    private static List<String> tags(DealerPersonalTailor custom) {
        List<String> tags = new ArrayList<>();
        // City, brand and series each add their display names; null lists are skipped.
        for (List<CWKeyValue> list : Arrays.asList(custom.getCityNameList(), custom.getBrandNameList(), custom.getSeriesNameList())) {
            if (list == null) continue;
            for (CWKeyValue keyValue : list) tags.add(keyValue.getValue());
        }
        // Ranges are divided back by the same units that ranges used, so a price of 50000 to
        // 100000 shows as "5-10万".
        addRanges(tags, custom.getBetweenPriceList(), 10000, "万");
        addRanges(tags, custom.getBetweenCarYearList(), 1, "年");
        addRanges(tags, custom.getBetweenKmList(), 10000, "万公里");
        // The remaining condition lists already hold display strings and are appended as they are;
        // null lists are skipped.
        for (List<String> list : Arrays.asList(custom.getPlateList(), custom.getCarTypeNameList(), custom.getReviewGradeList(),
                custom.getCountrySortList(), custom.getEmissionStdList())) {
            if (list != null) tags.addAll(list);
        }
        return tags;
    }

    private static void addRanges(List<String> tags, List<CWBetweenIntRequest> ranges, int unit, String name) {
        if (ranges == null) return;
        for (CWBetweenIntRequest range : ranges) {
            // An end of 0 or less means no upper bound: a price starting at 200000 shows "20万以上",
            // and a year range of 1 to 3 shows "1-3年".
            tags.add(range.getEnd() <= 0 ? range.getStart() / unit + name + "以上" : range.getStart() / unit + "-" + range.getEnd() / unit + name);
        }
    }
}
