/*
 * Carries one auction item ID for a CWDealTiCheCodeDetailRequest lookup; as an int it reads 0 if
 * never set.
 */
package com.beldetor.business.dto.user;

public class CWDealTiCheCodeDetailRequest {
    
    private int auctionItemID;

    public int getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(int auctionItemID) {
        this.auctionItemID = auctionItemID;
    }
}
