/*
 * Holds the auction item ID, dealer ID and deposit type as primitive ints for a dealer deposit
 * request. Each reads 0 until set, so an unset deposit type cannot be told from type 0.
 */
package com.beldetor.business.dto.auction;

public class CWDealerDepositGetPayRequest {
	/// <summary>
    /// 拍卖车辆ID（AuctionItemID）
    /// </summary>
    private int auctionItemID;
    /// <summary>
    /// 经销商ID（DealerID）
    /// </summary>
    private int dealerID;
    /// <summary>
    /// 类型
    /// </summary>
    private int depositType;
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
	public int getDepositType() {
		return depositType;
	}
	public void setDepositType(int depositType) {
		this.depositType = depositType;
	}
}
