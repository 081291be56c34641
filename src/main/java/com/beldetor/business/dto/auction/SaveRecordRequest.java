/*
 * Holds a business ID and a version number as Strings, plus agree, read and agreement-type values
 * as boxed Integers, each behind a plain getter and setter.
 */
package com.beldetor.business.dto.auction;

public class SaveRecordRequest {
	private String businessID;   
	private String versionNo;  
	/**
	 * These three fields are boxed Integer, so an unset value is null rather than 0, and unboxing
	 * one into an int without a null check throws NullPointerException.
	 */
	private Integer isAgree; 		
	private Integer isRead;   	
	private Integer agreementType;
	
	public String getBusinessID() {
		return businessID;
	}
	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}
	public String getVersionNo() {
		return versionNo;
	}
	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}
	public Integer getIsAgree() {
		return isAgree;
	}
	public void setIsAgree(Integer isAgree) {
		this.isAgree = isAgree;
	}
	public Integer getIsRead() {
		return isRead;
	}
	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	} 
	public Integer getAgreementType() {
		return agreementType;
	}
	public void setAgreementType(Integer agreementType) {
		this.agreementType = agreementType;
	}  
	
}
