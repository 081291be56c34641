/*
 * Holds three int values (an auction item ID, an auction session ID and a daBaoPaiType) that are
 * set one by one through setters. Each stays 0 until set, so an unset field cannot be told apart
 * from a real 0.
 */
package com.beldetor.business.entity.user;

/**
 * 大包牌数据获取时需要的AuctionItemID和AuctionSessionID以及大包牌类型
 */
public class AuctionDbpTypeID {
    private int auctionItemID;
    private int auctionSessionID;
    private int daBaoPaiType;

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
}
