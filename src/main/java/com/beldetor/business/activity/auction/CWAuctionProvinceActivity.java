/*
 * Lets the user pick a province from a server list shown in a four-column grid and saves it as
 * their province. loadData fetches the provinces, strips administrative suffixes from the names
 * and preselects the one matching the provinceName extra. tvOk passes the adapter's checked item
 * to updateProvince, which sends the update; on a positive result it stores the chosen address as
 * JSON under Province_Change and returns RESULT_OK. One progressDialog is shared by both network
 * calls, and the DynamicBox retry reloads the list.
 */
package com.beldetor.business.activity.auction;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.adapter.auction.CWAuctionProvinceAdapter;
import com.beldetor.business.constant.EnumConst.FreshActionType;
import com.beldetor.business.dto.auction.PublicProvinceGetByIdRequest;
import com.beldetor.business.dto.auction.ZcProvinceIDSubRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.user.CWAddress;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.auction.CWAuctionService;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份切换
 */
public class CWAuctionProvinceActivity extends CWCommonBaseActivity {
    private CWAuctionService service;
    private CWUserInfoService userInfoService;
    private RecyclerView recyclerView;
    private CWAuctionProvinceAdapter adapter;
    private TextView tvOk, tvRest;
    private DynamicBox box;
    /**
     * Created on the first switch attempt and reused afterwards; the inner request gets the new
     * province code each time.
     */
    private CWParamsRequest<ZcProvinceIDSubRequest> zcProvinceIdRequest;
    private ZcProvinceIDSubRequest zcProvinceIdSubRequest;
    /**
     * Set from the caller's extra and used only to preselect a matching province after loading.
     */
    private String provinceName;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_auction_province;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindView() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("provinceName")) {
            provinceName = intent.getStringExtra("provinceName");
        }
        initView();
        loadData(FreshActionType.NONE);
        new CWActivityHeaderHelper(this).initHeader("省份切换", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so it follows the current account; 0 when there is no account.
        userId = account != null ? account.getUserID() : 0;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        service = ServiceUtils.getService(this, CWAuctionService.class);
        userInfoService = ServiceUtils.getService(this, CWUserInfoService.class);
        userId = account != null ? account.getUserID() : 0;
        // Created here; loadData only builds a new one if this is still null.
        progressDialog = Utils.createProgressDialog(context, "加载中...");
        recyclerView = findViewById(R.id.recyclerView);
        tvOk = findViewById(R.id.tvOk);
        tvRest = findViewById(R.id.tvRest);
        tvRest.setText("取消");
        tvRest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOk.setText("切换");
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateProvince(adapter.getChecked());
            }
        });
        // Wraps flContent; its retry click shows the loading layout and fetches the list again.
        box = new DynamicBox(this, findViewById(R.id.flContent), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                loadData(FreshActionType.NONE);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new CWAuctionProvinceAdapter(new ArrayList<CWAddress>(), context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores out-of-range positions so setChecked only gets indexes into the current
                // data list.
                if (position < 0 || position >= adapter.getDatas().size()) {
                    return;
                }
                adapter.setChecked(position);
            }

        });
    }


    private void loadData(FreshActionType type) {
        // Only NONE shows the blocking dialog; REFRESH and any other type load without it.
        if (type == FreshActionType.NONE || type == FreshActionType.REFRESH) {
            if (type == FreshActionType.NONE) {
                if (progressDialog == null) {
                    progressDialog = Utils.createProgressDialog(context, "加载中...");
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }

        PublicProvinceGetByIdRequest provinceRequest = new PublicProvinceGetByIdRequest();
        provinceRequest.setIsPaiChuQuanGuo(1);
        userInfoService.getProvince(provinceRequest, new BussinessCallBack<List<CWAddress>>() {
            @Override
            public void onSuccess(ResponseInfo<List<CWAddress>> arg0) {
                // Cleared even when the result is empty, so an empty response leaves no stale
                // provinces on screen.
                adapter.getDatas().clear();
                int position = -1;
                if (arg0 != null && Utils.listIsValid(arg0.result)) {
                    int i = 0;
                    for (CWAddress address : arg0.result) {
                        // The specific suffixes are removed before the bare 自治区 one; removing 自治区
                        // first would leave their leading characters in the name.
                        address.setName(Utils.toString(address.getName())
                                .replace("壮族自治区", "")
                                .replace("回族自治区", "")
                                .replace("维吾尔自治区", "")
                                .replace("特别行政区", "")
                                .replace("自治区", ""));

                        // Matches with contains on the stripped name, and if several names contain
                        // provinceName the last one wins.
                        if (Utils.stringIsValid(provinceName) && Utils.toString(address.getName()).contains(provinceName)) {
                            position = i;
                        }

                        i++;
                    }
                    adapter.getDatas().addAll(arg0.result);
                }
                adapter.notifyDataSetChanged();

                // Runs after the new data is in the adapter, so the index refers to the freshly
                // loaded list.
                if (position >= 0) {
                    adapter.setChecked(position);
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorInfo) {
                Utils.toast(CWAuctionProvinceActivity.this, errorInfo);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Updates the box from the current list size and hides the dialog; this is the
                // only place in loadData where the dialog is dismissed.
                box.show(adapter.getDatas().size(), false, false);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    protected void updateProvince(final CWAddress item) {
        if (item == null) {
            Utils.alert(this, "亲，请先选择切换的省份！");
            return;
        }

        // Uses the dialog built in initView, so initView must have run before any switch.
        progressDialog.setMessage("切换中...");
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        if (zcProvinceIdSubRequest == null) {
            zcProvinceIdSubRequest = new ZcProvinceIDSubRequest();
        }
        if (zcProvinceIdRequest == null) {
            zcProvinceIdRequest = new CWParamsRequest<>();
        }
        zcProvinceIdRequest.setParam(zcProvinceIdSubRequest);
        // The province is sent by its code, not by its displayed name.
        zcProvinceIdSubRequest.setZcProvinceID(item.getCode());
        service.userDealerZcProvinceIDUpdate(zcProvinceIdRequest, new BussinessCallBack<Integer>() {

            @Override
            public void onSuccess(ResponseInfo<Integer> response) {
                // Only a positive result counts; null, zero or negative shows an alert and keeps
                // the screen open.
                if (response != null && response.result != null && response.result > 0) {
                    // The whole CWAddress is serialized with fastjson and saved under the
                    // Province_Change key before the screen finishes.
                    CWSharedPreferencesUtils.putValue(CWAuctionProvinceActivity.this, "Province_Change",
                            JSON.toJSONString(item));
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Utils.alert(CWAuctionProvinceActivity.this, "亲，切换省份失败！");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onBussinessException(int code, String errorInfo) {
                Utils.alert(CWAuctionProvinceActivity.this, Utils.toString(errorInfo));
            }
        });
    }
}
