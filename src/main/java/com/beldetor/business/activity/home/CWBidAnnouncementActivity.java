/*
 * Shows a paged list of auction session notices for the user's selected cities, grouped under date
 * headers, with pull-to-refresh and load-more. loadData builds one reused request from page, group
 * ID and city IDs, and its callback merges the results into list, which backs the adapter. The
 * header's right-hand text opens city selection with request 204; an OK result resets to page 1,
 * reloads and refreshes the label. Tapping a notice opens either a package auction detail or a
 * vehicle list, depending on the session.
 */
package com.beldetor.business.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.activity.auction.CWPackageAuctionDetailActivity;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.activity.help.CWCitySelectHelpActivity;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.home.InstitutionMobileGetDetailRequst;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.auction.SessionCardTicket;
import com.beldetor.business.entity.home.AuctionSessionNotice;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.help.CustomizedConfigHelp;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.DisplayUtil;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.xrefreshview.XRefreshView;
import com.beldetor.library.view.xrefreshview.XRefreshViewFooter;
import com.beldetor.library.view.xrefreshview.recyclerview.CommonViewHolder;
import com.beldetor.library.view.xrefreshview.recyclerview.RecyclerViewCommonAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWBidAnnouncementActivity extends CWCommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tvTitleRight;
    private RecyclerViewCommonAdapter commonRefreshAdapter;
    private XRefreshView xRefreshView;
    private RecyclerView rv;
    private CWActivityHeaderHelper headerHelper;
    private DynamicBox box;
    private PriceService priceService;
    /**
     * Created on the first loadData call and reused afterwards; its group ID and city list are
     * rewritten before every request.
     */
    private InstitutionMobileGetDetailRequst subRequst;
    private CWParamsPageRequest<InstitutionMobileGetDetailRequst> request;
    /**
     * Shared by the adapter and the callbacks: replaced when page 1 arrives and added to for later
     * pages.
     */
    private List<AuctionSessionNotice> list = new ArrayList<>();
    private List<Integer> citiesID;
    private List<CWCityALLByAuctionPlace> cwCityALLByAuctionPlaceList;
    /**
     * One-based page number. Load-more raises it, refresh and city change reset it to 1, and a
     * failed request lowers it again.
     */
    private int page = 1;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_bid_announcement;
    }

    @Override
    protected void initData() {
        // loadData reads the city IDs again before each request, so this value is refreshed there.
        citiesID = UserHelper.getCitiesID(CWBidAnnouncementActivity.this);
    }

    @Override
    protected void bindView() {
        priceService = ServiceUtils.getService(context, PriceService.class);
        headerHelper = new CWActivityHeaderHelper(this);
        // Either way the title is 竞价公告; the four-argument form also takes a right-side label and
        // this activity as listener.
        if (CustomizedConfigHelp.isFengtianCustomization(context)) {
            headerHelper.initHeader("竞价公告", true);
        } else {
            headerHelper.initHeader("竞价公告", true, "上海", this);
        }
        // initView needs headerHelper from above and loadData needs priceService. The load's
        // callbacks also use commonRefreshAdapter and box, which are assigned further down in this
        // method.
        this.initView();
        this.setCityName();
        this.loadData();

        rv.setLayoutManager(new LinearLayoutManager(CWBidAnnouncementActivity.this));

        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setAutoRefresh(true);

        // The retry action shows the loading layout and reloads whatever page is current.
        box = new DynamicBox(this, xRefreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                loadData();
            }
        });

        rv.setAdapter(commonRefreshAdapter = new RecyclerViewCommonAdapter<AuctionSessionNotice>
                (context, R.layout.cw_item_bid_announcement, list) {
            @Override
            public void convert(CommonViewHolder holder, AuctionSessionNotice auctionSessionNotice, int i) {
                View vSplitLine = holder.getView(R.id.vSplitLine);
                View llTime = holder.getView(R.id.llTime);
                View vLine = holder.getView(R.id.vLine);
                View vBootomLine = holder.getView(R.id.vBootomLine);
                // The bottom divider is hidden on the last row only.
                vBootomLine.setVisibility(i == commonRefreshAdapter.getAdapterItemCount() - 1 ? View.GONE : View.VISIBLE);
                // A date header shows on the first row and wherever the session date differs from
                // the row before; for dates A, A, B, headers appear at rows 0 and 2.
                if (i == 0) {
                    vSplitLine.setVisibility(View.VISIBLE);
                    llTime.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.VISIBLE);
                } else {
                    AuctionSessionNotice item_1 = list.get(i - 1);
                    if (auctionSessionNotice.getSessionDate().equals(item_1.getSessionDate())) {
                        vSplitLine.setVisibility(View.GONE);
                        llTime.setVisibility(View.GONE);
                        vLine.setVisibility(View.GONE);
                    } else {
                        vSplitLine.setVisibility(View.VISIBLE);
                        llTime.setVisibility(View.VISIBLE);
                        vLine.setVisibility(View.VISIBLE);
                    }
                }
                holder.setText(R.id.tvTime, auctionSessionNotice.getSessionDateName());
                // For example, a start time of 10:00 and a session named S show as "10:00 | S".
                holder.setText(R.id.tvSessionName, auctionSessionNotice.getStartTimeValue() + " | " + auctionSessionNotice.getSessionName());
                holder.setText(R.id.tvCarCount, auctionSessionNotice.getCarCount() + "辆车");
            }
        });
        commonRefreshAdapter.setCustomLoadMoreView(new XRefreshViewFooter(CWBidAnnouncementActivity.this));
        commonRefreshAdapter.setOnItemClick(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleRight: {
                Intent intent = new Intent(context, CWCitySelectHelpActivity.class);
                // The 204 code is matched in onActivityResult to reload after the city choice.
                Utils.startIntent(CWBidAnnouncementActivity.this, intent, 204);
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as a direct index into list.
        AuctionSessionNotice notice = list.get(position);
        // Sessions with a positive ID and type 2 open the package detail. Other positive IDs open
        // the vehicle list with a SessionCardTicket copied from the notice. IDs of 0 or less do
        // nothing.
        if (notice.getAuctionSessionID() > 0 && notice.getSessionType() == 2) {
            Intent intent = new Intent(context, CWPackageAuctionDetailActivity.class);
            intent.putExtra("auctionItemID", notice.getDbpAuctionItemID());
            intent.putExtra("auctionSessionID", notice.getAuctionSessionID());
            startActivity(intent);
        } else if (notice.getAuctionSessionID() > 0) {
            SessionCardTicket sessionCardTicket = new SessionCardTicket();
            sessionCardTicket.setSid(notice.getAuctionSessionID());
            sessionCardTicket.setIsActivity(notice.getIsActivity());
            sessionCardTicket.setCardTicketTemplateID(notice.getCardTicketTemplateID());
            sessionCardTicket.setCardTicketAmount(notice.getCardTicketAmount());
            sessionCardTicket.setDiscountType(notice.getDiscountType());
            sessionCardTicket.setCardTicketRemark(notice.getCardTicketRemark());
            sessionCardTicket.setSessionExplain(notice.getSessionExplain());

            startActivity(new Intent(context, CWAuctionVehicleActivity.class)
                    .putExtra("sessionId", notice.getAuctionSessionID())
                    .putExtra("sessionCardTicket", sessionCardTicket)
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 204: {
                //To check whether to refresh list page.
                if (resultCode == RESULT_OK) {
                    // Going back to page 1 makes the callback replace list instead of adding to
                    // it; the label is then reread for the new cities.
                    page = 1;
                    loadData();
                    this.setCityName();
                }
            }
            break;
            default:
                break;
        }
    }

    private void initView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshview);
        rv = (RecyclerView) findViewById(R.id.rv);
        tvTitleRight = headerHelper.getRightTextView();
        tvTitleRight.setTextColor(getResources().getColor(R.color.c_797979));
        tvTitleRight.setCompoundDrawablePadding(DisplayUtil.dip2px(context, 5f));
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cw_icon_select_bottom, 0);
        tvTitleRight.setOnClickListener(this);

        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page.
                page = 1;
                loadData();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Moves to the next page; onBussinessException moves back if the request fails.
                page++;
                loadData();
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRelease(float direction) {

            }
        });
    }

    private void loadData() {
        // Shown on every call and dismissed in onFinish, whether the request succeeded or failed.
        progressDialog.show();
        if (subRequst == null)
            subRequst = new InstitutionMobileGetDetailRequst(new ArrayList<Integer>());
        if (request == null)
            request = new CWParamsPageRequest<>();

        subRequst.setInstitutionID(String.valueOf(UserHelper.getGroupID(CWBidAnnouncementActivity.this)));
        citiesID = UserHelper.getCitiesID(CWBidAnnouncementActivity.this);
        // When Utils.listIsValid rejects the stored city IDs, an empty city list is sent.
        if (Utils.listIsValid(citiesID)) {
            subRequst.getCityIDList().clear();
            subRequst.getCityIDList().addAll(citiesID);
        } else {
            subRequst.getCityIDList().clear();
        }

        request.setPageNo(page);
        request.setParam(subRequst);
        // The page size must match the initial value of resultSize and the 20 in onFinish.
        request.setPageSize(20);

        priceService.getAuctionSessionNoticeGetPageList(request, new BussinessCallBack<ArrayList<AuctionSessionNotice>>() {

            // Starts at 20 and is only changed in onSuccess, so after a failure the end-of-list
            // test in onFinish depends on the adapter size alone.
            private int resultSize = 20;

            @Override
            public void onBussinessException(int errorCode, String errorMsg) {

                // Page 1 is never decremented below 1; for later pages the next load-more asks for
                // the same page again.
                if (page > 1) page--;
                Utils.toast(context, errorMsg);
            }

            @Override
            public void onSuccess(ResponseInfo<ArrayList<AuctionSessionNotice>> responseInfo) {
                // Counts this page only, which is why it can be compared with the page size of 20.
                resultSize = responseInfo.result == null ? 0 : responseInfo.result.size();
                if (responseInfo.result != null && responseInfo.result.size() > 0) {
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(responseInfo.result);
                    commonRefreshAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page clears stale rows; an empty later page leaves the list
                    // as it is.
                    if (page == 1) {
                        list.clear();
                        commonRefreshAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
                xRefreshView.stopRefresh(true);
                xRefreshView.stopLoadMore();
                // Load-more ends when the adapter holds fewer than 10 items or the last page held
                // fewer than 20; for example, page 2 returning 7 notices gives resultSize 7 and
                // ends loading.
                if (commonRefreshAdapter.size() < 10 || resultSize < 20) {
                    xRefreshView.setLoadComplete(true);
                } else {
                    xRefreshView.stopLoadMore();
                }
                // box decides what to show from the number of items in list.
                box.show(list.size(), false, false);
            }
        });
    }

    private void setCityName() {
        // The city names come from UserHelper, so after the 204 result the label follows the
        // latest saved selection.
        String select_city_content = UserHelper.getCitiesName(CWBidAnnouncementActivity.this);
        headerHelper.setRightText(select_city_content);
    }
}
