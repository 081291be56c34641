/*
 * Carries one bid on an auction item: the bidding dealer, the item, the price, and where the bid
 * came from (city, IP, bid type, device type and detail, source type).
 */
package com.beldetor.business.dto.auction;

public class CWAuctionBidPriceRequest {

	private String cityName;
	private String ip;
	private int dealerID;
	private int auctionItemID;
	/**
	 * A float keeps about seven significant digits, so for example 123456.78 is stored as
	 * 123456.78125.
	 */
	private float bidPrice;
	/**
	 * The coded int fields bidPriceType, deviceType and sourceType all read 0 when unset, a value
	 * outside every code listed in their comments.
	 */
	private int bidPriceType;// 1.车源详情 2.订阅竞买
	private int deviceType;// 设备类型（1.未知，2.后台，3.web, 4.IOS, 5.Android,6.APP代购，7.商派，8.调拍，9.地图）
	/**
	 * Free-text companion to deviceType; it is a String and stays null unless set.
	 */
	private String deviceTypeDetail;// 设备类型明细
	private int sourceType;// 出价来源；1：平台；2第三方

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

	public float getBidPrice() {
		return bidPrice;
	}

	public void setBidPrice(float bidPrice) {
		this.bidPrice = bidPrice;
	}

	public int getBidPriceType() {
		return bidPriceType;
	}

	public void setBidPriceType(int bidPriceType) {
		this.bidPriceType = bidPriceType;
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
