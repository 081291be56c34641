/*
 * Pairs an auction item ID with a list of arbitration detail models, a type from this same
 * package; the list stays null until set, and the getter returns the stored list itself.
 */
package com.beldetor.business.dto.auction;

import java.util.List;

public class CWAuctionItemDealArbitrateCreateRequest {
	
	private int auctionItemID;
	private List<CWArbitrateDetailModel> arbitrateDetailModelList;
	
	public int getAuctionItemID() {
		return auctionItemID;
	}
	public void setAuctionItemID(int auctionItemID) {
		this.auctionItemID = auctionItemID;
	}
	public List<CWArbitrateDetailModel> getArbitrateDetailModelList() {
		return arbitrateDetailModelList;
	}
	public void setArbitrateDetailModelList(
			List<CWArbitrateDetailModel> arbitrateDetailModelList) {
		this.arbitrateDetailModelList = arbitrateDetailModelList;
	}
	
	
}
