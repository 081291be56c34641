/*
 * Carries an appid string, null until set, with int auction item and dealer IDs, 0 until set, for
 * a dealer deposit transfer request.
 */
package com.beldetor.business.dto.auction;

public class CWDealerTransferDepositRequest {
	private String appid;
	private int auctionItemID;
	private int dealerID;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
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
}
