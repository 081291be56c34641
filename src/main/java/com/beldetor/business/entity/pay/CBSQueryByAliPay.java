/*
 * Holds the result of placing an Alipay order. It carries a status code, an error flag with a
 * message, the signed order string and the local order number.
 */
package com.beldetor.business.entity.pay;

/**
 * 支付宝下单结果
 */
public class CBSQueryByAliPay {
    /**
     * Both 1 and 2 are non-zero, so a plain "not 0" test cannot tell a new order from one that is
     * already paid.
     */
    private int success;// 2.已支付 1.成功 0.失败
    /**
     * This error flag is kept apart from success, so read both before deciding what the result
     * means.
     */
    private boolean error;
    private String message;// 错误信息
    private String orderStr;// 加密后的订单信息
    /**
     * The local order number, under which the order can be looked up again later.
     */
    private String localOrderNo;// 订单号

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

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

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }
}
