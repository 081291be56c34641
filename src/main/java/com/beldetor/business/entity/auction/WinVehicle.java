/*
 * Holds one auction vehicle record as a plain mutable bean. Its fields start at 0, 0.0f or null
 * and change only through the paired getters and setters below. Nothing here computes, validates
 * or links values, so a display string such as the remaining-time name and its numeric
 * counterpart, the remaining seconds, are filled in separately by whoever populates the object.
 * The many int fields prefixed with is act as display switches, but the class gives no meaning to
 * any particular number and accepts any int.
 */
package com.beldetor.business.entity.auction;

/**
 * 描述:参拍车实体对象
 */
public class WinVehicle {
    /**
     * 拍卖会ID
     */
    private int auctionItemID;

    /**
     * 预览图片
     */
    private String primaryImgPathPC;

    /**
     * 车级别
     */
    private String carLevel;

    /**
     * 车辆名称
     */
    private String carName;
    /**
     * 上牌时间
     */
    private String plateFirstDate;

    /**
     * 拍卖类型
     */
    private int auctionType;

    /**
     * 拍卖类型名称
     */
    private String auctionTypeName;

    /**
     * 上牌省
     */
    private String plateProvinceName;

    /**
     * 上牌市
     */
    private String plateCityName;

    /**
     * 浏览数
     */
    private int hitsCount;
    /**
     * 是否已收藏
     */
    private int isCollect;

    /**
     * 最低起拍价
     */
    private float minPrice;

    /**
     * 最高起拍价
     */
    private float maxPrice;

    /**
     * 我的出价
     */
    private float myBidPrice;

    /**
     * 当前价格
     */
    private float curPrice;

    /**
     * 牌证号
     */
    private String no;

    /**
     * 车牌号
     */
    private String plate;

    /**
     * 公里数
     */
    private int km;

    /**
     * 车辆排放名称
     */
    private String emissionStdName;

    /**
     * 是否展示确认成交按钮
     */
    private int isBtnConfirmTc;

    /**
     * 是否已认证
     */
    private int isAuthentication;

    /**
     * 贷款状态名称
     */
    private String beldetorLoanStatusName;

    /**
     * 是否显示剩余时间
     */
    private int isShowSurplusTime;

    /**
     * 剩余时间名称
     */
    private String surplusTimeName;

    /**
     * 剩余时间秒数
     */
    private int surplusTimeSeconds;

    /**
     * 交易状态名称
     */
    private String dealStatusName;

    /**
     * 是否展示申请贷款按钮
     */
    private int isBtnSqBeldetorLoan;

    /**
     * 按钮显示标志
     */
    private int isBtnWttc;

    /**
     * 按钮显示标志
     */
    private int isBtnWyzc;

    /**
     * 按钮显示标志
     */
    private int isBtnZcd;

    /**
     * 是否展示加价按钮
     */
    private int isBtnAscAmount;

    /**
     * 加价幅度
     */
    private float ascAmount;

    /**
     * The ID is a primitive int, so an object that was never given one reports 0 rather than null,
     * and callers cannot tell an unset ID from a real 0.
     */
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

    /**
     * auctionType is a raw int kept apart from auctionTypeName. Setting one does not update the
     * other, so both must be set together to stay consistent.
     */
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

    /**
     * isCollect is an int flag rather than a boolean. This getter passes through whatever int was
     * stored, so any comparison against a specific value is up to the caller.
     */
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Prices are single-precision floats with about seven significant digits. A setter given
     * 123456.78 stores the nearest float, 123456.78125, and the getter returns that value, so
     * exact money arithmetic needs a conversion first.
     */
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

    /**
     * myBidPrice is 0.0f when never set, which the class cannot tell apart from an actual bid of
     * zero.
     */
    public float getMyBidPrice() {
        return myBidPrice;
    }

    public void setMyBidPrice(float myBidPrice) {
        this.myBidPrice = myBidPrice;
    }

    public float getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(float curPrice) {
        this.curPrice = curPrice;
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

    /**
     * Distance is held as an int with no unit conversion or range check, so negative values pass
     * through unchanged.
     */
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

    public int getIsBtnConfirmTc() {
        return isBtnConfirmTc;
    }

    public void setIsBtnConfirmTc(int isBtnConfirmTc) {
        this.isBtnConfirmTc = isBtnConfirmTc;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public String getBeldetorLoanStatusName() {
        return beldetorLoanStatusName;
    }

    public void setBeldetorLoanStatusName(String beldetorLoanStatusName) {
        this.beldetorLoanStatusName = beldetorLoanStatusName;
    }

    public int getIsShowSurplusTime() {
        return isShowSurplusTime;
    }

    public void setIsShowSurplusTime(int isShowSurplusTime) {
        this.isShowSurplusTime = isShowSurplusTime;
    }

    public String getSurplusTimeName() {
        return surplusTimeName;
    }

    public void setSurplusTimeName(String surplusTimeName) {
        this.surplusTimeName = surplusTimeName;
    }

    /**
     * surplusTimeSeconds is a snapshot. Nothing here counts it down, so a later read still returns
     * the number given to the setter, and it is not kept in step with surplusTimeName.
     */
    public int getSurplusTimeSeconds() {
        return surplusTimeSeconds;
    }

    public void setSurplusTimeSeconds(int surplusTimeSeconds) {
        this.surplusTimeSeconds = surplusTimeSeconds;
    }

    public String getDealStatusName() {
        return dealStatusName;
    }

    public void setDealStatusName(String dealStatusName) {
        this.dealStatusName = dealStatusName;
    }

    public int getIsBtnSqBeldetorLoan() {
        return isBtnSqBeldetorLoan;
    }

    public void setIsBtnSqBeldetorLoan(int isBtnSqBeldetorLoan) {
        this.isBtnSqBeldetorLoan = isBtnSqBeldetorLoan;
    }

    /**
     * The isBtnWttc, isBtnWyzc and isBtnZcd accessors only store and return ints. Like the other
     * button flags, they carry no behaviour in this class.
     */
    public int getIsBtnWttc() {
        return isBtnWttc;
    }

    public void setIsBtnWttc(int isBtnWttc) {
        this.isBtnWttc = isBtnWttc;
    }

    public int getIsBtnWyzc() {
        return isBtnWyzc;
    }

    public void setIsBtnWyzc(int isBtnWyzc) {
        this.isBtnWyzc = isBtnWyzc;
    }

    public int getIsBtnZcd() {
        return isBtnZcd;
    }

    public void setIsBtnZcd(int isBtnZcd) {
        this.isBtnZcd = isBtnZcd;
    }

    public int getIsBtnAscAmount() {
        return isBtnAscAmount;
    }

    public void setIsBtnAscAmount(int isBtnAscAmount) {
        this.isBtnAscAmount = isBtnAscAmount;
    }

    /**
     * ascAmount is a float like the prices, so the same rounding applies. No relation to curPrice
     * is enforced, so any sum of the two for a next bid is left to callers.
     */
    public float getAscAmount() {
        return ascAmount;
    }

    public void setAscAmount(float ascAmount) {
        this.ascAmount = ascAmount;
    }
}
