/*
 * A request holding a dealer id and the key of that dealer's personalized-tailoring record, used
 * to fetch matching cars. Both ints start at 0 when not set.
 */
package com.beldetor.business.entity.user;

/**
 * 同行个性化取车.
 */
public class DPTCarListRequest {

	private int dealerID;
	private int dealerPersonalTailorID;// 个性化定制表主键ID
	public int getDealerPersonalTailorID() {
		return dealerPersonalTailorID;
	}
	public void setDealerPersonalTailorID(int dealerPersonalTailorID) {
		this.dealerPersonalTailorID = dealerPersonalTailorID;
	}
	public int getDealerID() {
		return dealerID;
	}
	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}
	
	
	
}
