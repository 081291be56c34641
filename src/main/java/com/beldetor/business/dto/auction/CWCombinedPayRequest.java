/*
 * Carries an auction item ID, an appid string and a card ticket number for a combined payment
 * request; both strings stay null and the ID reads 0 until set.
 */
package com.beldetor.business.dto.auction;

public class CWCombinedPayRequest {
	/// <summary>
    /// 拍卖车辆ID（AuctionItem）
    /// </summary>
    private int auctionItemID;
    private String appid;
    /// <summary>
    /// 缴费时生成的唯一条形码（即支付凭证）
    /// </summary>
    private String cardTicketNo;
    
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
	public String getCardTicketNo() {
		return cardTicketNo;
	}
	public void setCardTicketNo(String cardTicketNo) {
		this.cardTicketNo = cardTicketNo;
	}
    
    
}
