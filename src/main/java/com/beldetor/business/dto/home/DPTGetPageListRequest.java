/*
 * Holds one dealer ID. The only constructor requires it, though setDealerID can replace it later.
 */
package com.beldetor.business.dto.home;

public class DPTGetPageListRequest {
	private int dealerID;
	public DPTGetPageListRequest(int dealerID){
		this.dealerID = dealerID;
	}
	public int getDealerID() {
		return dealerID;
	}

	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}

}
