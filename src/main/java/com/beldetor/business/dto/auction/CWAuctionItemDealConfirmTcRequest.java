/*
 * Wraps a single auction item ID for a deal confirmation request; the no-argument constructor
 * leaves it at 0 for later setting, and the other constructor sets it at once.
 */
package com.beldetor.business.dto.auction;

public class CWAuctionItemDealConfirmTcRequest {
	/// <summary>
    /// AuctionItemID
    /// </summary>
    private int auctionItemID;

    public CWAuctionItemDealConfirmTcRequest() 
    {
		
	}

    public CWAuctionItemDealConfirmTcRequest(int auctionItemID) 
    {
    	this.auctionItemID = auctionItemID;
	}
    
	public int getAuctionItemID() {
		return auctionItemID;
	}

	public void setAuctionItemID(int auctionItemID) {
		this.auctionItemID = auctionItemID;
	}
    
}
