package com.beldetor.business.fragment.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.activity.auction.CWPackageAuctionDetailActivity;
import com.beldetor.business.dto.auction.CWAuctionSessionPageRequest;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.entity.auction.CWASHallGetPageListComplete;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.entity.auction.SessionCardTicket;
import com.beldetor.business.fragment.common.CWCommontBaseFragment;
import com.beldetor.business.imp.ws.WSHelp;
import com.beldetor.business.util.help.CWWebSocketServerUrlHelper;
import com.beldetor.business.util.user.UserHelper;
import com.beldetor.business.webapi.auction.CWAuctionService;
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
 * 竞价大厅：所选城市（和日期）的拍卖场次。点场次进入该场车辆，打包拍场次进入打包拍详情。
 * 参数 cityList、sessionDate 限定场次，back 为 true 时显示带返回的标题栏。
 */
public class CWAuctionSessionFragment extends CWCommontBaseFragment implements AdapterView.OnItemClickListener {
    private CWAuctionService auctionService;
    private List<Integer> cityIDList;
    private String sessionDate;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerViewCommonAdapter<CWASHallGetPageListComplete> adapter;
    private DynamicBox box;

    @Override
    protected int getContentView() {
        return R.layout.cw_fragment_auction_session;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            cityIDList = getArguments().getIntegerArrayList("cityList");
            sessionDate = getArguments().getString("sessionDate");
        }
        if (cityIDList == null) cityIDList = UserHelper.getCitiesID(context);
    }

    @Override
    protected void bindView() {
        auctionService = ServiceUtils.getService(context, CWAuctionService.class);
        boolean back = getArguments() != null && getArguments().getBoolean("back", false);
        findViewById(R.id.layoutHeader).setVisibility(back ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tvTitle)).setText(Utils.stringIsValid(sessionDate) ? sessionDate : "竞价大厅");
        findViewById(R.id.ivTitleBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        box = new DynamicBox(context, findViewById(R.id.flContent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        adapter = new RecyclerViewCommonAdapter<CWASHallGetPageListComplete>(context, R.layout.cw_item_auction_history_session, new ArrayList<CWASHallGetPageListComplete>()) {
            @Override
            public void convert(CommonViewHolder holder, CWASHallGetPageListComplete item, int position) {
                holder.setImageByUrl(R.id.sdvPic, Utils.getValidImagePath(getContext(), item.getSessionImgUrlPC(), 2));
                holder.setText(R.id.tvPlace, Utils.toString(item.getSessionName()));
                holder.setText(R.id.tvCarCount, Utils.toString(item.getCarCount()));
                holder.setText(R.id.tvTime, Utils.toString(item.getStartEndName()));
                holder.setText(R.id.tvType, Utils.toString(item.getAuctionTypeName()));
                holder.setText(R.id.tvAddr, Utils.toString(item.getAuctionPlaceCityName()));
                holder.setText(R.id.tvStatus, Utils.toString(item.getSessionStatusName()));
                holder.setText(R.id.tvTimer, Utils.toString(item.getLocalSecondsName()));
                holder.setVisible(R.id.tvPackageAuction, item.getSessionType() == 2);
            }
        };
        adapter.setOnItemClick(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CWASHallGetPageListComplete session = adapter.getDatas().get(position);
        if (session.getSessionType() == 2) {
            startActivity(new Intent(context, CWPackageAuctionDetailActivity.class)
                    .putExtra("auctionItemID", session.getDbpAuctionItemID())
                    .putExtra("auctionSessionID", session.getAuctionSessionID()));
        } else {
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
        if (Utils.stringIsValid(ws)) {
            WSHelp.getInstance().init(context.getApplicationContext(), ws, true);
        }
        loadData();
    }

    /**
     * 选中城市修改后按新城市重新加载
     */
    public void updateSelectedCities(List<CWCityALLByAuctionPlace> cityInfoList) {
        cityIDList = new ArrayList<>();
        if (Utils.listIsValid(cityInfoList)) {
            for (CWCityALLByAuctionPlace city : cityInfoList) {
                cityIDList.add(city.getCode());
            }
        }
        loadData();
    }

    private void loadData() {
        if (adapter == null) return;
        swipeRefreshLayout.setRefreshing(true);
        CWParamsPageRequest<CWAuctionSessionPageRequest> request = new CWParamsPageRequest<>();
        request.setParam(new CWAuctionSessionPageRequest(cityIDList,
                Utils.stringIsValid(sessionDate) ? Arrays.asList(sessionDate) : null, null));
        request.setPageNo(1);
        request.setPageSize(100);
        auctionService.getAuctionSessionList(request, new BussinessCallBack<List<CWASHallGetPageListComplete>>() {
            @Override
            public void onSuccess(ResponseInfo<List<CWASHallGetPageListComplete>> info) {
                adapter.getDatas().clear();
                if (info != null && Utils.listIsValid(info.result)) adapter.getDatas().addAll(info.result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onBussinessException(int code, String message) {
                Utils.toast(context, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
                box.show(adapter.getDatas().size(), false, false);
            }
        });
    }
}
