/*
 * Result of paying a logistics order: success tells whether it worked, and the WeChat or Alipay
 * parameter object carries what the client needs to finish payment.
 */
package com.beldetor.business.entity.anjiwuliu;

/**
 * 安吉物流订单支付结果
 */
public class AJWLCreateOrderPay {
    /**
     * An int flag, not a boolean, so compare it with 1.
     */
    private int success;// 1.成功 0.失败
    private WxPayParms wxPayParms;// 微信支付参数
    private AliPayParms aliPayParms;// 支付宝支付参数

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public WxPayParms getWxPayParms() {
        return wxPayParms;
    }

    public void setWxPayParms(WxPayParms wxPayParms) {
        this.wxPayParms = wxPayParms;
    }

    public AliPayParms getAliPayParms() {
        return aliPayParms;
    }

    public void setAliPayParms(AliPayParms aliPayParms) {
        this.aliPayParms = aliPayParms;
    }
}
