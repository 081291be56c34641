/*
 * Shows the user's notification categories in a pull-to-refresh, paged list and opens a detail
 * screen for the category tapped. loadData reuses one page request for the current page, with 20
 * items per page, and calls the user info service. On success it replaces the list for page 1 or
 * appends to it for later pages, then notifies the adapter. The shared page counter is reset to 1
 * by refresh and onRestart, raised by load-more, and stepped back when a later page fails. The
 * finish callback dismisses the progress dialog and updates the DynamicBox. After 500 ms it stops
 * the refresh or load-more animation, marking loading complete when the adapter holds fewer items
 * than expected.
 */
package com.beldetor.business.activity.user.notification;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.entity.user.CWAuctionItemCollectionRequest;
import com.beldetor.business.entity.user.PushMessageTypeGetList;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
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

public class CWNotificationActivity extends CWCommonBaseActivity implements AdapterView.OnItemClickListener {

    private CWUserInfoService cwUserInfoService;
    private RecyclerViewCommonAdapter commonRefreshAdapter;

    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    /**
     * Built lazily on the first load and reused afterwards; each load only changes its page number
     * before sending it.
     */
    private CWParamsPageRequest<CWAuctionItemCollectionRequest> request;
    private CWAuctionItemCollectionRequest subRequest;
    private List<PushMessageTypeGetList> list = new ArrayList<PushMessageTypeGetList>();
    private DynamicBox box;
    /**
     * Written in the finish callback and read by delayed runnables half a second later, so it
     * reflects the latest finished request.
     */
    private boolean noMoreData = false;
    /**
     * One-based page number shared by every load path; loadData sends whatever value it holds at
     * the time of the call.
     */
    private int page = 1;


    @Override
    protected int getContentView() {
        return R.layout.cw_activity_notification_center;
    }

