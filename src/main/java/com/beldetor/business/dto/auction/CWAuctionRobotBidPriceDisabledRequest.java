/*
 * Holds an auction item ID and a dealer ID, both ints that read 0 until set, with plain setters
 * and getters and no other logic.
 */
package com.beldetor.business.dto.auction;

public class CWAuctionRobotBidPriceDisabledRequest {
    private int auctionItemID;
    private int dealerID;

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public int getDealerID() {

        return dealerID;
    }

    public int getAuctionItemID() {
        return auctionItemID;
    }
}
