/*
 * Holds a single string through a plain getter and setter; unlike several beans beside it, this
 * class is not Serializable.
 */
package com.beldetor.business.entity.auction;

/**
 * Answer of PayService.aiTransferDepositAlipay.
 */
public class CWASTransferDepositAlipay {
    private String orderStr; // 支付宝订单信息

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