    @Override
    protected void initData() {
        cwUserInfoService = ServiceUtils.getService(context, CWUserInfoService.class);
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Pulling to refresh starts again from page 1, and loading more asks for the next page;
        // the empty callbacks only satisfy the listener interface.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                page++;
                loadData();
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }
        });


        // The dialog shown here is dismissed in loadData's finish callback, whether the request
        // succeeds or fails.
        progressDialog.show();
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the activity comes back from being stopped, for example after the detail screen,
        // page 1 is reloaded so the unread counts are fresh.
        page = 1;
        loadData();
    }

    @Override
    protected void bindView() {
        //底层布局设置
        box = new DynamicBox(this, xRefreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                loadData();
            }
        });
        commonRefreshAdapter = new RecyclerViewCommonAdapter<PushMessageTypeGetList>(context, R.layout.cw_item_notification_center, list) {
            @Override
            public void convert(CommonViewHolder holder, PushMessageTypeGetList model, int position) {
                //设置数据源
                ImageView ivImage = holder.getView(R.id.ivImage);
                // Maps the category code to its icon; an unknown code falls back to the same icon
                // as "System".
                switch (model.getCode()){
                    case "System":
                        ivImage.setImageResource(R.mipmap.cw_icon_tool_xitong);
                        break;
                    case "Collection":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_follow_remind);
                        break;
                    case "Subscribe":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_subscribe_remind);
                        break;
                    case "AuctionDeal":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_bidding_result);
                        break;
                    case "Session":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_screenings);
                        break;
                    case "TwoDayNotice":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_announcement);
                        break;
                    case "CertificationApply":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_certification);
                        break;
                    case "DealerDeposit":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_payments);
                        break;
                    case "Maintenance":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_maintenance_query);
                        break;
                    case "InquiryCar":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_ygc);
                        break;
                    case "BeldetorSxy":
                        ivImage.setImageResource(R.mipmap.cw_icon_tool_carwinssxy);
                        break;
                    case "CuoheDeal":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_cuohe_deal);
                        break;
                    case "TwoDayCarNotice":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_twoday_car);
                        break;
                    case "GuessLike":
                        ivImage.setImageResource(R.mipmap.cw_icon_message_guess_like);
                        break;
                    default:
                        ivImage.setImageResource(R.mipmap.cw_icon_tool_xitong);
                        break;
                }

                holder.setText(R.id.tvName, model.getPushMessageTypeName());
                holder.setText(R.id.tvDate, model.getFirstMessageTime());
                holder.setText(R.id.tvDesc, model.getFirstMessageTitle());
                holder.setText(R.id.tvNumberCount, model.getNoReadedCount() + "");

                TextView tvNumberCount = holder.getView(R.id.tvNumberCount);
                // A zero unread count hides the badge entirely rather than showing "0".
                if (model.getNoReadedCount() > 0)
                    tvNumberCount.setVisibility(View.VISIBLE);
                else tvNumberCount.setVisibility(View.GONE);

                // The divider is hidden only under the last adapter item, so the list does not end
                // with a stray line.
                holder.setVisible(R.id.layoutLine, position == commonRefreshAdapter.getAdapterItemCount() - 1 ? false : true);
            }
        };


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        recyclerView.setAdapter(commonRefreshAdapter);


        //头部布局设置
        CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(this);
        headerHelper.initHeader("通知中心", true);

        commonRefreshAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        commonRefreshAdapter.setOnItemClick(this);

        xRefreshView.setXRefreshViewListener(xRefreshListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes straight into the backing list, which is the same list the
        // adapter renders.
        PushMessageTypeGetList model = list.get(position);

        Bundle bundle = new Bundle();
        // The detail screen receives the whole category model, serialized under the key
        // "PushMessageTypeGetList".
        bundle.putSerializable("PushMessageTypeGetList", model);
        intentActivity(CWNotificationDetailActivity.class, bundle);
    }

    /**
     * Same page handling as the listener set in initData: refresh resets page to 1 and load-more
     * moves to the next page.
     */
    XRefreshView.SimpleXRefreshListener xRefreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            page = 1;
            loadData();
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            page++;
            loadData();
        }
    };

    private void loadData() {
        if (request == null)
            request = new CWParamsPageRequest<CWAuctionItemCollectionRequest>();
        if (subRequest == null)
            subRequest = new CWAuctionItemCollectionRequest(userId);

        request.setPageNo(page);
        request.setPageSize(20);
        request.setParam(subRequest);
        // The page is captured now because the shared counter may change, through refresh or
        // load-more, before the response arrives.
        final int requestedPage = page;

        cwUserInfoService.getPushMessageTypeGetList(request, new BussinessCallBack<List<PushMessageTypeGetList>>() {
            @Override
            public void onBussinessException(int errorType, String errorMessage) {
                // A failed later page steps the counter back so the next load-more asks for it
                // again. For example, page 3 fails, page returns to 2, and the next load-more
                // requests 3 again. This happens only if no other load has moved the counter
                // meanwhile. Page 1 is never decremented.
                if (page > 1 && page == requestedPage) page--;
                Utils.toast(context, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<List<PushMessageTypeGetList>> responseInfo) {
                // When the counter is 1, the old items are dropped so a refresh replaces the list
                // instead of appending duplicates.
                if (page == 1)
                    list.clear();
                // A null or empty result adds nothing, but the adapter is still notified, so a
                // cleared page 1 shows as empty.
                if (responseInfo.result != null && responseInfo.result.size() > 0) {
                    list.addAll(responseInfo.result);
                }
                commonRefreshAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (progressDialog != null)
                        progressDialog.dismiss();

                    // The box is given the current item count after each request, whether it
                    // succeeded or failed.
                    box.show(list.size(), false, false);

                    // Page 1 counts as the end when the adapter holds fewer than 10 items. Later
                    // pages count as the end when it holds fewer than page × 20. For example, on
                    // page 2 with 35 items, 35 < 40, so loading is marked complete; with 40 items,
                    // loading can continue.
                    noMoreData = requestedPage == 1 ? commonRefreshAdapter.size() < 10 : commonRefreshAdapter.size() < page * 20;
                    if (requestedPage == 1) {
                        // The half-second delay lets the refresh header settle before it stops and
                        // before the footer is switched to its load-complete state.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                xRefreshView.stopRefresh();
                                if (noMoreData)
                                    xRefreshView.setLoadComplete(true);
                            }
                        }, 500);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Later pages either mark loading complete, when no more data is
                                // expected, or just end the current load-more so the next one can
                                // start.
                                if (noMoreData)
                                    xRefreshView.setLoadComplete(true);
                                else
                                    xRefreshView.stopLoadMore();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    // Any exception while updating the views is printed and not rethrown, so the
                    // callback ends quietly.
                    e.printStackTrace();
                }
            }
        });
    }

}
