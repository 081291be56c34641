/*
 * Collects an amount and starts an Alipay or WeChat payment for the pay type given by the payType
 * extra. bindView fills the amount from the server or from the ascAmount extra. onClick builds the
 * order request that matches payType and sends it to the WeChat or Alipay endpoint, depending on
 * which button was tapped. Order responses go through PayCallBack, which hands a WeChat order to
 * the WeChat SDK and any other result's orderStr to the Alipay SDK. Alipay outcomes return through
 * aliPayHandler and WeChat outcomes through wxReceiver, and both end in onPayResult.
 */
package com.beldetor.business.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.auction.CWCombinedPayRequest;
import com.beldetor.business.dto.auction.CWDealerDepositGetPayRequest;
import com.beldetor.business.dto.auction.CWDealerDepositPayRequest;
import com.beldetor.business.dto.auction.CWDealerTransferDepositRequest;
import com.beldetor.business.dto.auction.CWGetCombinedPayDetailRequest;
import com.beldetor.business.dto.auction.CWGetCombinedPayDetailSubRequest;
import com.beldetor.business.dto.auction.CWPenaltyPayRequest;
import com.beldetor.business.dto.auction.CWTemporaryDepositPayRequest;
import com.beldetor.business.dto.common.CWParamsRequest;
import com.beldetor.business.entity.auction.CWASDealerDepositAlipay;
import com.beldetor.business.entity.auction.CWASDealerDepositGetPayAlipay;
import com.beldetor.business.entity.auction.CWASTemporaryDepositAlipay;
import com.beldetor.business.entity.auction.CWASTransferDepositAlipay;
import com.beldetor.business.entity.auction.CWGetCombinedPayDetail;
import com.beldetor.business.entity.pay.CWCombinedPayAlipay;
import com.beldetor.business.entity.pay.WXUnifiedOrderResult;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.webapi.common.pay.PayService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.PreferenceHelper;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.alipay.AliPayHelper;
import com.beldetor.library.util.alipay.entity.AliPayResult;
import com.beldetor.library.util.weixinpay.WeiXinPayHelper;
import com.beldetor.library.util.weixinpay.dto.WeiXinPayReq;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 在线缴费（支付宝 / 微信）。extra payType：1 保证金充值、5 诚信经销商保证金（金额自填）；
 * 2、3 按车缴纳保证金（金额取自 AIDealerDepositGetPay）；4 平台服务费、6 违约金、7 运拍保证金（金额为 extra ascAmount）；
 * 8 合并支付（金额取自 CombinedPayDetail）。auctionItemID 为相关车辆。支付成功后以 RESULT_OK 关闭。
 */
