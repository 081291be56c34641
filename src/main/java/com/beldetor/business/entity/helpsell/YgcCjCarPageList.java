/*
 * Holds one row of a bidding list that carries the viewer's own bid: car identity, images and
 * location text, plus the bid amount, the bid time, the validity end time and a status code with
 * its display name. It only stores and returns values through getters and setters, with no
 * checking, conversion or toString, and it is not Serializable.
 */
package com.beldetor.business.entity.helpsell;

/**
 * 竞价车辆列表
 *
 */
public class YgcCjCarPageList {
    private int carID;
    private String primaryImgPath;
    private String primaryImgPathPC;
    private String carName;
    private String plateFirstDate;
    private String plate;
    private String carCityName;
    private String inquiryEndTime;
    /**
     * A float that defaults to 0.0 when never set, which reads the same as a real zero bid.
     */
    private float myBidPrice; //我的报价
    /**
     * Times are kept as strings exactly as set; nothing here parses, formats or compares them.
     */
    private String myBidPriceTime;//报价时间
    private String validityEndTime; //报价截止时间
    /**
     * Uses its own codes 6, 7 and 8 rather than the 0, 10 and 20 of CWYgcCarDetail; the unset
     * default 0 matches none of these three.
     */
    private int inquiryStatus;//6=本次成交  7=领先(期间) 8=出局(期间)
    /**
     * Set separately from inquiryStatus; nothing keeps the name in step with the code, so both
     * must be changed together.
     */
    private String inquiryStatusName;//显示在列表中使用
    public void setCarID(int carID) {
        this.carID = carID;
    }
    public void setPrimaryImgPath(String primaryImgPath) {
        this.primaryImgPath = primaryImgPath;
    }
    public void setPrimaryImgPathPC(String primaryImgPathPC) {
        this.primaryImgPathPC = primaryImgPathPC;
    }
    public void setCarName(String carName) {
        this.carName = carName;
    }
    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }
    public void setPlate(String plate) {
        this.plate = plate;
    }
    public void setCarCityName(String carCityName) {
        this.carCityName = carCityName;
    }
    public void setInquiryEndTime(String inquiryEndTime) {
        this.inquiryEndTime = inquiryEndTime;
    }
    public void setMyBidPrice(float myBidPrice) {
        this.myBidPrice = myBidPrice;
    }
    public void setMyBidPriceTime(String myBidPriceTime) {
        this.myBidPriceTime = myBidPriceTime;
    }
    public void setValidityEndTime(String validityEndTime) {
        this.validityEndTime = validityEndTime;
    }
    public void setInquiryStatus(int inquiryStatus) {
        this.inquiryStatus = inquiryStatus;
    }
    public void setInquiryStatusName(String inquiryStatusName) {
        this.inquiryStatusName = inquiryStatusName;
    }
    public int getCarID() {
        return carID;
    }
    public String getPrimaryImgPath() {
        return primaryImgPath;
    }
    public String getPrimaryImgPathPC() {
        return primaryImgPathPC;
    }
    public String getCarName() {
        return carName;
    }
    public String getPlateFirstDate() {
        return plateFirstDate;
    }
    public String getPlate() {
        return plate;
    }
    public String getCarCityName() {
        return carCityName;
    }
    public String getInquiryEndTime() {
        return inquiryEndTime;
    }
    public float getMyBidPrice() {
        return myBidPrice;
    }
    public String getMyBidPriceTime() {
        return myBidPriceTime;
    }
    public String getValidityEndTime() {
        return validityEndTime;
    }
    public int getInquiryStatus() {
        return inquiryStatus;
    }
    public String getInquiryStatusName() {
        return inquiryStatusName;
    }
}
