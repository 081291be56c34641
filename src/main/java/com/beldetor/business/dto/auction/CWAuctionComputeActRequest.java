/*
 * Pairs an auction item ID with a bid price; the int ID reads 0 if unset, while the Float price
 * stays null.
 */
package com.beldetor.business.dto.auction;

public class CWAuctionComputeActRequest {

	private int auctionItemID;
	private Float bidPrice;

	public int getAuctionItemID() {
		return auctionItemID;
	}

	public void setAuctionItemID(int auctionItemID) {
		this.auctionItemID = auctionItemID;
	}

	public Float getBidPrice() {
		return bidPrice;
	}

	public void setBidPrice(Float bidPrice) {
		this.bidPrice = bidPrice;
	}

}
