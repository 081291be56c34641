/*
 * Shows a paged list of push messages for one message type passed in through the intent. The user
 * can mark one message or the whole type as read, and tapping a message opens a screen chosen by
 * the type's code. initData stores the type and starts the first load, and bindView reads that
 * same type to build the header. The refresh listener, loadData and the mark-all success path all
 * share the page counter. Auction-related messages need an extra server lookup before the right
 * detail screen can be picked.
 */
package com.beldetor.business.activity.user.notification;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionDetailMatchingActivity;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.activity.auction.CWPackageAuctionDetailActivity;
import com.beldetor.business.activity.auction.CWPackageAuctionVehicleDetailActivity;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.activity.common.CWCommonWebActivity;
import com.beldetor.business.activity.helpsell.CWHelpSellCarDetailActivity;
import com.beldetor.business.activity.home.CWBidAnnouncementActivity;
import com.beldetor.business.activity.home.CWMainActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoHistoryActivity;
import com.beldetor.business.activity.user.CWCertificationApplicationActivity;
import com.beldetor.business.activity.user.CWCertificationAuditActivity;
import com.beldetor.business.activity.user.CWDepositManagementActivity;
import com.beldetor.business.dto.auction.CWAuctionVehicleDetailRequest;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.PushMessageUpdateReadedRequest;
import com.beldetor.business.entity.user.AuctionDbpTypeID;
import com.beldetor.business.entity.user.CWNotification;
import com.beldetor.business.entity.user.PushMessageGetPageList;
import com.beldetor.business.entity.user.PushMessageTypeGetList;
import com.beldetor.business.util.GoProtocolProcessUtils;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.html.local.impl.AuctionHtmlModel;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.xrefreshview.XRefreshView;
import com.beldetor.library.view.xrefreshview.XRefreshViewFooter;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class CWNotificationDetailActivity extends CWCommonBaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Obtained in initData. The list load, the read-state updates and the auction type lookup all
     * go through this service.
     */
    private CWUserInfoService cwUserInfoService;

    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter. It is cleared and refilled when the page counter is 1, and
     * later pages are appended. Tap positions and read-flag updates index straight into it.
     */
    private List<CWNotification> list = new ArrayList<>();
    private RecyclerViewCommonAdapter commonRefreshAdapter;
    /**
     * Written in loadData's onFinish and read by the delayed runnables posted there. It decides
     * whether the footer is marked complete.
     */
    private boolean noMoreData = false;

    /**
     * Comes from the "PushMessageTypeGetList" extra. Its code selects what a tap does, and its ID
     * filters both the list request and the mark-all request.
     */
    private PushMessageTypeGetList pushMessageTypeGetList;

    /**
     * One-based page number sent by loadData. A pull-down refresh and a successful mark-all reset
     * it to 1, and load-more advances it.
     */
    private int page = 1;
    private DynamicBox box;
    /**
     * These request objects are created on first use and then reused, so every call overwrites
     * their fields before sending.
     */
    private CWParamsRequest updateReadRequest;
    private PushMessageUpdateReadedRequest subUpdateReadRequest;
    private PushMessageUpdateReadedRequest subRequest;
    private CWParamsPageRequest<PushMessageUpdateReadedRequest> request;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_notification_center;
    }

    @Override
    protected void initData() {
        cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);

        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        pushMessageTypeGetList = (PushMessageTypeGetList) getIntent().getSerializableExtra("PushMessageTypeGetList");

        // Without a message type no request is sent and the progress dialog is never shown.
        if (pushMessageTypeGetList == null) {
            return;
        }

        // Dismissed again in loadData's onFinish, whether the request succeeds or fails.
        progressDialog.show();
        loadData();
    }

    @Override
    protected void bindView() {

        // Retry handler for the empty or error box. It reloads whatever page the counter currently
        // holds, which is not always page 1.
        box = new DynamicBox(this, xRefreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                loadData();
            }
        });

        //Adapter
        commonRefreshAdapter = new RecyclerViewCommonAdapter<CWNotification>(context, R.layout.cw_item_notification_1, list) {
            @Override
            public void convert(CommonViewHolder holder, CWNotification o, final int position) {
                // The unread marker shows only when isReaded is 0. A successful single
                // mark-as-read sets it to 1 and rebinds the row.
                holder.setVisible2(R.id.ivIsRead, o.getIsReaded() == 0);
                holder.setText(R.id.tvContent, o.getLongMessage());
                holder.setText(R.id.tvDate, o.getPushTime());
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);
        recyclerView.setAdapter(commonRefreshAdapter);

        CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(this);
        // The title is the type's name. The right-hand "mark all as read" text sends its clicks to
        // this activity's onClick.
        headerHelper.initHeader(pushMessageTypeGetList.getPushMessageTypeName(), true, "全部标为已读", this);
        TextView tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);
        tvTitleRight.setTextSize(12);

        commonRefreshAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        commonRefreshAdapter.setOnItemClick(this);

        xRefreshView.setXRefreshViewListener(xRefreshListener);
    }

    //刷新，加载更多监听器
    XRefreshView.SimpleXRefreshListener xRefreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            // Resetting to 1 makes the success callback clear the list, so the new first page
            // replaces the old rows.
            page = 1;
            loadData();
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            // The page counter moves forward before the request is sent, and the error callback in
            // loadData moves it back if that request fails.
            page++;
            loadData();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // These defaults stay in place when the position does not point at a valid row. The switch
        // below still runs with objId 0 and no URL.
        int objId = 0;
        String go = null;
        if (Utils.listIsValid(list) && position >= 0 && position < list.size() && list.get(position) != null) {
            objId = list.get(position).getPid();
            go = list.get(position).getGoUrl();
            // Only unread rows trigger a request. Type 1 marks the single message by its
            // PushMessageID, and the position lets the success callback update that row.
            if (list.get(position).getIsReaded() == 0)
                setPushMessageUpdateReaded(1, list.get(position).getPushMessageID(), position);
        }

        String url = Utils.toString(go);
        // Codes not listed here fall through and do nothing beyond the read update above.
        switch (pushMessageTypeGetList.getCode()) {
            case "System":
                // For "System" messages, the message's own go URL is handed to the protocol
                // processor only when it is a valid string.
                if (Utils.stringIsValid(url))
                    GoProtocolProcessUtils.processGo(context, Utils.toString(url));
                break;
            case "AuctionDeal":
            case "Collection":
                // Auction deals and collections open a detail screen only after the server says
                // which auction form the item uses.
                getAuctionDbpTypeID(objId);
                break;
            case "Subscribe":
                // Opens the main screen with currentId 2. "TwoDayCarNotice" below uses the same
                // route with currentId 0.
                Intent serviceIntent = new Intent(context, CWMainActivity.class).putExtra("currentId", 2);
                Utils.startIntent(context, serviceIntent);
                break;
            case "Session":
                Intent sessionIntent = new Intent(this, CWAuctionVehicleActivity.class).putExtra("sessionId", objId);
                Utils.startIntent(context, sessionIntent);
                break;
            case "TwoDayNotice":
                Utils.startActivity(this, CWBidAnnouncementActivity.class);
                break;
            case "CertificationApply":
                // Apply status 0, or any status outside 0 to 3, opens the application form.
                // Statuses 1 to 3 open the audit screen.
                switch (account.getDealer().getApplyStatus()) {
                    case 0:
                        Utils.startActivity(this, CWCertificationApplicationActivity.class);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        Utils.startActivity(this, CWCertificationAuditActivity.class);
                        break;
                    default:
                        Utils.startActivity(this, CWCertificationApplicationActivity.class);
                        break;
                }
                break;
            case "DealerDeposit":
                Utils.startActivity(this, CWDepositManagementActivity.class);
                break;
            case "Maintenance":
                Intent interview = new Intent(this, CWWeibaoHistoryActivity.class)
                        .putExtra("defaultShowType", 4);
                Utils.startIntent(context, interview);
                break;
            case "InquiryCar":
                Intent intent = new Intent(this, CWHelpSellCarDetailActivity.class).putExtra("carId", objId);
                Utils.startIntent(context, intent);
                break;
            case "CuoheDeal":
                Intent matchingIntent = new Intent(this, CWAuctionDetailMatchingActivity.class)
                        .putExtra("auctionItemID", objId);
                Utils.startIntent(context, matchingIntent);
                break;
            case "TwoDayCarNotice":
                Intent carIntent = new Intent(context, CWMainActivity.class).putExtra("currentId", 0);
                Utils.startIntent(context, carIntent);
                break;
            case "GuessLike":
                //猜你喜欢
                Intent heIntent = new Intent(context, CWCommonWebActivity.class)
                        .putExtra("url", new AuctionHtmlModel(context).guessLike(url))
                        .putExtra("isGoneTitle", false);
                Utils.startIntent(context, heIntent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTitleRight:
                Utils.alert(context, "确定全部标为已读", new Utils.AlertCallback() {
                    @Override
                    public void afterAlert() {
                        // Type 2 marks the whole category by its type ID. The position argument is
                        // unused on this path because success reloads from page 1.
                        setPushMessageUpdateReaded(2, pushMessageTypeGetList.getPushMessageTypeID(), 0);
                    }
                });
                break;

            default:
                break;
        }
    }

    private void loadData() {
        if (request == null) request = new CWParamsPageRequest<>();
        if (subRequest == null) subRequest = new PushMessageUpdateReadedRequest();
        // Sends dealer ID 0 when no account is present.
        subRequest.setDealerID(this.account != null ? this.account.getUserID() : 0);
        subRequest.setPushMessageTypeID(pushMessageTypeGetList.getPushMessageTypeID());

        request.setPageNo(page);
        // Page size 20 matches the page * 20 check in onFinish.
        request.setPageSize(20);
        request.setParam(subRequest);
        // Records the page this request was sent for, so the callbacks can tell whether the shared
        // counter moved while the request was in flight.
        final int requestedPage = page;

        cwUserInfoService.getPushMessageGetPageList(request, new BussinessCallBack<PushMessageGetPageList>() {

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                // Rolls back a failed load-more only when no other change touched the counter. For
                // example, if page 3 fails and the counter is still 3, it goes back to 2. Page 1
                // is never decremented.
                if (page > 1 && page == requestedPage) page--;
                Utils.toast(context, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<PushMessageGetPageList> responseInfo) {
                // A null or empty result changes nothing, even on page 1, so a refresh that
                // returns no rows keeps the old ones on screen.
                if (isNotEmptyList(responseInfo)) {
                    // This checks the counter at callback time rather than requestedPage.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(responseInfo.result.getPubilcMessageList());

                    commonRefreshAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
                box.show(list.size(), false, false);

                // After a first-page load noMoreData is true when fewer than 10 rows are in the
                // adapter, for example 7 rows. After a later page it is true when the rows shown
                // fall short of full 20-row pages.
                noMoreData = requestedPage == 1 ? commonRefreshAdapter.size() < 10 : list.size() < page * 20;
                if (requestedPage == 1) {
                    //刷新控件隐藏
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xRefreshView.stopRefresh();
                            if (noMoreData) {
                                xRefreshView.setLoadComplete(true);
                            }
                        }
                    }, 500);
                } else {
                    //刷新控件隐藏
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (noMoreData) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                xRefreshView.stopLoadMore();
                            }
                        }
                    }, 500);
                }
                box.show(list.size(), false, false);
            }
        });
    }

    /**
     * Type 1 marks a single message, where objId is its PushMessageID and position is its row in
     * the list. Type 2 marks a whole message type, where objId is the type ID, and then reloads.
     * The shared request objects are refilled on every call.
     */
    private void setPushMessageUpdateReaded(final int type, final int objId, final int position) {
        if (updateReadRequest == null) updateReadRequest = new CWParamsRequest();
        if (subUpdateReadRequest == null) subUpdateReadRequest = new PushMessageUpdateReadedRequest();
        subUpdateReadRequest.setDealerID(this.account != null ? this.account.getUserID() : 0);
        subUpdateReadRequest.setObjType(type);
        subUpdateReadRequest.setObjID(objId);
        updateReadRequest.setParam(subUpdateReadRequest);
        cwUserInfoService.getPushMessageUpdateReaded(updateReadRequest, new BussinessCallBack<Integer>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(context, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                // A null result leaves both the list and the screen untouched, even though the
                // request itself succeeded.
                if (responseInfo.result != null) {
                    if (type == 1) {
                        // Updates the local flag and rebinds only that row instead of reloading
                        // the page.
                        list.get(position).setIsReaded(1);
                        commonRefreshAdapter.notifyItemChanged(position);
                    } else {
                        // After marking a whole type, the list reloads from page 1 so every row
                        // shows its new read state.
                        page = 1;
                        loadData();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Asks the server for the item's DaBaoPaiType. Type 1 opens the package auction detail, type 2
     * the package vehicle detail, and any other value the single vehicle detail. Every target gets
     * the auction item and session IDs from the response, not from the argument, along with
     * pageSource 7.
     */
    private void getAuctionDbpTypeID(final int AuctionItemId) {
        // The dialog is dismissed in onFinish, whether the lookup succeeds or fails.
        this.progressDialog.show();
        CWAuctionVehicleDetailRequest request = new CWAuctionVehicleDetailRequest();
        request.setAuctionItemID(AuctionItemId);
        cwUserInfoService.getAuctionDbpTypeID(request, new BussinessCallBack<AuctionDbpTypeID>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(context, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<AuctionDbpTypeID> res) {
                // With no result, no screen opens and only the dialog is dismissed.
                if (res != null && res.result != null) {
                    switch (res.result.getDaBaoPaiType()) {
                        case 1:
                            Intent packageAuctionIntent = new Intent(context, CWPackageAuctionDetailActivity.class)
                                    .putExtra("auctionItemID", res.result.getAuctionItemID())
                                    .putExtra("auctionSessionID", res.result.getAuctionSessionID())
                                    .putExtra("pageSource", 7);
                            Utils.startIntent(context, packageAuctionIntent);
                            break;
                        case 2:
                            Intent packageVehicleAuctionIntent = new Intent(context, CWPackageAuctionVehicleDetailActivity.class)
                                    .putExtra("auctionItemID", res.result.getAuctionItemID())
                                    .putExtra("auctionSessionID", res.result.getAuctionSessionID())
                                    .putExtra("pageSource", 7);
                            Utils.startIntent(context, packageVehicleAuctionIntent);
                            break;

                        default:
                            Intent vehicleAuctionIntent = new Intent(context, CWAuctionVehicleDetailActivity.class)
                                    .putExtra("auctionItemID", res.result.getAuctionItemID())
                                    .putExtra("auctionSessionID", res.result.getAuctionSessionID())
                                    .putExtra("pageSource", 7);
                            Utils.startIntent(context, vehicleAuctionIntent);
                            break;
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Returns false when the result is null or its message list is not valid. loadData then leaves
     * the current list as it is.
     */
    private boolean isNotEmptyList(ResponseInfo<PushMessageGetPageList> responseInfo) {
        if (responseInfo.result == null) return false;

        return Utils.listIsValid(responseInfo.result.getPubilcMessageList());
    }


}
