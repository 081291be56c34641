/*
 * Shows a bottom-sheet dialog listing card tickets that can be applied to an order, and reports
 * the ticket the user picks. Arguments from newInstance are read in onCreateView, after which
 * onViewCreated builds the list and starts the first load. loadData pages through the service by
 * reusing one request object, replacing the list on first load or refresh and appending unseen
 * tickets on load-more. Each load re-marks defCheckedCardTicketNo if it is present. Tapping a row
 * goes through goUseCardTicket, which hands the listener either the ticket or null. dismiss plays
 * a slide-down animation before the dialog really closes.
 */
package com.beldetor.business.fragment.user;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.beldetor.business.R;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.adapter.user.CWCardTicketListAdapter;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.user.CWGetDealerCardTicketListByAppPayRequest;
import com.beldetor.business.entity.user.CWDealerCardTicketList;
import com.beldetor.business.entity.user.CWDealerCardTicketListItem;
import com.beldetor.business.webapi.user.CWCardTicketService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

/**
 * 卡券选择(下单)
 */
public class CWCardTicketDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the selection from goUseCardTicket; when it is unset, taps only change the
     * adapter's checked row.
     */
    private OnListener mListener;

    private View mRootView;
    /**
     * True while the slide-down animation runs, so repeated dismiss calls during it are ignored.
     */
    private boolean isAnimation = false;

    private DynamicBox box;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private CWCardTicketListAdapter adapter;
    private CWGetDealerCardTicketListByAppPayRequest request;
    private CWCardTicketService service;

    /**
     * Request filters filled from the arguments; auctionSessionID stays null unless the argument
     * is a valid string.
     */
    private String cardTicketType;
    private Integer auctionSessionID;
    private int useStatus;
    /**
     * Ticket number to pre-check after each load; it can also be changed through
     * setDefCheckedCardTicketNo.
     */
    private String defCheckedCardTicketNo;

    /**
     * The auction session ID is passed as a string and parsed later in onCreateView; the values
     * travel in the arguments Bundle rather than as constructor parameters.
     */
    public static CWCardTicketDialogFragment newInstance(String cardTicketType, String auctionSessionID, int useStatus, String defCheckedCardTicketNo) {
        Bundle bundle = new Bundle();
        bundle.putString("cardTicketType", cardTicketType);
        bundle.putString("auctionSessionID", auctionSessionID);
        bundle.putInt("useStatus", useStatus);
        bundle.putString("defCheckedCardTicketNo", defCheckedCardTicketNo);
        CWCardTicketDialogFragment fragment = new CWCardTicketDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDefCheckedCardTicketNo(String defCheckedCardTicketNo) {
        this.defCheckedCardTicketNo = defCheckedCardTicketNo;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window layout is set in onStart, when the dialog window exists, so the sheet spans the
        // full width at the bottom and wraps its content height.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);

        // A colour value of 0 is fully transparent, so only the inflated layout shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Touches that the content views do not consume reach the decor view, and any such touch
        // closes the sheet through the animated dismiss.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CWCardTicketDialogFragment.this.dismiss();
                return true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which is why it
        // happens here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getArguments() != null) {
            cardTicketType = getArguments().getString("cardTicketType");
            String auctionSessionIDStr = getArguments().getString("auctionSessionID");
            if (Utils.stringIsValid(auctionSessionIDStr)) {
                // If the argument is missing or not valid, auctionSessionID stays null and is sent
                // as null in the request.
                auctionSessionID = Utils.toNumeric(auctionSessionIDStr);
            }
            useStatus = getArguments().getInt("useStatus");
            defCheckedCardTicketNo = getArguments().getString("defCheckedCardTicketNo");
        }
        mRootView = inflater.inflate(R.layout.cw_fragment_dialog_cardticket_list, container, false);
        // Slides the sheet in as soon as the view is created; dismiss plays the reverse animation.
        AnimationUtils.slideToUp(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        } else if (v.getId() == R.id.llCustomPrice) {
        }
    }

    @Override
    public void dismiss() {
        // Guard against re-entry: a second call while the animation is running returns at once.
        if (isAnimation) {
            return;
        }
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                // The real dismissal happens only after the animation finishes; calling super
                // directly avoids looping back into this override.
                CWCardTicketDialogFragment.super.dismiss();
            }
        });
    }

    private void initLayout() {
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);

        // The status box wraps the content area, and its retry click reloads from page one with
        // the loading layout shown.
        box = new DynamicBox(getContext(), mRootView.findViewById(R.id.llContent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                CWCardTicketDialogFragment.this.loadData(EnumConst.FreshActionType.NONE);
            }
        });
        initAdapter();

        loadData(EnumConst.FreshActionType.NONE);

        mRootView.findViewById(R.id.ivClose).setOnClickListener(this);
    }

    private void initAdapter() {
        // The adapter starts empty and gets 2 as its third argument, where the management list
        // passes 1.
        adapter = new CWCardTicketListAdapter(getActivity(), new ArrayList<CWDealerCardTicketListItem>(), 2);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(EnumConst.FreshActionType.LOAD_MORE);
            }
        }, recyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Load-more fires when 3 items remain before the end of the list.
        adapter.setPreLoadNumber(3);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivSelCarTicketGoUse) {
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

        // Shows the refresh spinner for the initial load; onFinish clears it.
        swipeRefreshLayout.setRefreshing(true);
        adapter.notifyDataSetChanged();
    }

    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            goUseCardTicket(position);
        }
    };

    /**
     * The service and request are created once and reused, so page size and filters persist on the
     * same object between calls. A first load or refresh resets to page 1 and turns off load-more
     * so the two cannot overlap.
     */
    protected void loadData(final EnumConst.FreshActionType action) {
        if (service == null) {
            service = ServiceUtils.getService(getActivity(), CWCardTicketService.class);
        }
        if (request == null) {
            request = new CWGetDealerCardTicketListByAppPayRequest();
        }
        if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
            adapter.setEnableLoadMore(false);
            request.setPageNo(1);
        } else if (action == EnumConst.FreshActionType.LOAD_MORE) {
            // The next page comes from the count of loaded items. For example, 23 items at size 10
            // gives 23/10+1 = 3. It falls back to 10 while the page size has not yet been set.
            int pageNo = adapter.getData().size() / (request.getPageSize() != null ? request.getPageSize() : 10) + 1;
            request.setPageNo(pageNo);
        }
        request.setPageSize(10);
        request.setCardTicketType(cardTicketType);
        request.setAuctionSessionID(auctionSessionID);
        service.getDealerCardTicketListByAppPay(request, new BussinessCallBack<CWDealerCardTicketList>() {
            // Flags for this one call, set by onSuccess or onBussinessException and read by
            // onFinish to choose the load-more footer state.
            boolean hasBussinessException = false;
            boolean noMoreData = false;

            @Override
            public void onSuccess(ResponseInfo<CWDealerCardTicketList> responseInfo) {
                hasBussinessException = false;
                noMoreData = true;
                boolean hasData = responseInfo != null && responseInfo.result != null && Utils.listIsValid(responseInfo.result.getListDealerCardTicket());

                if (action == EnumConst.FreshActionType.NONE || action == EnumConst.FreshActionType.REFRESH) {
                    // A first load or refresh replaces the whole list, and an empty or missing
                    // result clears it.
                    adapter.setNewData(hasData ? responseInfo.result.getListDealerCardTicket() : new ArrayList<CWDealerCardTicketListItem>());
                } else {
                    if (hasData) {
                        for (int i = 0; i < responseInfo.result.getListDealerCardTicket().size(); i++) {
                            boolean isContain = false;
                            for (int j = 0; j < adapter.getData().size(); j++) {
                                // On load-more, a ticket whose number already appears in the list
                                // is skipped. This stops duplicates if pages shift between
                                // requests.
                                if (Utils.toString(adapter.getData().get(j).getCardTicketNo()).equals(Utils.toString(responseInfo.result.getListDealerCardTicket().get(i).getCardTicketNo()))) {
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

                // Paging ends when a page is empty or shorter than the page size, e.g. 7
                // items at size 10.
                noMoreData = !hasData || responseInfo.result.getListDealerCardTicket().size() < request.getPageSize();
                // After every successful load, the first row matching the preselected ticket
                // number is checked, so it stays marked as pages arrive.
                if (Utils.listIsValid(adapter.getData()) && Utils.stringIsValid(defCheckedCardTicketNo)) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (Utils.toString(adapter.getData().get(i).getCardTicketNo()).equals(defCheckedCardTicketNo)) {
                            adapter.setCheckedIndexAndNotify(i, true);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onBussinessException(int code, String message) {
                hasBussinessException = true;
                noMoreData = true;
                Utils.toast(getActivity(), message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // For load-more, the footer shows failure, end, or ready-for-more. For other
                // loads, load-more is switched back on and the spinner stops.
                if (action == EnumConst.FreshActionType.LOAD_MORE) {
                    if (hasBussinessException) {
                        adapter.loadMoreFail();
                    } else {
                        if (noMoreData) {
                            adapter.loadMoreEnd(true);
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
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        adapter.setEnableLoadMore(true);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                // Passes the current item count to the status box after every load, whether it
                // succeeded or failed.
                box.show(adapter.getData().size(), false, false);
            }
        });
    }

    /**
     * 卡券去使用操作
     */
    private void goUseCardTicket(int position) {
        // Stops if the login check fails. All later checks need the item's ticket number and a
        // usable flag of exactly 1.
        if (!UserUtils.doLoginProcess(getActivity(), CWLoginActivity.class)) {
            return;
        }
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        CWDealerCardTicketListItem bean = adapter.getData().get(position);
        if (!Utils.stringIsValid(bean.getCardTicketNo())) {
            return;
        }
        if (bean.getIsCanUsed() != 1) {
            return;
        }
        // Tapping the row that is already checked sends null to the listener, so the caller can
        // treat it as clearing the choice. Any other row sends that ticket.
        boolean isCancel = position == adapter.getCheckedIndex();
        adapter.setCheckedIndexAndNotify(position, false);

        if (mListener != null) {
            mListener.click(isCancel ? null : bean);
        }
    }

    public void setListener(OnListener mListener) {
        this.mListener = mListener;
    }

    public interface OnListener {
        void click(CWDealerCardTicketListItem vo);
    }
}
