/*
 * Payment request body holding only the local order number, a String that stays null until set.
 */
package com.beldetor.business.dto.anjiwuliu;

/**
 * Description:安吉物流 专用支付宝支付
 */
public class AJWLPayForAliPayRequest {
    private String localOrderNo;

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

}
