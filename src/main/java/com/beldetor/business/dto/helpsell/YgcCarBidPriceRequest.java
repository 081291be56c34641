/*
 * Holds a dealer ID, a car ID, a bid price, a device type and a device detail string, with setters
 * grouped ahead of getters and no validation.
 */
package com.beldetor.business.dto.helpsell;

public class YgcCarBidPriceRequest {
	private int dealerID;
	private int carID;
	/**
	 * The bid price is a double, so decimal amounts are stored in binary floating point: 0.1 plus
	 * 0.2 gives 0.30000000000000004, which matters if prices are summed or compared for equality.
	 */
	private double bidPrice;
	private int deviceType;
	private String deviceTypeDetail;
	

	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}
	public void setCarID(int carID) {
		this.carID = carID;
	}
	public void setBidPrice(double bidPrice) {
		this.bidPrice = bidPrice;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	public void setDeviceTypeDetail(String deviceTypeDetail) {
		this.deviceTypeDetail = deviceTypeDetail;
	}
	
	
	public int getDealerID() {
		return dealerID;
	}
	public int getCarID() {
		return carID;
	}
	public double getBidPrice() {
		return bidPrice;
	}
	public int getDeviceType() {
		return deviceType;
	}
	public String getDeviceTypeDetail() {
		return deviceTypeDetail;
	}
	
	
}
