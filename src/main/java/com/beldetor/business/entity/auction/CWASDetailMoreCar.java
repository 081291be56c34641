/*
 * Summarises one other vehicle listed under an auction detail, with display text, identifiers,
 * mileage, a starting price and flags as separate fields with plain getters and setters. Numeric
 * fields are primitives, so an absent value reads as 0 rather than null. Every String field reads
 * as null until set.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;

/**
 * 拍卖详情-更多车辆
 *
 */
public class CWASDetailMoreCar extends CWListType implements Serializable {
    private String primaryImgPath;
    /**
     * A numeric ID for this vehicle's auction item; it reads 0 if never set, since int defaults to
     * 0.
     */
    private int auctionItemID;
    private String carLevel;
    private String carName;
    private String plate;
    private String plateFirstDate;
    private String no;
    /**
     * Stored as a whole number, so any fractional part must be dropped before it reaches setKm.
     */
    private int km;
    private String cfdCityName;
    /**
     * Kept as an int flag rather than a boolean, so any integer the source sends is stored
     * unchecked.
     */
    private int isAuthentication;
    private int institutionID;
    /**
     * A float, so a price keeps only about seven significant digits. A value like 123456.78 may
     * not round-trip exactly, which matters if the price is compared or summed.
     */
    private float minPrice;
    private int showPriceType;//是否展示未拍卖车辆的起拍价
    private String videoId;//视频ID

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getShowPriceType() {
        return showPriceType;
    }

    public void setShowPriceType(int showPriceType) {
        this.showPriceType = showPriceType;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public int getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public String getPrimaryImgPath() {
        return primaryImgPath;
    }

    public void setPrimaryImgPath(String primaryImgPath) {
        this.primaryImgPath = primaryImgPath;
    }

    public String getCarLevel() {
        return carLevel;
    }

    public void setCarLevel(String carLevel) {
        this.carLevel = carLevel;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getPlateFirstDate() {
        return plateFirstDate;
    }

    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public String getCfdCityName() {
        return cfdCityName;
    }

    public void setCfdCityName(String cfdCityName) {
        this.cfdCityName = cfdCityName;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public int getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(int institutionID) {
        this.institutionID = institutionID;
    }
}
