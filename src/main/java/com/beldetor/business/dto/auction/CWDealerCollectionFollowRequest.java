/*
 * Holds the auction item ID, dealer ID, request type and source type for a dealer collection or
 * follow request. All four are primitive ints that read 0 until set, and nothing here limits which
 * request type values may be given.
 */
package com.beldetor.business.dto.auction;

public class CWDealerCollectionFollowRequest {
	/// <summary>
    /// 拍卖车辆ID（AuctionItemID）
    /// </summary>
    private int auctionItemID;
    /// <summary>
    /// 经销商ID（DealerID）
    /// </summary>
    private int dealerID;
    /// <summary>
    /// 请求类型
    /// </summary>
    private int requestType;
    /// <summary>
    /// 来源设备类型
    /// </summary>
    private int sourceType;
    
    
	public int getDealerID() {
		return dealerID;
	}
	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}
	public int getAuctionItemID() {
		return auctionItemID;
	}
	public void setAuctionItemID(int auctionItemID) {
		this.auctionItemID = auctionItemID;
	}
	public int getRequestType() {
		return requestType;
	}
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	public int getSourceType() {
		return sourceType;
	}
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
    
    
}
