/*
 * Carries the data for a robot bid price request: auction item and dealer IDs, bidMaxPrice and
 * bidEachPrice as floats, a device type with its detail string, a source type, an IP string and a
 * city name. Nothing is checked or derived, and every field is set and read through plain
 * accessors.
 */
package com.beldetor.business.dto.auction;

public class CWAuctionRobotBidPriceRequest {
	
	private int auctionItemID;
	private int dealerID;
	/**
	 * Primitive floats read 0.0 when not set, so a missing price cannot be told apart from an
	 * explicit zero.
	 */
	private float bidMaxPrice;
	private float bidEachPrice;


	private int deviceType;
	private String deviceTypeDetail;


	private int sourceType;
	private String ip;
	private String cityName;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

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
	public float getBidMaxPrice() {
		return bidMaxPrice;
	}
	public void setBidMaxPrice(float bidMaxPrice) {
		this.bidMaxPrice = bidMaxPrice;
	}

	public float getBidEachPrice() {
		return bidEachPrice;
	}
	public void setBidEachPrice(float bidEachPrice) {
		this.bidEachPrice = bidEachPrice;
	}
	public int getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	public String getDeviceTypeDetail() {
		return deviceTypeDetail;
	}
	public void setDeviceTypeDetail(String deviceTypeDetail) {
		this.deviceTypeDetail = deviceTypeDetail;
	}
	public int getSourceType() {
		return sourceType;
	}
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

}
