/*
 * Request parameters for listing a dealer's collected auction vehicles. dealType starts at 0,
 * meaning all types, and the one-argument constructor sets only dealerID.
 */
package com.beldetor.business.entity.user;

//获取拍卖车辆收藏列表的请求参数
public class CWAuctionItemCollectionRequest {
	/**
	 * DealType 竞拍方式，0=全部，1=竞价，2=名拍，3=顶保拍，4=拍卖团
	 */
	private int dealType = 0;
	private int dealerID;

	public CWAuctionItemCollectionRequest() {

	}

	public CWAuctionItemCollectionRequest(int dealerID) {
		this.dealerID = dealerID;
	}

	public int getDealType() {
		return dealType;
	}

	public void setDealType(int dealType) {
		this.dealType = dealType;
	}

	public int getDealerID() {
		return dealerID;
	}

	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}

}
