/*
 * Holds an auction session ID, a dealer ID and a source type as ints behind plain accessors with
 * no validation; each reads 0 until its setter is called.
 */
package com.beldetor.business.dto.auction;

public class NextCarDetailRequest {
	private int auctionSessionID;
	private int dealerID; 
	private int sourceType; 
	public int getAuctionSessionID() {
		return auctionSessionID;
	}
	public void setAuctionSessionID(int auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	}
	public int getDealerID() {
		return dealerID;
	}
	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}
	public int getSourceType() {
		return sourceType;
	}
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	} 
}
