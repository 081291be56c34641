/*
 * Describes one entry in the list of maintenance record query orders. Every field, amount and date
 * included, is held as text. The payment state and the report state each come as a code, which
 * code should compare against, together with a display name for showing.
 */
package com.beldetor.business.entity.pay;

/**
 * 维保查询记录
 */
public class PayMentOrderPageList {
    private String brandID;
    private String brandName;
    private String vin;
    /**
     * The creation date is kept as text, so sorting these strings orders them by text, not by
     * time.
     */
    private String createDate;
    private String localOrderNo;// 订单号
    /**
     * Compare this code as text. Parsing it as a number would drop any leading zeros.
     */
    private String orderStatus;// 支付状态代码
    private String orderStatusName;// 支付状态名称
    /**
     * Tracks the report separately from payment, so an order can be paid while its report is not
     * yet ready.
     */
    private String queryStatus;// 生成报告代码
    private String queryStatusName;// 生成报告名称
    /**
     * The amount is held as text and must be parsed before any arithmetic. It may be empty or not
     * a number.
     */
    private String orderAmount;

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getQueryStatus() {
        return queryStatus;
    }

    public void setQueryStatus(String queryStatus) {
        this.queryStatus = queryStatus;
    }

    public String getQueryStatusName() {
        return queryStatusName;
    }

    public void setQueryStatusName(String queryStatusName) {
        this.queryStatusName = queryStatusName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
}
