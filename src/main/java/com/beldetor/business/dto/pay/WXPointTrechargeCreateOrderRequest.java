/*
 * Holds the same order number, membership ID, order source and fee fields as
 * AliPayPointTrechargeCreateOrderRequest, plus an appid, all as plain mutable fields.
 */
package com.beldetor.business.dto.pay;

public class WXPointTrechargeCreateOrderRequest {
    /**
     * Null until setAppid is called.
     */
    private String appid;
    private String orderNo;
    private String memberShipID;
    private int orderSorce;
    /**
     * Primitive int like orderSorce, so both read as 0 when never set.
     */
    private int total_fee;

    public int getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public String getMemberShipID() {
        return memberShipID;
    }

    public void setMemberShipID(String memberShipID) {
        this.memberShipID = memberShipID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderSorce() {
        return orderSorce;
    }

    public void setOrderSorce(int orderSorce) {
        this.orderSorce = orderSorce;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
