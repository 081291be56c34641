/*
 * Names one help-sell car and the dealer viewing it, so the detail answer can be worked out for
 * that dealer.
 */
package com.beldetor.business.dto.helpsell;

/**
 * 帮卖车辆详情请求(CWParamsRequest 的 param)
 */
public class YgcDarDetailRequest {
    private int carID;// 车辆ID
    private int dealerID;// 经销商ID

    public int getCarID() {
        return carID;
    }

    public void setCarID(int carID) {
        this.carID = carID;
    }

    public int getDealerID() {
        return dealerID;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }
}
