package com.beldetor.business.dto.auction;

/**
 * Checks whether the dealer may bid on one car (deposit, certification).
 */
public class CWDealerDepositValidateRequest {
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
