/*
 * Pairs an int auction item ID with an appid string for a penalty payment request; the string
 * stays null and the ID 0 until set.
 */
package com.beldetor.business.dto.auction;

public class CWPenaltyPayRequest {
	/// <summary>
    /// 拍卖车辆ID（AuctionItem）
    /// </summary>
    private int auctionItemID;
    private String appid;
	public int getAuctionItemID() {
		return auctionItemID;
	}
	public void setAuctionItemID(int auctionItemID) {
		this.auctionItemID = auctionItemID;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
   
    
}
