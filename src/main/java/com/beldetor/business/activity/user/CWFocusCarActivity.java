/*
 * Adds a focus-history view on top of the inherited vehicle list screen. The header button toggles
 * a RecyclerView that bindView creates and places in the llContent frame. The button's own text
 * changes to name the view it will switch to. The history is fetched the first time it is shown,
 * as one page of up to 50 cars. If that fetch yields no list, the adapter is dropped so the next
 * opening tries again.
 */
package com.beldetor.business.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionVehicleActivity;
import com.beldetor.business.adapter.user.CWFocusHistoryCarAdapter;
import com.beldetor.business.dto.common.CWParamsPageRequest;
import com.beldetor.business.dto.user.CWFocusHistoryCarRequest;
import com.beldetor.business.entity.user.CWFocusHistoryCar;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注：关注的车辆（extra type 为竞拍方式，0=全部）；标题右侧切换到已结束的关注历史。
 */
public class CWFocusCarActivity extends CWAuctionVehicleActivity implements View.OnClickListener {
    private RecyclerView rvHistory;
    private CWFocusHistoryCarAdapter historyAdapter;

    @Override
    protected String getHeaderTitle() {
        return "我的关注";
    }

    @Override
    protected void bindView() {
        new CWActivityHeaderHelper(this).initHeader(getHeaderTitle(), true, "关注历史", this);
        // Built in code and added to llContent hidden, so the inherited list stays visible until
        // the button is pressed.
        rvHistory = new RecyclerView(this);
        rvHistory.setBackgroundResource(R.color.bg_color);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setVisibility(View.GONE);
        ((FrameLayout) findViewById(R.id.llContent)).addView(rvHistory);
    }

    @Override
    public void onClick(View v) {
        // Each tap flips the history between shown and hidden.
        boolean showHistory = rvHistory.getVisibility() != View.VISIBLE;
        rvHistory.setVisibility(showHistory ? View.VISIBLE : View.GONE);
        // 关注列表的页面在 rvHistory 之后才加入 llContent，历史列表要提到它上面
        rvHistory.bringToFront();
        ((TextView) v).setText(showHistory ? "我的关注" : "关注历史");
        // A non-null adapter means the history has already loaded or is loading. The request is
        // only made when opening with no adapter.
        if (showHistory && historyAdapter == null) {
            historyAdapter = new CWFocusHistoryCarAdapter(this, new ArrayList<CWFocusHistoryCar>());
            rvHistory.setAdapter(historyAdapter);
            CWParamsPageRequest<CWFocusHistoryCarRequest> request = new CWParamsPageRequest<>();
            request.setParam(new CWFocusHistoryCarRequest());
            request.setPageNo(1);
            request.setPageSize(50);
            progressDialog.show();
            ServiceUtils.getService(this, CWUserInfoService.class).getAICollectionHistoryGPList(request, new BussinessCallBack<List<CWFocusHistoryCar>>() {
                // Set only when the server returns a list, and read in onFinish.
                private boolean loaded;

                @Override
                public void onSuccess(ResponseInfo<List<CWFocusHistoryCar>> info) {
                    if (info != null && info.result != null) {
                        historyAdapter.setNewData(info.result);
                        loaded = true;
                    }
                }

                @Override
                public void onBussinessException(int code, String message) {
                    Utils.toast(context, message);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    progressDialog.dismiss();
                    // Dropping the adapter when no list arrived makes the next opening send the
                    // request again.
                    if (!loaded) historyAdapter = null;
                }
            });
        }
    }
}
