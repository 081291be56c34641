/*
 * Holds a record ID and a person-merchant ID as ints, plus an updating user ID as a String, behind
 * plain accessors with no checks.
 */
package com.beldetor.business.dto.auction;

public class PersonMerchantConCernUpdateRequest {
	private int personMerchantConCernID;
	private int personMerchantID;
	/**
	 * This String stays null until set, while the two int IDs default to 0.
	 */
	private String updateUserID;
	
	public int getPersonMerchantConCernID() {
		return personMerchantConCernID;
	}
	public void setPersonMerchantConCernID(int personMerchantConCernID) {
		this.personMerchantConCernID = personMerchantConCernID;
	}
	public int getPersonMerchantID() {
		return personMerchantID;
	}
	public void setPersonMerchantID(int personMerchantID) {
		this.personMerchantID = personMerchantID;
	}
	public String getUpdateUserID() {
		return updateUserID;
	}
	public void setUpdateUserID(String updateUserID) {
		this.updateUserID = updateUserID;
	} 
}
