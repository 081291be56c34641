/*
 * Holds one row of the bidding-car list: identity, images, registration and city text, the inquiry
 * end time, the remaining seconds with a separate display text for them, and whether the viewer
 * has quoted. It is a plain holder with getters and setters only, and unlike CWYgcCarDetail it is
 * not Serializable and has no toString.
 */
package com.beldetor.business.entity.helpsell;

/**
 * 竞价车辆列表
 *
 */
public class CWYgcCarPageList {
    private int carID;
    private String primaryImgPath;
    private String primaryImgPathPC;
    private String carName;
    private String plateFirstDate;
    private String plate;
    private String carCityName;
    private String inquiryEndTime;
    /**
     * Held as a long, and setSurplusSeconds takes a long, so an int value passed in widens without
     * loss.
     */
    private long surplusSeconds;//结束时间剩余秒数
    private String inquiryStatusName;//已出价（包含 领先 出局）/询价中/已下架（结果公布）
    /**
     * Set independently of surplusSeconds; nothing recomputes this text when the seconds change,
     * so both must be updated together.
     */
    private String surplusSecondsName;//剩余时间显示文本
    /**
     * The default 0 is the "no" code, so a row built without calling setIsInquiry reads as not
     * quoted.
     */
    private int isInquiry;//是否报过价 0：否  1：是
    public String getInquiryStatusName() {
        return inquiryStatusName;
    }
    public void setInquiryStatusName(String inquiryStatusName) {
        this.inquiryStatusName = inquiryStatusName;
    }
    public int getIsInquiry() {
        return isInquiry;
    }
    public void setIsInquiry(int isInquiry) {
        this.isInquiry = isInquiry;
    }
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
    public void setSurplusSeconds(long surplusSeconds) {
        this.surplusSeconds = surplusSeconds;
    }
    public void setInquiryEndTime(String inquiryEndTime) {
        this.inquiryEndTime = inquiryEndTime;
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
    public long getSurplusSeconds() {
        return surplusSeconds;
    }
    public String getSurplusSecondsName() {
        return surplusSecondsName;
    }
    public void setSurplusSecondsName(String surplusSecondsName) {
        this.surplusSecondsName = surplusSecondsName;
    }
    public String getInquiryEndTime() {
        return inquiryEndTime;
    }
}
