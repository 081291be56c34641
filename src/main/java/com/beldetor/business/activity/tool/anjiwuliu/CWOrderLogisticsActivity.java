package com.beldetor.business.activity.tool.anjiwuliu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CommonX5WebActivity;
import com.beldetor.business.activity.treasure.CWMyIntegralActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.anjiwuliu.AJWLPayForAliPayRequest;
import com.beldetor.business.dto.anjiwuliu.AJWLPayForWxPayRequest;
import com.beldetor.business.entity.anjiwuliu.AJWLCreateOrderPay;
import com.beldetor.business.entity.anjiwuliu.AliPayParms;
import com.beldetor.business.entity.anjiwuliu.WxPayParms;
import com.beldetor.business.webapi.common.anjiwuliu.PayService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.PreferenceHelper;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.alipay.AliPayHelper;
import com.beldetor.library.util.alipay.entity.AliPayResult;
import com.beldetor.library.util.weixinpay.WeiXinPayHelper;
import com.beldetor.library.util.weixinpay.dto.WeiXinPayReq;
import com.beldetor.library.view.xui.dialog.LoadingDialog;
import com.lidroid.xutils.http.ResponseInfo;

public class CWOrderLogisticsActivity extends CommonX5WebActivity {

    //协议
    private String payH5Protocol = "beldetor://go?component=pay";
    /**
     * actionCallback matches each protocol with startsWith, so any extra query after these
     * prefixes still hits the same branch.
     */
    private String rechargeH5Protocol = "beldetor://go?page=recharge";
    private String anjilogisticslistH5Protocol = "beldetor://go?page=anjilogisticslist";

    //service
    private PayService payService;
    /**
     * Shown just before each payment request and dismissed in that request's onFinish, so it
     * closes after success and after a business error alike.
     */
    private LoadingDialog progressDialog;

    //enum data
    private EnumConst.PayChannel payChannel;
    /**
     * Decides where a successful payment leads: false only returns RESULT_OK to the caller, true
     * also opens the logistics list.
     */
    private boolean isAnJiForm;

    //SharedPreferences
    private PreferenceHelper helper;


    /**
     * Registers wxReceiver here; onDestroy unregisters it, so WeChat results are heard only while
     * this screen exists.
     */
    @Override
    protected void setDefaultPararm() {
        super.setDefaultPararm();

        //微信支付回调
        IntentFilter filter = new IntentFilter();
        filter.addAction("code_wx_pay_callback");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxReceiver, filter);

