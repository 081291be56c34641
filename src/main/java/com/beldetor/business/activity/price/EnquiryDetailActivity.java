/*
 * Shows one price enquiry and lets the current merchant submit a bid on it. The number and
 * deadline from the extras are shown at once. The detail request then replaces them with server
 * values and adds the car description and any earlier bid. A bid sends the enquiry number from the
 * extras, the entered text and the current user's merchant id and session key, and the screen
 * closes on success.
 */
package com.beldetor.business.activity.price;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.common.price.EnquiryAdapter;
import com.beldetor.business.dto.price.CarPriceDetailRequest;
import com.beldetor.business.dto.price.PriceCreateRequest;
import com.beldetor.business.entity.price.EnquiryList;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 询价单详情（extras numberId 询价单号、time 截止时间；车辆和我的出价由详情接口给出）并对它出价。
 */
public class EnquiryDetailActivity extends BaseActivity implements View.OnClickListener {
    private PriceService service;
    private UserNameInfo userNameInfo;
    private String numberId;
    private TextView tvNumber;
    private TextView tvTime;
    private EditText etPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_detail);
        new CWActivityHeaderHelper(this).initHeader("询价详情", true);
        // This dialog is only shown around the bid request; the detail load runs without it.
        progressDialog = Utils.createProgressDialog(this, "加载中...");
        service = ServiceUtils.getService(this, PriceService.class);
        // The user is read once here and may be null, in which case the merchant id and session
        // key are sent as null.
        userNameInfo = UserNameService.getCurrentUser(this);
        numberId = getIntent().getStringExtra("numberId");
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvTime = (TextView) findViewById(R.id.tvTime);
        etPrice = (EditText) findViewById(R.id.etPrice);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        // Filled from the extras first so the header has text before the detail request answers.
        show(numberId, getIntent().getStringExtra("time"));

        CarPriceDetailRequest request = new CarPriceDetailRequest();
        request.setEnquiryPriceId(Utils.toNumeric(numberId));
        request.setPersonMerchantId(userNameInfo == null ? null : Utils.toString(userNameInfo.getPersonMerchantId()));
        service.getEnquiryPriceDetail(request, new BussinessCallBack<EnquiryList>() {
            @Override
            public void onSuccess(ResponseInfo<EnquiryList> info) {
                // An empty result keeps the values taken from the extras.
                if (info.result == null) return;
                show(info.result.getEnquiryPriceID(), info.result.getEndTime());
                // The bid line is only added when the server returns a valid amount. For example,
                // an amount of "5000" adds a last line "我的出价：5000元".
                String bid = Utils.stringIsValid(info.result.getBidAmont()) ? "\n我的出价：" + info.result.getBidAmont() + "元" : "";
                ((TextView) findViewById(R.id.tvContent)).setText(EnquiryAdapter.carInfo(info.result) + bid);
            }

            @Override
            public void onBussinessException(int code, String msg) {
                Utils.toast(EnquiryDetailActivity.this, msg);
            }
        });
    }

    private void show(String enquiryPriceID, String endTime) {
        tvNumber.setText("询价单号：" + Utils.toString(enquiryPriceID));
        tvTime.setText("截止时间：" + Utils.toString(endTime));
    }

    @Override
    public void onClick(View v) {
        String price = etPrice.getText().toString().trim();
        // An amount that converts to zero or less, such as "0" or "-5", is refused before any
        // request is made.
        if (Utils.toNumeric(price) <= 0) {
            Utils.toast(this, "请输入出价金额");
            return;
        }
        PriceCreateRequest request = new PriceCreateRequest();
        // The enquiry is identified by numberId from the extras, not by the id returned in the
        // detail.
        request.setEnquiryPriceID(numberId);
        // The trimmed text is sent as entered, not the converted number.
        request.setBidAmont(price);
        request.setPersonMerchantID(userNameInfo == null ? null : Utils.toString(userNameInfo.getPersonMerchantId()));
        request.setSessionId(userNameInfo == null ? null : userNameInfo.getLoginUniqueKey());
        progressDialog.show();
        service.priceCreate(request, new BussinessCallBack<Integer>() {
            @Override
            public void onSuccess(ResponseInfo<Integer> info) {
                Utils.toast(EnquiryDetailActivity.this, "出价成功");
                finish();
            }

            @Override
            public void onBussinessException(int code, String msg) {
                Utils.toast(EnquiryDetailActivity.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }
}
