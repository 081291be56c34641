/*
 * Carries one vehicle row of the user-centre auction record as mutable fields with plain getters
 * and setters and no logic of its own. Fields fall into groups for different auction modes: per
 * their notes, ap-prefixed times belong to one bidding mode and mp-prefixed times and counts to
 * another. Every field is present on every object, and unused ones stay 0, 0.0 or null. Coded ints
 * are paired with String names (auctionType with auctionTypeName, aucitonTimeStatus with
 * aucitonTimeStatusName), nothing here keeps each pair consistent, and the one collection,
 * fareIncreaseAmountList, is stored and returned by reference.
 */
package com.beldetor.business.entity.user;

import java.util.List;

/**
 * 用户中心拍卖记录 车辆
 */
public class CWAuctionHistroyVehicle {
    private int auctionSessionID;
    private int auctionItemID;
    private String primaryImgPathPC;//", "车辆图片，PC版"},
    private String carLevel;//", "车级"},
    private String carName;//", "车辆名称"},
    private String plateFirstDate;//", "上牌时间"},
    private int auctionType;// ", "竞价方式"},
    private String auctionTypeName;
    private String apStartTime;// ", "竞价方式有此字段、预开始时间"},
    private String apEndTime;// ", "竞价方式有此字段、预结束时间"},
    private String mpStartTime;// ", "名拍方式有此字段、报名开始时间"},
    private String mpEndTime;// ", "名拍方式有此字段、报名结束时间"},
    private int surplusSeconds;//", "剩余秒数"},
    private String plateProvinceName;// ", "车牌省份名称"},
    private String plateCityName;// ", "车牌城市名称"},
    private int hitsCount;// ", "点击数"},
    private int mpBidCount;// ", "名拍方式有此字段、我的报名数量"},
    /**
     * Prices are float, so values carry binary rounding. A price such as 12.3 is held as the
     * nearest float rather than exactly, so sums or comparisons of these values can be off in the
     * last digits.
     */
    private float curPrice;// ", "当前最高价"},
    /**
     * This class never changes this value on its own; setCurPrice leaves it untouched.
     */
    private int priceAnimateCount;// ", "价格显示时监测这个值是否改变，有变化表格闪动三次"},
    /**
     * Only the values 5 to 10 are listed in the note, but the setter accepts any int.
     */
    private int aucitonTimeStatus;//", "拍卖时间状态//5.预开始,6.预开始倒计时,7.预结束,8.名拍开始,9.名拍开始倒计时,10.名拍结束"},
    private String aucitonTimeStatusName;//", "拍卖时间状态名称"},
    private int isCollect;// ", "是否收藏,0=否,1=是"},
    /**
     * Per the notes, minPrice and maxPrice are used together only when auctionType is 5 and the
     * time status is 6. This class does not check that minPrice is at most maxPrice.
     */
    private float minPrice;// ", "最小价格,当auctionType=5且auctionTimeStatus=6时使用"},
    private float maxPrice;// ", "最大价格,当auctionType=5且auctionTimeStatus=6时使用"},
    private float myBidPrice;// ", "我的报名价格"},
    /**
     * fareIncreaseAmount and fareIncreaseAmountList describe the two increment rules. Both can be
     * set at once here, and nothing decides which one applies.
     */
    private float fareIncreaseAmount;//", "加价规则,自由加价时存在此值"},
    /**
     * The note speaks of comma-separated steps, but here they are held as a List of Float; for
     * steps 100 and 200 the list holds two elements in that order.
     */
    private List<Float> fareIncreaseAmountList;// ", "加价规则列表 规则加价时存在此值,加价幅度 多条规则以逗号分隔"},
    private float newCarPrice;// ", "新车价格"},
    private int apBidPriceSurplusCount;// ", "（第一批次名拍后显示）获取预检价格 剩余次数"},
    /**
     * Under the mp mode its note gives meaning only to 0 and 1. An unset object reads 0, the same
     * as not signed up.
     */
    private int auctionStatus;//", "名拍时,0=我没有参与报名,1=我已经报名了"},
    /**
     * Current time as a String, set by the caller and not read from the clock here.
     */
    private String nowTime;// ", "当前时间"},
    /**
     * depositStatus runs through five codes per its note, and depositBtnText holds matching button
     * text; setting one does not update the other.
     */
    private int depositStatus;// ", "保证金状态，0=参与报名，1=缴纳保证金，2=正在审核预检价格，3=审核成功，4=审核失败"},
    private String depositBtnText;// ", "保证金按钮显示文字"},
    private String no;
    private String plate;
    /**
     * Mileage as an int in whole units only, so no fraction can be held.
     */
    private int km;//", "里程"},
    private String emissionStdName;// ", "排放标准"},
    private int isAuthentication;// ", "是否有鉴定报告，0为无，1为有"},
    /**
     * 1, -1 and 2 are the listed values. Because int fields default to 0, an object built without
     * calling setShowPriceType holds 0, which is not among them.
     */
    private int showPriceType;//", "显示价格类型1=正常显示,-1=占位显示,2=隐藏"}

    public int getMpBidCount() {
        return mpBidCount;
    }

    public void setMpBidCount(int mpBidCount) {
        this.mpBidCount = mpBidCount;
    }

    public float getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(float curPrice) {
        this.curPrice = curPrice;
    }

    public int getPriceAnimateCount() {
        return priceAnimateCount;
    }

    public void setPriceAnimateCount(int priceAnimateCount) {
        this.priceAnimateCount = priceAnimateCount;
    }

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

    public String getPlateFirstDate() {
        return plateFirstDate;
    }

    public void setPlateFirstDate(String plateFirstDate) {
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

    public String getPlateProvinceName() {
        return plateProvinceName;
    }

    public void setPlateProvinceName(String plateProvinceName) {
        this.plateProvinceName = plateProvinceName;
    }

    public String getPlateCityName() {
        return plateCityName;
    }

    public void setPlateCityName(String plateCityName) {
        this.plateCityName = plateCityName;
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

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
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

    public float getFareIncreaseAmount() {
        return fareIncreaseAmount;
    }

    public void setFareIncreaseAmount(float fareIncreaseAmount) {
        this.fareIncreaseAmount = fareIncreaseAmount;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up in this object.
     */
    public List<Float> getFareIncreaseAmountList() {
        return fareIncreaseAmountList;
    }

    /**
     * Keeps the given reference without copying, so later changes to the caller's list show up
     * here; null is stored as is.
     */
    public void setFareIncreaseAmountList(List<Float> fareIncreaseAmountList) {
        this.fareIncreaseAmountList = fareIncreaseAmountList;
    }

    public float getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(float newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public int getApBidPriceSurplusCount() {
        return apBidPriceSurplusCount;
    }

    public void setApBidPriceSurplusCount(int apBidPriceSurplusCount) {
        this.apBidPriceSurplusCount = apBidPriceSurplusCount;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getDepositBtnText() {
        return depositBtnText;
    }

    public void setDepositBtnText(String depositBtnText) {
        this.depositBtnText = depositBtnText;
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

    public String getEmissionStdName() {
        return emissionStdName;
    }

    public void setEmissionStdName(String emissionStdName) {
        this.emissionStdName = emissionStdName;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public int getShowPriceType() {
        return showPriceType;
    }

    public void setShowPriceType(int showPriceType) {
        this.showPriceType = showPriceType;
    }
}
