/*
 * Shows the user's current points and lets them top up by WeChat Pay or Alipay. bindView wires the
 * views and fetches the balance through PayService; the preset buttons fill etPrice, and the pay
 * button branches on type. For WeChat, the server creates an order whose fields are handed to
 * WeiXinPayHelper, and the outcome arrives later as a "code_wx_pay_callback" broadcast handled by
 * wxReceiver. For Alipay, the server returns an order string that is passed to AliPayHelper
 * together with handler, which receives the result. Either success path refreshes the balance
 * through getUserIntegral, and each order number returned by the server is kept in a field and
 * sent back with the next order request of the same kind.
 */
package com.beldetor.business.activity.treasure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.dto.pay.AliPayPointTrechargeCreateOrderRequest;
import com.beldetor.business.dto.pay.MemberShipRequest;
import com.beldetor.business.dto.pay.WXPointTrechargeCreateOrderRequest;
import com.beldetor.business.entity.pay.CBSQueryByAliPay;
import com.beldetor.business.entity.pay.MemberShip;
import com.beldetor.business.entity.pay.WXUnifiedOrderResult;
import com.beldetor.business.webapi.common.pay.PayService;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.FloatUtils;
import com.beldetor.library.util.PreferenceHelper;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.alipay.AliPayHelper;
import com.beldetor.library.util.alipay.entity.AliPayResult;
import com.beldetor.library.util.weixinpay.CheckWXDisplay;
import com.beldetor.library.util.weixinpay.WeiXinPayHelper;
import com.beldetor.library.util.weixinpay.dto.WeiXinPayReq;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 我的积分
 */

public class CWMyIntegralActivity extends CWCommonBaseActivity implements View.OnClickListener {

    private TextView tvBack, tvDetail, tvIntegral, tvSum;
    private EditText etPrice;
    private CheckBox cbWeixin, cbZhiFuBao;
    private LinearLayout llPayNow;
    private LinearLayout llWeiXin, llZhiFuBao;
    private PayService payService;
    /**
     * Set by the two payment rows and by initLayout when WeChat is unsupported; read only when the
     * pay button is clicked.
     */
    private int type = 0;//0为微信 1为支付宝
    private CWAccount userNameInfo;
    private MemberShipRequest request;
    /**
     * Both start null and are filled from each server reply. weiXinPay and aliPay send the stored
     * value, wrapped in Utils.isNull, with their next order request.
     */
    private String alipayOrderNo, weixinOrderNo;
    /**
     * Taken from the launching intent. A positive value pre-fills etPrice in bindView.
     */
    private Float amount;
    private TextView tvPay;
    private PreferenceHelper helper;

    @Override
    protected void prepareSetContentView(Bundle savedInstanceState) {
        // SOFT_INPUT_ADJUST_RESIZE makes the window resize when the soft keyboard opens, so the
        // amount field and pay button stay reachable.
        mImmersionBar.keyboardEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.cw_activity_my_integarl_2;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing, which leaves etPrice empty because bindView
        // only pre-fills for amount > 0.
        amount = getIntent().getFloatExtra("amount", 0);
    }

