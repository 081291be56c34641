/*
 * Carries one row of an auction-session list: session identity, schedule, status codes with
 * matching display names, countdown values, location, links and coupon details, all as plain
 * fields with getters and setters. The two public constants give the values 1 and 2 for a vehicle
 * row and a separator row, but no field here holds such a value. Status and countdown fields come
 * in pairs of a code or number and a preformatted name, and the class does not keep each pair in
 * step.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;

/**
 * 拍卖专场数据集合
 *
 */
public class CWASHallGetPageListComplete extends CWListType implements Serializable {
    /**
     * Public constants, so other code can compare a row-kind value against 1 for a vehicle row or
     * 2 for a separator row.
     */
    public static final int ITEM_VEHICLE = 1;
    public static final int ITEM_SEPARATOR = 2;

    /**
     * This field and discountType below are boxed Float and Integer, so they can be null when
     * absent, unlike the primitive fields that default to 0. Unboxing either one while it is null
     * throws NullPointerException.
     */
    private Float cardTicketAmount;
    private String cardTicketRemark;
    private String endTime;
    private Integer discountType;
    private int auctionSessionID;//场次ID
    private int auctionStatusCount;
    private int auctionType;//专场类型
    /**
     * An int that defaults to 0, while the related cardTicketAmount is a Float that defaults to
     * null, so an unset template ID and an unset amount look different to callers.
     */
    private int cardTicketTemplateID;
    private int carCount;//竞拍车辆数量
    private int daysSessionCount;//当天总场次
    /**
     * isActivity and isEasyAuction are int flags with no stated range. Their setters store any int
     * as given.
     */
    private int isActivity;
    private int isEasyAuction;
    private int isGhs;//是否展示公会标签 (0：否、1：是)
    /**
     * The codes 1 to 4 are not enforced: setLocalStatus stores any int. localStatusName is set
     * separately, so the code and its name can disagree if only one is updated.
     */
    private int localStatus;//当前状态（1 未开始 2 结束 3 进行 4 惜败） 非集合专场
    private int roomID;//直播间ID
    /**
     * This numbering differs from localStatus. Here 0 means not started and 3 means ended, whereas
     * localStatus uses 1 for not started and 2 for ended, so the two fields cannot be compared
     * directly.
     */
    private int sessionStatus;//默认0  预展状态（0 未开始 1 预展中 2 竞拍中 3已结束）
    private int sessionType;
    private int showPriceType;
    /**
     * A long, unlike the int surplusSeconds, though both count seconds. localSecondsName holds the
     * same countdown already split into hours, minutes and seconds; for example, 3725 seconds is 1
     * hour, 2 minutes and 5 seconds.
     */
    private long localSeconds;//当前时间对应的拍卖场时间为起始值倒计时秒
    private String auctionExplainUrl;//竞拍条款链接
    private String auctionPlaceCityName;//场馆城市名
    private String auctionPlaceProvinceName;//场馆省份名
    private String auctionTypeName;//专场类型
    private String localSecondsName;//当前时间对应的拍卖场时间为起始值倒计时时分秒
    private String localStatusName;//当前状态名称（未开始，结束、进行中、惜败）
    /**
     * Held as text in H:mm form, like nowTime, so comparing two such strings character by
     * character misorders the hours: "9:30" sorts after "10:00".
     */
    private String maxEndTime;//拍卖场对应的最晚一场的竞拍时间（H:mm）
    private String nowTime;//系统当前时间（H:mm）
    private String sessionDate;//拍卖日期
    private String sessionDateName;//拍卖日期名称（编辑）
    private String sessionExplain;
    private String sessionImgUrlPC;//专场图片
    private String sessionName;//专场名称
    private String sessionStatusName;//专场状态
    private String startEndName;//竞拍时间
    /**
     * startTime and endTime carry no stated format, unlike maxEndTime and nowTime. They and
     * startEndName are stored independently, so changing one does not update the others.
     */
    private String startTime;
    private String wxUrl;//小程序URL
    /**
     * An int, unlike the long localSeconds. Its limit, Integer.MAX_VALUE seconds, is roughly 68
     * years, so overflow is not a concern for a countdown.
     */
    private int surplusSeconds;//竞拍时间结束的剩余秒数

    public int getRoomID() {
        return roomID;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }

    public String getSessionExplain() {
        return sessionExplain;
    }

