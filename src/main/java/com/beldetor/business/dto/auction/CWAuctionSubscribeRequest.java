package com.beldetor.business.dto.auction;

/**
 * Turns the start reminder of one auction car on (requestType 1) or off (2).
 */
public class CWAuctionSubscribeRequest {
    private int auctionItemID; // 拍卖车辆ID
    private int dealerID; // 经销商ID
    private int requestType; // 请求类型（1：订阅，2：取消）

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

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
