/*
 * Holds a card ticket template ID and an auction session ID, both as Strings, behind plain
 * accessors.
 */
package com.beldetor.business.dto.auction;

public class ReceiveCardTicketRequest {
	private String cardTicketTemplateID;
	/**
	 * This is a String here, whereas NextCarDetailRequest holds auctionSessionID as an int, so
	 * moving a value between them needs parsing or formatting.
	 */
	private String auctionSessionID;
	
	public String getCardTicketTemplateID() {
		return cardTicketTemplateID;
	}
	public void setCardTicketTemplateID(String cardTicketTemplateID) {
		this.cardTicketTemplateID = cardTicketTemplateID;
	}
	public String getAuctionSessionID() {
		return auctionSessionID;
	}
	public void setAuctionSessionID(String auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	} 
}
