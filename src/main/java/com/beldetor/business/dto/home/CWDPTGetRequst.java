/*
 * Holds a single dealer personal tailor ID as an int, which reads 0 until its setter is called.
 */
package com.beldetor.business.dto.home;

public class CWDPTGetRequst {
	private int dealerPersonalTailorID;

	public int getDealerPersonalTailorID() {
		return dealerPersonalTailorID;
	}

	public void setDealerPersonalTailorID(int dealerPersonalTailorID) {
		this.dealerPersonalTailorID = dealerPersonalTailorID;
	}

}
