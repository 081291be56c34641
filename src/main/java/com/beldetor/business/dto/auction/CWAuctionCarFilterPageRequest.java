/*
 * Filter criteria for a paged car listing: a filter-session id, a source type, and lists of
 * cities, brands, series, displacements, car body types and condition grades, plus price, year and
 * mileage lists of CWBetweenFloatRequest entries. The no-argument constructor leaves every list
 * null, while the boolean constructor gives each of the nine lists its own empty ArrayList. Which
 * constructor a caller picks decides whether it can add filter values straight into the lists
 * through the getters or must first supply lists through the setters.
 */
package com.beldetor.business.dto.auction;

import com.beldetor.business.dto.common.CWBetweenFloatRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选查询条件
 */
public class CWAuctionCarFilterPageRequest {
    /**
     * An int, so an unset filter-session id reads as 0.
     */
    private int auctionSessionFilterID;//专场id
    /**
     * Neither constructor sets soureType, so it holds the Java default 0 until setSoureType is
     * called.
     */
    private int soureType;//数据来源（如果数据传2，排除城市站地区限制，默认1）,必传，
    private List<Integer> cityIDList;//筛选城市
    private List<String> brandNameList;//筛选品牌
    private List<String> seriesNameList;//筛选车系
    private List<String> plateList;//筛选排量
    private List<CWBetweenFloatRequest> betweenPriceList;//筛选价格
    private List<CWBetweenFloatRequest> betweenCarYearList;//筛选购车年份
    private List<String> carTypeNameList;//筛选车身结构（对应搜索页的车身）
    private List<String> reviewGradeList;//筛选车况
    private List<CWBetweenFloatRequest> betweenKmList;//筛选公里数
    
    public CWAuctionCarFilterPageRequest(){
    
    }
    
    /**
     * 初始化所有集合（有的接口需要，有的不需要）
     * @param flag 未使用，仅用于区分构造方法
     */
    public CWAuctionCarFilterPageRequest(boolean flag){
        // Each null check always passes because every field starts null in a fresh object, so each
        // list becomes a new empty ArrayList; auctionSessionFilterID and soureType stay 0.
        if(brandNameList == null){
            brandNameList = new ArrayList<>();
        }
        if(seriesNameList == null){
            seriesNameList = new ArrayList<>();
        }
        if(plateList == null){
            plateList = new ArrayList<>();
        }
        if(betweenPriceList == null){
            betweenPriceList = new ArrayList<>();
        }
        if(betweenCarYearList == null){
            betweenCarYearList = new ArrayList<>();
        }
        if(carTypeNameList == null){
            carTypeNameList = new ArrayList<>();
        }
        if(reviewGradeList == null){
            reviewGradeList = new ArrayList<>();
        }
        if(cityIDList == null){
            cityIDList = new ArrayList<>();
        }
        if(betweenKmList == null){
            betweenKmList = new ArrayList<>();
        }
    }
    
    public int getAuctionSessionFilterID() {
        return auctionSessionFilterID;
    }
    
    public void setAuctionSessionFilterID(int auctionSessionFilterID) {
        this.auctionSessionFilterID = auctionSessionFilterID;
    }
    
    public int getSoureType() {
        return soureType;
    }
    
    public void setSoureType(int soureType) {
        this.soureType = soureType;
    }
    
    /**
     * Returns the live list, so after the boolean constructor callers can add city ids in place;
     * after the no-argument constructor this returns null until set.
     */
    public List<Integer> getCityIDList() {
        return cityIDList;
    }
    
    /**
     * Setters store the given reference, so later edits to the caller's list show here, and
     * passing null undoes the empty list made by the boolean constructor.
     */
    public void setCityIDList(List<Integer> cityIDList) {
        this.cityIDList = cityIDList;
    }
    
    public List<String> getBrandNameList() {
        return brandNameList;
    }
    
    public void setBrandNameList(List<String> brandNameList) {
        this.brandNameList = brandNameList;
    }
    
    public List<String> getSeriesNameList() {
        return seriesNameList;
    }
    
    public void setSeriesNameList(List<String> seriesNameList) {
        this.seriesNameList = seriesNameList;
    }
    
    public List<String> getPlateList() {
        return plateList;
    }
    
    public void setPlateList(List<String> plateList) {
        this.plateList = plateList;
    }
    
    public List<CWBetweenFloatRequest> getBetweenPriceList() {
        return betweenPriceList;
    }
    
    public void setBetweenPriceList(List<CWBetweenFloatRequest> betweenPriceList) {
        this.betweenPriceList = betweenPriceList;
    }
    
    public List<CWBetweenFloatRequest> getBetweenCarYearList() {
        return betweenCarYearList;
    }
    
    public void setBetweenCarYearList(List<CWBetweenFloatRequest> betweenCarYearList) {
        this.betweenCarYearList = betweenCarYearList;
    }
    
    public List<String> getCarTypeNameList() {
        return carTypeNameList;
    }
    
    public void setCarTypeNameList(List<String> carTypeNameList) {
        this.carTypeNameList = carTypeNameList;
    }
    
    public List<String> getReviewGradeList() {
        return reviewGradeList;
    }
    
    public void setReviewGradeList(List<String> reviewGradeList) {
        this.reviewGradeList = reviewGradeList;
    }
    
    public List<CWBetweenFloatRequest> getBetweenKmList() {
        return betweenKmList;
    }
    
    public void setBetweenKmList(List<CWBetweenFloatRequest> betweenKmList) {
        this.betweenKmList = betweenKmList;
    }
    
}
