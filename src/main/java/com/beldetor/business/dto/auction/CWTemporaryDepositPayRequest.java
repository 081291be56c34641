/*
 * Carries an auction item ID, dealer ID, appid and card ticket number for a temporary deposit
 * payment. The ints read 0 and the strings null until set, and nothing here checks that any of
 * them is present.
 */
package com.beldetor.business.dto.auction;

public class CWTemporaryDepositPayRequest {
	/// <summary>
    /// 拍卖车辆ID（AuctionItem）
    /// </summary>
    private int auctionItemID;
    private int dealerID;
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
	public int getDealerID() {
		return dealerID;
	}
	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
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