    @Override
    protected void bindView() {
        // initLayout must run first because getUserIntegral uses userNameInfo, payService and
        // progressDialog, which are set there.
        initLayout();
        getUserIntegral();
        tvBack.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        findViewById(R.id.tvFifty).setOnClickListener(this);
        findViewById(R.id.tvOneHundred).setOnClickListener(this);
        findViewById(R.id.tvTwoHundred).setOnClickListener(this);
        findViewById(R.id.tvFiveHundred).setOnClickListener(this);
        llWeiXin.setOnClickListener(this);
        llZhiFuBao.setOnClickListener(this);
        llPayNow.setOnClickListener(this);
        // The watcher is attached before the pre-fill below, so a passed-in amount also updates
        // tvSum.
        etPrice.addTextChangedListener(etPriceWatcher);
        if (amount > 0) {
            etPrice.setText(FloatUtils.formatFloatPrice(amount));
        }
        // The receiver is unregistered in onDestroy.
        registerNewReceiver(wxReceiver, "code_wx_pay_callback");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvBack) {
            onBackPressed();
        } else if (id == R.id.tvDetail) {
            startActivity(new Intent(this, CWIntegralDetailActivity.class));
        } else if (id == R.id.tvFifty) {
            // Each preset only replaces the text, so etPriceWatcher updates tvSum and moves the
            // cursor to the end, the same as typed input.
            etPrice.setText("50");
        } else if (id == R.id.tvOneHundred) {
            etPrice.setText("100");
        } else if (id == R.id.tvTwoHundred) {
            etPrice.setText("200");
        } else if (id == R.id.tvFiveHundred) {
            etPrice.setText("500");
        } else if (id == R.id.llWeiXin) {
            // The two checkboxes are kept mutually exclusive by hand here, matching the value
            // written to type.
            cbZhiFuBao.setChecked(false);
            cbWeixin.setChecked(true);
            type = 0;
        } else if (id == R.id.llZhiFuBao) {
            cbWeixin.setChecked(false);
            cbZhiFuBao.setChecked(true);
            type = 1;
        } else if (id == R.id.llPayNow) {
            // Only emptiness is checked here; each pay method does its own number conversion.
            if (TextUtils.isEmpty(etPrice.getText())) {
                Utils.toast(this, "请输入充值金额");
                return;
            }
            if (type == 0) {
                weiXinPay();
            } else {
                aliPay();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
    }

    private void initLayout() {
        tvBack = (TextView) findViewById(R.id.tvBack);
        tvDetail = (TextView) findViewById(R.id.tvDetail);
        tvIntegral = (TextView) findViewById(R.id.tvIntegral);
        tvSum = (TextView) findViewById(R.id.tvSum);
        etPrice = (EditText) findViewById(R.id.etPrice);
        cbWeixin = (CheckBox) findViewById(R.id.cbWeixin);
        cbZhiFuBao = (CheckBox) findViewById(R.id.cbZhiFuBao);
        llPayNow = (LinearLayout) findViewById(R.id.llPayNow);
        tvPay = (TextView) findViewById(R.id.tvPay);
        llWeiXin = (LinearLayout) findViewById(R.id.llWeiXin);
        llZhiFuBao = (LinearLayout) findViewById(R.id.llZhiFuBao);
        // ServiceUtils.getService returns the PayService instance that this activity uses for all
        // three requests.
        payService = ServiceUtils.getService(this, PayService.class);
        userNameInfo = UserUtils.getCurrUser(this);
        // WeChat is the default. If the device does not support WeChat pay, the row is hidden and
        // both the checkboxes and type switch to Alipay so they stay in agreement.
        cbWeixin.setChecked(true);
        if (!CheckWXDisplay.isSupportWXPayOfWeiBao(this)) {
            llWeiXin.setVisibility(View.GONE);
            cbWeixin.setChecked(false);
            cbZhiFuBao.setChecked(true);
            type = 1;
        }
        // A single non-cancelable dialog is shared by the balance, WeChat and Alipay requests.
        // Each request dismisses it in onFinish.
        progressDialog = Utils.createNotCanceledDialog(CWMyIntegralActivity.this, "加载中...");
        if (helper == null) {
            helper = new PreferenceHelper(this, "beldetor_wx_pay");
        }
        // wxReceiver ignores broadcasts unless this key in "beldetor_wx_pay" still holds "jifen",
        // so any other value written to the same key silences this screen's callback handling.
        helper.setPrefString("source", "jifen");
    }

    private void getUserIntegral() {
        // The request is built once from the merchant ID and reused by every later balance
        // refresh.
        if (request == null) {
            request = new MemberShipRequest(Utils.toString(userNameInfo.getBeldetorPersonMerchantID()));
        }

        progressDialog.show();
        payService.getMemberShipByMemberShipID(request, new BussinessCallBack<MemberShip>() {
            @Override
            public void onSuccess(ResponseInfo<MemberShip> responseInfo) {
                if (responseInfo.result != null) {
                    setTextVal(responseInfo.result);
                }
            }

            @Override
            public void onBussinessException(int statusCode, String msg) {
                Utils.toast(CWMyIntegralActivity.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    private void setTextVal(MemberShip value) {
        if (value != null) {
            // Shows the current points followed by the unit "分".
            tvIntegral.setText(Utils.isNullInteger(value.getCurrentPoint()) + "分");
        }
    }

    private void weiXinPay() {
        WXPointTrechargeCreateOrderRequest request = new WXPointTrechargeCreateOrderRequest();
        request.setMemberShipID(Utils.toString(userNameInfo.getBeldetorPersonMerchantID()));
        int totalFee;
        try {
            // The amount must be a whole number. Input such as "50.5" throws and shows the amount
            // prompt before any dialog or request starts.
            totalFee = Integer.parseInt(etPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            Utils.toast(this, "请输入充值金额");
            return;
        }
        // The entered integer is sent unchanged as total_fee, with no unit conversion here.
        request.setTotal_fee(totalFee);
        request.setOrderNo(Utils.isNull(weixinOrderNo));
        request.setOrderSorce(UserUtils.getUserGroupID(this));
        request.setAppid(getResources().getString(R.string.weixin_app_id));
        // The dialog is shown only after parsing succeeds, so an early return leaves nothing to
        // dismiss.
        progressDialog.show();
        payService.pointTrechargeCreateOrder(request, new BussinessCallBack<WXUnifiedOrderResult>() {
            @Override
            public void onSuccess(ResponseInfo<WXUnifiedOrderResult> responseInfo) {
                WXUnifiedOrderResult result = responseInfo.result;
                if (result == null) {
                    Utils.alert(CWMyIntegralActivity.this, "支付失败");
                } else {
                    // A success value of 1 launches the WeChat client and 0 shows the error code
                    // and description. Any other value produces no message.
                    if (result.getSuccess() == 1) {
                        callLocalWeixinPay(result);
                    } else if (result.getSuccess() == 0) {
                        Utils.alert(CWMyIntegralActivity.this, result.getErr_code() + "\t" + result.getErr_code_des());
                    }
                }
            }

            @Override
            public void onBussinessException(int statusCode, String msg) {
                Utils.toast(CWMyIntegralActivity.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Receives the WeChat payment outcome as a broadcast, since the WeChat client reports back
     * outside this request's callback.
     */
    private BroadcastReceiver wxReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The preference helper is recreated if needed, so the source check below always has a
            // helper to read.
            if (helper == null) {
                helper = new PreferenceHelper(CWMyIntegralActivity.this, "beldetor_wx_pay");
            }
            String source = helper.getPrefString("source", "");
            if (!"jifen".equals(source)) return;
            // A broadcast with a different action or without the result extra is dropped silently
            // rather than reported as a failure.
            if (intent == null || !"code_wx_pay_callback".equals(intent.getAction()) || !intent.hasExtra("key_wx_pay_result"))
                return;
            boolean result = intent.getBooleanExtra("key_wx_pay_result", false);
            if (result) {
                Utils.alert(CWMyIntegralActivity.this, "亲，微信支付成功", new Utils.AlertCallback() {
                    @Override
                    public void afterAlert() {
                        // The balance is reloaded only after the user dismisses the success alert.
                        getUserIntegral();
                    }
                });
            } else {
                Utils.alert(CWMyIntegralActivity.this, "亲，微信支付失败");
            }
        }
    };

    private void callLocalWeixinPay(WXUnifiedOrderResult result) {
        // The local order number is stored before launching, so a repeated attempt sends it back
        // in weiXinPay.
        weixinOrderNo = result.getLocalOrderNo();
        WeiXinPayReq req = new WeiXinPayReq();
        req.setAppId(result.getAppid());
        req.setNonceStr(result.getNonce_str());
        req.setPackageValue(result.getPackageParms());
        req.setPartnerId(result.getMch_id());
        req.setPrepayId(result.getPrepay_id());
        req.setSign(result.getSign());
        req.setTimeStamp(result.getTimestamp());
        // This local helper shadows the PreferenceHelper field of the same name within this
        // method.
        WeiXinPayHelper helper = new WeiXinPayHelper(this, getString(R.string.weixin_app_id));
        helper.payReq(req);
    }

    private void aliPay() {

        // Unlike weiXinPay, the dialog is shown before the amount is read, and the text is
        // converted with Utils.toInteger instead of being checked here.
        progressDialog.show();
        AliPayPointTrechargeCreateOrderRequest request = new AliPayPointTrechargeCreateOrderRequest();
        request.setTotal_fee(Utils.toInteger(etPrice.getText().toString().trim()));
        request.setOrderNo(Utils.isNull(alipayOrderNo));
        request.setMemberShipID(Utils.toString(userNameInfo.getBeldetorPersonMerchantID()));
        request.setOrderSorce(UserUtils.getUserGroupID(this));
        payService.aliPayPointTrechargeCreateOrder(request, new BussinessCallBack<CBSQueryByAliPay>() {
            @Override
            public void onSuccess(ResponseInfo<CBSQueryByAliPay> responseInfo) {
                if (responseInfo.result != null) {
                    // The order number is stored before the Alipay client is launched, so the next
                    // aliPay call sends it back.
                    alipayOrderNo = Utils.isNull(responseInfo.result.getLocalOrderNo());
                    // Without an order string nothing is launched. onFinish still dismisses the
                    // dialog, and no message is shown.
                    if (responseInfo.result.getOrderStr() != null) {
                        AliPayHelper helper = new AliPayHelper(CWMyIntegralActivity.this);
                        helper.alipayReq(responseInfo.result.getOrderStr(), handler);
                    }
                }
            }

            @Override
            public void onBussinessException(int statusCode, String msg) {
                Utils.toast(CWMyIntegralActivity.this, msg);
                // The dialog is dismissed here and again in onFinish.
                progressDialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    //支付宝返回结果
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the thread that creates the activity, so the alerts
        // below run there. Only messages with what 2017 are read, and their obj is cast to
        // AliPayResult.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 支付宝支付结果
            if (msg.what == 2017) {
                AliPayResult payResult = (AliPayResult) msg.obj;
                // A null result or one not marked paid is reported as a failure.
                if (payResult != null && payResult.isHasPaid()) {
                    Utils.alert(CWMyIntegralActivity.this, "亲，支付宝支付成功", new Utils.AlertCallback() {
                        @Override
                        public void afterAlert() {
                            getUserIntegral();
                        }
                    });
                } else {
                    Utils.alert(CWMyIntegralActivity.this, "亲，支付宝支付失败");
                }
            }
        }
    };

    private TextWatcher etPriceWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Copies the typed amount into tvSum verbatim and puts the cursor after the last
            // character, including after the preset buttons' setText calls.
            if (s.toString() != null) {
                tvSum.setText(s.toString());
                etPrice.setSelection(s.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
