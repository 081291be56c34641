/*
 * Bundles a service-charge message with a list of rule entries; both are stored and returned as
 * given.
 */
package com.beldetor.business.entity.auction;

import java.io.Serializable;
import java.util.List;

public class CWAuctionServiceChargeRule implements Serializable {

	private String serviceChargeMsg;
	/**
	 * Null until set. The getter returns the caller's list itself rather than a copy.
	 */
	private List<CWAuctionServiceChargeRuleChild> serviceChargeList;

	public String getServiceChargeMsg() {
		return serviceChargeMsg;
	}

	public void setServiceChargeMsg(String serviceChargeMsg) {
		this.serviceChargeMsg = serviceChargeMsg;
	}

	public List<CWAuctionServiceChargeRuleChild> getServiceChargeList() {
		return serviceChargeList;
	}

	public void setServiceChargeList(List<CWAuctionServiceChargeRuleChild> serviceChargeList) {
		this.serviceChargeList = serviceChargeList;
	}
}
