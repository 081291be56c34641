/*
 * Describes one enquiry in the price enquiry list: the enquiry ID, the deadline, the car's brand,
 * model, mileage, colour and city, and this dealer's bid. OwnerPriceList extends this class
 * without adding fields, so a change here also changes the "my quotes" list.
 */
package com.beldetor.business.entity.price;

/**
 * 询价列表项：询价单、车辆（品牌、车型、里程、颜色、城市）和本经销商的出价
 */
public class EnquiryList {
    private String enquiryPriceID;
    /**
     * The deadline is kept as text, so time checks must parse it first.
     */
    private String endTime;// 截止时间
    private String brandName;// 品牌
    private String carTypeName;// 车型
    /**
     * Mileage as text, in units of ten thousand km. For example, "3.5" means 35,000 km.
     */
    private String km;// 行驶里程（万公里）
    private String colorName;// 颜色
    private String areaName;// 所在城市
    /**
     * Bid in yuan as text. Test for empty before parsing it.
     */
    private String bidAmont;// 我的出价（元），未出价时为空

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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBidAmont() {
        return bidAmont;
    }

    public void setBidAmont(String bidAmont) {
        this.bidAmont = bidAmont;
    }
}
