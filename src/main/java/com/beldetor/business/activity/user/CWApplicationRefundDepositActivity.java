/*
 * Collects a bank card number, account holder name and bank name, and submits them as a request to
 * withdraw the dealer deposit. onClick checks the three fields in order and only then calls
 * dealerDepositWithdrawCreate. That method fills a cached request object, wraps it in
 * CWParamsRequest and sends it through CWUserInfoService. A progress dialog covers the call, and a
 * non-negative result shows a success toast and closes the screen. The header's right-hand button
 * reaches the history screen through the same onClick.
 */
package com.beldetor.business.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.dto.user.DealerDepositWithdrawCreateRequest;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.user.CWUserInfoService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 申请退还保证金
 *
 */
public class CWApplicationRefundDepositActivity extends CWCommonBaseActivity implements View.OnClickListener{


    /**获取网络服务*/
    private CWUserInfoService cwUserInfoService;

    /**
     * Created once and reused on later submits; its fields are overwritten from the inputs on each
     * submit.
     */
    private DealerDepositWithdrawCreateRequest dealerDepositWithdrawCreateRequest;
    /**
     * Wraps the same dealerDepositWithdrawCreateRequest instance, so setParam is needed only once
     * and later field changes reach the request without setting it again.
     */
    private CWParamsRequest<DealerDepositWithdrawCreateRequest> cwLoginRequest;

    private EditText etCardNumber;
    private EditText etUserName;
    private EditText etBank;
    private TextView tvConfirm;


    @Override
    protected int getContentView() {
        return R.layout.activity_application_refund_deposit;
    }

    @Override
    protected void initData() {
        // Must be set before any submit, since dealerDepositWithdrawCreate calls it without a null
        // check.
        cwUserInfoService = ServiceUtils.getService(this, CWUserInfoService.class);

        initView();
    }

    private void initView(){
        etCardNumber = (EditText) findViewById(R.id.etCardNumber);
        etUserName = (EditText) findViewById(R.id.etUserName);
        etBank = (EditText) findViewById(R.id.etBank);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void bindView() {
        // Passing this as the listener routes taps on the right-hand "历史记录" title button into
        // onClick, where they match R.id.tvTitleRight.
        new CWActivityHeaderHelper(this).initHeader("申请退还保证金",true,"历史记录",this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvTitleRight){
            //历史记录
            intentActivity(CWRefundDepositHistoricalRecordActivity.class);
        }else if(v.getId() == R.id.tvConfirm){
            //确认
            if(Utils.stringIsNullOrEmpty(etCardNumber.getText().toString().trim())){
                Utils.toast(this,"请输入卡号");
                return;
            }

            if(Utils.stringIsNullOrEmpty(etUserName.getText().toString().trim())){
                Utils.toast(this,"请输入姓名");
                return;
            }

            if(Utils.stringIsNullOrEmpty(etBank.getText().toString().trim())){
                Utils.toast(this,"请输入开户行");
                return;
            }

            // Reached only when all three trimmed fields are non-empty; the first empty one (card
            // number, then name, then bank) gets its own toast and stops the submit.
            dealerDepositWithdrawCreate();
        }
    }

    private void dealerDepositWithdrawCreate(){
        progressDialog.show();
        if(dealerDepositWithdrawCreateRequest == null) {
            dealerDepositWithdrawCreateRequest = new DealerDepositWithdrawCreateRequest();
        }
        if (cwLoginRequest == null){
            cwLoginRequest = new CWParamsRequest<>();
            cwLoginRequest.setParam(dealerDepositWithdrawCreateRequest);
        }

        // Without a logged-in account the dealer ID is not set here, so the request keeps whatever
        // value it already holds.
        if (this.account != null){
            dealerDepositWithdrawCreateRequest.setDealerID(this.account.getUserID());
        }

        // Values are trimmed the same way as in the checks in onClick, so the request carries
        // exactly what passed them.
        dealerDepositWithdrawCreateRequest.setBankKhName(etUserName.getText().toString().trim());
        dealerDepositWithdrawCreateRequest.setBankName(etBank.getText().toString().trim());
        dealerDepositWithdrawCreateRequest.setBankNo(etCardNumber.getText().toString().trim());

        cwUserInfoService.dealerDepositWithdrawCreate(cwLoginRequest, new BussinessCallBack<Integer>() {
            @Override
            public void onBussinessException(int errorCode, String bussinessMessage) {
                Utils.toast(CWApplicationRefundDepositActivity.this, bussinessMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<Integer> responseInfo) {
                // A null or negative result leaves the screen open with no message; only a value
                // of 0 or more counts as success.
                if(responseInfo.result != null && responseInfo.result >=0){
                    Utils.toast(CWApplicationRefundDepositActivity.this,"申请成功！");
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog shown at the start of dealerDepositWithdrawCreate is dismissed only
                // here; neither onSuccess nor onBussinessException closes it.
                progressDialog.dismiss();
            }
        });
    }
}
