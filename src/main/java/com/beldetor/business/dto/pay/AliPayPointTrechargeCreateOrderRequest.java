/*
 * Holds an order number, a membership ID, an order source and a fee as plain fields, read and
 * written through getters and setters with no checks.
 */
package com.beldetor.business.dto.pay;

public class AliPayPointTrechargeCreateOrderRequest {
    private String orderNo;
    private String memberShipID;
    private int orderSorce;
    /**
     * An int with no unit stated here, and it defaults to 0 if never set.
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
}
