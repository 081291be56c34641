/*
 * Stores one row of a dealer's car list as received: identity and description, pricing, bid
 * counters and flags, auction state with its two time windows, the phone-side local state,
 * post-sale money amounts and the button flags. Every field is private with a plain getter and
 * setter, and nothing in the class computes, converts or checks a value, so each rule a row must
 * keep is kept by the code that fills it. It extends CWListType and implements Serializable, and
 * no field is transient, so the local fields are serialized too.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;

/**
 * 车辆列表项: one car of a dealer's car list or of a package (打包拍, item type 9). Prices are in
 * yuan; times are text parsed by CWASStateTransition. The local* fields are worked out on the
 * phone for the countdown and status shown; the isBtn* flags (1: shown) drive the row buttons.
 */
public class CWASCarGetPageListComplete extends CWListType implements Serializable {
    /**
     * The car's key in the auction; CWDealerDepositValidateRequest and LeaveCarDetailRequest take
     * the same int as their auctionItemID, so it can be passed straight through.
     */
    private int auctionItemID; // 拍卖车辆ID
    /**
     * An int, so a row whose session was never set reads 0 rather than null.
     */
    private int auctionSessionID; // 场次ID
    /**
     * Only 1 has a stated meaning; test for equality with 1, since the unset default is 0.
     */
    private int daBaoPaiType; // 打包拍类型（1：打包拍）
    private String carName; // 车辆名称
    private String carLevel; // 车况等级
    private String no; // 车辆编号
    /**
     * Holds where the car is registered, not the plate number itself.
     */
    private String plate; // 车牌所在地
    /**
     * Text as sent; nothing in this class parses it into a date.
     */
    private String plateFirstDate; // 上牌日期
    /**
     * Mileage as a whole int, so any fraction in the source value is lost.
     */
    private int km; // 里程
    private String primaryImgPath; // 列表图片
    /**
     * All money fields are float, which holds about seven significant digits: 123456.78 is stored
     * as 123456.78125, so round to two decimals when showing or comparing.
     */
    private float newCarPrice; // 新车指导价
    private float minPrice; // 起拍价
    /**
     * A primitive, so a dealer who has not bid and a row where the field was never set both read
     * 0.
     */
    private float myBidPrice; // 我的出价
    /**
     * The step size as sent; nothing here checks a bid against minPrice or this step.
     */
    private float fareIncreaseAmount; // 加价幅度
    private int showPriceType; // 起拍价展示方式
    /**
     * Counters as sent with the row; nothing here increments them, so a new value arrives only
     * through the setter.
     */
    private int bidPriceCount; // 出价次数
    private int hitsCount; // 围观次数
    /**
     * Int flags rather than booleans; read them by comparing with the server's values, and note
     * that an unset row reads 0.
     */
    private int isCollect; // 是否关注
    private int isAuthentication; // 是否认证车
    /**
     * auctionType and auctionStatus are the server's codes, separate from the localStatus the
     * phone derives.
     */
    private int auctionType; // 拍卖类型
    private int auctionStatus; // 拍卖状态
    /**
     * Compare with the signed-in dealer's ID to tell whether that dealer leads; 0 when no value
     * was set.
     */
    private int curDealerID; // 当前领先的经销商ID
    /**
     * Two windows, preview then bidding, each a text start and end; the four strings are
     * independent, so nothing here keeps a start before its end or the preview before the bidding.
     */
    private String apStartTime; // 预展开始时间
    private String apEndTime; // 预展结束时间
    private String mpStartTime; // 竞价开始时间
    private String mpEndTime; // 竞价结束时间
    /**
     * The server's view of where the car is in time; the local fields are a separate phone-side
     * reckoning, and no code here keeps the two in step.
     */
    private int aucitonTimeStatus; // 竞拍时间状态
    private int localStatus; // 本地状态
    private String localStatusName; // 本地状态名称
    /**
     * A long count of seconds with localSecondsName as its text form; 3725 seconds, for instance,
     * is 1 hour, 2 minutes and 5 seconds.
     */
    private long localSeconds; // 本地倒计时秒数
    private String localSecondsName; // 本地倒计时显示
    /**
     * Kept as a plain string; nothing here checks that it is a usable address.
     */
    private String explainUrl; // 竞价说明地址
    private int isOpenTransfer; // 是否开启运拍
    /**
     * Fee and penalty amounts are float yuan like the prices, with the same rounding caveat.
     */
    private float ascAmount; // 平台服务费
    /**
     * penalty and penaltyAmount are separate fields; nothing here derives the amount due from the
     * penalty.
     */
    private float penalty; // 违约金
    private float penaltyAmount; // 应付违约金
    private float transferDeposit; // 运拍保证金
    /**
     * Each isBtn* flag is set on its own; nothing here stops several from being 1 at once, and an
     * unset flag reads 0, not the shown value 1.
     */
    private int isBtnAscAmount; // 支付平台服务费
    private int isBtnBidLog; // 出价记录
    private int isBtnCuohe; // 撮合
    private int isBtnCxgh; // 撤销过户
    private int isBtnFqcj; // 放弃成交
    private int isBtnGhbzj; // 过户保证金
    private int isBtnPenalty; // 支付违约金
    private int isBtnSqgh; // 申请过户
    private int isBtnSuc; // 确认成交
    private int isBtnTcCode; // 提车码
    private int isBtnUpTrImg; // 上传过户资料
    private int isBtnWttc; // 委托提车
    private int isBtnWyzc; // 我要仲裁
    private int isBtnZcd; // 转车单

