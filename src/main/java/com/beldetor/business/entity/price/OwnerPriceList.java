package com.beldetor.business.entity.price;

/**
 * 我的报价列表项
 */
public class OwnerPriceList {
    private String enquiryPriceID;
    private String endTime;// 截止时间

    public String getEnquiryPriceID() {
        return enquiryPriceID;
    }

    public void setEnquiryPriceID(String enquiryPriceID) {
        this.enquiryPriceID = enquiryPriceID;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
