/*
 * Flat record for one auctioned car in a listing. It holds session and item IDs, an image path, a
 * name and a level, two pairs of start and end times as strings, remaining seconds, three float
 * prices, counts, and several int status codes, some with text names beside them. Getters and
 * setters only copy values. Nothing here checks that the times are ordered, that the prices relate
 * to each other or that surplusSeconds agrees with nowTime, so the object holds whatever it is
 * given.
 */
package com.beldetor.business.entity.home;

import java.util.List;

public class IndexRedGetCar {
    private int auctionSessionID;
    private int auctionItemID;
    private String primaryImgPathPC;
    private String carLevel;
    private String carName;
    /**
     * A list of strings, while plate below is a single string; the two are set separately and
     * nothing keeps them in step.
     */
    private List<String> plateFirstDate;
    private int auctionType;
    private String auctionTypeName;
    /**
     * The times are text, so comparing them with nowTime means parsing them first; the ap and mp
     * pairs are separate fields with no link between them.
     */
    private String apStartTime;
    private String apEndTime;
    private String mpStartTime;
    private String mpEndTime;
    /**
     * Nothing here counts it down, so it keeps the value last set however much time passes.
     */
    private int surplusSeconds;
    /**
     * Prices are float, which keeps about seven significant digits: 123456.78 is stored as
     * 123456.78125, so values with cents may not come back exactly as sent.
     */
    private float myBidPrice;
    private float maxPrice;
    private int hitsCount;
    /**
     * Spelled aucitonTimeStatus, and its getter and setter use the same spelling, so any mapping
     * by property name sees that name; the text form is in the next field and is set separately.
     */
    private int aucitonTimeStatus;
    private String aucitonTimeStatusName;
    private String no;//编号
    private int km;//公里数
    private int isAuthentication;//超级认证

    private float minPrice;//一口价
    private String plate;//上牌日期

    private String nowTime;//服务器当前时间
    /**
     * Kept as an int rather than a boolean, as are isAuthentication and isCollect, so values other
     * than 0 and 1 pass through unchanged.
     */
    private int auctionStatus;//是否已付款
    private int isCollect;//是否已收藏

    public int getAuctionSessionID() {
        return auctionSessionID;
    }

    public void setAuctionSessionID(int auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }

    public int getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public String getPrimaryImgPathPC() {
        return primaryImgPathPC;
    }

    public void setPrimaryImgPathPC(String primaryImgPathPC) {
        this.primaryImgPathPC = primaryImgPathPC;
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

    public List<String> getPlateFirstDate() {
        return plateFirstDate;
    }

    public void setPlateFirstDate(List<String> plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }

    public int getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(int auctionType) {
        this.auctionType = auctionType;
    }

    public String getAuctionTypeName() {
        return auctionTypeName;
    }

    public void setAuctionTypeName(String auctionTypeName) {
        this.auctionTypeName = auctionTypeName;
    }

    public String getApStartTime() {
        return apStartTime;
    }

    public void setApStartTime(String apStartTime) {
        this.apStartTime = apStartTime;
    }

    public String getApEndTime() {
        return apEndTime;
    }

    public void setApEndTime(String apEndTime) {
        this.apEndTime = apEndTime;
    }

    public String getMpStartTime() {
        return mpStartTime;
    }

    public void setMpStartTime(String mpStartTime) {
        this.mpStartTime = mpStartTime;
    }

    public String getMpEndTime() {
        return mpEndTime;
    }

    public void setMpEndTime(String mpEndTime) {
        this.mpEndTime = mpEndTime;
    }

    public int getSurplusSeconds() {
        return surplusSeconds;
    }

    public void setSurplusSeconds(int surplusSeconds) {
        this.surplusSeconds = surplusSeconds;
    }

    public int getHitsCount() {
        return hitsCount;
    }

    public void setHitsCount(int hitsCount) {
        this.hitsCount = hitsCount;
    }

    public int getAucitonTimeStatus() {
        return aucitonTimeStatus;
    }

    public void setAucitonTimeStatus(int aucitonTimeStatus) {
        this.aucitonTimeStatus = aucitonTimeStatus;
    }

    public String getAucitonTimeStatusName() {
        return aucitonTimeStatusName;
    }

    public void setAucitonTimeStatusName(String aucitonTimeStatusName) {
        this.aucitonTimeStatusName = aucitonTimeStatusName;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public float getMyBidPrice() {
        return myBidPrice;
    }

    public void setMyBidPrice(float myBidPrice) {
        this.myBidPrice = myBidPrice;
    }

}
