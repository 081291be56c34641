/*
 * Shows one tab of the user's card tickets, filtered by the used-status type passed to
 * newInstance, with pull-to-refresh and paged load-more. The base fragment calls initData to read
 * the type and bindView to build the list and start the first load. Each response also updates the
 * first tab's unused count on the hosting CWCardTicketManageActivity. Tapping a ticket opens the
 * screen that matches its ticket type.
 */
package com.beldetor.business.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionStatusVehicleActivity;
import com.beldetor.business.activity.home.CWToolServiceActivity;
import com.beldetor.business.activity.user.CWCardTicketManageActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.adapter.user.CWCardTicketListAdapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.user.CWDealerCardTicketListRequest;
import com.beldetor.business.entity.user.CWDealerCardTicketList;
import com.beldetor.business.entity.user.CWDealerCardTicketListItem;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.business.webapi.user.CWCardTicketService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

/**
 * 卡券列表(我的-卡券管理)
 */
public class CWCardTicketListFragment extends CWCommontBaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DynamicBox box;
    /**
     * Created on first load and reused, so the page number and filters are kept between calls.
     */
    private CWDealerCardTicketListRequest request;
    private CWCardTicketService service;
    private CWCardTicketListAdapter adapter;
    /**
     * Holds the latest response so onFinish can read its unused count; it is cleared before each
     * request so a failed call reports 0.
     */
    private CWDealerCardTicketList myAllCardTicket;

    /**
     * Used-status filter sent as usedStatus in every request.
     */
    private int type;

    public static CWCardTicketListFragment newInstance(int type) {
        CWCardTicketListFragment fragment = new CWCardTicketListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_cardticket_list;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void bindView() {
        initLayout();
    }

    private void initLayout() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        box = new DynamicBox(context, findViewById(R.id.llContent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                CWCardTicketListFragment.this.loadData(EnumConst.FreshActionType.NONE);
            }
        });
        initAdapter();

        loadData(EnumConst.FreshActionType.NONE);
    }

    private void initAdapter() {
        // Starts with an empty list and gets 1 as its third argument, where the order dialog
        // passes 2.
        adapter = new CWCardTicketListAdapter(context, new ArrayList<CWDealerCardTicketListItem>(), 1);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(EnumConst.FreshActionType.LOAD_MORE);
            }
        }, recyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Load-more triggers when 3 items remain before the end.
        adapter.setPreLoadNumber(3);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvCarTicketGoUse) {
                    goUseCardTicket(position);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(EnumConst.FreshActionType.REFRESH);
            }
        });
    }

    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            goUseCardTicket(position);
        }
    };

    /**
     * A first load shows a lazily created progress dialog, while a refresh shows the swipe
     * spinner. Both reset to page 1 and disable load-more until onFinish turns it back on.
     */
    protected void loadData(final EnumConst.FreshActionType action) {
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            adapter.setEnableLoadMore(false);
            if (action == EnumConst.FreshActionType.NONE) {
                if (progressDialog == null) {
                    progressDialog = Utils.createProgressDialog(context, "加载中...");
                }
                progressDialog.show();
            } else if (action == EnumConst.FreshActionType.REFRESH) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
        if (service == null) {
            service = ServiceUtils.getService(context, CWCardTicketService.class);
        }
        if (request == null) {
            request = new CWDealerCardTicketListRequest();
        }
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            request.setPageNo(1);
        } else if (action == EnumConst.FreshActionType.LOAD_MORE) {
            // The page number comes from the loaded count. For example, 10 items at size 10 gives
            // 10/10+1 = 2. It falls back to 10 before any page size is set.
            int pageNo = adapter.getData().size() / (request.getPageSize() != null ? request.getPageSize() : 10) + 1;
            request.setPageNo(pageNo);
        }
        request.setPageSize(10);
        request.setUsedStatus(type);

        myAllCardTicket = null;
        service.getDealerCardTicketListByApp(request, new BussinessCallBack<CWDealerCardTicketList>() {
            // Per-call flags set by the success or error callbacks and read in onFinish.
            boolean hasBussinessException = false;
            boolean noMoreData = false;

            @Override
            public void onSuccess(ResponseInfo<CWDealerCardTicketList> responseInfo) {
                hasBussinessException = false;
                noMoreData = true;

                if (responseInfo != null && responseInfo.result != null) {
                    myAllCardTicket = responseInfo.result;
                }

                boolean hasData = responseInfo != null && responseInfo.result != null && Utils.listIsValid(responseInfo.result.getListDealerCardTicket());

                if (hasData) {
                    for (int i = 0; i < responseInfo.result.getListDealerCardTicket().size(); i++) {
                        // Every returned ticket gets its usable flag set to 1 before it reaches
                        // the adapter.
                        responseInfo.result.getListDealerCardTicket().get(i).setIsCanUsed(1);
                    }
                }

                if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
                    // A first load or refresh replaces the list, and an empty or missing result
                    // clears it.
                    adapter.setNewData(hasData ? responseInfo.result.getListDealerCardTicket() : new ArrayList<CWDealerCardTicketListItem>());
                } else {
                    if (hasData) {
                        for (int i = 0; i < responseInfo.result.getListDealerCardTicket().size(); i++) {
                            boolean isContain = false;
                            for (int j = 0; j < adapter.getData().size(); j++) {
                                // On load-more, tickets whose number already appears in the list
                                // are skipped.
                                if (Utils.toString(adapter.getData().get(j).getCardTicketNo()).equals(responseInfo.result.getListDealerCardTicket().get(i).getCardTicketNo())) {
                                    isContain = true;
                                    break;
                                }
                            }
                            if (!isContain) {
                                adapter.addData(responseInfo.result.getListDealerCardTicket().get(i));
                            }
                        }
                    }
                }

                // Paging ends when a page is empty or holds fewer items than the page size.
                noMoreData = !hasData || responseInfo.result.getListDealerCardTicket().size() < request.getPageSize();
            }

            @Override
            public void onBussinessException(int code, String message) {
                hasBussinessException = true;
                noMoreData = true;
                Utils.toast(context, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This cast requires the hosting activity to be CWCardTicketManageActivity. The
                // tab label gets the response's unused count, or 0 when there was no result.
                int firstTabCount = myAllCardTicket == null ? 0 : myAllCardTicket.getNoUsedCount();
                ((CWCardTicketManageActivity) context).setFirstTabTxt(firstTabCount);

                if (action == EnumConst.FreshActionType.LOAD_MORE) {
                    if (hasBussinessException) {
                        adapter.loadMoreFail();
                    } else {
                        if (noMoreData) {
                            // Here false is passed where the dialog passes true; in
                            // BaseQuickAdapter this argument controls whether the end-of-list
                            // footer is hidden.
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
                // The item count goes to the status box after every load. Then the progress
                // dialog, if it is showing, is closed.
                box.show(adapter.getData().size(), false, false);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 卡券去使用操作
     */
    private void goUseCardTicket(int position) {
        // Requires a logged-in user and an unused ticket (usedStatus 0) with a valid number;
        // otherwise it does nothing.
        if (!UserUtils.doLoginProcess(context, CWLoginActivity.class)) {
            return;
        }

        CWDealerCardTicketListItem bean = adapter.getData().get(position);
        if (bean == null) {
            return;
        }
        if (!Utils.stringIsValid(bean.getCardTicketNo())) {
            return;
        }
        if (bean.getUsedStatus() != 0) {
            return;
        }

        // Ticket types other than the two listed cases do nothing on tap.
        switch (bean.getCardTicketType()) {
            case "CT00001": //竞拍类卡券
                startActivity(new Intent(getActivity(), CWAuctionStatusVehicleActivity.class).putExtra("sourceType", 1).putExtra("sourceSubType", 5));
                break;
            case "CT00002": //维修、保养类卡券
                CWAccount currUser = UserUtils.getCurrUser(context);
                // When there is no current user or dealer, empty strings are passed to the service
                // URL builder.
                String beldetorPersonMerchantID = currUser != null ? Utils.toString(currUser.getBeldetorPersonMerchantID()) : "";
                String institutionID = currUser != null && currUser.getDealer() != null ? Utils.toString(currUser.getDealer().getInstitutionID()) : "";

                startActivity(new Intent(getActivity(), CWToolServiceActivity.class).putExtra("url", new WorkHtmlModel(context).getWeiBaoUrl(beldetorPersonMerchantID, institutionID, "", "0")));
                break;
        }
    }
}