public class CWCashDepositActivity extends CWCommonBaseActivity implements View.OnClickListener {
    /**
     * Header titles indexed by payType. Index 0 is never used, and a payType outside 1..8 falls
     * back to index 1.
     */
    private static final String[] TITLES = {"", "保证金充值", "缴纳保证金", "缴纳保证金", "支付平台服务费",
            "诚信经销商保证金", "缴纳违约金", "缴纳运拍保证金", "支付"};
    private PayService payService;
    private int payType;
    private int auctionItemID;
    private EditText etAmount;
    /**
     * Preference store shared with the WeChat result path. The source key written before a WeChat
     * order tells wxReceiver that the next result belongs to this screen.
     */
    private PreferenceHelper wxPayHelper;

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_cash_deposit;
    }

    @Override
    protected void initData() {
        payType = getIntent().getIntExtra("payType", 1);
        auctionItemID = getIntent().getIntExtra("auctionItemID", 0);
        payService = ServiceUtils.getService(context, PayService.class);
        wxPayHelper = new PreferenceHelper(this, "beldetor_wx_pay");
    }

    @Override
    protected void bindView() {
        // The check keeps the array index in range; for example, a payType of 0 or 9 shows the
        // title of type 1.
        new CWActivityHeaderHelper(this).initHeader(payType > 0 && payType < TITLES.length ? TITLES[payType] : TITLES[1], true);
        etAmount = (EditText) findViewById(R.id.etAmount);
        // Only types 1 and 5 let the user type an amount. Other types show an amount filled by the
        // server or from the extra.
        etAmount.setEnabled(payType == 1 || payType == 5);
        findViewById(R.id.tvAlipay).setOnClickListener(this);
        findViewById(R.id.tvWeixin).setOnClickListener(this);
        // Listens for the WeChat pay result broadcast for as long as this screen is registered.
        registerNewReceiver(wxReceiver, "code_wx_pay_callback");

        // Types 2 and 3 ask the server for the car's deposit amount, and payType itself is sent as
        // the deposit type.
        if (payType == 2 || payType == 3) {
            CWDealerDepositGetPayRequest subRequest = new CWDealerDepositGetPayRequest();
            subRequest.setAuctionItemID(auctionItemID);
            subRequest.setDealerID(userId);
            subRequest.setDepositType(payType);
            progressDialog.show();
            // This callback overrides onSuccess, so it only fills the amount and starts no
            // payment. PayCallBack still shows errors and dismisses the dialog.
            payService.dealerDepositGetPay(params(subRequest), new PayCallBack<CWASDealerDepositGetPayAlipay>() {
                @Override
                public void onSuccess(ResponseInfo<CWASDealerDepositGetPayAlipay> info) {
                    if (info.result != null) etAmount.setText(FloatUtils.formatFloatPrice(info.result.getDepositAmount()));
                }
            });
        } else if (payType == 8) {
            CWGetCombinedPayDetailSubRequest subRequest = new CWGetCombinedPayDetailSubRequest();
            subRequest.setAuctionItemID(auctionItemID);
            CWGetCombinedPayDetailRequest<CWGetCombinedPayDetailSubRequest> request = new CWGetCombinedPayDetailRequest<>();
            request.setParam(subRequest);
            progressDialog.show();
            payService.getCombinedPayDetail(request, new PayCallBack<CWGetCombinedPayDetail>() {
                @Override
                public void onSuccess(ResponseInfo<CWGetCombinedPayDetail> info) {
                    if (info.result != null) etAmount.setText(FloatUtils.formatFloatPrice(info.result.getPayAmount()));
                }
            });
        } else if (getIntent().hasExtra("ascAmount")) {
            // Read through getExtras().get, so the extra can be any type. With no server amount
            // and no extra, the field starts empty.
            etAmount.setText(Utils.toString(getIntent().getExtras().get("ascAmount")));
        }
    }

    @Override
    public void onClick(View v) {
        boolean isWeixin = v.getId() == R.id.tvWeixin;
        float amount;
        try {
            // A null result and a NumberFormatException both count as 0, so an unreadable field is
            // refused by the check below.
            Float value = Utils.toFloat(etAmount.getText().toString());
            amount = value == null ? 0 : value;
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            Utils.toast(context, "请输入金额");
            return;
        }
        String appid = getString(R.string.weixin_app_id);
        // Written before the request so that wxReceiver accepts the coming WeChat result; it is
        // not written for Alipay.
        if (isWeixin) wxPayHelper.setPrefString("source", "cashdeposit");
        progressDialog.show();
        // Only the default branch sends the entered amount. Types 4, 6, 7 and 8 send only the car
        // and app ids, so for them the amount check only rejects a zero or unreadable field.
        switch (payType) {
            case 4: {
                CWTemporaryDepositPayRequest subRequest = new CWTemporaryDepositPayRequest();
                subRequest.setAuctionItemID(auctionItemID);
                subRequest.setDealerID(userId);
                subRequest.setAppid(appid);
                // The tapped button picks the WeChat or the Alipay endpoint; both answers are
                // handled by PayCallBack.
                if (isWeixin) payService.aiServiceChargeWxpay(params(subRequest), new PayCallBack<WXUnifiedOrderResult>() {});
                else payService.aiServiceChargeAlipay(params(subRequest), new PayCallBack<CWASTemporaryDepositAlipay>() {});
                break;
            }
            case 6: {
                // Unlike the other order types, the penalty order carries no dealer id.
                CWPenaltyPayRequest subRequest = new CWPenaltyPayRequest();
                subRequest.setAuctionItemID(auctionItemID);
                subRequest.setAppid(appid);
                if (isWeixin) payService.aiPenaltyWxpay(params(subRequest), new PayCallBack<WXUnifiedOrderResult>() {});
                else payService.aiPenaltyAlipay(params(subRequest), new PayCallBack<CWASTemporaryDepositAlipay>() {});
                break;
            }
            case 7: {
                CWDealerTransferDepositRequest subRequest = new CWDealerTransferDepositRequest();
                subRequest.setAuctionItemID(auctionItemID);
                subRequest.setDealerID(userId);
                subRequest.setAppid(appid);
                if (isWeixin) payService.aiTransferDepositWxpay(params(subRequest), new PayCallBack<WXUnifiedOrderResult>() {});
                else payService.aiTransferDepositAlipay(params(subRequest), new PayCallBack<CWASTransferDepositAlipay>() {});
                break;
            }
            case 8: {
                CWCombinedPayRequest subRequest = new CWCombinedPayRequest();
                subRequest.setAuctionItemID(auctionItemID);
                subRequest.setAppid(appid);
                if (isWeixin) payService.combinedPayWxpay(params(subRequest), new PayCallBack<WXUnifiedOrderResult>() {});
                else payService.combinedPayAlipay(params(subRequest), new PayCallBack<CWCombinedPayAlipay>() {});
                break;
            }
            default: {
                // Covers types 1, 2, 3 and 5 and any value not matched above, with payType sent as
                // the deposit type.
                CWDealerDepositPayRequest subRequest = new CWDealerDepositPayRequest();
                subRequest.setDealerID(userId);
                subRequest.setAuctionItemID(auctionItemID);
                subRequest.setDepositType(payType);
                subRequest.setAmount(amount);
                subRequest.setAppid(appid);
                if (isWeixin) payService.dealerDepositWxpay(params(subRequest), new PayCallBack<WXUnifiedOrderResult>() {});
                else payService.dealerDepositValidate(params(subRequest), new PayCallBack<CWASDealerDepositAlipay>() {});
                break;
            }
        }
    }

    /**
     * Wraps a sub request in the common param envelope that every pay endpoint here takes.
     */
    private <T> CWParamsRequest<T> params(T subRequest) {
        CWParamsRequest<T> request = new CWParamsRequest<>();
        request.setParam(subRequest);
        return request;
    }

    /**
     * 下单结果：微信订单调起微信支付，其余为支付宝订单（orderStr）调起支付宝。
     */
    private class PayCallBack<T> extends BussinessCallBack<T> {
        @Override
        public void onSuccess(ResponseInfo<T> info) {
            // A WeChat order is recognised by the class of the result, and its fields are copied
            // one by one into the SDK request.
            if (info.result instanceof WXUnifiedOrderResult) {
                WXUnifiedOrderResult result = (WXUnifiedOrderResult) info.result;
                WeiXinPayReq req = new WeiXinPayReq();
                req.setAppId(result.getAppid());
                req.setNonceStr(result.getNonce_str());
                req.setPackageValue(result.getPackageParms());
                req.setPartnerId(result.getMch_id());
                req.setPrepayId(result.getPrepay_id());
                req.setSign(result.getSign());
                req.setTimeStamp(result.getTimestamp());
                new WeiXinPayHelper(context, getString(R.string.weixin_app_id)).payReq(req);
            } else if (info.result != null) {
                // Any other non-null result is converted to a JSON object, and only its orderStr
                // field goes to Alipay. The Alipay outcome then returns through aliPayHandler.
                new AliPayHelper(context).alipayReq(((JSONObject) JSON.toJSON(info.result)).getString("orderStr"), aliPayHandler);
            }
        }

        @Override
        public void onBussinessException(int code, String message) {
            Utils.toast(context, message);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Dismisses the dialog shown by bindView or onClick, whichever started the request.
            progressDialog.dismiss();
        }
    }

    /**
     * On success the screen closes with RESULT_OK. On failure it only shows an alert and stays
     * open, so the user can try again.
     */
    private void onPayResult(boolean paid) {
        if (paid) {
            Utils.toast(context, "支付成功");
            setResult(RESULT_OK);
            finish();
        } else {
            Utils.alert(context, "支付失败");
        }
    }

    private Handler aliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the SDK's pay message is handled, and a null message object counts as not paid.
            if (msg.what == AliPayHelper.SDK_ALIPAY_FLAG) {
                onPayResult(msg.obj != null && ((AliPayResult) msg.obj).isHasPaid());
            }
        }
    };

    private BroadcastReceiver wxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The source check ignores WeChat results from other screens that use the same
            // preference, and a broadcast without the result extra changes nothing.
            if ("cashdeposit".equals(wxPayHelper.getPrefString("source", "")) && intent.hasExtra("key_wx_pay_result")) {
                onPayResult(intent.getBooleanExtra("key_wx_pay_result", false));
            }
        }
    };
}
