package com.beldetor.business.dto.auction;

/**
 * Tells the server that the dealer left the detail page of one car.
 */
public class LeaveCarDetailRequest {
    private int auctionItemID; // 拍卖车辆ID
    private int dealerID; // 经销商ID

    public int getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public int getDealerID() {
        return dealerID;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }
}
