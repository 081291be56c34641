/*
 * Holds one historical query order as a flat set of strings: order number, brand ID and name, VIN,
 * engine, creation and payment dates, amount, and two status code/name pairs. Every field,
 * including IDs, dates and the amount, is a String, so no numeric or date conversion happens here
 * and any formatting comes from whoever calls the setters.
 */
package com.beldetor.business.entity.weibao;

/**
 * 维保查询历史订单
 */
public class HistoryData {
    private String localOrderNo;
    private String brandID;
    private String brandName;
    private String vin;
    private String engine;
    private String createDate;
    private String payDate;
    /**
     * The amount is text; anything that sums or compares amounts must parse it, and an unset
     * amount is null rather than 0.
     */
    private String orderAmount;
    private String orderStatus;// 支付状态代码
    /**
     * Each status code has its own display-name field; nothing keeps a code and its name in step,
     * so both must be set together.
     */
    private String orderStatusName;
    private String orderStatusCode;// 生成报告代码
    private String orderStatusCodeName;

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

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

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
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

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public String getOrderStatusCodeName() {
        return orderStatusCodeName;
    }

    public void setOrderStatusCodeName(String orderStatusCodeName) {
        this.orderStatusCodeName = orderStatusCodeName;
    }
}
