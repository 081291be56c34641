/*
 * Holds a VIN and a wb order number as Strings, plus an auction item ID, a dealer ID and a wb type
 * as ints, each with its own setter and getter and no validation.
 */
package com.beldetor.business.dto.common;

public class AuctionItemWbCreateRequest {
	private String vin;
	private String wbOrderNo;
	/**
	 * The int fields read 0 until they are set, so a stored 0 looks the same as a value that was
	 * never set.
	 */
	private int auctionItemID;
	private int dealerID;
	private int wbType;

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setWbOrderNo(String wbOrderNo) {
		this.wbOrderNo = wbOrderNo;
	}

	public void setAuctionItemID(int auctionItemID) {
		this.auctionItemID = auctionItemID;
	}

	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}

	public String getWbOrderNo() {
		return wbOrderNo;
	}

	public int getAuctionItemID() {
		return auctionItemID;
	}

	public int getDealerID() {
		return dealerID;
	}
	
	public int getWbType() {
		return wbType;
	}

	public void setWbType(int wbType) {
		this.wbType = wbType;
	}
	
}
