/*
 * Returns one page of messages split into two lists: general and pending notices as
 * CWNotification, and trade results as CWNotificationResultAuctionDeal.
 */
package com.beldetor.business.entity.user;

import java.util.List;

public class PushMessageGetPageList {
	
	/**
	 * Both lists stay null until set. The setters keep the given list reference itself, so later
	 * changes to that list show through the getters.
	 */
	private List<CWNotification> pubilcMessageList;//消息中心和代办消息通知对象
	private List<CWNotificationResultAuctionDeal> auctionDealMessageeList;//交易结果对象
	public List<CWNotification> getPubilcMessageList() {
		return pubilcMessageList;
	}
	public void setPubilcMessageList(List<CWNotification> pubilcMessageList) {
		this.pubilcMessageList = pubilcMessageList;
	}
	public List<CWNotificationResultAuctionDeal> getAuctionDealMessageeList() {
		return auctionDealMessageeList;
	}
	public void setAuctionDealMessageeList(List<CWNotificationResultAuctionDeal> auctionDealMessageeList) {
		this.auctionDealMessageeList = auctionDealMessageeList;
	}
	

}
