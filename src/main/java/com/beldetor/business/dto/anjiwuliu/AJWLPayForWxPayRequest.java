/*
 * Payment request body with the local order number and an appid, both Strings that stay null until
 * their setters are called.
 */
package com.beldetor.business.dto.anjiwuliu;

/**
 * Description:安吉物流 专用微信支付
 */
public class AJWLPayForWxPayRequest {
    private String localOrderNo;
    private String appid;

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
