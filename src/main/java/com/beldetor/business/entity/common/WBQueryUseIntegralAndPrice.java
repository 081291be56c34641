/*
 * Holds the price data from a work-order query: a 1/0 flag for whether the engine model was
 * queried, an int servicePoint, a float service price and an int price number. All fields are
 * primitives, so unset fields read as 0.
 */
package com.beldetor.business.entity.common;

/**
 * 工单查询价格集合
 */

public class WBQueryUseIntegralAndPrice {
    private int isRequiredEngine;	// 是否查询过发动机型号，1-是，0-否
    private int servicePoint;
    private float servicePrice;
    private int servicePriceNo;

    public int getServicePriceNo() {
        return servicePriceNo;
    }

    public void setServicePriceNo(int servicePriceNo) {
        this.servicePriceNo = servicePriceNo;
    }



    public float getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(float servicePrice) {
        this.servicePrice = servicePrice;
    }
    public int getServicePoint() {
        return servicePoint;
    }

    public void setServicePoint(int servicePoint) {
        this.servicePoint = servicePoint;
    }

    public int getIsRequiredEngine() {
        return isRequiredEngine;
    }

    public void setIsRequiredEngine(int isRequiredEngine) {
        this.isRequiredEngine = isRequiredEngine;
    }


}
