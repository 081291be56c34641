/*
 * Names one auction item by ID for a delayed-deal request; the Integer field is null until set.
 */
package com.beldetor.business.dto.user;

public class CWAuctionItemDealDelayedRequest  {
    private Integer auctionItemID;

    public Integer getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(Integer auctionItemID) {
        this.auctionItemID = auctionItemID;
    }
}
