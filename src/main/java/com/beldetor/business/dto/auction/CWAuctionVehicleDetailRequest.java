/*
 * Holds the auction item, dealer and auction session IDs plus a source type for a vehicle detail
 * request. All four are primitive ints that read 0 until set, so a missing ID looks the same as ID
 * 0.
 */
package com.beldetor.business.dto.auction;

public class CWAuctionVehicleDetailRequest {
	/// <summary>
	/// 拍卖车辆ID（AuctionItem）
	/// </summary>
	private int auctionItemID;
	/// <summary>
	/// 经销商ID（dealerID）
	/// </summary>
	private int dealerID;
	/// <summary>
	/// 拍卖场次ID（AuctionSessionID）
	/// </summary>
	private int auctionSessionID;
	
	private int sourceType;

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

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

	public int getAuctionSessionID() {
		return auctionSessionID;
	}

	public void setAuctionSessionID(int auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	}
}
