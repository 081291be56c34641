/*
 * Extends CWListType with two int fields, dealerPersonalTailorID and carCount, both starting at 0
 * until set, and marks the class Serializable.
 */
package com.beldetor.business.entity.auction;

import com.beldetor.business.entity.common.CWListType;

import java.io.Serializable;

public class CWASCarFooter extends CWListType implements Serializable {

	private int dealerPersonalTailorID;

	private int carCount;

	public int getDealerPersonalTailorID() {
		return dealerPersonalTailorID;
	}

	public void setDealerPersonalTailorID(int dealerPersonalTailorID) {
		this.dealerPersonalTailorID = dealerPersonalTailorID;
	}

	public int getCarCount() {
		return carCount;
	}

	public void setCarCount(int carCount) {
		this.carCount = carCount;
	}
}
