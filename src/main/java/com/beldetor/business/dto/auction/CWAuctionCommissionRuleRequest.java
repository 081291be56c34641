/*
 * Carries an auction item ID and a dealer ID for a commission rule request; both are Integer
 * wrappers, so either stays null when not supplied.
 */
package com.beldetor.business.dto.auction;

public class CWAuctionCommissionRuleRequest {
    private Integer auctionItemID;
    private Integer dealerID;

    public Integer getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(Integer auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public Integer getDealerID() {
        return dealerID;
    }

    public void setDealerID(Integer dealerID) {
        this.dealerID = dealerID;
    }
}
