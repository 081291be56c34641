/*
 * Shows the user's consumption history: two totals in text views and a list of products, all from
 * one request to PersonalService.getProductOrderHistoryList for the merchant ID.
 * CWCommonBaseActivity drives setup through getContentView and bindView, and the inherited
 * progressDialog, account and context are used here. Each return to the screen through onRestart
 * clears the list and reloads it. An item tap routes by product number: "2" opens the maintenance
 * history screen, "3" the logistics screen, and anything else opens CWToolServiceActivity with the
 * row's service order URL, if it has one.
 */
package com.beldetor.business.activity.treasure;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.activity.home.CWToolServiceActivity;
import com.beldetor.business.activity.tool.anjiwuliu.CWLogisticsActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoHistoryActivity;
import com.beldetor.business.adapter.treasure.ConsumptionHistoryAdapter;
import com.beldetor.business.dto.treasure.MyHistoryRequest;
import com.beldetor.business.entity.treasure.MyHistoryData;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.common.PersonalService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费历史记录
 */
public class CWConsumptionHistoryActivity extends CWCommonBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView lvList;
    private TextView tvTotalAmount;
    private TextView tvOrderNum;
    private ConsumptionHistoryAdapter adapter;
    private PersonalService service;
    private MyHistoryRequest request;
    /**
     * Backing list handed to the adapter; rows are added and cleared through the adapter.
     */
    private List<MyHistoryData.ProductList> list = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_consumption_history;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {
        initView();

        CWActivityHeaderHelper headerHelper = new CWActivityHeaderHelper(this);
        headerHelper.initHeader("消费历史记录", true);
    }

    private void initView() {
        lvList = (ListView) findViewById(R.id.lvList);
        tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
        tvOrderNum = (TextView) findViewById(R.id.tvOrderNum);
        service = ServiceUtils.getService(this, PersonalService.class);
        adapter = new ConsumptionHistoryAdapter(this,
                R.layout.item_consumption_history, list);
        lvList.setAdapter(adapter);
        getHistoryData();
        lvList.setOnItemClickListener(this);
    }

    private void getHistoryData() {
        // The dialog is created once and reused. It cannot be cancelled, so it stays up until
        // onFinish dismisses it.
        if (progressDialog == null) {
            progressDialog = Utils.createNotCanceledDialog(this, "加载中...");
        }

        progressDialog.show();
        // Built once, so every reload asks for the same first page of up to 100 entries; no later
        // pages are fetched.
        if (request == null) {
            request = new MyHistoryRequest();
            request.setMemberShipID(String.valueOf(account
                    .getBeldetorPersonMerchantID()));
            request.setPageSize(100);
            request.setPageNo(1);
        }

        service.getProductOrderHistoryList(request,
                new BussinessCallBack<MyHistoryData>() {

                    @Override
                    public void onBussinessException(int errorCode, String errorMsg) {
                        // On error only a toast appears; totals and rows keep their previous
                        // values.
                        Utils.toast(context, errorMsg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<MyHistoryData> responseInfo) {
                        if (responseInfo.result != null) {
                            setTextVal(responseInfo.result);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    private void setTextVal(MyHistoryData data) {
        tvTotalAmount.setText(Utils.floatIsNull(data.getTotalAmount()));
        tvOrderNum.setText(Utils.floatIsNull(data.getTotalNotPayOrderNum()));
        // The image URL is handed to the adapter for its rows, after Utils.isNull is applied to
        // it.
        adapter.setImgUrl(Utils.isNull(data.getImgUrl()));

        // A null product list still updates both totals but adds no rows.
        if (data.getProductList() != null) {
            adapter.addRows(data.getProductList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared first because setTextVal appends; without this, every return to the screen would
        // duplicate the rows.
        adapter.clear();
        getHistoryData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Product number "2" opens the maintenance history screen.
        if ("2".equals(Utils
                .isNull(adapter.getItem(position).getProductNo()))) {
            Utils.startActivity(CWConsumptionHistoryActivity.this,
                    CWWeibaoHistoryActivity.class);
        }else if("3".equals(Utils.isNull(adapter.getItem(position).getProductNo()))) {
            Utils.startActivity(CWConsumptionHistoryActivity.this, CWLogisticsActivity.class);
        } else {
            // Other products open the service page only when the row's servicesOrderUrl passes
            // Utils.stringIsValid; otherwise the tap does nothing.
            if (Utils
                    .stringIsValid(adapter.getItem(position).getServicesOrderUrl())) {
                Intent intent = new Intent(CWConsumptionHistoryActivity.this,
                        CWToolServiceActivity.class);
                // The target screen receives the order URL under the "url" extra.
                intent.putExtra("url", adapter.getItem(position)
                        .getServicesOrderUrl());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
