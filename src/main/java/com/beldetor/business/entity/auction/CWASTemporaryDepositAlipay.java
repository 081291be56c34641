/*
 * Holds the response to a temporary deposit payment as an order string and an int success code;
 * unlike the neighbouring entities, it is not Serializable.
 */
package com.beldetor.business.entity.auction;

/**
 * 临时保证金支付，提交后接口返回实体
 */
public class CWASTemporaryDepositAlipay {
    private String orderStr;//订单详情
    private int success;// 	是否支付成功【0：彻底失败】【1：部分成功】【2：全部成功】

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
