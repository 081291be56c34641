/*
 * Plain data holder for an auction session notice that extends SessionCardTicket. It adds a type
 * name, a session type code and an item ID, and keeps its own session name, car count, session ID,
 * date, date label and start time. Every member is a bare getter or setter, so nothing is checked
 * or derived. Primitives read 0 and strings read null until they are set.
 */
package com.beldetor.business.entity.home;

import com.beldetor.business.entity.auction.SessionCardTicket;

public class AuctionSessionNotice extends SessionCardTicket {

    private String auctionTypeName;  // 拍卖会类型名称
    private int sessionType;
    private int dbpAuctionItemID;

    /**
     * Overridden so reads and writes go to the private sessionExplain field declared in this
     * class; through dynamic dispatch, code holding a SessionCardTicket reference also reaches
     * this field.
     */
    @Override
    public String getSessionExplain() {
        return sessionExplain;
    }

    @Override
    public void setSessionExplain(String sessionExplain) {
        this.sessionExplain = sessionExplain;
    }

    private String sessionExplain;

    public String getAuctionTypeName() {
        return auctionTypeName;
    }

    public void setAuctionTypeName(String auctionTypeName) {
        this.auctionTypeName = auctionTypeName;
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

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public void setAuctionSessionID(int auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public void setSessionDateName(String sessionDateName) {
        this.sessionDateName = sessionDateName;
    }

    public void setStartTimeValue(String startTimeValue) {
        this.startTimeValue = startTimeValue;
    }

    private String sessionName;
    private int carCount;
    private int auctionSessionID;
    /**
     * The date and start time stay as text, so no parsing or format check happens on the way in or
     * out.
     */
    private String sessionDate;
    private String sessionDateName;
    private String startTimeValue;

    public String getSessionName() {
        return sessionName;
    }

    public int getCarCount() {
        return carCount;
    }

    public int getAuctionSessionID() {
        return auctionSessionID;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public String getSessionDateName() {
        return sessionDateName;
    }

    public String getStartTimeValue() {
        return startTimeValue;
    }

}