    public void setSessionExplain(String sessionExplain) {
        this.sessionExplain = sessionExplain;
    }

    public int getCardTicketTemplateID() {
        return cardTicketTemplateID;
    }

    public void setCardTicketTemplateID(int cardTicketTemplateID) {
        this.cardTicketTemplateID = cardTicketTemplateID;
    }

    public Float getCardTicketAmount() {
        return cardTicketAmount;
    }

    public void setCardTicketAmount(Float cardTicketAmount) {
        this.cardTicketAmount = cardTicketAmount;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public String getCardTicketRemark() {
        return cardTicketRemark;
    }

    public void setCardTicketRemark(String cardTicketRemark) {
        this.cardTicketRemark = cardTicketRemark;
    }

    public int getIsGhs() {
        return isGhs;
    }

    public void setIsGhs(int isGhs) {
        this.isGhs = isGhs;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public int getAuctionSessionID() {
        return auctionSessionID;
    }

    public void setAuctionSessionID(int auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getSessionDateName() {
        return sessionDateName;
    }

    public void setSessionDateName(String sessionDateName) {
        this.sessionDateName = sessionDateName;
    }

    public String getSessionImgUrlPC() {
        return sessionImgUrlPC;
    }

    public void setSessionImgUrlPC(String sessionImgUrlPC) {
        this.sessionImgUrlPC = sessionImgUrlPC;
    }

    public String getAuctionPlaceCityName() {
        return auctionPlaceCityName;
    }

    public void setAuctionPlaceCityName(String auctionPlaceCityName) {
        this.auctionPlaceCityName = auctionPlaceCityName;
    }

    public String getAuctionPlaceProvinceName() {
        return auctionPlaceProvinceName;
    }

    public void setAuctionPlaceProvinceName(String auctionPlaceProvinceName) {
        this.auctionPlaceProvinceName = auctionPlaceProvinceName;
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

    public int getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(int sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public String getSessionStatusName() {
        return sessionStatusName;
    }

    public void setSessionStatusName(String sessionStatusName) {
        this.sessionStatusName = sessionStatusName;
    }

    public int getSurplusSeconds() {
        return surplusSeconds;
    }

    public void setSurplusSeconds(int surplusSeconds) {
        this.surplusSeconds = surplusSeconds;
    }

    public String getStartEndName() {
        return startEndName;
    }

    public void setStartEndName(String startEndName) {
        this.startEndName = startEndName;
    }

    public String getMaxEndTime() {
        return maxEndTime;
    }

    public void setMaxEndTime(String maxEndTime) {
        this.maxEndTime = maxEndTime;
    }
    public int getDaysSessionCount() {
        return daysSessionCount;
    }

    public void setDaysSessionCount(int daysSessionCount) {
        this.daysSessionCount = daysSessionCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getAuctionStatusCount() {
        return auctionStatusCount;
    }

    public void setAuctionStatusCount(int auctionStatusCount) {
        this.auctionStatusCount = auctionStatusCount;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public int getIsEasyAuction() {
        return isEasyAuction;
    }

    public void setIsEasyAuction(int isEasyAuction) {
        this.isEasyAuction = isEasyAuction;
    }

    public int getLocalStatus() {
        return localStatus;
    }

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

    public void setLocalSeconds(long localSeconds) {
        this.localSeconds = localSeconds;
    }

    public String getLocalSecondsName() {
        return localSecondsName;
    }

    public void setLocalSecondsName(String localSecondsName) {
        this.localSecondsName = localSecondsName;
    }

    public int getShowPriceType() {
        return showPriceType;
    }

    public void setShowPriceType(int showPriceType) {
        this.showPriceType = showPriceType;
    }

    public String getAuctionExplainUrl() {
        return auctionExplainUrl;
    }

    public void setAuctionExplainUrl(String auctionExplainUrl) {
        this.auctionExplainUrl = auctionExplainUrl;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * These two fields sit after the accessors but behave like those at the top: both are ints
     * that read 0 until their setters run.
     */
    private int dbpAuctionItemID;//拍卖场车辆ID
    private int institutionID;

    public int getDbpAuctionItemID() {
        return dbpAuctionItemID;
    }

    public void setDbpAuctionItemID(int dbpAuctionItemID) {
        this.dbpAuctionItemID = dbpAuctionItemID;
    }

    public int getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(int institutionID) {
        this.institutionID = institutionID;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }
}
