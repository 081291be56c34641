/*
 * Wraps a single int auction item ID, 0 until set, for a dealer service charge request.
 */
package com.beldetor.business.dto.auction;

public class CWDealerServiceChargeRequest {
	/// <summary>
    /// 拍卖车辆ID（AuctionItemID）
    /// </summary>
    private int auctionItemID;

	public int getAuctionItemID() {
		return auctionItemID;
	}

	public void setAuctionItemID(int auctionItemID) {
		this.auctionItemID = auctionItemID;
	}
}