    public int getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public int getAuctionSessionID() {
        return auctionSessionID;
    }

    public void setAuctionSessionID(int auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }

    public int getDaBaoPaiType() {
        return daBaoPaiType;
    }

    public void setDaBaoPaiType(int daBaoPaiType) {
        this.daBaoPaiType = daBaoPaiType;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarLevel() {
        return carLevel;
    }

    public void setCarLevel(String carLevel) {
        this.carLevel = carLevel;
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

    public String getPlateFirstDate() {
        return plateFirstDate;
    }

    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public String getPrimaryImgPath() {
        return primaryImgPath;
    }

    public void setPrimaryImgPath(String primaryImgPath) {
        this.primaryImgPath = primaryImgPath;
    }

    public float getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(float newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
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

    public int getShowPriceType() {
        return showPriceType;
    }

    public void setShowPriceType(int showPriceType) {
        this.showPriceType = showPriceType;
    }

    public int getBidPriceCount() {
        return bidPriceCount;
    }

    public void setBidPriceCount(int bidPriceCount) {
        this.bidPriceCount = bidPriceCount;
    }

    public int getHitsCount() {
        return hitsCount;
    }

    public void setHitsCount(int hitsCount) {
        this.hitsCount = hitsCount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public int getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(int auctionType) {
        this.auctionType = auctionType;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    /**
     * Does not touch localStatus; the phone-side fields stay as they were until recomputed after
     * the server status changes.
     */
    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public int getCurDealerID() {
        return curDealerID;
    }

    public void setCurDealerID(int curDealerID) {
        this.curDealerID = curDealerID;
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

    public int getAucitonTimeStatus() {
        return aucitonTimeStatus;
    }

    public void setAucitonTimeStatus(int aucitonTimeStatus) {
        this.aucitonTimeStatus = aucitonTimeStatus;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    /**
     * Setting localStatus leaves localStatusName as it was; set both together so the label matches
     * the code.
     */
    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public String getLocalStatusName() {
        return localStatusName;
    }

    public void setLocalStatusName(String localStatusName) {
        this.localStatusName = localStatusName;
    }

    public long getLocalSeconds() {
        return localSeconds;
    }

    /**
     * Stores the value unchanged; a negative or stale count is kept as given, so recompute it
     * before showing.
     */
    public void setLocalSeconds(long localSeconds) {
        this.localSeconds = localSeconds;
    }

    public String getLocalSecondsName() {
        return localSecondsName;
    }

    public void setLocalSecondsName(String localSecondsName) {
        this.localSecondsName = localSecondsName;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public int getIsOpenTransfer() {
        return isOpenTransfer;
    }

    public void setIsOpenTransfer(int isOpenTransfer) {
        this.isOpenTransfer = isOpenTransfer;
    }

    public float getAscAmount() {
        return ascAmount;
    }

    public void setAscAmount(float ascAmount) {
        this.ascAmount = ascAmount;
    }

    public float getPenalty() {
        return penalty;
    }

    public void setPenalty(float penalty) {
        this.penalty = penalty;
    }

    public float getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(float penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public float getTransferDeposit() {
        return transferDeposit;
    }

    public void setTransferDeposit(float transferDeposit) {
        this.transferDeposit = transferDeposit;
    }

    public int getIsBtnAscAmount() {
        return isBtnAscAmount;
    }

    public void setIsBtnAscAmount(int isBtnAscAmount) {
        this.isBtnAscAmount = isBtnAscAmount;
    }

    public int getIsBtnBidLog() {
        return isBtnBidLog;
    }

    public void setIsBtnBidLog(int isBtnBidLog) {
        this.isBtnBidLog = isBtnBidLog;
    }

    public int getIsBtnCuohe() {
        return isBtnCuohe;
    }

    public void setIsBtnCuohe(int isBtnCuohe) {
        this.isBtnCuohe = isBtnCuohe;
    }

    public int getIsBtnCxgh() {
        return isBtnCxgh;
    }

    public void setIsBtnCxgh(int isBtnCxgh) {
        this.isBtnCxgh = isBtnCxgh;
    }

    public int getIsBtnFqcj() {
        return isBtnFqcj;
    }

    public void setIsBtnFqcj(int isBtnFqcj) {
        this.isBtnFqcj = isBtnFqcj;
    }

    public int getIsBtnGhbzj() {
        return isBtnGhbzj;
    }

    public void setIsBtnGhbzj(int isBtnGhbzj) {
        this.isBtnGhbzj = isBtnGhbzj;
    }

    public int getIsBtnPenalty() {
        return isBtnPenalty;
    }

    public void setIsBtnPenalty(int isBtnPenalty) {
        this.isBtnPenalty = isBtnPenalty;
    }

    public int getIsBtnSqgh() {
        return isBtnSqgh;
    }

    public void setIsBtnSqgh(int isBtnSqgh) {
        this.isBtnSqgh = isBtnSqgh;
    }

    public int getIsBtnSuc() {
        return isBtnSuc;
    }

    public void setIsBtnSuc(int isBtnSuc) {
        this.isBtnSuc = isBtnSuc;
    }

    public int getIsBtnTcCode() {
        return isBtnTcCode;
    }

    public void setIsBtnTcCode(int isBtnTcCode) {
        this.isBtnTcCode = isBtnTcCode;
    }

    public int getIsBtnUpTrImg() {
        return isBtnUpTrImg;
    }

    public void setIsBtnUpTrImg(int isBtnUpTrImg) {
        this.isBtnUpTrImg = isBtnUpTrImg;
    }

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
}