        //传递参数
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("isAnJiForm")) {
                // Read only when the extra is present; otherwise the field keeps its default of
                // false.
                isAnJiForm = intent.getBooleanExtra("isAnJiForm", false);
            }
        }

        //实例化SharedPreferences
        if (helper == null)
            helper = new PreferenceHelper(this, "beldetor_wx_pay");
        // Marks this screen as the owner of the WeChat pay result. The preference file
        // "beldetor_wx_pay" may be written by other screens too, and wxReceiver ignores any result
        // unless "source" is still "anji". It is rewritten every time setDefaultPararm runs.
        helper.setPrefString("source", "anji");
        //实例化service
        payService = ServiceUtils.getService(this, PayService.class);
        //实例化dialog
        progressDialog = Utils.createNotCanceledDialog(this, "支付中");

        // Hides the native title bar, leaving the web page to draw its own header.
        setGoneTitle(true);
    }

    @Override
    public void actionCallback(String actionName, Uri path) {
        super.actionCallback(actionName, path);

        //处理跳转选择支付方式
        String url = path.toString();
        if (url.startsWith(payH5Protocol)) {
            String type = Utils.toString(path.getQueryParameter("type"));
            String localorderno = Utils.toString(path.getQueryParameter("localorderno"));
            pay(type, localorderno);
        } else if (url.startsWith(anjilogisticslistH5Protocol)) {
            // Replaces this screen with the logistics list, passing "flags" as true, and finishes
            // so that Back does not return to the payment page.
            Intent intent = new Intent(this, CWLogisticsActivity.class);
            intent.putExtra("flags", true);
            startActivity(intent);
            finish();
        } else if (url.startsWith(rechargeH5Protocol)) {
            Utils.startActivity(this, CWMyIntegralActivity.class);
        } else if (url.startsWith("beldetor://go?back")) {
            // The web view steps back one page if it can, but the activity finishes whether or not
            // it did.
            if (webView.canGoBack()) {
                webView.goBack();
            }
            finish();
        }
    }

    /**
     * Receives the Alipay result that AliPayHelper posts; callLocalAlipay passes this handler in.
     * Only messages with what equal to 2017 are handled, and any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2017) {
                AliPayResult result = (AliPayResult) msg.obj;
                // A null result is treated the same as an unpaid one and shows the failure alert.
                if (result != null && result.isHasPaid()) {
                    Utils.alert(CWOrderLogisticsActivity.this, "亲，支付宝支付成功", new Utils.AlertCallback() {
                        @Override
                        public void afterAlert() {
                            // Both branches return RESULT_OK and finish; only the isAnJiForm
                            // branch goes on to start CWLogisticsActivity.
                            if (!isAnJiForm) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                setResult(RESULT_OK);
                                finish();
                                Utils.startActivity(CWOrderLogisticsActivity.this, CWLogisticsActivity.class);
                            }
                        }
                    });
                } else {
                    Utils.alert(CWOrderLogisticsActivity.this, "亲，支付宝支付失败");
                }
            }
        }
    };

    /**
     * 选择支付方式
     */
    private void pay(String type, final String orderNumber) {
        // Cleared first so a stale channel from an earlier call cannot survive. Type "1" is
        // WeChat, "2" Alipay and "3" balance; anything else, such as "4", shows the
        // choose-a-method toast and returns without a dialog.
        payChannel = null;
        if ("1".equals(type)) {
            payChannel = EnumConst.PayChannel.WEIXIN_PAY;
        } else if ("2".equals(type)) {
            payChannel = EnumConst.PayChannel.ALIPAY;
        } else if ("3".equals(type)) {
            payChannel = EnumConst.PayChannel.BALANCE_PAY;
        } else {
            Utils.toast(this, "请选择支付方式");
            return;
        }

        // Nothing is sent until the user confirms; cancelling does nothing and leaves payChannel
        // set.
        Utils.fullAlert(this, "亲，你确认支付吗？", new Utils.AlertFullCallback() {
            @Override
            public void okAlert() {
                if (payChannel == EnumConst.PayChannel.BALANCE_PAY) {
                    checkToBalancePay(orderNumber);
                } else if (payChannel == EnumConst.PayChannel.WEIXIN_PAY) {
                    checkToWeixinPay(orderNumber);
                } else if (payChannel == EnumConst.PayChannel.ALIPAY) {
                    checkToAliPay(orderNumber);
                }
            }

            @Override
            public void cancelAlert() {

            }
        });
    }

    /**
     * 微信支付
     *
     * @param orderNo
     */
    private void checkToWeixinPay(String orderNo) {
        progressDialog.show();

        AJWLPayForWxPayRequest request = new AJWLPayForWxPayRequest();
        // The same app id resource is used again by callLocalWeixinPay to build the SDK helper.
        request.setAppid(getString(R.string.weixin_app_id));
        request.setLocalOrderNo(orderNo);
        payService.ajwlPayForWxPay(request, new BussinessCallBack<AJWLCreateOrderPay>() {
            @Override
            public void onSuccess(ResponseInfo<AJWLCreateOrderPay> responseInfo) {
                AJWLCreateOrderPay o = responseInfo.result;
                if (o == null) {
                    Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                } else {
                    WxPayParms wxPayParms = o.getWxPayParms();

                    // Only success 1 launches the WeChat SDK. Otherwise the server's error code
                    // and its description are shown, separated by a tab, or a generic failure if
                    // no parameters came back.
                    if (o.getSuccess() == 1) {
                        callLocalWeixinPay(wxPayParms);
                    } else {
                        if (wxPayParms != null) {
                            Utils.alert(CWOrderLogisticsActivity.this, wxPayParms.getErr_code() + "\t" + wxPayParms.getErr_code_des());
                        } else {
                            Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                        }
                    }

                }
            }

            @Override
            public void onBussinessException(int errorCode, String msg) {
                // Business errors are shown as a toast only; the dialog still closes in onFinish.
                Utils.toast(CWOrderLogisticsActivity.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param orderNo
     */
    private void checkToAliPay(String orderNo) {
        progressDialog.show();

        AJWLPayForAliPayRequest request = new AJWLPayForAliPayRequest();
        request.setLocalOrderNo(orderNo);

        payService.ajwlPayForAliPay(request, new BussinessCallBack<AJWLCreateOrderPay>() {
            @Override
            public void onSuccess(ResponseInfo<AJWLCreateOrderPay> responseInfo) {
                AJWLCreateOrderPay o = responseInfo.result;
                if (o == null) {
                    Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                } else {
                    AliPayParms aliPayParms = o.getAliPayParms();
                    if (aliPayParms != null) {
                        // The SDK is called only when parameters exist and are not flagged as an
                        // error; an error shows the server's message.
                        if (!aliPayParms.isError()) {
                            callLocalAlipay(aliPayParms);
                        } else {
                            Utils.alert(CWOrderLogisticsActivity.this, aliPayParms.getMessage());
                        }
                    } else {
                        Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                    }
                }
            }

            @Override
            public void onBussinessException(int errorCode, String msg) {
                Utils.toast(CWOrderLogisticsActivity.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 余额支付
     *
     * @param orderNo
     */
    private void checkToBalancePay(String orderNo) {
        progressDialog.show();

        // Balance pay reuses the Alipay request type, filled only with the local order number, and
        // sends it to the point-payment endpoint.
        AJWLPayForAliPayRequest request = new AJWLPayForAliPayRequest();
        request.setLocalOrderNo(orderNo);

        payService.ajwlPayForPoint(request, new BussinessCallBack<AJWLCreateOrderPay>() {
            @Override
            public void onSuccess(ResponseInfo<AJWLCreateOrderPay> responseInfo) {
                AJWLCreateOrderPay o = responseInfo.result;
                if (o == null) {
                    Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                } else {
                    if (o.getSuccess() == 1) {
                        Utils.alert(CWOrderLogisticsActivity.this, "支付成功", new Utils.AlertCallback() {
                            @Override
                            public void afterAlert() {
                                if (!isAnJiForm) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    setResult(RESULT_OK);
                                    finish();
                                    Utils.startActivity(CWOrderLogisticsActivity.this, CWLogisticsActivity.class);
                                }
                            }
                        });
                    } else if (o.getSuccess() == 0) {
                        Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                    }
                }
            }

            @Override
            public void onBussinessException(int errorCode, String msg) {
                Utils.toast(CWOrderLogisticsActivity.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 调用微信支付SDK
     *
     * @param wxPayParms
     */
    private void callLocalWeixinPay(WxPayParms wxPayParms) {
        WeiXinPayReq req = new WeiXinPayReq();

        req.setAppId(wxPayParms.getAppid());
        req.setNonceStr(wxPayParms.getNonce_str());
        req.setPackageValue(wxPayParms.getPackageParms());
        req.setPartnerId(wxPayParms.getMch_id());
        req.setPrepayId(wxPayParms.getPrepay_id());
        req.setSign(wxPayParms.getSign());
        req.setTimeStamp(wxPayParms.getTimestamp());

        WeiXinPayHelper weiXinPayHelper = new WeiXinPayHelper(this, getString(R.string.weixin_app_id));
        // A false return means the request never reached WeChat. On true, the outcome arrives
        // later as a "code_wx_pay_callback" broadcast.
        if (!weiXinPayHelper.payReq(req)) {
            Utils.toast(CWOrderLogisticsActivity.this, "亲，调用微信支付失败~请重试");
            return;
        }
    }

    /**
     * 功能描述：调用支付宝SDK
     *
     * @param aliPayParms
     */
    private void callLocalAlipay(final AliPayParms aliPayParms) {
        AliPayHelper aliPayHelper = new AliPayHelper(this);
        // The result comes back asynchronously through handler instead of as a return value.
        aliPayHelper.alipayReq(aliPayParms.getOrderStr(), handler);
    }


    /**
     * Handles the "code_wx_pay_callback" broadcast carrying a boolean "key_wx_pay_result".
     */
    private BroadcastReceiver wxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Recreates the helper if it is missing, so the owner check below can always read the
            // file.
            if (helper == null) {
                helper = new PreferenceHelper(CWOrderLogisticsActivity.this, "beldetor_wx_pay");
            }

            // A result is shown only while "source" still reads "anji"; if another screen has
            // since rewritten the key, the broadcast is dropped.
            if (!"anji".equals(helper.getPrefString("source", ""))) return;

            if (intent != null) {
                String action = intent.getAction();
                if ("code_wx_pay_callback".equals(action)) {
                    // A broadcast without the result extra is ignored, and an extra of false shows
                    // the failure alert.
                    if (intent.hasExtra("key_wx_pay_result")) {
                        boolean isSuccess = intent.getBooleanExtra("key_wx_pay_result", false);

                        if (isSuccess) {
                            Utils.alert(CWOrderLogisticsActivity.this, "亲，微信支付成功", new Utils.AlertCallback() {

                                @Override
                                public void afterAlert() {
                                    if (!isAnJiForm) {
                                        CWOrderLogisticsActivity.this.setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        CWOrderLogisticsActivity.this.setResult(RESULT_OK);
                                        finish();
                                        Utils.startActivity(CWOrderLogisticsActivity.this, CWLogisticsActivity.class);
                                    }
                                }
                            });
                        } else {
                            Utils.alert(CWOrderLogisticsActivity.this, "亲，微信支付失败");
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is swallowed, so teardown continues either way.
        try {
            if (wxReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(wxReceiver);
            }
        } catch (Exception e) {

        }
    }
}
