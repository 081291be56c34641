/*
 * Holds an auction item ID, a dealer ID and an int same-source flag for a request for more cars
 * from a vehicle detail view. All three are primitive ints that read 0 until set, so an unset flag
 * and an explicit 0 look alike.
 */
package com.beldetor.business.dto.auction;

public class CWAuctionVehicleDetailMoreCarRequest {
	/// <summary>
    /// 拍卖车辆ID（AuctionItemID）
    /// </summary>
    private int  auctionItemID;
    /// <summary>
    /// 经销商ID（DealerID）
    /// </summary>
    private int  dealerID;
    /// <summary>
    /// 同一货源车辆选择
    /// </summary>
    private int isSoureZuji;
    
    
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
	public int getIsSoureZuji() {
		return isSoureZuji;
	}
	public void setIsSoureZuji(int isSoureZuji) {
		this.isSoureZuji = isSoureZuji;
	}
}
