/*
 * Holds a person-merchant ID, a car ID and an auction item ID as ints, plus a creator user ID as a
 * String, each behind a plain getter and setter.
 */
package com.beldetor.business.dto.auction;

public class PersonMerchantConCernCreateRequest {
	private int personMerchantID;
	private int carID; 
	private int auctionItemID;
	/**
	 * Unlike the three numeric IDs, which read 0 when unset, this String stays null until
	 * setCreateUserID is called.
	 */
	private String createUserID;
	
	public int getPersonMerchantID() {
		return personMerchantID;
	}
	public void setPersonMerchantID(int personMerchantID) {
		this.personMerchantID = personMerchantID;
	}
	public int getCarID() {
		return carID;
	}
	public void setCarID(int carID) {
		this.carID = carID;
	}
	public int getAuctionItemID() {
		return auctionItemID;
	}
	public void setAuctionItemID(int auctionItemID) {
		this.auctionItemID = auctionItemID;
	}
	public String getCreateUserID() {
		return createUserID;
	}
	public void setCreateUserID(String createUserID) {
		this.createUserID = createUserID;
	} 
}
