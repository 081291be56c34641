/*
 * Request body naming an auction item and an auction session by int id, built either empty with
 * both ids at 0 or through the two-argument constructor.
 */
package com.beldetor.business.dto.auction;

/**
 * Description: 热门出价请求实体
 */
public class CWAVBidPriceLogRequest {

    private int auctionItemID;
    private int auctionSessionID;

    public CWAVBidPriceLogRequest() {
    }

    public int getAuctionSessionID() {
        return auctionSessionID;
    }

    public void setAuctionSessionID(int auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }

    /**
     * Argument order is item id then session id; both are ints, so passing them swapped still
     * compiles.
     */
    public CWAVBidPriceLogRequest(int auctionItemID, int auctionSessionID) {
        this.auctionItemID = auctionItemID;
        this.auctionSessionID = auctionSessionID;
    }

    public int getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

}
