/*
 * Holds one historical shipping order: order number, payment status code and name, start and
 * destination cities, vehicle and vehicle type, creation date and amount. All fields are strings
 * stored and returned unchanged, so dates and the amount are not parsed here.
 */
package com.beldetor.business.entity.weibao;

/**
 * 物流历史订单
 */
public class LogisticsData {
    private String localOrderNo;
    private String orderStatus;// 支付状态代码
    /**
     * The status name is set separately from its code, and nothing here keeps the two consistent.
     */
    private String orderStatusName;
    private String shipperStartCity;// 发车城市
    private String shipperCloseCity;// 收车城市
    private String shipperCar;// 托运车辆
    private String shipperCarModel;// 车辆类型
    private String createDate;
    /**
     * The amount is text; an unset amount reads as null rather than 0.
     */
    private String orderAmount;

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

    public String getShipperStartCity() {
        return shipperStartCity;
    }

    public void setShipperStartCity(String shipperStartCity) {
        this.shipperStartCity = shipperStartCity;
    }

    public String getShipperCloseCity() {
        return shipperCloseCity;
    }

    public void setShipperCloseCity(String shipperCloseCity) {
        this.shipperCloseCity = shipperCloseCity;
    }

    public String getShipperCar() {
        return shipperCar;
    }

    public void setShipperCar(String shipperCar) {
        this.shipperCar = shipperCar;
    }

    public String getShipperCarModel() {
        return shipperCarModel;
    }

    public void setShipperCarModel(String shipperCarModel) {
        this.shipperCarModel = shipperCarModel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
}
