/*
 * Carries one int dealer personal tailor ID, 0 until set, through a plain getter and setter.
 */
package com.beldetor.business.dto.home;

public class CWDPTDelRequst {
	private int dealerPersonalTailorID;

	public int getDealerPersonalTailorID() {
		return dealerPersonalTailorID;
	}

	public void setDealerPersonalTailorID(int dealerPersonalTailorID) {
		this.dealerPersonalTailorID = dealerPersonalTailorID;
	}

}
