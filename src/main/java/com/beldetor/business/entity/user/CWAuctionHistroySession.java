/*
 * Carries one auction session row of the user-centre auction record as plain mutable fields with
 * getters and setters and no logic. Every setter simply overwrites its field, so callers may fill
 * the object in any order. Int fields start at 0 and String fields at null until set. Codes sit
 * beside display names (auctionType with auctionTypeName, sessionStatus with sessionStatusName),
 * and nothing here keeps the two in step, so whoever sets one has to set the other.
 */
package com.beldetor.business.entity.user;

/**
 * 用户中心拍卖记录 场次
 */
public class CWAuctionHistroySession {
    private String sessionName;
    private int carCount;
    private int auctionSessionID;
    private String sessionImgUrl;
    private String shortName;
    private int auctionType;
    private String auctionTypeName;
    private int sessionStatus;
    private String sessionStatusName;
    /**
     * Remaining time in whole seconds, stored as a snapshot. It does not count down by itself, and
     * nothing here stops it from going negative.
     */
    private int surplusSeconds;
    /**
     * Start and end times are kept as Strings, so this class neither parses nor compares them; a
     * startTime later than endTime is accepted as is.
     */
    private String startTime;
    private String endTime;
    private String startEndName;
    private int auctionStatusCount;
    private int institutionID;
    /**
     * Kept as an int flag rather than a boolean, so any int is accepted; this class does not
     * restrict it to two values.
     */
    private int isEasyAuction;
    private int sessionType;            //场次类型
    /**
     * An unset value reads as 0, which cannot be told apart from an item ID of 0.
     */
    private int    dbpAuctionItemID;   //大包牌拍品ID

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

    public String getSessionImgUrl() {
        return sessionImgUrl;
    }

    public void setSessionImgUrl(String sessionImgUrl) {
        this.sessionImgUrl = sessionImgUrl;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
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

    public String getStartEndName() {
        return startEndName;
    }

    public void setStartEndName(String startEndName) {
        this.startEndName = startEndName;
    }

    public int getAuctionStatusCount() {
        return auctionStatusCount;
    }

    public void setAuctionStatusCount(int auctionStatusCount) {
        this.auctionStatusCount = auctionStatusCount;
    }

    public int getInstitutionID() {
        return institutionID;
    }

    public void setInstitutionID(int institutionID) {
        this.institutionID = institutionID;
    }

    public int getIsEasyAuction() {
        return isEasyAuction;
    }

    public void setIsEasyAuction(int isEasyAuction) {
        this.isEasyAuction = isEasyAuction;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getDbpAuctionItemID() {
        return dbpAuctionItemID;
    }

    public void setDbpAuctionItemID(int dbpAuctionItemID) {
        this.dbpAuctionItemID = dbpAuctionItemID;
    }
}
