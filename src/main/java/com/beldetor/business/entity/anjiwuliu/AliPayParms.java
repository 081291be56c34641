/*
 * Alipay part of a logistics payment result: either an error with its message, or the prepared
 * order string the client passes on to Alipay.
 */
package com.beldetor.business.entity.anjiwuliu;

/**
 * 支付宝支付参数
 */
public class AliPayParms {
    /**
     * A primitive boolean, so it reads false unless set.
     */
    private boolean error;
    private String message;// 错误信息
    private String orderStr;// 加密后的订单信息

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
