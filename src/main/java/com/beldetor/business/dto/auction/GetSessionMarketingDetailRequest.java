/*
 * Wraps a single int auction session ID, 0 until set, for a session marketing detail request.
 */
package com.beldetor.business.dto.auction;

public class GetSessionMarketingDetailRequest {
    private int auctionSessionID;

    public int getAuctionSessionID() {
        return auctionSessionID;
    }

    public void setAuctionSessionID(int auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }
}
